/*
 * Maps a fixed set of colour names to libGDX Color values. Some are built-in constants and others
 * are built from 0–255 components divided by 255.
 */
package com.evtera.skullusescape.run.tools;

import com.badlogic.gdx.graphics.Color;

public class ColorFactory {
    Color color;

    public ColorFactory(String colorPick) {
        // Matching is exact and case-sensitive. An unknown name leaves color null, and getColor
        // returns that null. A null colorPick throws NullPointerException. "gray" maps to
        // LIGHT_GRAY. The built-in constants are shared mutable instances, so changing a returned
        // one changes it everywhere.
        if(colorPick.equals("red")) color = Color.RED;
        else if(colorPick.equals("blue")) color = Color.BLUE;
        else if(colorPick.equals("black")) color = Color.BLACK;
        else if(colorPick.equals("white")) color = Color.WHITE;
        else if(colorPick.equals("green")) color = Color.GREEN;
        else if(colorPick.equals("cyan")) color = Color.CYAN;
        else if(colorPick.equals("gray")) color = Color.LIGHT_GRAY;
        else if(colorPick.equals("gray-light")) color = new Color(230/255f,230/255f,230/255f,1f);
        else if(colorPick.equals("orange")) color = Color.ORANGE;
        else if(colorPick.equals("green-light")) color = new Color(124/255f,171/255f,65/255f,1f);
        else if(colorPick.equals("yellow")) color = new Color(244/255f,254/255f,107/255f,1f);
        else if(colorPick.equals("blood")) color = new Color(159/255f,1/255f,1/255f,1f);
    }

    public Color getColor() {
        return color;
    }
}
