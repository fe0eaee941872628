/*
 * Draws the skull's dialogue: its portrait at the top left, a speech bubble 10 pixels to its
 * right, and a fixed line of text inside the bubble, all within one batch begin/end. The Ecriture
 * is static, so its font is generated once when the class initializes.
 */
package com.evtera.skullusescape.run.views;

import com.evtera.skullusescape.run.controller.Controller;
import com.evtera.skullusescape.run.run.Assets;
import com.evtera.skullusescape.run.run.Settings;
import com.evtera.skullusescape.run.tools.Ecriture;

public class DialogView {
    private static Controller c;
    private static float w = Settings.WIDTH;
    private static float h =Settings.HEIGHT;
    private static Ecriture dialogue = new Ecriture("It's time. I have to flee !", 9, "classic", "black");
    public static void draw(Controller controller) {
        c  = controller;
        c.game.batcher.begin();
        c.game.batcher.draw(Assets.skullProfile, 10, h -Assets.skullProfile.getHeight() - 10, Assets.skullProfile.getWidth(), Assets.skullProfile.getHeight());
        c.game.batcher.draw(Assets.skullTalk, Assets.skullProfile.getWidth() + 10 + 10, h -Assets.skullTalk.getHeight() - 10, Assets.skullTalk.getWidth(), Assets.skullTalk.getHeight());
        // The text x is the bubble's left edge plus 20, and y uses the same centring formula as
        // the enemy dialogue.
        dialogue.getFont().draw(c.game.batcher, dialogue.getText(), Assets.skullProfile.getWidth() + 10 + 10 + 20, h - (Assets.skullTalk.getHeight() - 10)/2 - 10);
        c.game.batcher.end();
    }

}
