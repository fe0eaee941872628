/*
 * Holds a level's number and its point count, both set by the constructor and changeable through
 * setters.
 */
package com.evtera.skullusescape.run.model;

public class Level {

	private int numero;
	private int nbCoffre;
	private int nbPoint;

	public Level(int num, int nbP) {
		this.numero = num;
		this.nbPoint = nbP;
	}

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

	public int getNbPoint() {
		return nbPoint;
	}

	public void setNbPoint(int nbPoint) {
		this.nbPoint = nbPoint;
	}

}
