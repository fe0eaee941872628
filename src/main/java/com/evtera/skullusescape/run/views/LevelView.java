/*
 * Shows the level-select screen: a Tiled background map with animated torches, a title, a return
 * button and six level tiles in two rows of three. Each tile shows its number, the points
 * collected against the level's total, and a GO or LOCK label. Each frame, render reads touches
 * through update and then paints through draw, both in GUI-camera coordinates. A tile starts a
 * game only when it is the first level or the level before it is marked ended in
 * Data.saveLevelEnd. Otherwise a dark overlay with an OK button blocks the tiles until OK is
 * touched. The layout offsets margeX and margeY are shared fields, reset by each pass that lays
 * out the tiles.
 */
package com.evtera.skullusescape.run.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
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
import com.evtera.skullusescape.run.run.Data;
import com.evtera.skullusescape.run.run.Settings;
import com.evtera.skullusescape.run.tools.Ecriture;

import java.util.ArrayList;
import java.util.List;

public class LevelView extends ScreenAdapter {
    private Controller c;
    private float w;
    private float h;
    private OrthographicCamera camera;
    private OrthographicCamera guiCam;

    private ShapeRenderer shapeRenderer;
    private Skull skull;

    private Rectangle touchOk;
    private Ecriture title;
    private Ecriture niveau;
    private Ecriture score;
    private Ecriture levelLockTexte;
    /**
     * Set when a locked tile is touched; while true, draw adds the overlay and update ignores
     * everything but the OK button.
     */
    private boolean levelLock = false;

    private Vector3 touchPoint;

    // List render
    private TiledMap map;
    private TiledMapRenderer tiledMapRenderer;
    private TiledMapTileLayer torchesLayer;
    /**
     * Non-empty cells of the torches layer, gathered once so draw can swap their tile image each
     * frame without scanning the layer.
     */
    private List<TiledMapTileLayer.Cell> listTorche;

    /**
     * Seconds since this screen was first drawn, summed from frame deltas; it picks the torch
     * animation frame.
     */
    private float stateTime = 0;

    private Rectangle btnReturn;

    /**
     * Hit boxes of the six tiles in level order, so a list index is the zero-based level number
     * passed to the controller.
     */
    private List<Rectangle> listRectLevel;
    private String niveauText = "0";
    /**
     * Running tile offsets from the first tile's corner at (60, h/2); written by both the
     * constructor and draw.
     */
    private int margeX = 0;
    private int margeY = 0;

    /**
     * Both cameras cover w by h with the origin at bottom left; camera draws the map, and guiCam
     * draws the interface and unprojects touches. Building the screen also starts the home music,
     * which update stops only when a level is launched.
     */
    public LevelView(Controller controller){
        c = controller;
        w = Settings.WIDTH;
        h = Settings.HEIGHT;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, w, h);
        camera.position.set(w/2, h/2, 0);
        camera.update();

        guiCam = new OrthographicCamera();
        guiCam.setToOrtho(false, w, h);
        guiCam.update();

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(guiCam.combined);

        levelLockTexte = new Ecriture("Level Lock", 20, "classic", "black");

        // The OK hit box matches where draw places the OK button: centred horizontally with its
        // bottom edge at mid-height.
        touchOk = new Rectangle(w/2 - Assets.btnOk.getWidth()/2, h/2, Assets.btnOk.getWidth(), Assets.btnOk.getHeight());
        title = new Ecriture("Skullus", 20, "classic", "blood");
        niveau = new Ecriture("1", 15, "classic", "white");
        score = new Ecriture("5/5", 10, "classic", "white");
        touchPoint = new Vector3();

        map = new TmxMapLoader().load("tileset/home_skull.tmx");
        tiledMapRenderer = new OrthogonalTiledMapRenderer(map);

        torchesLayer = (TiledMapTileLayer) map.getLayers().get("torches");

        listTorche = new ArrayList<TiledMapTileLayer.Cell>();
        // Scans every column and row of the layer; empty positions return null and are skipped.
        for(int i = 0; i < torchesLayer.getWidth(); i++){
            for(int j = 0; j <torchesLayer.getHeight(); j++){
                if(torchesLayer.getCell(i, j) != null){
                    listTorche.add(torchesLayer.getCell(i, j));
                }
            }
        }

        Assets.musicHome.play();

        btnReturn = new Rectangle(10, h-10-Assets.btnReturn.getHeight(), Assets.btnReturn.getWidth(), Assets.btnReturn.getHeight());

        listRectLevel = new ArrayList<Rectangle>();
        // Worked layout, with bgLevel W wide and H tall: tiles 1 to 3 sit at x = 60, 70 + W, 80 +
        // 2W on y = h/2, and tile 4 resets margeX so tiles 4 to 6 repeat those x values at y = h/2
        // - H - 10.
        for (int i = 1; i <= 6; i++) {
            if(i == 1){
                margeX = 0;
                margeY = 0;
            } if(i == 4){
                margeY = -Assets.bgLevel.getHeight()-10;
                margeX = 0;
            }
            listRectLevel.add(new Rectangle((60+margeX), (h/2 + margeY), Assets.bgLevel.getWidth(), Assets.bgLevel.getHeight()));

            margeX += Assets.bgLevel.getWidth()+10;
        }
    }
    private void draw() {
        Gdx.gl.glClearColor(1, 1, 1, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        float deltaTime = Gdx.graphics.getDeltaTime();
        stateTime += deltaTime;

        // Par défaut pour la partie map
        c.game.batcher.setProjectionMatrix(camera.combined);
        camera.update();
        tiledMapRenderer.setView(camera);
        tiledMapRenderer.render();

        // Animation Torche
        for (TiledMapTileLayer.Cell uneCellule : listTorche){
            uneCellule.getTile().setTextureRegion(Assets.torcheAnimated.getKeyFrame(stateTime));
        }

        // Permet d'avoir la vue de la camera static
        c.game.batcher.setProjectionMatrix(guiCam.combined);
        c.game.batcher.begin();
            // Titre de la page
            title.getFont().draw(c.game.batcher, title.getText(), w/2 - (title.getSizeWidth()/2), (h/8)*7 + 10 + 5);

            // Button return
            c.game.batcher.draw(Assets.btnReturn, 10, h-10-Assets.btnSetting.getHeight());
        c.game.batcher.end();

        c.game.batcher.begin();
            // Niveaux
            for(int i = 1; i <= 6; i++){
                if(i == 1){
                    margeX = 0;
                    margeY = 0;
                } if(i == 4){
                    margeY = -Assets.bgLevel.getHeight()-10;
                    margeX = 0;
                }
                // Background
                c.game.batcher.draw(Assets.bgLevel, (60+margeX), (h/2 + margeY ));
                // Numéro
                niveau.getFont().draw(c.game.batcher, String.valueOf(i), (60+(Assets.bgLevel.getWidth()/2)-(niveau.getSizeWidth()/2))+margeX, (h/2 + Assets.bgLevel.getHeight()-10)+margeY);

                // Score
                c.game.batcher.draw(Assets.skullPoint, 52+margeX, (h/2 + Assets.bgLevel.getHeight()-10-51)+margeY, 50, 50);
                // Data.save and Data.listLevel are read at index i - 1, the zero-based level.
                score.getFont().draw(c.game.batcher, Data.save[i-1] + "/" + Data.listLevel.get(i-1).getNbPoint(), 95+(margeX), (h/2 + Assets.bgLevel.getHeight()-10-24)+margeY);

                // End ?
                if(i == 1){
                    score.getFont().draw(c.game.batcher, "GO !", 81+(margeX), (h/2 + Assets.bgLevel.getHeight()-10-46)+margeY);
                } else {
                    // On regarde le niveau précédent pour savoir si le niveau et jouable
                    if(Data.saveLevelEnd[i - 2]) {
                        score.getFont().draw(c.game.batcher, "GO !", 81 + (margeX), (h/2 + Assets.bgLevel.getHeight()-10-46)+margeY);
                    } else {
                        score.getFont().draw(c.game.batcher, "LOCK", 81+(margeX), (h/2 + Assets.bgLevel.getHeight()-10-46)+margeY);
                    }
                }

                margeX += Assets.bgLevel.getWidth()+10;
            }
        c.game.batcher.end();

        // The overlay is drawn last, over the tiles, with alpha blending enabled only for the
        // shaded rectangle and disabled again before the text and button.
        if(levelLock){
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

                // Barre d'ombre
                shapeRenderer.setColor(new Color(20, 20, 20, 0.8f));
                shapeRenderer.rect(0, 0, w, h);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);


            c.game.batcher.begin();
                levelLockTexte.getFont().draw(c.game.batcher, levelLockTexte.getText(), w/2 - (levelLockTexte.getSizeWidth()/2), (h/4)*3 + 10);
                c.game.batcher.draw(Assets.btnOk, w/2 - Assets.btnOk.getWidth()/2, h/2, Assets.btnOk.getWidth(), Assets.btnOk.getHeight());
            c.game.batcher.end();
        }
    }
    private void update() {
        // Only the first pointer is read, and only while it is held, so an action fires on every
        // frame a finger stays on a target.
        if(Gdx.input.isTouched(0)){
            // Screen coordinates have y pointing down; unprojecting through guiCam turns them into
            // the same space as the hit boxes.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(0), Gdx.input.getY(0), 0));

            if(!levelLock) {
                if (btnReturn.contains(touchPoint.x, touchPoint.y)) {
                    c.setHome();
                } else {
                    for (Rectangle unRectangle : listRectLevel) {
                        if(unRectangle.contains(touchPoint.x, touchPoint.y)){
                            // The index is the zero-based level: level 0 always plays, level n
                            // plays once saveLevelEnd[n - 1] is true, and any other touched tile
                            // raises the overlay.
                            if(listRectLevel.indexOf(unRectangle) == 0){
                                Assets.musicHome.stop();
                                c.setGame(listRectLevel.indexOf(unRectangle));
                            } else if(Data.saveLevelEnd[listRectLevel.indexOf(unRectangle) - 1]){
                                Assets.musicHome.stop();
                                c.setGame(listRectLevel.indexOf(unRectangle));
                            } else {
                                levelLock = true;
                            }

                            // Stops after the first tile hit; the tiles are 10 pixels apart and
                            // never overlap.
                            break;
                        }
                    }
                }
            } else {
                // Touches outside OK are ignored while the overlay is up.
                if (touchOk.contains(touchPoint.x, touchPoint.y)) {
                    levelLock = false;
                    try {
                        // Pauses the render thread 200 ms after closing the overlay, before the
                        // next frame reads the still-held touch; without a pause that touch could
                        // register on a tile.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    @Override
    public void render(float delta) {
        // Input is handled before painting, so a change such as levelLock shows in the same frame.
        update();
        draw();
    }
}
