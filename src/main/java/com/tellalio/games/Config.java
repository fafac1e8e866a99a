/*
 * Holds the constants every screen shares: the virtual board size, the level count with its unlock
 * and score tables, message prefixes, timing values and asset file names. Ratio, Woff and Hoff
 * read Gdx.graphics on every call, so they follow the current window size. UNLOCK and SCORE are
 * mutable arrays that the static block fills when the class loads.
 */
package com.tellalio.games;

import com.badlogic.gdx.Gdx;

/**
 * Game constants. Screens are laid out on a virtual WIDTH x HEIGHT board, scaled by Ratio and
 * centred by Woff and Hoff.
 */
public class Config {

	/**
	 * Virtual board size in units; Box multiplies these units by Ratio to get pixels.
	 */
	public static final int WIDTH = 1280;
	public static final int HEIGHT = 800;
	public static final int LEVEL = 24;
	// Level 1 starts unlocked (0), every other level locked (-1); no score yet.
	public static final int[] UNLOCK = new int[LEVEL];
	/**
	 * Both tables hold one entry per level, with index 0 for level 1; SCORE stays all zero here.
	 */
	public static final int[] SCORE = new int[LEVEL];
	static {
		for (int i = 1; i < LEVEL; i++)
			UNLOCK[i] = -1;
	}

	public static final String NAME = "link2ghost";
	public static final String SHARE = "Match pairs of cards joined by up to three lines: ";
	public static final String TOAST = "Match every pair in ";
	public static final String HINT = "Next hint in ";
	public static final String BG_SPLASH = "1b2a49ff";
	public static final String TXT_MAP = "ffffffff";

	// Seconds that the extra time bonus adds; hint cooldown, and its shorter bonus value.
	public static final int TIME = 15;
	public static final int COOL = 10;
	public static final int DEC = 5;
	public static final float CALC = 2f;
	/**
	 * Units of the time bar: halfway through the clock its value is SGBAR / 2, which the tests
	 * check after 32 of 64 seconds.
	 */
	public static final int SGBAR = 20;
	public static final int MNBAR = 10;
	public static final float LINE = 8f;

	public static final String LOGO = "logo.png";
	public static final String MENU = "menu.atlas";
	public static final String MAPS = "maps.atlas";
	public static final String PLAY = "play.atlas";
	public static final String BARS = "bars.atlas";
	public static final String SET_A = "seta.atlas";
	public static final String SET_B = "setb.atlas";
	public static final String TEXT = "text.fnt";
	public static final String TITLE = "title.fnt";
	public static final String MUSIC = "music.wav";
	public static final String BONUS = "bonus.wav";
	public static final String CLICK = "click.wav";
	public static final String COMPLETE = "complete.wav";
	public static final String MATCHED = "matched.wav";
	public static final String GAMEOVER = "gameover.wav";

	/**
	 * Screen pixels per virtual unit.
	 */
	public static float Ratio() {
		// Example: a 1920 x 1080 screen gives min(1.5, 1.35) = 1.35, so the board fits the height
		// and the width has room to spare.
		return Math.min(Gdx.graphics.getWidth() / (float) WIDTH, Gdx.graphics.getHeight() / (float) HEIGHT);
	}

	/**
	 * Virtual units that centre the board across the screen.
	 */
	public static float Woff() {
		// Continuing the example: 1920 / 1.35 = 1422.2 units wide, minus 1280, halved, gives an
		// offset of about 71 units.
		return (Gdx.graphics.getWidth() / Ratio() - WIDTH) / 2f;
	}

	public static float Hoff() {
		return (Gdx.graphics.getHeight() / Ratio() - HEIGHT) / 2f;
	}

}
