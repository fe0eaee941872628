/*
 * Holds fixed values: a 400 by 240 world size and a tile size of 32.
 */
package com.evtera.skullusescape.run.run;

public class Settings {
	
	public static final float WIDTH = 400f;
	public static final float HEIGHT = 240f;

	public static final int TILESSIZE = 32;
}
