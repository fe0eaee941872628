/*
 * Plays levels end to end on the headless harness. Each test starts a level through Controller,
 * drives the skull with simulated touches and routes, then reads the screen's private fields by
 * reflection. The tests cover walking, jumping, stopping at walls, and falling out and coming
 * back. They also cover points, deaths from bats and traps, and pause. The rest check finishing a
 * level with its save and unlock, slopes and ceilings.
 */
package com.evtera.skullusescape.run;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.evtera.skullusescape.run.model.Direction;
import com.evtera.skullusescape.run.model.Monster;
import com.evtera.skullusescape.run.model.Skull;
import com.evtera.skullusescape.run.run.Data;
import com.evtera.skullusescape.run.tools.Ecriture;
import com.evtera.skullusescape.run.views.ControleView;
import com.evtera.skullusescape.run.views.GameViewNew;
import com.evtera.skullusescape.run.views.HomeView;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LevelTest extends GdxHarness {

	/**
	 * Button spots on the 400 x 240 screen. The same spot answers Replay after a death or a pause
	 * and Next after a finish.
	 */
	static final float[] PAUSE = {376, 216}, HOME = {179, 136}, NEXT_OR_REPLAY = {221, 136}, RESUME = {200, 99};
	/**
	 * Routes in the harness's play syntax: TO_THE_WALL brings the skull from the start of level 1
	 * up to a wall, and the other two finish levels 1 and 6.
	 */
	static final String TO_THE_WALL = "R120 J R90 ";
	static final String LEVEL_1 = TO_THE_WALL + "R60 R40 J R30 R16 J R30 J R254";
	static final String LEVEL_6 = "R154 J R26 J R45 J R135 J R210";

	/** Starts level lv, numbered from 0, with Controller's call, as the level select does. */
	Screen level(int lv) {
		start(true);
		controller().setGame(lv);
		return game.getScreen();
	}

	Skull skull() {
		return field(game.getScreen(), "skull");
	}

	String message() {
		return ((Ecriture) field(game.getScreen(), "successMsg")).getText();
	}

	/** Holds the first finger at a point for n frames and answers the highest y the skull reached. */
	float hold(float[] at, int n) {
		press(0, at[0], at[1]);
		// The starting height counts too, so a hold that never rises answers the y it began at.
		float top = skull().getY();
		for (int i = 0; i < n; i++) {
			frames(1);
			top = Math.max(top, skull().getY());
		}
		release(0);
		return top;
	}

	@Test
	public void theSkullFallsWalksTurnsJumpsAndComesBackWhenItFallsOut() {
		level(0);
		tap(RIGHT);
		// Two frames are enough for the skull to stand on the ground at y 64, two 32-pixel tiles
		// up.
		assertEquals(64, skull().getY(), 0);
		hold(RIGHT, 30);
		assertTrue(skull().getX() > 130);
		assertEquals(Direction.DROITE, field(game.getScreen(), "direction"));
		float x = skull().getX();
		hold(LEFT, 10);
		assertTrue(skull().getX() < x);
		assertEquals(Direction.GAUCHE, field(game.getScreen(), "direction"));

		tap(JUMP);
		frames(20);
		float falling = skull().getY();
		assertTrue(falling > 90);
		tap(JUMP);
		// A second jump in mid-air gives no new lift, so the skull is already lower than before.
		assertTrue(skull().getY() < falling);
		frames(30);
		assertEquals(64, skull().getY(), 0);

		hold(RIGHT, 120);
		// The 24-pixel skull stops one pixel short of the wall at tile 7: 7 * 32 - 24 - 1 = 199.
		assertEquals(7 * 32 - 24 - 1, skull().getX(), 0);

		press(0, LEFT[0], LEFT[1]);
		// Walking left runs the skull off the map, and it comes back on the ground at x 96. The
		// 300-frame bound ends the loop if it never does.
		for (int i = 0; i < 300 && skull().getX() != 96; i++) frames(1);
		assertEquals(96, skull().getX(), 0);
		assertEquals(64, skull().getY(), 0);
	}

	@Test
	public void aPointCountsOnceAndTheCounterShowsIt() {
		level(0);
		hold(RIGHT, 70);
		assertEquals(1, controller().nbPoint);
		assertEquals("1 / 5", ((Ecriture) field(ControleView.class, "scorePoint")).getText());
	}

	@Test
	public void batsAndTrapsKillUnlessABoneHidesTheBat() {
		Screen first = level(0);
		// This route walks into the first bat, which kills.
		play(TO_THE_WALL + "R60");
		assertTrue(field(first, "death"));
		assertEquals("You are dead !", message());
		// Replay builds a new screen rather than resetting the old one.
		tap(NEXT_OR_REPLAY);
		assertNotSame(first, game.getScreen());
		assertFalse(field(game.getScreen(), "death"));

		// A bone thrown at the start hides the first bat, so the same route passes it. The extra
		// R60 then ends in a trap below ground level.
		tap(ATTACK);
		frames(150);
		assertTrue(((List<Monster>) field(game.getScreen(), "listBat")).get(0).isHidden());
		play(TO_THE_WALL + "R60 R60");
		assertTrue(field(game.getScreen(), "death"));
		assertTrue(skull().getY() < 64);
		tap(HOME);
		assertTrue(game.getScreen() instanceof HomeView);
	}

	@Test
	public void pauseStopsTheLevelUntilResumeReplayOrHome() throws InterruptedException {
		Screen first = level(0);
		tap(RIGHT);
		tap(JUMP);
		tap(PAUSE);
		assertTrue(field(first, "pause"));
		float x = skull().getX(), y = skull().getY();
		Monster bat = ((List<Monster>) field(first, "listBat")).get(0);
		float batX = bat.getX();
		hold(RIGHT, 30);
		assertEquals(x, skull().getX(), 0);
		// The pause caught the skull mid-jump above 64, and it stays there while the bat does not
		// move either.
		assertTrue(y > 64);
		assertEquals(y, skull().getY(), 0);
		assertEquals(batX, bat.getX(), 0);
		tap(RESUME);
		assertFalse(field(first, "pause"));
		hold(RIGHT, 70);
		assertEquals(1, controller().nbPoint);

		tap(PAUSE);
		tap(NEXT_OR_REPLAY);
		assertNotSame(first, game.getScreen());
		assertEquals(0, controller().nbPoint);
		// Leaving the paused screen ends its attack timer thread within a second and disposes its
		// map, whose texture handle then reads 0 as a disposed libGDX texture's does.
		Thread timer = field(first, "reactivationAtk");
		timer.join(1000);
		assertFalse(timer.isAlive());
		assertEquals(0, ((TiledMap) field(first, "map")).getTileSets().getTile(1).getTextureRegion().getTexture().getTextureObjectHandle());
		tap(PAUSE);
		tap(HOME);
		assertTrue(game.getScreen() instanceof HomeView);
	}

	@Test
	public void theFinishSavesTheScoreAndUnlocksTheNextLevel() {
		level(0);
		play("A " + LEVEL_1);
		assertTrue(field(game.getScreen(), "finish"));
		assertEquals("Level complete !", message());
		// Finishing level 1 with all five points marks it done and stores 5 as its score.
		assertTrue(Data.saveLevelEnd[0]);
		assertEquals(5, Data.save[0]);
		tap(NEXT_OR_REPLAY);
		// The screen's level field counts from 1, so Next after the first level gives 2.
		assertEquals(2, (int) field(game.getScreen(), "level"));

		controller().setLevel();
		// The finish unlocked level 2 in the level select.
		tap(MenusTest.LEVEL_2);
		assertTrue(game.getScreen() instanceof GameViewNew);

		Screen last = level(5);
		play("A " + LEVEL_6);
		assertTrue(field(last, "finish"));
		assertEquals(6, Data.save[5]);
		tap(NEXT_OR_REPLAY);
		// Level 6 is the last, so Next leaves the finished screen in place.
		assertSame(last, game.getScreen());
	}

	@Test
	public void aSlopeTileHoldsTheSkullOverAGap() {
		level(3);
		play("R160 J R30");
		// The skull rides at y 96 while its whole 24-pixel width lies between 320 and 416, held
		// there by the slope tile.
		assertEquals(96, skull().getY(), 0);
		assertTrue(skull().getX() > 320 && skull().getX() + 24 < 416);
	}

	@Test
	public void aCeilingStopsAJump() {
		level(5);
		play("R80");
		// Under the ceiling, thirty frames of holding the jump button never bring the skull up to
		// y 80.
		assertTrue(hold(JUMP, 30) < 80);
	}
}
