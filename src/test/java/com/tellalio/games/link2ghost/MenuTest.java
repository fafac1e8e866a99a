/*
 * Runs the real game through Device, which starts AndroidLauncher under Robolectric, taps pixel
 * positions on a 1280 x 800 surface and reads private fields by reflection. The tests then check
 * the menu's screens, audio, ads and outgoing intents. Each test launches its own Device. Screens
 * are compared by the simple class name of the state on top of the game's stack, so renaming a
 * state class breaks these checks.
 */
package com.tellalio.games.link2ghost;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.tellalio.games.Config;
import com.tellalio.games.device.Device;
import com.tellalio.games.model.Asset;
import com.tellalio.games.model.Audio;
import com.tellalio.games.model.Map;

import java.util.Stack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void startLoadsEveryAssetThenMenuReplacesSplash() throws Exception {
		Device device = Device.start();
		// Launch stops after 2000 frames with a 5 ms sleep before each, so a load that never
		// reaches Menu fails here rather than hanging.
		assertEquals("Menu", device.screen());
		assertEquals(0, Asset.manager.getQueuedAssets());
		assertTrue(Asset.manager.isLoaded(Config.GAMEOVER) && Asset.manager.isLoaded(Config.TITLE));
		// A stack of exactly one state means Menu replaced the splash state instead of being
		// pushed over it.
		assertEquals(1, Device.<Stack<?>>get(Device.get(device.activity.getApplicationListener(), "manager"), "states").size());
		assertFalse(Audio.hasMusic());
		// Music may never have been created when its preference is off, so null passes as well as
		// a stopped player.
		assertTrue(Audio.music == null || ! Audio.music.isPlaying());
	}

	@Test
	public void menuPlaysMusicWhenItIsOn() throws Exception {
		// The preference is committed before launch so the game reads music as on from its first
		// frame.
		RuntimeEnvironment.getApplication().getSharedPreferences(Config.NAME, 0).edit().putBoolean("music", true).commit();
		Device.start();
		assertTrue(Audio.music.isPlaying());
	}

	@Test
	public void firstAdIsAskedForOnlyOnline() throws Exception {
		assertTrue(Device.start().activity.interstitialAd.isLoaded());
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The second launch sees no active network, and the stub ad reports loaded only after
		// loadAd, so false shows no ad was requested.
		shadowOf(network).setActiveNetworkInfo(null);
		assertFalse(new Device().launch(Robolectric.buildActivity(AndroidLauncher.class)).activity.interstitialAd.isLoaded());
	}

	@Test
	public void playOpensTheMapAndShareAndRateStartTheStore() throws Exception {
		Device device = Device.start();
		String url = "https://play.google.com/store/apps/details?id=com.tellalio.games.link2ghost";
		device.tap(496, 716);
		// getNextStartedActivity removes the intent it returns, so each tap's intent must be read
		// before the next tap.
		Intent chooser = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Link Up", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The share text is Config.SHARE joined directly to the store link, with no separator
		// added.
		assertEquals(Config.SHARE + url, send.getStringExtra(Intent.EXTRA_TEXT));
		device.tap(640, 716);
		Intent rate = shadowOf(device.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(url, rate.getDataString());
		// Play is tapped last because it leaves Menu, and the share and rate taps need Menu on
		// screen.
		device.tap(640, 550);
		assertEquals("Maps", device.screen());
	}

	@Test
	public void settingsToggleSoundAndMusicAndClose() throws Exception {
		Device device = Device.start();
		device.tap(784, 716);
		// The panel object is read once and checked again later, so closing must hide it rather
		// than replace it.
		Object setting = Device.get(device.top(), "setting");
		assertTrue(Device.<Boolean>get(setting, "visible"));
		device.tap(640, 620);
		// Menu stays on top while settings is open, so the panel is an overlay inside Menu, not a
		// pushed state.
		assertEquals("Menu", device.screen());
		device.tap(500, 340);
		assertFalse(Audio.hasSound());
		int clicks = Device.played(Config.CLICK);
		Audio.playSound(Config.CLICK);
		// With sound off, playSound adds no stream id to the click sound, so the count stays
		// unchanged.
		assertEquals(clicks, Device.played(Config.CLICK));
		device.tap(500, 340);
		Audio.playSound(Config.CLICK);
		assertEquals(clicks + 1, Device.played(Config.CLICK));
		device.tap(780, 340);
		assertTrue(Audio.music.isPlaying() && Audio.hasMusic());
		device.tap(780, 340);
		assertFalse(Audio.music.isPlaying() || Audio.hasMusic());
		device.tap(640, 510);
		assertFalse(Device.<Boolean>get(setting, "visible"));
		device.tap(784, 716);
		// The first Back only hides the settings panel, and the second Back on a bare Menu
		// finishes the activity.
		device.back();
		assertFalse(Device.<Boolean>get(setting, "visible"));
		assertFalse(device.activity.isFinishing());
		device.back();
		assertTrue(device.activity.isFinishing());
	}

	@Test
	public void mapOpensUnlockedLevelsAndShowsSavedStars() throws Exception {
		Device device = Device.start();
		device.tap(640, 550);
		Map[] maps = Device.get(device.top(), "tiles");
		// Config.LEVEL tiles exist, and with fresh preferences only the first is unlocked.
		assertEquals(Config.LEVEL, maps.length);
		assertFalse(maps[0].isLocked());
		assertTrue(maps[1].isLocked() && maps[Config.LEVEL - 1].isLocked());
		// A tap at 347,282 must leave Maps on top, while 222,282 opens Play.
		device.tap(347, 282);
		assertEquals("Maps", device.screen());
		device.tap(222, 282);
		assertEquals("Play", device.screen());
		Audio.cookie.setUnlock(1, 2);
		device.back();
		assertEquals("Maps", device.screen());
		// The first tile shows 2 after coming back, so Maps reads the saved progress again on
		// return rather than only when it was created.
		assertEquals(2, (int) Device.<Integer>get(maps[0], "value"));
		device.back();
		assertEquals("Menu", device.screen());
	}

}
