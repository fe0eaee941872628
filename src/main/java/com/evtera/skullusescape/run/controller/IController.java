/*
 * Declares the screen-switching calls that Controller implements, one for each view.
 */
package com.evtera.skullusescape.run.controller;

interface IController {

	public void setHome();

	public void setGame(int level);

	public void setLevel();

	public void setTest();

	public void setLogo();

}
