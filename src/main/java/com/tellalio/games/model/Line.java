/*
 * Holds two Points; checkTwoPoints builds them and convertLines reads both ends to place the
 * segment.
 */
package com.tellalio.games.model;

/**
 * One straight segment of a path between two cells.
 */
public class Line {

	private Point start;
	private Point end;

	public Line(Point start, Point end) {
		this.start = start;
		this.end = end;
	}

	public Point getStart() {
		return start;
	}

	public Point getEnd() {
		return end;
	}

}
