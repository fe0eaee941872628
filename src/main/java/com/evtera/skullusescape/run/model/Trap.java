/*
 * A Decoration box of any size that adds no state or behaviour.
 */
package com.evtera.skullusescape.run.model;

public class Trap extends Decoration {

	public Trap(float x, float y, float w, float h) {
		super(x, y, w, h);
	}

}
