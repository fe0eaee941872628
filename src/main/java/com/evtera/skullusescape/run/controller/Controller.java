/*
 * Switches the game between its screens. Each set method builds a new view bound to this
 * controller and passes it to the game's setScreen. Building a controller opens the logo screen
 * straight away. setGame also makes the Data.listLevel entry at its index the current level.
 */
package com.evtera.skullusescape.run.controller;

import com.evtera.skullusescape.run.model.Level;
import com.evtera.skullusescape.run.run.Data;
import com.evtera.skullusescape.run.run.SkullusEscape;
import com.evtera.skullusescape.run.views.GameViewNew;
import com.evtera.skullusescape.run.views.HomeView;
import com.evtera.skullusescape.run.views.LevelView;
import com.evtera.skullusescape.run.views.LogoView;

public class Controller implements IController {

	public SkullusEscape game;
	public Level level;
	public int nbPoint;

	public Controller(SkullusEscape skullus) {
		this.game = skullus;
		level = new Level(1, 5);
		setLogo();
	}

	@Override
	public void setHome() {
		HomeView vue = new HomeView(this);
		game.setScreen(vue);
	}

	@Override
	public void setGame(int lv) {
		GameViewNew vue = new GameViewNew(this, lv);
		// The index is zero-based, so lv 0 picks the level numbered 1, and it must be below the
		// list size, which is six after Data.load.
		level = Data.listLevel.get(lv);
		game.setScreen(vue);
	}

	@Override
	public void setLevel() {
		LevelView vue = new LevelView(this);
		game.setScreen(vue);
	}

	@Override
	public void setTest() {
		GameViewNew vue = new GameViewNew(this, 0);
		game.setScreen(vue);

	}

	@Override
	public void setLogo() {
		LogoView vue = new LogoView(this);
		game.setScreen(vue);

	}

}
