/*
 * Static audio helpers that take music and sounds from the shared asset manager and keep the
 * on/off choices in a Cookie. initialize must run before the other methods, since each of them
 * reads cookie.
 */
package com.tellalio.games.model;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.tellalio.games.Config;

public class Audio {
	
	public static Cookie cookie;
	public static Music music;
	public static Sound sound;
	
	public static void initialize() {
		cookie = new Cookie();
	}
	
	/**
	 * Passing false stops the track and also stores music as off, so the choice lasts across runs.
	 */
	public static void playMusic(boolean val) {
		music = Asset.manager.get(Config.MUSIC, Music.class);
		music.setLooping(true);
		music.setVolume(1.0f);
		if(val) {
			music.play();
			cookie.setMusic(true);
		}
		else {
			music.stop();
			cookie.setMusic(false);
		}
	}
	
	public static void playSound(String name) {
		sound = Asset.manager.get(name, Sound.class);
		if(cookie.hasSound()) {
			// Click sounds play at half volume and all other sounds at full volume.
			if(name == Config.CLICK)
				sound.play(0.5f);
			else
				sound.play(1.0f);
		}
	}
	
	public static boolean hasMusic() {
		return cookie.hasMusic();
	}
	
	public static boolean hasSound() {
		return cookie.hasSound();
	}
	
	public static void setSound(boolean val) {
		cookie.setSound(val);
	}

}
