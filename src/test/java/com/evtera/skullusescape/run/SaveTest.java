/*
 * Checks that a saved score outlives a restart and that only a higher score replaces it.
 */
package com.evtera.skullusescape.run;

import com.evtera.skullusescape.run.run.Data;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SaveTest extends GdxHarness {

	/**
	 * Clearing the in-memory arrays first means whatever is read after start(false) came from the
	 * preferences file.
	 */
	void restart() {
		Arrays.fill(Data.save, 0);
		Arrays.fill(Data.saveLevelEnd, false);
		start(false);
	}

	@Test
	public void aSavedScoreIsReadAgainAndOnlyAHigherOneReplacesIt() {
		start(true);
		Data.saveScore(2, 4);
		restart();
		assertEquals(4, Data.save[2]);
		assertTrue(Data.saveLevelEnd[2]);
		assertFalse(Data.saveLevelEnd[1]);

		Data.saveScore(2, 3);
		restart();
		assertEquals(4, Data.save[2]);
		Data.saveScore(2, 5);
		restart();
		assertEquals(5, Data.save[2]);
	}
}
