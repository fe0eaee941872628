/*
 * Draws the enemy's dialogue: a speech bubble at the top left with the enemy portrait to its
 * right, a fixed line of text, and the enemy sprite placed 120 right of and 70 below the skull.
 * The Ecriture is static, so its font is generated once when the class initializes.
 */
package com.evtera.skullusescape.run.views;

import com.evtera.skullusescape.run.controller.Controller;
import com.evtera.skullusescape.run.model.Skull;
import com.evtera.skullusescape.run.run.Assets;
import com.evtera.skullusescape.run.run.Settings;
import com.evtera.skullusescape.run.tools.Ecriture;

public class DialogEnemyView {
    private static Controller c;
    private static float w = Settings.WIDTH;
    private static float h =Settings.HEIGHT;
    private static Ecriture dialogue = new Ecriture("Your end is comming, DIE !!", 9, "classic", "black");
    public static void draw(Controller controller, Skull skull) {
        c  = controller;
        c.game.batcher.begin();
        c.game.batcher.draw(Assets.devilSkullProfile, Assets.skullTalk.getWidth() + 10 + 10, h -Assets.devilSkullProfile.getHeight() - 10, Assets.devilSkullProfile.getWidth(), Assets.devilSkullProfile.getHeight());
        c.game.batcher.draw(Assets.skullTalk, 10, h -Assets.skullTalk.getHeight() - 10, Assets.skullTalk.getWidth(), Assets.skullTalk.getHeight());
        // The text starts at x=30, inside the bubble drawn at x=10. Its baseline sits half the
        // bubble height (less 10) below the top, minus another 10.
        dialogue.getFont().draw(c.game.batcher, dialogue.getText(), 30, h - (Assets.skullTalk.getHeight() - 10)/2 - 10);
        // Because the position comes from the skull on every call, the sprite moves along with the
        // skull.
        c.game.batcher.draw(Assets.devilSkull, skull.getX() + 120, skull.getY() - 70);
        c.game.batcher.end();
    }
}
