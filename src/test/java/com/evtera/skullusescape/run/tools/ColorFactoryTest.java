/*
 * Checks that ColorFactory maps a name to a libGDX Color by exact, case-sensitive match, and gives
 * null for a name it does not know.
 */
package com.evtera.skullusescape.run.tools;

import com.badlogic.gdx.graphics.Color;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ColorFactoryTest {

	@Test
	public void namesAreExactAndAnUnknownOneGivesNoColour() {
		assertEquals(Color.CYAN, new ColorFactory("cyan").getColor());
		assertEquals(new Color(159 / 255f, 1 / 255f, 1 / 255f, 1f), new ColorFactory("blood").getColor());
		assertNull(new ColorFactory("Cyan").getColor());
	}
}
