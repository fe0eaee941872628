/*
 * Defines two constants, DROITE and GAUCHE, with no extra state.
 */
package com.evtera.skullusescape.run.model;

public enum Direction {
	DROITE, GAUCHE

}
