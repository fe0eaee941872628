/*
 * Draws the in-game HUD in one batch: a points counter centred at the top with a pickup icon after
 * it, left and right arrows at the bottom left, jump and attack buttons on the right, and a pause
 * button at the top right. All state is static and shared by every caller.
 */
package com.evtera.skullusescape.run.views;

import com.evtera.skullusescape.run.controller.Controller;
import com.evtera.skullusescape.run.run.Assets;
import com.evtera.skullusescape.run.run.Settings;
import com.evtera.skullusescape.run.tools.Ecriture;

public class ControleView {

    private static Controller c;
    private static float w = Settings.WIDTH;
    private static float h =Settings.HEIGHT;

    private static Ecriture scorePoint;

    public static void draw(Controller controller) {
        c  = controller;
        // This branch runs only while scorePoint is null, so nbPoint is reset on the first call
        // and not on later ones.
        if(scorePoint == null) {
            scorePoint = new Ecriture("0 / " + c.level, 15, "arial", "white");
            c.nbPoint = 0;
        }
        scorePoint.updateWriting(c.nbPoint + " / " + c.level.getNbPoint());
        c.game.batcher.begin();
        scorePoint.getFont().draw(c.game.batcher, scorePoint.getText(), w/2 - scorePoint.getSizeWidth()/2, h - scorePoint.getSizeHeight() - 2);
        // The icon starts 3 pixels before the text's right edge and is drawn 15 pixels wider and
        // taller than its region.
        c.game.batcher.draw(Assets.skullPoint, w/2 - scorePoint.getSizeWidth()/2 + scorePoint.getSizeWidth() - 3, h - Assets.skullPoint.getRegionHeight() - 10, Assets.skullPoint.getRegionWidth() + 15, Assets.skullPoint.getRegionHeight() + 15);
        c.game.batcher.draw(Assets.arrowLeftOff, 10, 10, Assets.arrowLeftOff.getRegionWidth(), Assets.arrowLeftOff.getRegionHeight());
        c.game.batcher.draw(Assets.arrowRightOff, 10 + Assets.arrowLeftOff.getRegionWidth() + 15, 10, Assets.arrowRightOff.getRegionWidth(), Assets.arrowRightOff.getRegionHeight());
        // Jump sits one button width left of where attack's column begins. Attack is raised by its
        // own height plus 10, which places it above and right of jump.
        c.game.batcher.draw(Assets.jump, w - Assets.jump.getWidth()*2 - 10, 10, Assets.jump.getWidth(), Assets.jump.getHeight());
        c.game.batcher.draw(Assets.atk, w - Assets.atk.getWidth() - 10,  Assets.atk.getHeight() + 10, Assets.atk.getWidth(), Assets.atk.getHeight());
        // Pause is drawn at half size, offset from the top-right corner by its full size minus 2.
        c.game.batcher.draw(Assets.btnPause, w - (Assets.btnPause.getWidth() -2), h - (Assets.btnPause.getHeight() -2), Assets.btnPause.getWidth()/2, Assets.btnPause.getHeight()/2);
        c.game.batcher.end();
    }
}
