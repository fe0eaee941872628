/*
 * Checks a bat's patrol bounds by stepping it 600 frames by hand.
 */
package com.evtera.skullusescape.run.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MonsterTest {

	@Test
	public void aBatPatrolsTwoTilesEachSideOfItsStart() {
		Monster bat = new Monster(100, 64);
		float min = 100, max = 100;
		// Comme GameViewNew : demi-tour éventuel, puis 1 px dans la direction
		for (int i = 0; i < 600; i++) {
			bat.inverseDirection();
			bat.setX(bat.getX() + (bat.getDirection() == Direction.DROITE ? 1 : -1));
			min = Math.min(min, bat.getX());
			max = Math.max(max, bat.getX());
		}
		// The turn check runs before each step, so the bat reaches exactly 100 + 2 * 32 = 164 and
		// 100 - 64 = 36 before reversing.
		assertEquals(164, max, 0);
		assertEquals(36, min, 0);
	}
}
