/*
 * Persistent settings and progress stored in libGDX Preferences under Config.NAME: the high score,
 * the sound and music switches, and per-level unlock and score arrays. The constructor seeds
 * defaults for any missing key. Arrays are stored as name_size plus name_0, name_1 and so on. The
 * per-level accessors take 1-based level numbers, so level n maps to index n - 1.
 */
package com.tellalio.games.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.tellalio.games.Config;

public class Cookie {
	
	private Preferences pref;
	
	public Cookie() {
		pref = Gdx.app.getPreferences(Config.NAME);
		if(!pref.contains("highscore"))
			pref.putInteger("highscore", 0);
		if(!pref.contains("sound"))
			pref.putBoolean("sound", true);
		if(!pref.contains("music"))
			pref.putBoolean("music", false);
		// The first element's presence stands for the whole array; save also flushes the defaults
		// put above.
		if(!pref.contains("unlock_0"))
			save(Config.UNLOCK, "unlock");
		if(!pref.contains("score_0"))
			save(Config.SCORE, "score");
	}
	
	private void save(int[] array, String name) {
		pref.putInteger(name + "_size", array.length);
		for (int i = 0; i < array.length; i++) {
			pref.putInteger(name + "_" + i, array[i]);
		}
		pref.flush();
	}
	
	/**
	 * Reads back what save wrote; a missing size key reads as 0, which yields an empty array.
	 */
	private int[] load(String name) {
		int size = pref.getInteger(name + "_size");
		int[] values = new int[size];
		for (int i = 0; i < size; i++) {
			values[i] = pref.getInteger(name + "_" + i);
		}
		return values;
	}
	
	public void setHighscore(int score) {
		pref.putInteger("highscore", score);
		pref.flush();
	}
	
	public int getHighscore() {
		return pref.getInteger("highscore");
	}
	
	public void setSound(boolean val) {
		pref.putBoolean("sound", val);
		pref.flush();
	}
	
	public boolean hasSound() {
		return pref.getBoolean("sound");
	}
	
	public void setMusic(boolean val) {
		pref.putBoolean("music", val);
		pref.flush();
	}
	
	public boolean hasMusic() {
		return pref.getBoolean("music");
	}
	
	public void setUnlock(int lvl, int val) {
		pref.putInteger("unlock_" + (lvl - 1), val);
		pref.flush();
	}
	
	public int getUnlock(int lvl) {
		return pref.getInteger("unlock_" + (lvl - 1));
	}
	
	public void setScore(int lvl, int val) {
		pref.putInteger("score_" + (lvl - 1), val);
		pref.flush();
	}
	
	public int getScore(int lvl) {
		return pref.getInteger("score_" + (lvl - 1));
	}
	
}
