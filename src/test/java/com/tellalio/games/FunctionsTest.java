/*
 * Checks the path rule on small hand-drawn 4 x 8 boards: it counts segments, checks where the
 * turns fall, and checks the pixel conversion of a ring path.
 */
package com.tellalio.games;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.tellalio.games.model.Card;
import com.tellalio.games.model.Level;
import com.tellalio.games.model.Line;
import com.tellalio.games.model.Point;

import java.lang.reflect.Proxy;

import org.junit.Test;

import static org.junit.Assert.*;

public class FunctionsTest {

	private Card[][] cards;
	private Point a, b;

	/**
	 * Level 1's 4 x 8 board: '#' a card, '.' a hidden one, 'a' and 'b' the two ends; cells 10 apart.
	 */
	private Line[] path(String... rows) {
		// Stubs Gdx.graphics so that getWidth gives 1280 and every other call gives 800. That
		// makes Ratio 1 and keeps the card boxes in the given numbers.
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class }, (proxy, method, args) -> method.getName().equals("getWidth") ? 1280 : 800);
		cards = new Card[4][8];
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 8; j++) {
				char c = rows[i].charAt(j);
				// Centres come out at (10j + 4, 105 - 10i); the value and textures play no part in
				// the path rule.
				cards[i][j] = new Card(10 * j, 100 - 10 * i, 8, 10, 1, null, null, new Point(i, j));
				cards[i][j].setVisible(c != '.');
				if (c == 'a')
					a = cards[i][j].getPoint();
				if (c == 'b')
					b = cards[i][j].getPoint();
			}
		return Functions.checkTwoPoints(a, b, cards, new Level(1));
	}

	private static int segments(Line[] lines) {
		int n = 0;
		for (Line line : lines)
			if (line != null)
				n++;
		return n;
	}

	@Test
	public void joinsWithUpToTwoTurns() {
		assertEquals(1, segments(path("########", "#a..b###", "########", "########")));
		assertEquals(2, segments(path("########", "#a..####", "###b####", "########")));
		Line[] lines = path("########", "#a#.b###", "#....###", "########");
		assertEquals(3, segments(lines));
		// Card (1, 2) blocks row 1, so the path drops to row 2 and comes back up.
		assertEquals(2, lines[1].getStart().getRow());
	}

	@Test
	public void runsAroundTheOutsideRing() {
		Line[] lines = path("#a#..b##", "########", "########", "########");
		assertEquals(3, segments(lines));
		// Card (0, 2) blocks row 0 and row 1 is full, so the path leaves through the ring above
		// row 0.
		assertEquals(-1, lines[1].getStart().getRow());
		float[][] pixels = Functions.convertLines(lines, cards, new Level(1));
		assertEquals(3, pixels.length);
		assertArrayEquals(new float[] { 14, 115, 54, 115 }, pixels[1], 0.01f);
	}

	@Test
	public void refusesBlockedPaths() {
		assertNull(path("########", "#a######", "####b###", "########"));
		// Column 3 reaches row 2, but card (2, 4) blocks the last leg; the open route along the
		// bottom would need a third turn.
		assertNull(path("########", "#a..####", "###.#b##", "###...##"));
	}

}
