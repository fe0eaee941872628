package com.evtera.skullusescape.run.model;

/**
 * Skullus, the player's box.
 */
public class Skull extends Decoration {

	public Skull(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

}
