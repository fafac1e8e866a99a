/*
 * Computes a level's board size and time allowance from its number alone.
 */
package com.tellalio.games.model;

/**
 * Size and time of a level. Every 8 levels add a row, and within them every 2 levels add two
 * columns: level 1 is 4 x 8, level 24 is 6 x 14. Each card gives 2 seconds.
 */
public class Level {

	private int level;
	private int row;
	private int column;
	private int time;

	public Level(int lvl) {
		level = lvl;
		row = 4 + (lvl - 1) / 8;
		// Example: level 11 gives row 4 + 10 / 8 = 5, column 8 + 2 / 2 * 2 = 10 and time 100;
		// column is always even.
		column = 8 + (lvl - 1) % 8 / 2 * 2;
		time = 2 * row * column;
	}

	public int getLevel() {
		return level;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public int getTime() {
		return time;
	}

}
