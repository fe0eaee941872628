/*
 * Sets up the game. create builds the shared SpriteBatch, loads the assets and then the saved
 * data, catches the back key, and builds a Controller, which opens the logo screen. render hands
 * each frame to Game, which draws the current screen.
 */
package com.evtera.skullusescape.run.run;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.evtera.skullusescape.run.controller.Controller;

public class SkullusEscape extends Game {
	
	public SpriteBatch batcher;


	@Override
	public void create() {
		batcher = new SpriteBatch();
		Assets.load();
		Data.load();
		Gdx.input.setCatchBackKey(true);
		new Controller(this);
	}

	@Override
	public void render() {
		super.render();

	}

}
