/*
 * Checks that resizing a writing's font with updateFont keeps the colour named at construction;
 * start sets up libGDX first.
 */
package com.evtera.skullusescape.run.tools;

import com.evtera.skullusescape.run.GdxHarness;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EcritureTest extends GdxHarness {

	@Test
	public void aNewFontSizeKeepsTheWritingsColour() {
		start(true);
		Ecriture writing = new Ecriture("Skullus", 20, "classic", "blood");
		writing.updateFont("Skullus", 40);
		assertEquals(new ColorFactory("blood").getColor(), writing.getFont().getColor());
	}
}
