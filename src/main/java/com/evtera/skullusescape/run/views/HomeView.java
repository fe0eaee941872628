/*
 * Home screen. It renders a Tiled map with animated torches, then the title and four buttons in
 * screen space, and turns touches into actions. Each frame, render runs update before draw. The
 * constructor collects the torch cells once so draw can swap their tile texture to the current
 * animation frame. It also starts the home music and builds hit rectangles at the same positions
 * where draw places each button.
 */
package com.evtera.skullusescape.run.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.evtera.skullusescape.run.controller.Controller;
import com.evtera.skullusescape.run.model.Skull;
import com.evtera.skullusescape.run.run.Assets;
import com.evtera.skullusescape.run.run.Settings;
import com.evtera.skullusescape.run.tools.Ecriture;

import java.util.ArrayList;
import java.util.List;

public class HomeView extends ScreenAdapter {
    private float stateTime = 0;
    private Controller c;
    private float w;
    private float h;
    private OrthographicCamera camera;
    private OrthographicCamera guiCam;
    private Skull skull;
    private Ecriture title;
    private Vector3 touchPoint;
    private TiledMap map;
    private TiledMapRenderer tiledMapRenderer;
    private TiledMapTileLayer torchesLayer;
    private List<TiledMapTileLayer.Cell> listTorche;

    private Rectangle btnPlay;
    private Rectangle btnSetting;
    private Rectangle btnTrophe;
    private Rectangle btnTwitter;

    public HomeView(Controller controller) {
        c = controller;
        w = Settings.WIDTH;
        h = Settings.HEIGHT;

        camera = new OrthographicCamera();
        camera.setToOrtho(false, w, h);
        camera.position.set(w / 2, h / 2, 0);
        camera.update();
        // This camera is never moved, so button drawing and touch unprojection share fixed screen
        // coordinates whatever the map camera does.
        guiCam = new OrthographicCamera();
        guiCam.setToOrtho(false, w, h);
        guiCam.update();
        title = new Ecriture("Skullus", 40, "classic", "blood");

        touchPoint = new Vector3();

        map = new TmxMapLoader().load("tileset/home_skull.tmx");
        tiledMapRenderer = new OrthogonalTiledMapRenderer(map);
        // Assumes the map has a tile layer named "torches". If none exists, get returns null and
        // the loops below throw.
        torchesLayer = (TiledMapTileLayer) map.getLayers().get("torches");
        listTorche = new ArrayList<TiledMapTileLayer.Cell>();
        for (int i = 0; i < torchesLayer.getWidth(); i++) {
            for (int j = 0; j < torchesLayer.getHeight(); j++) {
                // getCell returns null for empty positions, so only cells that actually hold a
                // tile are kept.
                if(torchesLayer.getCell(i,j)!=null) {
                    listTorche.add(torchesLayer.getCell(i,j));
                }
            }
        }

        Assets.musicHome.play();
        btnPlay = new Rectangle(w/2 - Assets.btnPlay.getWidth()/2,  12,  Assets.btnPlay.getWidth(),  Assets.btnPlay.getHeight());
        btnSetting = new Rectangle(10, h - 10 - Assets.btnSetting.getHeight(),  Assets.btnSetting.getWidth(),  Assets.btnSetting.getHeight());
        btnTrophe = new Rectangle(w - 10 - Assets.btnTrophe.getWidth(), h - 10 - Assets.btnTrophe.getHeight(),  Assets.btnTrophe.getWidth(),  Assets.btnTrophe.getHeight());
        btnTwitter = new Rectangle(w - 10 - Assets.btnTwitter.getWidth(), h - 10 - Assets.btnTwitter.getHeight() - 10 - Assets.btnTrophe.getHeight(),  Assets.btnTwitter.getWidth(),  Assets.btnTwitter.getHeight());
    }

    private void draw() {
        Gdx.gl.glClearColor(1, 1, 1, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        float deltaTime = Gdx.graphics.getDeltaTime();
        // stateTime grows only while this screen renders, and it selects the torch animation
        // frame.
        stateTime += deltaTime;


        c.game.batcher.setProjectionMatrix(camera.combined);
        camera.update();
        tiledMapRenderer.setView(camera);
        tiledMapRenderer.render();
        // This runs after the map has rendered, so each new torch frame appears from the next
        // frame on.
        for (TiledMapTileLayer.Cell uneCellule : listTorche) {
            uneCellule.getTile().setTextureRegion(Assets.torcheAnimated.getKeyFrame(stateTime));
        }

        c.game.batcher.setProjectionMatrix(guiCam.combined);
        c.game.batcher.begin();
        // The title is centred horizontally from its measured width, with its baseline at three
        // quarters of the screen height.
        title.getFont().draw(c.game.batcher, title.getText(), w/2 - title.getSizeWidth()/2, h/4 * 3);
        c.game.batcher.draw(Assets.btnPlay, w/2 - Assets.btnPlay.getWidth()/2,  12);
        c.game.batcher.draw(Assets.btnSetting, 10, h - 10 - Assets.btnSetting.getHeight());
        c.game.batcher.draw(Assets.btnTrophe, w - 10 - Assets.btnTrophe.getWidth(), h - 10 - Assets.btnTrophe.getHeight());
        c.game.batcher.draw(Assets.btnTwitter, w - 10 - Assets.btnTwitter.getWidth(), h - 10 - Assets.btnTwitter.getHeight() - 10 - Assets.btnTrophe.getHeight() );
        c.game.batcher.end();
    }

    private void update() {
        // Only the first pointer is read. This runs on every frame it stays down, not once per
        // tap, so the link opens only on the frame the finger comes down.
        if (Gdx.input.isTouched(0)) {
            // Converts screen pixels, with y pointing down, into guiCam coordinates, the same
            // space as the button rectangles.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(0), Gdx.input.getY(0), 0));
            if(btnPlay.contains(touchPoint.x, touchPoint.y)) {
                c.setLevel();
            }else if(btnSetting.contains(touchPoint.x, touchPoint.y)) {
                // No action for settings
            }else if(btnTrophe.contains(touchPoint.x, touchPoint.y)) {
                // No action for trophies
            }else if(btnTwitter.contains(touchPoint.x, touchPoint.y) && Gdx.input.justTouched()) {
                Gdx.net.openURI("https://twitter.com/example_studio");
            }

        }
    }

    @Override
    public void render(float delta) {
        // update runs first, so an action triggered by a touch takes effect before this frame's
        // draw.
        update();
        draw();
    }
}
