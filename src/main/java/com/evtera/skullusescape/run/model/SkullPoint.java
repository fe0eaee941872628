package com.evtera.skullusescape.run.model;

import com.evtera.skullusescape.run.run.Settings;

/**
 * A collectible one tile in size; it stays taken once picked up.
 */
public class SkullPoint extends Decoration {

	private boolean taken = false;

	public SkullPoint(float x, float y) {
		super(x, y, Settings.TILESSIZE, Settings.TILESSIZE);
	}

	public boolean isTaken() {
		return taken;
	}

	public void takenPoint() {
		taken = true;
	}

}
