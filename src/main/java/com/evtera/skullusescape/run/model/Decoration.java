package com.evtera.skullusescape.run.model;

/**
 * Axis-aligned box: x and y are the bottom-left corner, w and h its size.
 */
public class Decoration {

	private float x;
	private float y;
	private float w;
	private float h;

	public Decoration(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getW() {
		return w;
	}

	public float getH() {
		return h;
	}

}
