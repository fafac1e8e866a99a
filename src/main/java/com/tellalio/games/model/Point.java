/*
 * Has no setters. A row or column of -1, or one equal to the level size, names a cell of the outer
 * ring.
 */
package com.tellalio.games.model;

/**
 * The cell of a card: row and column on the board.
 */
public class Point {

	private int row;
	private int column;

	public Point(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

}
