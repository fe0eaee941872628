package com.evtera.skullusescape.run.model;

import com.evtera.skullusescape.run.run.Settings;

/**
 * A bat one tile in size that patrols two tiles each side of its starting x, hidden once a bone
 * hits it.
 */
public class Monster extends Decoration {

	private float startX;
	private Direction direction = Direction.DROITE;
	private boolean hidden = false;

	public Monster(float x, float y) {
		super(x, y, Settings.TILESSIZE, Settings.TILESSIZE);
		this.startX = x;
	}

	// Demi-tour à deux tuiles du départ
	public void inverseDirection() {
		if (getX() >= startX + 2 * Settings.TILESSIZE) {
			direction = Direction.GAUCHE;
		} else if (getX() <= startX - 2 * Settings.TILESSIZE) {
			direction = Direction.DROITE;
		}
	}

	public Direction getDirection() {
		return direction;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

}
