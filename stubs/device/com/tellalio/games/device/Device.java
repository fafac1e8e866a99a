// Stand-in for the device that runs the app: it starts AndroidLauncher under Robolectric, plays
// the GL thread on a 1280 x 800 surface, and sends touches and Back. Run alone, it plays the taps
// of -Dtaps ("x,y" in pixels from the top left, "back", or "wait S" for S seconds, split by ";")
// and prints the screen on top after each; -Dseed fixes the deal of the cards.
package com.tellalio.games.device;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.IntArray;
import com.tellalio.games.link2ghost.AndroidLauncher;
import com.tellalio.games.model.Asset;
import com.tellalio.games.model.Audio;
import com.tellalio.games.model.Box;
import com.tellalio.games.model.Card;
import com.tellalio.games.model.Level;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Stack;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Device {

	public ActivityController<AndroidLauncher> controller;
	public AndroidLauncher activity;
	public AndroidGraphics graphics;
	private Field lastFrameTime;
	private GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	/**
	 * Launches the app and runs frames a few ms apart until the assets are loaded and Menu shows.
	 */
	public static Device start() throws Exception {
		return new Device().launch(Robolectric.buildActivity(AndroidLauncher.class));
	}

	public Device launch(ActivityController<AndroidLauncher> controller) throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		this.controller = controller.setup();
		activity = controller.get();
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, 1280, 800);
		for (int i = 0; i < 2000 && ! screen().equals("Menu"); i++) {
			Thread.sleep(5);
			frame();
		}
		return this;
	}

	/**
	 * One frame, as if seconds had passed since the last.
	 */
	public void frame(float seconds) throws Exception {
		if (lastFrameTime == null) {
			lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
			lastFrameTime.setAccessible(true);
		}
		lastFrameTime.setLong(graphics, System.nanoTime() - (long) (seconds * 1e9));
		graphics.onDrawFrame(gl);
		ShadowLooper.idleMainLooper();
	}

	public void frame() throws Exception {
		frame(0.02f);
	}

	public void tap(float x, float y) throws Exception {
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		frame();
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		frame();
	}

	/**
	 * Taps the middle of a button, card or panel.
	 */
	public void tap(Box box) throws Exception {
		tap(box.getCenterX(), 800 - box.getCenterY());
	}

	public void back() throws Exception {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/**
	 * The screen on top of the game's stack.
	 */
	public Object top() throws Exception {
		return ((Stack<?>) get(get(activity.getApplicationListener(), "manager"), "states")).peek();
	}

	public String screen() throws Exception {
		return top().getClass().getSimpleName();
	}

	/**
	 * How many times the speaker has played a loaded sound.
	 */
	public static int played(String sound) throws Exception {
		return Device.<IntArray>get(Asset.manager.get(sound, Sound.class), "streamIds").size;
	}

	/**
	 * A private field of the game, read as the device's debugger would.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object object, String name) throws Exception {
		for (Class<?> c = object.getClass(); ; c = c.getSuperclass())
			for (Field field : c.getDeclaredFields())
				if (field.getName().equals(name)) {
					field.setAccessible(true);
					return (T) field.get(object);
				}
	}

	@Test
	public void play() throws Exception {
		Device device = start();
		MathUtils.random.setSeed(Long.getLong("seed", System.nanoTime()));
		System.out.println("start -> " + device.screen());
		for (String step : System.getProperty("taps", "").split(";")) {
			step = step.trim();
			if (step.equals("back"))
				device.back();
			else if (step.startsWith("wait"))
				device.frame(Float.parseFloat(step.substring(4).trim()));
			else if (! step.isEmpty()) {
				String[] xy = step.split(",");
				device.tap(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
			}
			Intent started = shadowOf(device.activity).getNextStartedActivity();
			System.out.println(step + " -> " + (device.activity.isFinishing() ? "app closed" : device.screen()) + (started == null ? "" : ", started " + started.getAction()));
			if (device.screen().equals("Play"))
				device.board();
			else if (device.screen().equals("Menu") && (boolean) get(get(device.top(), "setting"), "visible"))
				System.out.println("   settings open, sound " + Audio.hasSound() + ", music " + Audio.hasMusic() + (Audio.music != null && Audio.music.isPlaying() ? " (playing)" : ""));
		}
	}

	/**
	 * Prints what Play shows: the panel on top, the time left and each card's value ('.' once
	 * matched, below 0 a bonus, * face up) with the pixels of its column and row.
	 */
	private void board() throws Exception {
		Object play = top();
		String panel = get(play, "paused") ? "pause panel" : get(play, "ended") ? "end panel, " + get(get(play, "complete"), "stars") + " stars, " + ((boolean) get(get(play, "complete"), "finished") ? "won" : "time up") : get(get(play, "toast"), "visible") ? "toast: " + get(get(play, "toast"), "text") : (int) get(play, "type") != 0 ? "bonus panel" : "board";
		System.out.printf("   level %d, %.0fs left, %s%n", ((Level) get(play, "level")).getLevel(), (float) get(play, "time"), panel);
		Card[][] cards = get(play, "cards");
		StringBuilder columns = new StringBuilder("   x:");
		for (Card card : cards[0])
			columns.append(String.format("%5.0f ", card.getCenterX()));
		System.out.println(columns);
		for (Card[] row : cards) {
			StringBuilder line = new StringBuilder(String.format("%5.0f", 800 - row[0].getCenterY()));
			for (Card card : row)
				line.append(card.isVisible() ? String.format("%4d%s", card.getValue(), card.isFlipped() ? "*" : " ") : "    . ");
			System.out.println(line);
		}
	}

}
