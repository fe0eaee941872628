package com.evtera.skullusescape.run.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.evtera.skullusescape.run.controller.Controller;
import com.evtera.skullusescape.run.model.Direction;
import com.evtera.skullusescape.run.model.Monster;
import com.evtera.skullusescape.run.model.OsAttack;
import com.evtera.skullusescape.run.model.Skull;
import com.evtera.skullusescape.run.model.SkullPoint;
import com.evtera.skullusescape.run.model.Trap;
import com.evtera.skullusescape.run.run.Assets;
import com.evtera.skullusescape.run.run.Data;
import com.evtera.skullusescape.run.run.Settings;
import com.evtera.skullusescape.run.tools.CollisionDecors;
import com.evtera.skullusescape.run.tools.CollisionTrap;
import com.evtera.skullusescape.run.tools.Ecriture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Screen for one level: it loads the Tiled map, builds points, bats and traps from its layers, and
 * runs movement, collisions and the finish, death and pause overlays.
 */
public class GameViewNew extends ScreenAdapter {

    Iterator<Monster> listBatIterator;
    TiledMap mapItem;
    private Vector2 velocity; // Vitesse du joueur (attribut 2D)
    private float speed; // Valeur vitesse
    private float gravity; // Valeur pesanteur
    private Animation<TextureRegion> skullR;
    private Animation<TextureRegion> skullL;
    private float stateTime;
    private Direction direction;
    private boolean isJump, jumpEnable;
    private int tilesSize, rotation, rotationPoint;
    private int vitesseOs;
    private volatile boolean atkEnable; // Remis à true par reactivationAtk
    private Thread reactivationAtk;
    private boolean descente;
    private boolean finish, death, pause;
    int spawnX, spawnY;
    private boolean firstTourch; // Pas de gravité avant le premier toucher
    private Controller c;

    private int level, groundStartJump;
    private float w, h;
    private OrthographicCamera camera; //attribut camera
    private OrthographicCamera guiCam;
    private ShapeRenderer shapeRenderer;
    private Vector3 touchPoint;
    TiledMap map;
    private int mapWidth, mapHeigh;
    TiledMapRenderer tiledMapRenderer;
    private Rectangle touchLeft, touchRight, touchJump, touchAtk, touchHome, touchNext, touchReplay, touchResume, touchPause;
    private Ecriture successMsg;
    private TextureRegion arrowLeft, arrowRight;
    private int ground;

    TiledMapTileLayer layer, layerSpec, layerSpawn, layerFinish, layerTrapTop, layerTrapBottom;
    private int finishX, finishY;

    TiledMapTileLayer layerItemTorcher, layerItemSpider, layerItemPoint, layerBat;
    List<TiledMapTileLayer.Cell> listCellTorche, listCellSpider;
    List<SkullPoint> listPoint;
    List<Monster> listBat;
    List<Trap> listTrap;
    private List<OsAttack> listOsAtk;

    private Skull skull;
    private float posSuivanteX, posSuivanteY;



    /**
     * lv is a zero-based index; the map file and the level field are one-based, so lv = 0 loads
     * tileset/map_skull_1.tmx.
     */
    public GameViewNew(Controller controller, int lv) {
        velocity = new Vector2();
        speed = 100f;
        gravity = 360f;
        skullR = Assets.skullAnimR;
        skullL = Assets.skullAnimL;
        stateTime = 0;
        direction = Direction.DROITE;
        isJump = false;
        jumpEnable = true;
        tilesSize = Settings.TILESSIZE;
        rotation = 0;
        rotationPoint = 0;
        vitesseOs = 3;
        atkEnable = true;
        descente = true;
        finish = false;
        death = false;
        pause = false;
        spawnX = 0;
        spawnY = 0;
        firstTourch = false;

        c = controller;
        level = lv+1;

        // Chargement caméra
        w = Settings.WIDTH;
        h = Settings.HEIGHT;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, w, h);
        camera.position.set(w/2,h/2,0); // Placement parfait de la caméra
        camera.update();
        guiCam = new OrthographicCamera();
        guiCam.setToOrtho(false, w, h);
        guiCam.update();
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(guiCam.combined);
        touchPoint = new Vector3();

        // Chargement map tiled
        TmxMapLoader.Parameters par = new TmxMapLoader.Parameters();
        par.textureMinFilter = Texture.TextureFilter.Linear;
        par.textureMagFilter = Texture.TextureFilter.Linear;
        map = new TmxMapLoader().load("tileset/map_skull_" + level + ".tmx",par);
        // Fixed at 30 x 50 tiles (960 x 1600 px) whatever map is loaded; used only to place the
        // camera at start.
        mapWidth = tilesSize *30;
        mapHeigh = tilesSize *50;
        tiledMapRenderer = new OrthogonalTiledMapRenderer(map);

        // Chargement des contrôles
        touchLeft = new Rectangle(10, 10, Assets.arrowLeftOff.getRegionWidth(), Assets.arrowLeftOff.getRegionHeight());
        touchRight = new Rectangle(10+(Assets.arrowLeftOff.getRegionWidth())+15, 10, Assets.arrowRightOff.getRegionWidth(), Assets.arrowRightOff.getRegionHeight());
        touchJump = new Rectangle(w-(Assets.jump.getWidth()*2)-10, 10, Assets.jump.getWidth(), Assets.jump.getHeight());
        touchAtk = new Rectangle(w-Assets.atk.getWidth()-10, Assets.atk.getHeight()+10, Assets.atk.getWidth(), Assets.atk.getHeight());
        touchHome = new Rectangle(w/2-Assets.btnHome.getWidth()-5, h/2, Assets.btnHome.getWidth(), Assets.btnHome.getHeight());
        touchNext = new Rectangle(w/2+5, h/2, Assets.btnNext.getWidth(), Assets.btnNext.getHeight());
        touchReplay = new Rectangle(w/2+5, h/2, Assets.btnReplay.getWidth(), Assets.btnReplay.getHeight());
        touchResume = new Rectangle(w/2-(Assets.btnResume.getWidth()/2), h/2-Assets.btnResume.getHeight()-5, Assets.btnResume.getWidth(), Assets.btnResume.getHeight());
        touchPause = new Rectangle(w-(Assets.btnPause.getWidth()*1.5f), h-(Assets.btnPause.getHeight()*1.5f), Assets.btnPause.getWidth(), Assets.btnPause.getHeight());
        successMsg = new Ecriture("Level complete !", 20, "classic", "black");
        arrowLeft = Assets.arrowLeftOff;
        arrowRight = Assets.arrowRightOff;

        skullR.setPlayMode(Animation.PlayMode.LOOP);
        skullL.setPlayMode(Animation.PlayMode.LOOP);

        // Starting value until the first landing in controleSol overwrites it with a tile top.
        ground = 161;

        // Récupération des layers et gestion des items statiques (trap, spawn, finish)
        layer = (TiledMapTileLayer) map.getLayers().get("ground"); // Layer des collisions du sol
        layerSpec = (TiledMapTileLayer) map.getLayers().get("ground_spec"); // Layer des collisions du sol spécifiques
        layerSpawn = (TiledMapTileLayer) map.getLayers().get("spawn"); // Layer du spawn
        layerFinish = (TiledMapTileLayer) map.getLayers().get("finish"); // Layer de la fin
        layerTrapTop = (TiledMapTileLayer) map.getLayers().get("trap_top");
        layerTrapBottom = (TiledMapTileLayer) map.getLayers().get("trap_bottom");

        spawnX = 0;
        spawnY = 0;

        // The map must have a spawn layer, since it is not null-checked here. The scan runs column
        // by column, so the last filled cell (highest column, then highest row) wins; with no cell
        // the spawn stays at (0,0).
        for(int i=0; i<layerSpawn.getWidth(); i++){
            for(int j=0; j<layerSpawn.getHeight(); j++){
                if(layerSpawn.getCell(i,j)!= null){
                    spawnX = tilesSize*i;
                    spawnY = tilesSize*j;
                }
            }
        }

        // Same rule for the finish tile: the last filled cell wins, and the finish layer must
        // exist.
        for(int i=0; i<layerFinish.getWidth(); i++){
            System.out.println(i + " ");
            for(int j=0; j<layerFinish.getHeight(); j++){
                if(layerFinish.getCell(i,j)!= null){
                    finishX = tilesSize*i;
                    finishY = tilesSize*j;
                }
            }
        }


        // Récupération des layers Item et création des listes
        layerItemTorcher = (TiledMapTileLayer) map.getLayers().get("torches");
        layerItemSpider = (TiledMapTileLayer) map.getLayers().get("spider");
        layerItemPoint = (TiledMapTileLayer) map.getLayers().get("pointSkull");
        layerBat = (TiledMapTileLayer) map.getLayers().get("bat");

        // Création des items, monstres et pièges
        listCellTorche = new ArrayList<TiledMapTileLayer.Cell>();
        listCellSpider = new ArrayList<TiledMapTileLayer.Cell>();
        listPoint = new ArrayList<SkullPoint>();
        listBat = new ArrayList<Monster>();
        listTrap = new ArrayList<Trap>();

        if ( layerItemTorcher!=null){
            for(int i=0; i< layerItemTorcher.getWidth(); i++){
                for (int j=0; j< layerItemTorcher.getHeight(); j++) {
                    if ( layerItemTorcher.getCell(i,j)!= null){
                        listCellTorche.add( layerItemTorcher.getCell(i,j));
                    }
                }
            }
        }

        if ( layerItemSpider!=null){
            for(int i=0; i< layerItemSpider.getWidth(); i++){
                for (int j=0; j< layerItemSpider.getHeight(); j++) {
                    if ( layerItemSpider.getCell(i,j)!= null){
                        listCellSpider.add( layerItemSpider.getCell(i,j));
                    }
                }
            }
        }

        if ( layerItemPoint!=null){
            for(int i=0; i< layerItemPoint.getWidth(); i++){
                for (int j=0; j< layerItemPoint.getHeight(); j++) {
                    if ( layerItemPoint.getCell(i,j)!= null){
                        // A point sits 1 px inside its tile; it is drawn tilesSize wide and
                        // rotated about its centre.
                        listPoint.add(new SkullPoint(tilesSize*i +1, tilesSize*j +1 ));
                    }
                }
            }
        }

        if ( layerBat!=null){
            for(int i=0; i< layerBat.getWidth(); i++){
                for (int j=0; j< layerBat.getHeight(); j++) {
                    if ( layerBat.getCell(i,j)!= null){
                        listBat.add(new Monster(tilesSize*i, tilesSize*j));
                    }
                }
            }
        }

        if ( layerTrapTop!=null){
            for(int i=0; i< layerTrapTop.getWidth(); i++){
                for (int j=0; j< layerTrapTop.getHeight(); j++) {
                    if ( layerTrapTop.getCell(i,j)!= null){
                        // Top trap: a 5 px strip along the top of the tile. For row j = 3 it spans
                        // y 123 to 128.
                        listTrap.add(new Trap( tilesSize*i +1, tilesSize*j+ tilesSize-5  ,  tilesSize, 5 ));
                    }
                }
            }
        }

        if ( layerTrapBottom!=null){
            for(int i=0; i< layerTrapBottom.getWidth(); i++){
                for (int j=0; j< layerTrapBottom.getHeight(); j++) {
                    if ( layerTrapBottom.getCell(i,j)!= null){
                        // Bottom trap: a 5 px strip starting 1 px above the tile bottom. For row j
                        // = 3 it spans y 97 to 102.
                        listTrap.add(new Trap(tilesSize*i +1,  tilesSize*j +1,   tilesSize, 5 ));
                    }
                }
            }
        }

        listOsAtk = new ArrayList<OsAttack>();

        // Réactive l'attaque toutes les 1,5 secondes
       reactivationAtk = new Thread(new Runnable()
        {
            @Override public void run()
            {
                while(true)
                {
                    try
                    {
                        Thread.sleep(1500);
                    }
                    catch(InterruptedException ex)
                    {
                        Thread.currentThread().interrupt();
                        break;
                    }

                    if(!atkEnable)atkEnable=true;
                }
            }
        });
        reactivationAtk.start();

        skull = new Skull(spawnX, spawnY, Assets.skullStableR.getRegionWidth(), Assets.skullStableR.getRegionHeight());
        posSuivanteX = skull.getX();
        posSuivanteY = skull.getY();

        // The camera is centred on the skull only if half a screen fits on each side within the
        // 960 px width; otherwise it stays at (200, 120).
        if(skull.getX()-(w/2) >=0 && skull.getX()+(w/2) <=mapWidth) camera.position.x = skull.getX();
        // Puts the camera nearly a tile above the skull so the floor under it stays on screen.
        if(skull.getY()-(tilesSize)*1 >=0 && skull.getY()+(tilesSize)*1 <=mapHeigh) camera.position.y = skull.getY()+(tilesSize)-2; // On veut voir le sol aussi
        else camera.position.y = skull.getY();

        Assets.musicGame.play();


    }


    /**
     * Draws one frame: the map, the points, the skull, the bones and the bats in world
     * coordinates, then the overlay or the controls in screen coordinates.
     */
    private void draw() {
        Gdx.gl.glClearColor( 0, 0, 0 , 0 ); // RGBA Couleur font. Valeurs entre 0.0 et 1.0
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); // Vidage du buffer pour la couleur
        float deltaTime = Gdx.graphics.getDeltaTime();                    // Correction de la chute (correction vitesse)
        stateTime = stateTime + deltaTime;            // Pour le temps écoulé

        c.game.batcher.setProjectionMatrix(camera.combined); // Nécessaire au lancement du rendu

        // Rendu caméra et chargement tiledMap
        camera.update();
        guiCam.update();
        tiledMapRenderer.setView(camera);
        tiledMapRenderer.render();

        for (TiledMapTileLayer.Cell uneCellule : listCellTorche) {
            // Each torch and spider tile swaps its region to the current animation frame, so every
            // tile of a layer shows the same frame.
            uneCellule.getTile().setTextureRegion(Assets.torcheAnimated.getKeyFrame(stateTime));
        }


        for (TiledMapTileLayer.Cell uneCellule :listCellSpider) {
            uneCellule.getTile().setTextureRegion(Assets.spiderAnim.getKeyFrame(stateTime));
        }

        // Rendu des points
        c.game.batcher.begin();
        for (SkullPoint unPoint :listPoint) {
            if(!unPoint.isTaken()){
                // The origin is at tilesSize/2, so each point spins about its centre. The angle
                // grows by 2 degrees per frame, so the spin speed follows the frame rate.
                c.game.batcher.draw(Assets.skullPoint, unPoint.getX(), unPoint.getY(),tilesSize/2,tilesSize/2,tilesSize,tilesSize,1,1,rotationPoint);
            }
        }
        c.game.batcher.end();

        // Rotation des points
        rotationPoint += 2;

        /** ################################################################################# */
        /** ############################### Rendu Skell ##################################### */
        c.game.batcher.begin();
        /** Rendu du personnage */
        if(Gdx.input.isTouched()) { // Si la touche est enffoncée
            if (direction == Direction.DROITE) {
                if (!jumpEnable) c.game.batcher.draw(Assets.skullJumpR, skull.getX(), skull.getY());
                else c.game.batcher.draw(skullR.getKeyFrame(stateTime), skull.getX(), skull.getY());
            } else {
                if (!jumpEnable) c.game.batcher.draw(Assets.skullJumpL, skull.getX(), skull.getY());
                else c.game.batcher.draw(skullL.getKeyFrame(stateTime), skull.getX(), skull.getY());
            }
        }else{ // Si elle est relachée après un mouvement
            if(direction == Direction.DROITE){
                if(isJump) c.game.batcher.draw(Assets.skullJumpR, skull.getX(), skull.getY());
                else {
                    c.game.batcher.draw(skullR.getKeyFrame(0), skull.getX(), skull.getY());
                }
            }else{
                if(isJump) c.game.batcher.draw(Assets.skullJumpL, skull.getX(), skull.getY());
                else c.game.batcher.draw(skullL.getKeyFrame(0), skull.getX(), skull.getY());
            }
        }

        /** Rendu des attaques os*/
        for (OsAttack unOs : listOsAtk) {
            // A bone is drawn at half its region size, and its origin is a quarter of the region,
            // which is the centre of that half-size image. It moves vitesseOs = 3 px per frame, in
            // draw rather than update, and stays still while paused.
            c.game.batcher.draw(Assets.os, unOs.getX(), unOs.getY()-10,Assets.os.getRegionWidth()/2/2,Assets.os.getRegionHeight()/2/2,Assets.os.getRegionWidth()/2,Assets.os.getRegionHeight()/2,1,1, rotation);
            if (!pause) {
                if (unOs.getDirection() == Direction.DROITE) unOs.setX(unOs.getX() + vitesseOs);
                else unOs.setX(unOs.getX() - vitesseOs);
            }
        }
        rotation += 8;


        /** Rendu Bat*/
        for (Monster aMonster :listBat) {
            if(!aMonster.isHidden()){
                // Only visible bats are drawn, moved (1 px per frame, none while paused) and tested
                // against bones. A hidden bat stays hidden and is skipped here and in the death check.
                aMonster.inverseDirection();
                c.game.batcher.draw(Assets.bat.getKeyFrame(stateTime), aMonster.getX(), aMonster.getY(), Assets.bat.getKeyFrame(stateTime).getRegionWidth(), Assets.bat.getKeyFrame(stateTime).getRegionHeight());
                if (!pause) {
                    if (aMonster.getDirection() == Direction.DROITE) aMonster.setX(aMonster.getX() + 1);
                    else aMonster.setX(aMonster.getX() - 1);
                }

                for (OsAttack unOs : listOsAtk) {
                    if(CollisionDecors.isCollisionMonster(unOs, aMonster)){
                        aMonster.setHidden(true);
                    }
                }
            }
        }

        c.game.batcher.end();




        // Affichages des contrôles du personnage
        c.game.batcher.setProjectionMatrix(guiCam.combined);

        if(finish){
            // Blending is needed for the 0.8 alpha backdrop to let the level show through. It is
            // turned off again so the next frame's map is drawn opaque.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled); // On commence le render d'une forme
            shapeRenderer.setColor(new Color(20,20,20,0.8f)); // Couleur de la forme
            shapeRenderer.rect(0,0, w, h); // Position et dimensions du rectangle blanc qui simule la page (ou ce qu'il y a à l'arrière pour l'effet de transparence)
            shapeRenderer.end(); // On ferme le render d'une forme
            Gdx.gl.glDisable(GL20.GL_BLEND);

            c.game.batcher.begin();
            successMsg.updateWriting("Level complete !");
            successMsg.getFont().draw(c.game.batcher, successMsg.getText(), (w/2)-(successMsg.getSizeWidth()/2), (h/4)*3+10);
            c.game.batcher.draw(Assets.btnHome, w/2-Assets.btnHome.getWidth()-5, h/2, Assets.btnHome.getWidth(), Assets.btnHome.getHeight());
            // Level 6 is the last, so no Next button is drawn; finishControle applies the same
            // test.
            if(level != 6) c.game.batcher.draw(Assets.btnNext, w/2+5, h/2, Assets.btnNext.getWidth(), Assets.btnNext.getHeight());
            c.game.batcher.end();
        }else if (death){
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled); // On commence le render d'une forme
            shapeRenderer.setColor(new Color(20,20,20,0.8f)); // Couleur de la forme
            shapeRenderer.rect(0,0, w, h); // Position et dimensions du rectangle blanc qui simule la page (ou ce qu'il y a à l'arrière pour l'effet de transparence)
            shapeRenderer.end(); // On ferme le render d'une forme
            Gdx.gl.glDisable(GL20.GL_BLEND);

            c.game.batcher.begin();
            successMsg.updateWriting("You are dead !");
            successMsg.getFont().draw(c.game.batcher, successMsg.getText(), (w/2)-(successMsg.getSizeWidth()/2), (h/4)*3+10);
            c.game.batcher.draw(Assets.btnHome, w/2-Assets.btnHome.getWidth()-5, h/2, Assets.btnHome.getWidth(), Assets.btnHome.getHeight());
            c.game.batcher.draw(Assets.btnReplay, w/2+5, h/2, Assets.btnReplay.getWidth(), Assets.btnReplay.getHeight());
            c.game.batcher.end();
        }else if(pause){
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled); // On commence le render d'une forme
            shapeRenderer.setColor(new Color(20,20,20,0.8f)); // Couleur de la forme
            shapeRenderer.rect(0,0, w, h); // Position et dimensions du rectangle blanc qui simule la page (ou ce qu'il y a à l'arrière pour l'effet de transparence)
            shapeRenderer.end(); // On ferme le render d'une forme
            Gdx.gl.glDisable(GL20.GL_BLEND);

            c.game.batcher.begin();
            successMsg.updateWriting("Pause");
            successMsg.getFont().draw(c.game.batcher, successMsg.getText(), (w/2)-(successMsg.getSizeWidth()/2), (h/4)*3+10);
            c.game.batcher.draw(Assets.btnHome, w/2-Assets.btnHome.getWidth()-5, h/2, Assets.btnHome.getWidth(), Assets.btnHome.getHeight());
            c.game.batcher.draw(Assets.btnReplay, w/2+5, h/2, Assets.btnReplay.getWidth(), Assets.btnReplay.getHeight());
            c.game.batcher.draw(Assets.btnResume, w/2-(Assets.btnResume.getWidth()/2), h/2-Assets.btnResume.getHeight()-5, Assets.btnResume.getWidth(), Assets.btnResume.getHeight());
            c.game.batcher.end();
        }else{
            ControleView.draw(c); // On lance la méthode draw de la vue controle
        }
    }

    /**
     * Applies input, then gravity and collisions, then point pickup, deaths, the camera and the
     * finish test, in that order. While paused only the input runs.
     */
    private void update() {
        // The arrows go back to the off image only when no finger is down; while touching,
        // firstTouch and secondTouch set the pressed one.
        if(!Gdx.input.isTouched()){
            arrowLeft = Assets.arrowLeftOff;
            arrowRight = Assets.arrowRightOff;
        }

        // Only one input mode runs per frame: finish first, then death, then pause, otherwise
        // normal play.
        if(finish){
            finishControle();
        }else if (death){
            deadControle();
        }else if(pause) pauseControle();
        else {
            firstTouch(); // Gérer les déplacements à gauche/droite, le saut, la pause et l'attaque
            secondTouch();
        }
        if(pause) return;

        // Deplacements du personnage
        float deltaTime = Gdx.graphics.getDeltaTime();
        // apply gravity if falling, even when currently jumping

        if(firstTourch){
            velocity.y -= gravity * deltaTime;
            if (velocity.y > speed) {
                velocity.y = speed;
            }else if (velocity.y < -speed ){
                velocity.y = -speed;
            }
            posSuivanteY = skull.getY() + velocity.y * deltaTime*3;
        }

        //update player
        if(velocity.y<0){
            controleSol();
            isJump = false;
        }else{
            controleToit();
        }

        // X is worked out after the vertical step, so the wall test below uses the corrected Y.
        posSuivanteX = skull.getX() + velocity.x * deltaTime;

        controleCollision();

        // Actualisation du X en Y du personnage
        skull.setX(posSuivanteX);
        skull.setY(posSuivanteY);

        // Collecte de point
        for (SkullPoint point : listPoint) {
            // The isTaken test keeps a point from being counted twice while the skull overlaps it.
            if(CollisionDecors.isCollisionPoint(skull, point) && !point.isTaken()){
                point.takenPoint();
                c.nbPoint+=1;
            }
        }

        // Collision monster
        if(!death){
            for (Monster aMonster :listBat) {
                if(!aMonster.isHidden()){
                    if(CollisionDecors.isCollisionSkullToMonster(skull, aMonster)){
                        death = true;
                        velocity.x = 0;
                        velocity.y = 0;
                        c.nbPoint= 0;
                        Assets.musicGame.stop();
                    }
                }
            }

            for (Trap trap : listTrap) {
                if(CollisionTrap.isCollision(skull, trap)){
                    death = true;
                    velocity.x = 0;
                    velocity.y = 0;
                    c.nbPoint= 0;
                    Assets.musicGame.stop();
                }
            }
        }


        // Repositionnement camera
        camera.position.x = (int) skull.getX();
        camera.position.y = (int) skull.getY()+10;

        camera.update();

        // Finish needs the skull wholly inside the finish tile's width and its feet within that
        // tile's height. The !finish guard saves the score once, under the zero-based index
        // level-1.
        if (!finish && skull.getX() > finishX && skull.getX()+skull.getW() < finishX+tilesSize && skull.getY() > finishY-1 && skull.getY() < finishY+tilesSize){
            finish = true;
            velocity.x = 0;
            velocity.y = 0;
            Assets.musicGame.stop();
            Data.saveScore(level-1, c.nbPoint);
            c.nbPoint = 0;
        }
    }

    /**
     * Tests the two bottom corners of the next position. The plain ground layer takes precedence;
     * the slope layer is looked at only when neither corner is on ground.
     */
    public void controleSol(){
        float deltaTime = Gdx.graphics.getDeltaTime();
        int posCellXL = (int)(posSuivanteX/(tilesSize));
        int posCellYL = (int)(posSuivanteY/(tilesSize));

        int posCellXR = (int)((posSuivanteX + skull.getW())/(tilesSize));
        int posCellYR = (int)(posSuivanteY/(tilesSize));

        // ************** Dessus normal classique
        // Vérification si le personnage tombe sur une tuile du sol
        if(layer.getCell(posCellXL,posCellYL)!= null || layer.getCell(posCellXR,posCellYR)!= null){
            // Vérification d'un déplacement en Y
            if(layer.getCell(posCellXL,posCellYL)!= null){
                // Definition de la nouvelle position au sol (on pose ça sur le sol en fin de ground)
                if(layer.getCell(posCellXL,posCellYL)!= null){
                    // Snaps the feet to the top of the hit row. Feet at y = 70 give row 2 and
                    // ground = 96.
                    ground = (posCellYL+1)*tilesSize; // Le haut de la case est la limite de la ligne suivante (+1)
                    posSuivanteY = ground;
                    velocity.y = 0; // On remet la vélocité en Y à 0
                    if(!jumpEnable) jumpEnable = true;
                }
            }else if(layer.getCell(posCellXR,posCellYR)!= null){
                ground = (posCellYR+1)*tilesSize; // Le haut de la case est la limite de la ligne suivante (+1)
                posSuivanteY = ground;
                velocity.y = 0; // On remet la vélocité en Y à 0
                if(!jumpEnable) jumpEnable = true;
            }
        }

        // ************ Dessus avec pente
        else if(layerSpec.getCell(posCellXL,posCellYL)!= null || layerSpec.getCell(posCellXR,posCellYR)!= null){
            if (layerSpec.getCell(posCellXL, posCellYL)!= null){
                // The probe is offset by velocity.y * deltaTime * 5. Since this runs only while
                // falling, the offset lands above the feet: at -100 and 0.016 s, 8 px higher. It
                // lands only if that cell is empty, or holds a different Cell object (compared by
                // reference) than the one at the feet.
                if(layerSpec.getCell(posCellXL, (int)((posSuivanteY-(velocity.y * deltaTime*5))/(tilesSize))) != null){
                    TiledMapTileLayer.Cell lc = layerSpec.getCell(posCellXL, (int)((posSuivanteY-(velocity.y * deltaTime*5))/(tilesSize)));
                    TiledMapTileLayer.Cell lc2 = layerSpec.getCell(posCellXL, posCellYL);
                    if(lc!=lc2){
                        ground = (posCellYL+1)*tilesSize; // Le haut de la case est la limite de la ligne suivante (+1)
                        posSuivanteY = ground;
                        velocity.y = 0; // On remet la vélocité en Y à 0
                        if(!jumpEnable) jumpEnable = true;
                    }
                }else{
                    ground = (posCellYL+1)*tilesSize; // Le haut de la case est la limite de la ligne suivante (+1)
                    posSuivanteY = ground;
                    velocity.y = 0; // On remet la vélocité en Y à 0
                    if(!jumpEnable) jumpEnable = true;
                }
            }else if(layerSpec.getCell(posCellXR, (int)((posSuivanteY-(velocity.y * deltaTime*5))/(tilesSize))) != null){
                TiledMapTileLayer.Cell lc = layerSpec.getCell(posCellXR, (int)((posSuivanteY-(velocity.y * deltaTime*5))/(tilesSize)));
                TiledMapTileLayer.Cell lc2 = layerSpec.getCell(posCellXR, posCellYR);
                if(lc!=lc2){  // *5 pour aller plus loin que juste une case en dessous (ou même 2)
                    ground = (posCellYR+1)*tilesSize; // Le haut de la case est la limite de la ligne suivante (+1)
                    posSuivanteY = ground;
                    velocity.y = 0; // On remet la vélocité en Y à 0
                    if(!jumpEnable) jumpEnable = true;
                }
            }else {
                ground = (posCellYR+1)*tilesSize; // Le haut de la case est la limite de la ligne suivante (+1)
                posSuivanteY = ground;
                velocity.y = 0; // On remet la vélocité en Y à 0
                if(!jumpEnable) jumpEnable = true;
            }
        }
    }

    /**
     * Tests the two top corners of the next position. Hitting a ceiling tile stops the rise, but
     * jumpEnable stays false until a floor is reached.
     */
    public void controleToit(){
        // ******* Aller en haut
        int posCellXL =  (int)(posSuivanteX/(tilesSize));
        int posCellYL = (int)((posSuivanteY+skull.getH())/(tilesSize));

        int posCellXR =   (int)((posSuivanteX + skull.getW())/(tilesSize));
        int posCellYR = (int)((posSuivanteY+skull.getH())/(tilesSize));

        if(layer.getCell(posCellXL,posCellYL)!= null || layer.getCell(posCellXR,posCellYR)!= null) {
            isJump = false;
            velocity.y = 0; // On remet la vélocité en Y à 0
        }
    }

    /**
     * Pushes the next X out of a ground tile, right edge first, and the left test then uses the
     * pushed X. It looks only at the foot row.
     */
    public void controleCollision(){
        // Gestion collision rapide
        int posCellXR =   (int)((posSuivanteX + skull.getW())/(tilesSize));
        int posCellYR = (int)(posSuivanteY/(tilesSize));
        if(layer.getCell(posCellXR,posCellYR)!= null){
            // Places the skull 1 px left of the tile. With width 20 and right edge at 130: cell 4,
            // x = 128 - 20 - 1 = 107.
            posSuivanteX = posCellXR*tilesSize - Assets.skullStableR.getRegionWidth() -1;
        }

        int posCellXL =  (int)(posSuivanteX/(tilesSize));
        int posCellYL = (int)(posSuivanteY/(tilesSize));
        if(layer.getCell(posCellXL,posCellYL)!= null){
            // Places the skull on the tile's right edge: cell 3 gives x = 128.
            posSuivanteX = posCellXL*tilesSize + tilesSize;
        }
    }

    /**
     * Pointer 0 does one action per frame, in this order: left, right, pause, jump, attack. A jump
     * sets velocity.y to 100 against gravity 360, scaled by 3, for a rise of about 3 * 100² / (2 *
     * 360) ≈ 42 px.
     */
    public void firstTouch(){
        // On controle la vélocité en fonction du touché
        if (Gdx.input.isTouched(0)) { // 0 attendu : premier doigt qui touche l'écran
            // The first touch of pointer 0 turns on gravity for the rest of the level.
            if(!firstTourch) firstTourch=true;
            // Turns screen pixels (y down) into 400 x 240 GUI units (y up), which is the space the
            // touch rectangles use.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(0), Gdx.input.getY(0), 0)); // On converti les coordonnées de la caméra (qui a changé pendant le level) et les valeurs de X et Y sur le touchPoint
            if (touchLeft.contains(touchPoint.x, touchPoint.y)) {
                direction = Direction.GAUCHE;
                arrowLeft = Assets.arrowLeftOn;
                velocity.x = -speed;
            }
            else if (touchRight.contains(touchPoint.x, touchPoint.y)) {
                direction = Direction.DROITE;
                arrowRight = Assets.arrowRightOn;
                velocity.x = speed;
            }else if(touchPause.contains(touchPoint.x, touchPoint.y)){
                pause = true;
                velocity.x = 0;
                velocity.y = 0;
                Assets.musicGame.stop();
            }
            else if (!isJump && jumpEnable && touchJump.contains(touchPoint.x, touchPoint.y)) {
                groundStartJump = ground;
                isJump = true; // Le personnage est en l'air
                jumpEnable = false; // On désactive le saut
                velocity.y = speed; // On definit le saut en fonction de la vitesse
            }else if(touchAtk.contains(touchPoint.x, touchPoint.y)){
                if(atkEnable){
                    atkEnable = false;
                    OsAttack os;
                    if (direction == Direction.DROITE) {
                        os =  new OsAttack(skull.getX() + skull.getW(), skull.getY() + skull.getH() / 2,Direction.DROITE);
                    }else{
                        os = new OsAttack(skull.getX(), skull.getY() + skull.getH() / 2, Direction.GAUCHE);
                    }
                    listOsAtk.add(os);
                }
            }
            } else { // Sinon la vitesse est à 0 (personnage immobile)
                // Releasing pointer 0 stops horizontal motion; secondTouch runs after this and can
                // set it again within the same frame.
                velocity.x = 0;
            }

    }

    /**
     * Same actions for a second finger, so the player can move and jump at once. Unlike pointer 0,
     * it never turns on gravity and never zeroes the speed when lifted.
     */
    public void secondTouch(){
        if (Gdx.input.isTouched(1)) { // Deuxième doigt : permet de sauter en se déplaçant
            guiCam.unproject(touchPoint.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
            if (touchLeft.contains(touchPoint.x, touchPoint.y)) {
                direction = Direction.GAUCHE;
                arrowLeft = Assets.arrowLeftOn;
                velocity.x = -speed;
            }
            else if (touchRight.contains(touchPoint.x, touchPoint.y)) {
                direction = Direction.DROITE;
                arrowRight = Assets.arrowRightOn;
                velocity.x = speed;
            }else if(touchPause.contains(touchPoint.x, touchPoint.y)){
                pause = true;
                velocity.x = 0;
                velocity.y = 0;
                Assets.musicGame.stop();
            }
            else if (!isJump && jumpEnable && touchJump.contains(touchPoint.x, touchPoint.y)) {
                groundStartJump = ground;
                isJump = true; // Le personnage est en l'air
                jumpEnable = false; // On désactive le saut
                velocity.y = speed; // On definit le saut en fonction de la vitesse
            }else if(touchAtk.contains(touchPoint.x, touchPoint.y)){
                if(atkEnable){
                    atkEnable = false;
                    OsAttack os;
                    if (direction == Direction.DROITE) {
                        os =  new OsAttack(skull.getX() + skull.getW(), skull.getY() + skull.getH() / 2,Direction.DROITE);
                    }else{
                        os = new OsAttack(skull.getX(), skull.getY() + skull.getH() / 2, Direction.GAUCHE);
                    }
                    listOsAtk.add(os);
                }
            }
        }
    }

    public void finishControle(){
        if(Gdx.input.isTouched(0)){
            guiCam.unproject(touchPoint.set(Gdx.input.getX(0), Gdx.input.getY(0), 0));
            if(touchHome.contains(touchPoint.x, touchPoint.y)){
                c.setHome();
            }else if(level != 6 && touchNext.contains(touchPoint.x, touchPoint.y)){ // Pas de niveau suivant après le dernier
                // level is one-based, so passing it as the zero-based index loads the next map.
                c.setGame(level);
            }
        }
    }

    public void deadControle(){
        if(Gdx.input.isTouched(0)){
            guiCam.unproject(touchPoint.set(Gdx.input.getX(0), Gdx.input.getY(0), 0));
            if(touchHome.contains(touchPoint.x, touchPoint.y)){
                c.setHome();
            }else if(touchReplay.contains(touchPoint.x, touchPoint.y)){
                // level-1 is this level's zero-based index, so this reloads the same map.
                c.setGame(level-1);
            }
        }
    }

    public void pauseControle(){
        if(Gdx.input.isTouched(0)){
            guiCam.unproject(touchPoint.set(Gdx.input.getX(0), Gdx.input.getY(0), 0));
            if(touchHome.contains(touchPoint.x, touchPoint.y)){
                // Leaving from pause clears the points of the unfinished run; on death they were
                // already cleared.
                c.nbPoint = 0;
                c.setHome();
            }else if(touchReplay.contains(touchPoint.x, touchPoint.y)){
                c.nbPoint = 0;
                c.setGame(level-1);
            }else if (touchResume.contains(touchPoint.x, touchPoint.y)){
                pause = false;
                Assets.musicGame.play();
            }
        }
    }

    /**
     * update runs before draw so each frame shows the state just computed.
     */
    @Override
    public void render(float delta) {
        // Mise à jour de l'état du jeu puis rendu
        update();
        draw();
        // Retour au spawn si le personnage tombe hors de la map
        if(skull.getY()<0){
            skull.setX(spawnX);
            skull.setY(spawnY);
        }
    }

    /**
     * The controller builds a new screen each time, so this one is not shown again: its attack
     * timer stops here. The map, its renderer, the overlay's shapes and the message font are
     * released on the next frame, as this frame's draw still uses them.
     */
    @Override
    public void hide() {
        reactivationAtk.interrupt();
        Gdx.app.postRunnable(new Runnable()
        {
            @Override public void run()
            {
                map.dispose();
                ((OrthogonalTiledMapRenderer) tiledMapRenderer).dispose();
                shapeRenderer.dispose();
                successMsg.getFont().dispose();
            }
        });
    }
}
