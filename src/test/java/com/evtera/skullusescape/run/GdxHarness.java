package com.evtera.skullusescape.run;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.evtera.skullusescape.run.controller.Controller;
import com.evtera.skullusescape.run.run.SkullusEscape;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Test helper: libGDX headless with a GL that does nothing, a 400 x 240 screen at 60 frames a
 * second, touches set by the test, a net that records the address it opens, and preferences
 * under target/.prefs.
 */
public abstract class GdxHarness {

	protected static final float[] LEFT = {26, 26}, RIGHT = {84, 26}, JUMP = {342, 26}, ATTACK = {374, 58};
	protected static final int[][] touches = new int[2][];
	protected static String openedUri;
	private static boolean justTouched;
	protected SkullusEscape game;

	/** A new start of the program; fresh is false to keep what earlier starts saved. */
	protected void start(boolean fresh) {
		System.setProperty("user.home", new File("target").getAbsolutePath());
		File prefs = new File("target/.prefs/save");
		if (fresh) prefs.delete();
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
			if (method.getName().matches("glGet(Shader|Program)iv")) ((IntBuffer) args[2]).put(0, 1);
			Class<?> type = method.getReturnType();
			return type == int.class ? 1 : type == boolean.class ? false : type == float.class ? 0f : type == String.class ? "" : null;
		});
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return 400; }
			@Override public int getHeight() { return 240; }
			@Override public float getDeltaTime() { return 1 / 60f; }
		};
		Gdx.input = new MockInput() {
			@Override public boolean isTouched() { return touches[0] != null || touches[1] != null; }
			@Override public boolean isTouched(int pointer) { return touches[pointer] != null; }
			@Override public boolean justTouched() { return justTouched; }
			@Override public int getX(int pointer) { return touches[pointer][0]; }
			@Override public int getY(int pointer) { return touches[pointer][1]; }
		};
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class}, (proxy, method, args) -> {
			openedUri = (String) args[0];
			return true;
		});
		touches[0] = touches[1] = null;
		justTouched = false;
		openedUri = null;
		game = new SkullusEscape();
		game.create();
	}

	/** Renders n frames, each after the runnables posted to the application, as its loop does. */
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			((HeadlessApplication) Gdx.app).executeRunnables();
			game.render();
			justTouched = false;
		}
	}

	/** Holds a finger at (x, y) of the 400 x 240 screen, y going up as the cameras have it. */
	protected void press(int pointer, float x, float y) {
		if (touches[pointer] == null) justTouched = true;
		touches[pointer] = new int[] {(int) x, (int) (240 - y)};
	}

	protected void release(int pointer) {
		touches[pointer] = null;
	}

	/** A touch of one frame, then one frame with the finger up. */
	protected void tap(float... at) {
		press(0, at[0], at[1]);
		frames(1);
		release(0);
		frames(1);
	}

	/**
	 * Plays a route: Rn and Ln hold an arrow for n frames; J jumps and A throws a bone with a
	 * second finger, the first one staying where it is.
	 */
	protected void play(String route) {
		for (String step : route.split(" ")) {
			char key = step.charAt(0);
			if (key == 'J' || key == 'A') {
				float[] at = key == 'J' ? JUMP : ATTACK;
				press(1, at[0], at[1]);
				frames(1);
				release(1);
			} else {
				float[] at = key == 'R' ? RIGHT : LEFT;
				press(0, at[0], at[1]);
				frames(Integer.parseInt(step.substring(1)));
			}
		}
		release(0);
	}

	protected Controller controller() {
		return (Controller) field(game.getScreen(), "c");
	}

	/** Reads a field of an object, or a static one when owner is a class. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			boolean isClass = owner instanceof Class;
			Field field = (isClass ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(isClass ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
