package com.evtera.skullusescape.run.model;

import com.evtera.skullusescape.run.run.Settings;

/**
 * A thrown bone, half a tile in size, flying in one direction.
 */
public class OsAttack extends Decoration {

	private Direction direction;

	public OsAttack(float x, float y, Direction direction) {
		super(x, y, Settings.TILESSIZE / 2, Settings.TILESSIZE / 2);
		this.direction = direction;
	}

	public Direction getDirection() {
		return direction;
	}

}
