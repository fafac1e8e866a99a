/*
 * Picks its message by type; a type outside 1 to 4 fails with ArrayIndexOutOfBoundsException.
 */
package com.tellalio.games.view;

/**
 * Names the bonus of a bonus card: type 1 to 4, as Play applies them.
 */
public class Secret extends Toast {

	private static final String[] NAMES = { "Bonus: extra time!", "Bonus: a match!", "Bonus: faster hints!", "Bonus: shuffle!" };

	public Secret(float x, float y, float width, float height, int type) {
		super(x, y, width, height, NAMES[type - 1]);
	}

}
