/*
 * Scales its rectangle once, at construction, and then answers touch tests and centre queries in
 * pixels, so a later window resize does not move it.
 */
package com.tellalio.games.model;

import com.tellalio.games.Config;

/**
 * Rectangle built from virtual units (offsets already added) and kept in screen pixels.
 */
public class Box {

	protected float x;
	protected float y;
	protected float width;
	protected float height;

	public Box(float x, float y, float width, float height) {
		// Example: with Ratio 1.5, x = 100 units becomes 150 pixels.
		this.x = Config.Ratio() * x;
		this.y = Config.Ratio() * y;
		this.width = Config.Ratio() * width;
		this.height = Config.Ratio() * height;
	}

	/**
	 * Touch pixels with y counted from the bottom.
	 */
	public boolean contain(float x, float y) {
		return x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height;
	}

	public float getCenterX() {
		return x + width / 2f;
	}

	public float getCenterY() {
		return y + height / 2f;
	}

}
