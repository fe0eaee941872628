/*
 * Loads the textures, sprite regions, animations and music tracks into static fields, so any class
 * can read them after one call to load. The fields stay null until load runs, and
 * SkullusEscape.create calls it before data loading and before the first screen is set. Sprite
 * sheets are cut into halves or quarters by dividing the texture's pixel size, so each image must
 * have the grid layout its slicing assumes. Animations are built from these regions, and the
 * torch, spider and bat ones are set to loop.
 */
package com.evtera.skullusescape.run.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {

	public static Texture skullTexture;
	public static Texture skullTalk;
	public static Texture skullProfile;
	public static Texture devilSkullProfile;
	public static Texture devilSkull;
	public static Texture bgLevel;
	public static Texture btnHome, btnPause, btnReplay, btnOk, btnSetting, btnTrophe, btnPlay, btnNext, btnReturn, btnResume, btnTwitter;
	public static Texture arrowTexture;
	public static Texture jumpTexture;
	public static Texture jump,atk;
	public static Texture chest;

	public static TextureRegion os;
	public static TextureRegion skullStableR, skullMoveR,skullStableL, skullMoveL,skullJumpR,skullJumpL;
	public static TextureRegion skullPoint;
	public static TextureRegion arrowRightOn, arrowLeftOn, arrowRightOff, arrowLeftOff;

	public static Music musicHome;
	public static Music musicGame;

	public static Animation<TextureRegion> skullAnimR;
	public static Animation<TextureRegion> skullAnimL;
	public static Animation<TextureRegion> torcheAnimated;
	public static Animation<TextureRegion> spiderAnim;
	public static Animation<TextureRegion> bat;

	/**
	 * Each call creates new Texture and Music objects and replaces the references held in the
	 * static fields.
	 */
	public static void load() {

		// Bouton
		btnNext = new Texture(Gdx.files.internal("img/btn_next.png"));
		btnHome = new Texture(Gdx.files.internal("img/btn_home.png"));
		btnReplay = new Texture(Gdx.files.internal("img/btn_replay.png"));
		btnOk = new Texture(Gdx.files.internal("img/btn_ok.png"));
		btnPlay = new Texture(Gdx.files.internal("img/btn_play.png"));
		btnSetting = new Texture(Gdx.files.internal("img/btn_setting.png"));
		btnTrophe = new Texture(Gdx.files.internal("img/btn_trophe.png"));
		btnTwitter = new Texture(Gdx.files.internal("img/btn_twitter.png"));
		btnReturn = new Texture(Gdx.files.internal("img/btn_return.png"));

		// Musiques et sons
		musicHome = Gdx.audio.newMusic(Gdx.files.internal("sound/music_skullus.ogg"));
		// Looping restarts the track when it ends. Volume uses libGDX's 0 to 1 scale, so the home
		// track plays at half volume and the game track at one fifth.
		musicHome.setLooping(true);
		musicHome.setVolume(0.5f);
		musicGame = Gdx.audio.newMusic(Gdx.files.internal("sound/skullus_game_v2.ogg"));
		musicGame.setLooping(true);
		musicGame.setVolume(0.2f);

		// Fond du menu des niveaux
		bgLevel = new Texture(Gdx.files.internal("img/bg_level.png"));

		// Coffre
		chest = new Texture(Gdx.files.internal("img/chest_home.png"));

		// Os (décor menu)
		Texture osTexture = new Texture(Gdx.files.internal("img/os.png"));
		// This constructor starts the region at the top-left corner with the texture's own size,
		// so the region covers the whole image.
		os = new TextureRegion(osTexture, osTexture.getWidth(), osTexture.getHeight());

		// Skull Point
		Texture sp = new Texture(Gdx.files.internal("img/skull_point.png"));
		skullPoint = new TextureRegion(sp, sp.getWidth(), sp.getHeight());

		// Profil de Skullus menu
		skullProfile = new Texture(Gdx.files.internal("img/skullus_profile.png"));
		skullTalk = new Texture(Gdx.files.internal("img/skullus_talk.png"));
		devilSkullProfile = new Texture(Gdx.files.internal("img/devil_skullus_profile.png"));
		devilSkull = new Texture(Gdx.files.internal("img/devil_skull.png"));

		// Boutton jump attack interface gameScreen
		jump = new Texture(Gdx.files.internal("img/btn_jump.png"));
		atk = new Texture(Gdx.files.internal("img/btn_atk.png"));

		// Skullus mode jump
		jumpTexture = new Texture(Gdx.files.internal("img/skullus_jump.png"));
		// The jump sheet is split into two side-by-side halves: x 0 gives skullJumpR and x width/2
		// gives skullJumpL. Integer division means a 65-pixel-wide sheet gives two 32-pixel frames
		// and leaves the last column unused.
		skullJumpR = new TextureRegion(jumpTexture, 0, 0, jumpTexture.getWidth() / 2, jumpTexture.getHeight());
		skullJumpL = new TextureRegion(jumpTexture, jumpTexture.getWidth() / 2, 0, jumpTexture.getWidth() / 2, jumpTexture.getHeight());

		// Bouton pause
		btnResume = new Texture(Gdx.files.internal("img/btn_resume.png"));
		btnPause = new Texture(Gdx.files.internal("img/btn_pause.png"));

		// Skullus
		skullTexture = new Texture(Gdx.files.internal("img/skullus.png"));

		// The skull sheet is read as a 2 by 2 grid. The top row (y 0) holds the R frames and the
		// bottom row (y height/2) holds the L frames, with Stable in the left column and Move in
		// the right.
		skullStableR = new TextureRegion(skullTexture, 0, 0, skullTexture.getWidth() / 2, skullTexture.getHeight() / 2);
		skullMoveR = new TextureRegion(skullTexture, skullTexture.getWidth() / 2, 0, skullTexture.getWidth() / 2, skullTexture.getHeight() / 2);

		skullStableL = new TextureRegion(skullTexture, 0, skullTexture.getHeight() / 2, skullTexture.getWidth() / 2, skullTexture.getHeight() / 2);
		skullMoveL = new TextureRegion(skullTexture, skullTexture.getWidth() / 2, skullTexture.getHeight() / 2, skullTexture.getWidth() / 2, skullTexture.getHeight() / 2);

		// fleche direction
		arrowTexture = new Texture(Gdx.files.internal("img/arrow_direction.png"));

		// The arrow sheet uses the same 2 by 2 split: the top row holds the left arrows and the
		// bottom row the right ones, with Off on the left and On on the right.
		arrowLeftOff = new TextureRegion(arrowTexture, 0, 0, arrowTexture.getWidth() / 2, arrowTexture.getHeight() / 2);
		arrowLeftOn = new TextureRegion(arrowTexture, arrowTexture.getWidth() / 2, 0, arrowTexture.getWidth() / 2, arrowTexture.getHeight() / 2);
		arrowRightOff = new TextureRegion(arrowTexture, 0, arrowTexture.getHeight() / 2, arrowTexture.getWidth() / 2, arrowTexture.getHeight() / 2);
		arrowRightOn = new TextureRegion(arrowTexture, arrowTexture.getWidth() / 2, arrowTexture.getHeight() / 2, arrowTexture.getWidth() / 2, arrowTexture.getHeight() / 2);

		// animation
		skullAnimR = new Animation<TextureRegion>(.2f, skullStableR, skullMoveR);
		skullAnimL = new Animation<TextureRegion>(.2f, skullStableL, skullMoveL);

		// torche
		Texture torches = new Texture(Gdx.files.internal("tileset/torche.png"));
		TextureRegion torche1 = new TextureRegion(torches, 0, 0, torches.getWidth() / 2, torches.getHeight() / 2);
		TextureRegion torche2 = new TextureRegion(torches, torches.getWidth() / 2, 0, torches.getWidth() / 2, torches.getHeight() / 2);
		TextureRegion torche3 = new TextureRegion(torches, 0, torches.getHeight() / 2, torches.getWidth() / 2, torches.getHeight() / 2);
		TextureRegion torche4 = new TextureRegion(torches, torches.getWidth() / 2, torches.getHeight() / 2, torches.getWidth() / 2, torches.getHeight() / 2);
		// The four torch frames run in row order, top-left, top-right, bottom-left, bottom-right,
		// at 0.3 seconds each, so one cycle lasts 1.2 seconds.
		torcheAnimated = new Animation<TextureRegion>(.3f, torche1, torche2, torche3, torche4);
		torcheAnimated.setPlayMode(Animation.PlayMode.LOOP);

		// spider
		Texture spiders = new Texture(Gdx.files.internal("tileset/spider_web.png"));
		// The spider sheet is split into two side-by-side frames at full height.
		TextureRegion spider1 = new TextureRegion(spiders, 0, 0, spiders.getWidth() / 2, spiders.getHeight());
		TextureRegion spider2 = new TextureRegion(spiders, spiders.getWidth() / 2, 0, spiders.getWidth() / 2, spiders.getHeight());
		// Two frames of 0.5 seconds each make a one-second cycle that LOOP repeats.
		spiderAnim = new Animation<TextureRegion>(.5f, spider1, spider2);
		spiderAnim.setPlayMode(Animation.PlayMode.LOOP);

		// bat
		Texture batTexture = new Texture(Gdx.files.internal("tileset/bat.png"));
		TextureRegion bat1 = new TextureRegion(batTexture, 0, 0, batTexture.getWidth() / 2, batTexture.getHeight());
		TextureRegion bat2 = new TextureRegion(batTexture, batTexture.getWidth() / 2, 0, batTexture.getWidth() / 2, batTexture.getHeight());
		// Two frames of 0.2 seconds each give a 0.4-second loop.
		bat = new Animation<TextureRegion>(.2f, bat1, bat2);
		bat.setPlayMode(Animation.PlayMode.LOOP);
	}

}
