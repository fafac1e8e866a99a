/*
 * Deals and lays out the cards of one level, then updates, draws and reshuffles them while play
 * runs. The constructor builds a list of values exactly rows * columns long, shuffles it and reads
 * it row by row. face maps each value to a texture, and isFinished lets the caller end the level
 * once only bonus cards remain.
 */
package com.tellalio.games.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.tellalio.games.Config;
import com.tellalio.games.model.Asset;
import com.tellalio.games.model.Card;
import com.tellalio.games.model.Level;
import com.tellalio.games.model.Point;

/**
 * The cards of a level, row 0 on top, in a grid one cell smaller on each side than the area, which
 * leaves room for lines around the outside. Four cards are bonus cards, -1 to -4; the others come
 * in pairs whose values 1, 2, ... pick the faces of SET_A, then SET_B.
 */
public class Board {

	private Card[][] cards;
	private Array<TextureRegion> faces;
	private TextureRegion bonus;

	public Board(float x, float y, float width, float height, Level level) {
		TextureAtlas play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		TextureRegion back = new TextureRegion(play.findRegion("back"));
		bonus = new TextureRegion(play.findRegion("bonus"));
		faces = new Array<TextureRegion>();
		faces.addAll(Asset.manager.get(Config.SET_A, TextureAtlas.class).getRegions());
		faces.addAll(Asset.manager.get(Config.SET_B, TextureAtlas.class).getRegions());

		int rows = level.getRow(), columns = level.getColumn();
		Array<Integer> values = new Array<Integer>();
		for (int i = 1; i <= 4; i++)
			values.add(-i);
		// Level columns are always even, so 4 bonus values plus the pairs fill the grid exactly: a
		// 4 x 8 board takes 4 bonus values and 14 pairs. The modulo reuses faces when pairs
		// outnumber them, so a value can appear four times.
		for (int i = 0; values.size < rows * columns; i++) {
			values.add(i % faces.size + 1);
			values.add(i % faces.size + 1);
		}
		values.shuffle();

		// The area is split into columns + 2 by rows + 2 cells, and the outer ring of cells stays
		// free for lines.
		float cellWidth = width / (columns + 2), cellHeight = height / (rows + 2);
		// h = 1.25 w, so capping w at 0.8 of the cell height keeps h within the cell.
		float w = Math.min(cellWidth, cellHeight * 0.8f), h = w * 1.25f;
		cards = new Card[rows][columns];
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < columns; j++) {
				int value = values.get(i * columns + j);
				// Screen y grows upward, so row i sits i + 2 cells below the area's top edge; each
				// card is centred in its cell.
				cards[i][j] = new Card(x + cellWidth * (j + 1) + (cellWidth - w) / 2, y + height - cellHeight * (i + 2) + (cellHeight - h) / 2, w, h, value, face(value), back, new Point(i, j));
			}
	}

	private TextureRegion face(int value) {
		return value < 1 ? bonus : faces.get(value - 1);
	}

	public Card[][] getCards() {
		return cards;
	}

	public void update(float dt) {
		for (Card[] row : cards)
			for (Card card : row)
				card.update(dt);
	}

	public void render(SpriteBatch sb) {
		for (Card[] row : cards)
			for (Card card : row)
				card.render(sb);
	}

	/**
	 * True when no pair card is left on the board; bonus cards may stay.
	 */
	public boolean isFinished() {
		for (Card[] row : cards)
			for (Card card : row)
				if (card.isVisible() && card.getValue() > 0)
					return false;
		return true;
	}

	/**
	 * Deals the values and faces of the visible cards anew among the same cells.
	 */
	public void reArrange() {
		Array<Integer> values = new Array<Integer>();
		for (Card[] row : cards)
			for (Card card : row)
				if (card.isVisible())
					values.add(card.getValue());
		// Only values move between visible cells, and hidden cells stay hidden, so the empty cells
		// the path rule sees do not change.
		values.shuffle();
		for (Card[] row : cards)
			for (Card card : row)
				if (card.isVisible()) {
					card.setValue(values.pop());
					card.setFront(face(card.getValue()));
				}
	}

}
