/*
 * Fades a logo image and caption in on a black screen, holds them briefly and then hands over to
 * the home screen. render calls update, which raises the alpha value transparence, before draw
 * paints with it. Once alpha reaches its cap, the next update blocks for one second and asks the
 * controller for the home screen.
 */
package com.evtera.skullusescape.run.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.evtera.skullusescape.run.controller.Controller;
import com.evtera.skullusescape.run.run.Settings;
import com.evtera.skullusescape.run.tools.Ecriture;

public class LogoView extends ScreenAdapter {
    private Controller c;
    private float w;
    private float h;
    private OrthographicCamera camera;

    private Texture tree;
    private Ecriture ephoriaTexte;

    /**
     * Becomes true once the fade reaches its cap; from then on each update sleeps and switches
     * screens.
     */
    private boolean chargementEnd = false;
    /**
     * Alpha applied to both the batch tint and the caption font, rising from 0 to 0.99.
     */
    private float transparence;

    public LogoView(Controller controller){
        c = controller;
        w = Settings.WIDTH;
        h = Settings.HEIGHT;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, w, h);
        camera.position.set(w/2, h/2, 0);
        camera.update();

        tree = new Texture(Gdx.files.internal("img/tree_style_purple.png"));
        ephoriaTexte = new Ecriture("Ephoria", 30, "classic", "cyan");

        transparence = 0;
    }
    private void draw() {
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        c.game.batcher.setProjectionMatrix(camera.combined);
        camera.update();

        // Logo
        c.game.batcher.begin();
            Color color = c.game.batcher.getColor();
            // Keeps the batch's current RGB and replaces only alpha, so the image fades without a
            // colour shift.
            c.game.batcher.setColor(color.r, color.g, color.b, transparence);
            c.game.batcher.draw(tree, w/2 - tree.getWidth()/2, h/2 - tree.getHeight()/2+20);
            // The caption's RGB is fixed and its alpha follows transparence in step with the
            // image.
            ephoriaTexte.getFont().setColor(40.0f/255.0f, 251.0f/255.0f, 223.0f/255.0f, transparence);
            ephoriaTexte.getFont().draw(c.game.batcher, ephoriaTexte.getText(), w/2 - ephoriaTexte.getSizeWidth()/2, 50);
        c.game.batcher.end();

    }
    private void update() {
        if(!chargementEnd){
            // At 0.005 per frame the cap is reached after about 198 frames, roughly three seconds
            // at 60 frames per second; the value is then pinned at 0.99.
            if(transparence >= 0.99){
                transparence = 0.99f;
                chargementEnd = true;
            } else {
                transparence += 0.005f;
            }
        } else {
            try {
                // Holds the last frame on screen for one second, blocking the render thread,
                // before the home screen takes over.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            c.setHome();
        }
    }
    @Override
    public void render(float delta) {
        update();
        draw();
    }
    @Override
    public void hide() {
        // The logo is not shown again; its texture and font go on the next frame, as this frame's
        // draw still uses them.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                tree.dispose();
                ephoriaTexte.getFont().dispose();
            }
        });
    }
}
