/*
 * Checks the box tests of CollisionTrap and CollisionDecors with a 24-pixel skull. One pixel of
 * overlap collides, while boxes that only share an edge do not. Points, bones against bats, and
 * the skull against bats each use a box smaller than the tile, and these tests find its edges.
 */
package com.evtera.skullusescape.run.tools;

import com.evtera.skullusescape.run.model.Direction;
import com.evtera.skullusescape.run.model.Monster;
import com.evtera.skullusescape.run.model.OsAttack;
import com.evtera.skullusescape.run.model.Skull;
import com.evtera.skullusescape.run.model.SkullPoint;
import com.evtera.skullusescape.run.model.Trap;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CollisionTest {

	@Test
	public void boxesThatOnlyTouchDoNotCollide() {
		Skull skull = new Skull(100, 100, 24, 24);
		// The skull spans 100 to 124. A trap at 123 overlaps by one pixel, while one starting at
		// 124 or ending at 100 only touches.
		assertTrue(CollisionTrap.isCollision(skull, new Trap(123, 123, 32, 5)));
		assertFalse(CollisionTrap.isCollision(skull, new Trap(124, 100, 32, 5)));
		assertFalse(CollisionTrap.isCollision(skull, new Trap(68, 100, 32, 5)));
		assertFalse(CollisionTrap.isCollision(skull, new Trap(100, 124, 32, 5)));
		assertFalse(CollisionTrap.isCollision(skull, new Trap(100, 95, 32, 5)));
		// A full 32-pixel tile from 77 reaches 109, well inside the skull.
		assertTrue(CollisionDecors.isCollision(skull, new SkullPoint(77, 77)));
		assertFalse(CollisionDecors.isCollision(skull, new SkullPoint(124, 100)));
		assertFalse(CollisionDecors.isCollision(skull, new SkullPoint(68, 100)));
		assertFalse(CollisionDecors.isCollision(skull, new SkullPoint(100, 124)));
		assertFalse(CollisionDecors.isCollision(skull, new SkullPoint(100, 68)));
	}

	@Test
	public void aPointIsHitOnTheMiddleHalfOfItsTile() {
		Skull skull = new Skull(100, 100, 24, 24);
		// La boîte du point va de x + 8 à x + 24
		assertTrue(CollisionDecors.isCollisionPoint(skull, new SkullPoint(115, 115)));
		assertFalse(CollisionDecors.isCollisionPoint(skull, new SkullPoint(116, 100)));
		assertFalse(CollisionDecors.isCollisionPoint(skull, new SkullPoint(76, 100)));
		assertFalse(CollisionDecors.isCollisionPoint(skull, new SkullPoint(100, 116)));
		assertFalse(CollisionDecors.isCollisionPoint(skull, new SkullPoint(100, 76)));
	}

	@Test
	public void aBoneHitsABatFrom20To42() {
		Monster bat = new Monster(50, 50);
		// For a bone, the bat at 50 spans 70 to 92. The 16-pixel bone overlaps at 91, touches at
		// 92, and from 54 it ends at 70.
		assertTrue(CollisionDecors.isCollisionMonster(new OsAttack(91, 91, Direction.DROITE), bat));
		assertFalse(CollisionDecors.isCollisionMonster(new OsAttack(92, 70, Direction.DROITE), bat));
		assertFalse(CollisionDecors.isCollisionMonster(new OsAttack(54, 70, Direction.GAUCHE), bat));
		assertFalse(CollisionDecors.isCollisionMonster(new OsAttack(70, 92, Direction.DROITE), bat));
		assertFalse(CollisionDecors.isCollisionMonster(new OsAttack(70, 54, Direction.DROITE), bat));
	}

	@Test
	public void theSkullMeetsABatFrom15To22() {
		Monster bat = new Monster(50, 50);
		// Against the skull, the bat spans 65 to 72. The skull overlaps at 71, and touches at 72
		// or at 41, where it ends at 65.
		assertTrue(CollisionDecors.isCollisionSkullToMonster(new Skull(71, 71, 24, 24), bat));
		assertFalse(CollisionDecors.isCollisionSkullToMonster(new Skull(72, 60, 24, 24), bat));
		assertFalse(CollisionDecors.isCollisionSkullToMonster(new Skull(41, 60, 24, 24), bat));
		assertFalse(CollisionDecors.isCollisionSkullToMonster(new Skull(60, 72, 24, 24), bat));
		assertFalse(CollisionDecors.isCollisionSkullToMonster(new Skull(60, 41, 24, 24), bat));
	}
}
