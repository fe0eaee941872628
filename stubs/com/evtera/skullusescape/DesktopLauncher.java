/*
 * Stand-in for the Android device: runs the game in a desktop window through libGDX's LWJGL3
 * backend, where AndroidLauncher cannot run. The mouse is the finger.
 */
package com.evtera.skullusescape;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.evtera.skullusescape.run.run.SkullusEscape;

public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Skullus Escape");
        config.setWindowedMode(800, 480);
        // 60 images par seconde comme sur le téléphone : os, chauves-souris et rotations avancent par image
        config.setForegroundFPS(60);
        new Lwjgl3Application(new SkullusEscape(), config);
    }
}
