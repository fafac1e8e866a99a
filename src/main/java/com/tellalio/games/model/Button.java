/*
 * On-screen button that holds a front and a back image and draws one of them over its box bounds.
 * flipped picks the back image, and visible turns drawing off entirely. touched is only stored
 * here so callers can set and read it, and update does nothing.
 */
package com.tellalio.games.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Button extends Box {

	//Button
	private TextureRegion front;
	private TextureRegion back;
	private boolean touched;
	private boolean visible;
	private boolean flipped;

	public Button(float x, float y, float width, float height, TextureRegion front, TextureRegion back) {
		super(x, y, width, height);
		this.front = front;
		this.back = back;
		touched = false;
		visible = true;
		flipped = false;
	}

	public void update(float dt) {
	}

	/**
	 * Hidden buttons draw nothing, but their touched and flipped state is kept.
	 */
	public void render(SpriteBatch sb) {
		if(visible) {
			if(!flipped)
				sb.draw(front, x, y, width, height);
			else
				sb.draw(back, x, y, width, height);
		}
	}

	public void setTouched(boolean val) {
		touched = val;
	}

	public boolean isTouched() {
		return touched;
	}

	public void setVisible(boolean val) {
		visible = val;
	}

	public boolean isVisible() {
		return visible;
	}
	
	public void setFlipped(boolean val) {
		flipped = val;
	}
	
	public boolean isFlipped() {
		return flipped;
	}

}
