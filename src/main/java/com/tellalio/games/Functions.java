/*
 * Decides whether two cells can be joined by a path of at most three straight segments, and turns
 * such a path into pixel segments for drawing. checkTwoPoints tries zero, one and then two turns,
 * and each try is built from straight and empty. convertLines places cells by stepping from the
 * centres of the top-left cards, so ring cells at -1, row or column land one step outside the
 * board.
 */
package com.tellalio.games;

import com.tellalio.games.model.Card;
import com.tellalio.games.model.Level;
import com.tellalio.games.model.Line;
import com.tellalio.games.model.Point;

/**
 * The path rule. Cells run from -1 to row (or column): the ring one cell outside the board is
 * always empty, and so is every cell whose card is hidden.
 */
public class Functions {

	/**
	 * The shortest path of one to three straight segments from a to b through empty cells, or null.
	 * Unused segments stay null.
	 */
	public static Line[] checkTwoPoints(Point a, Point b, Card[][] cards, Level level) {
		if (straight(a, b, cards, level))
			return new Line[] { new Line(a, b), null, null };
		// Example: a = (1, 1) and b = (2, 3) give corners (1, 3) and (2, 1). Both paths have the
		// same length, so the first one that passes is returned.
		Point[] corners = { new Point(a.getRow(), b.getColumn()), new Point(b.getRow(), a.getColumn()) };
		for (Point c : corners)
			if (empty(c, cards, level) && straight(a, c, cards, level) && straight(c, b, cards, level))
				return new Line[] { new Line(a, c), new Line(c, b), null };
		Line[] best = null;
		int shortest = Integer.MAX_VALUE;
		// Two turns: a runs to p, p across to q, q on to b, along a row or along a column.
		for (int k = -1; k <= Math.max(level.getRow(), level.getColumn()); k++)
			for (int along = 0; along < 2; along++) {
				Point p = along == 0 ? new Point(k, a.getColumn()) : new Point(a.getRow(), k);
				Point q = along == 0 ? new Point(k, b.getColumn()) : new Point(b.getRow(), k);
				// The middle leg has the same length for every k, so only the two outer legs are
				// counted.
				int length = along == 0 ? Math.abs(k - a.getRow()) + Math.abs(k - b.getRow()) : Math.abs(k - a.getColumn()) + Math.abs(k - b.getColumn());
				// A p or q that lands on a visible end card fails empty. Strict < keeps the first
				// k among paths of equal length.
				if (length < shortest && empty(p, cards, level) && empty(q, cards, level) && straight(a, p, cards, level) && straight(p, q, cards, level) && straight(q, b, cards, level)) {
					best = new Line[] { new Line(a, p), new Line(p, q), new Line(q, b) };
					shortest = length;
				}
			}
		return best;
	}

	/**
	 * Segments in screen pixels, x1, y1, x2, y2 each, from the centres of the cards; a ring cell
	 * lies one cell beyond the edge card.
	 */
	public static float[][] convertLines(Line[] lines, Card[][] cards, Level level) {
		int count = 0;
		while (count < lines.length && lines[count] != null)
			count++;
		float[][] converted = new float[count][];
		for (int i = 0; i < count; i++)
			converted[i] = new float[] { x(lines[i].getStart(), cards), y(lines[i].getStart(), cards), x(lines[i].getEnd(), cards), y(lines[i].getEnd(), cards) };
		return converted;
	}

	private static float x(Point p, Card[][] cards) {
		// Needs at least two columns and two rows; the step is the spacing between card centres.
		float step = cards[0][1].getCenterX() - cards[0][0].getCenterX();
		return cards[0][0].getCenterX() + step * p.getColumn();
	}

	private static float y(Point p, Card[][] cards) {
		// The row step is negative because row 0 is on top: with centres at 105 and 95, a ring
		// cell at row -1 gets y 115.
		float step = cards[1][0].getCenterY() - cards[0][0].getCenterY();
		return cards[0][0].getCenterY() + step * p.getRow();
	}

	private static boolean inside(int r, int c, Level level) {
		return r >= 0 && r < level.getRow() && c >= 0 && c < level.getColumn();
	}

	private static boolean empty(Point p, Card[][] cards, Level level) {
		return empty(p.getRow(), p.getColumn(), cards, level);
	}

	private static boolean empty(int r, int c, Card[][] cards, Level level) {
		// Cells beyond the ring are never empty, which keeps every path inside it.
		if (r < -1 || c < -1 || r > level.getRow() || c > level.getColumn())
			return false;
		return !inside(r, c, level) || !cards[r][c].isVisible();
	}

	/**
	 * True when a and b share a row or a column and every cell strictly between them is empty.
	 */
	private static boolean straight(Point a, Point b, Card[][] cards, Level level) {
		if (a.getRow() != b.getRow() && a.getColumn() != b.getColumn())
			return false;
		int dr = Integer.signum(b.getRow() - a.getRow());
		int dc = Integer.signum(b.getColumn() - a.getColumn());
		// Both ends are skipped, so neighbouring cells, or a equal to b, pass with no check.
		for (int r = a.getRow() + dr, c = a.getColumn() + dc; r != b.getRow() || c != b.getColumn(); r += dr, c += dc)
			if (!empty(r, c, cards, level))
				return false;
		return true;
	}

}
