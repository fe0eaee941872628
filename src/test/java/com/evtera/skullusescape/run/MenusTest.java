/*
 * Drives the menus on the headless harness from a fresh start. It checks the logo fading into home
 * and what home's buttons do. It also checks the level select, which starts unlocked levels and
 * shows a lock message for the rest until a saved score opens them. Screens are compared by
 * identity to show when a tap changes nothing.
 */
package com.evtera.skullusescape.run;

import com.badlogic.gdx.Screen;
import com.evtera.skullusescape.run.run.Assets;
import com.evtera.skullusescape.run.run.Data;
import com.evtera.skullusescape.run.views.GameViewNew;
import com.evtera.skullusescape.run.views.HomeView;
import com.evtera.skullusescape.run.views.LevelView;
import com.evtera.skullusescape.run.views.LogoView;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MenusTest extends GdxHarness {

	static final float[] PLAY = {200, 28}, SETTINGS = {26, 214}, TROPHIES = {374, 214}, TWITTER = {374, 172};
	static final float[] RETURN = {26, 214}, OK = {200, 136}, LEVEL_1 = {100, 160}, LEVEL_2 = {190, 160}, LEVEL_3 = {280, 160};

	@Before
	public void boot() {
		start(true);
	}

	@Test
	public void bootShowsTheLogoThenFadesIntoHome() {
		assertTrue(Assets.skullTexture != null && Assets.bat != null && Assets.musicGame != null);
		assertEquals(6, Data.listLevel.size());
		assertTrue(game.getScreen() instanceof LogoView);
		// At 60 frames a second the logo is still up after 190 frames, and home replaces it by
		// frame 210.
		frames(190);
		assertTrue(game.getScreen() instanceof LogoView);
		frames(20);
		assertTrue(game.getScreen() instanceof HomeView);
	}

	@Test
	public void homeOpensTheLevelSelectAndTheStudioPage() {
		// setHome goes straight to home, skipping the logo.
		controller().setHome();
		Screen home = game.getScreen();
		tap(SETTINGS);
		tap(TROPHIES);
		assertSame(home, game.getScreen());
		// Settings and trophies change no screen and open no address.
		assertNull(openedUri);
		tap(TWITTER);
		// This button opens the studio's page through Gdx.net, whose address the harness records.
		assertEquals("https://twitter.com/example_studio", openedUri);
		tap(PLAY);
		assertTrue(game.getScreen() instanceof LevelView);
	}

	@Test
	public void levelSelectStartsOnlyUnlockedLevels() {
		controller().setLevel();
		tap(LEVEL_1);
		assertEquals(1, (int) field(game.getScreen(), "level"));

		controller().setLevel();
		Screen select = game.getScreen();
		tap(LEVEL_3);
		assertSame(select, game.getScreen());
		// A locked level keeps the select screen and raises levelLock until OK dismisses it.
		assertTrue(field(select, "levelLock"));
		tap(OK);
		assertFalse(field(select, "levelLock"));

		// Saving a score for index 1, the second level, unlocks the third.
		Data.saveScore(1, 2);
		tap(LEVEL_3);
		assertTrue(game.getScreen() instanceof GameViewNew);
		assertEquals(3, (int) field(game.getScreen(), "level"));
		// Controller's level agrees with the screen, both numbered from 1.
		assertEquals(3, controller().level.getNumero());

		controller().setLevel();
		tap(RETURN);
		assertTrue(game.getScreen() instanceof HomeView);
	}
}
