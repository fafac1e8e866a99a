/*
 * Card tile with a value, front and back images, a Point, and selection and visibility flags.
 * render draws the front alone, square and vertically centered, when the card is flipped.
 * Otherwise it draws the back with the front inset on top of it. setTimer starts a timed reveal:
 * update keeps the card flipped while the timer counts down by each frame's dt, then unflips it.
 */
package com.tellalio.games.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tellalio.games.Config;

public class Card extends Box {

	//Card
	private int value;
	private TextureRegion front;
	private TextureRegion back;
	private Point point;
	private boolean visible;
	private boolean selected;
	private boolean flipped;
	private float timer;

	public Card(float x, float y, float width, float height, int value, TextureRegion front, TextureRegion back, Point point) {
		super(x, y, width, height);
		this.value = value;
		this.front = front;
		this.back = back;
		this.point = point;
		visible = true;
		selected = false;
		flipped = false;
		timer = 0;
	}

	public void update(float dt) {
		if(timer > 0.0f) {
			flipped = true;
			timer -= dt;
			// For example, a timer of 0.5 with dt 0.2 goes to 0.3, then 0.1, and unflips on the
			// third update at -0.1.
			if(timer <= 0.0f) {
				flipped = false;
			}
		}
	}

	public void render(SpriteBatch sb) {
		// This offset centers a width-sized square inside the taller box; for example, width 100
		// and height 140 give an offset of 20.
		float off = (height - width) / 2.0f;
		// A running timer keeps the card drawn even after it was made invisible, so a reveal stays
		// on screen until the timer runs out.
		if(visible || timer > 0.0f) {
			if(flipped)
				sb.draw(front, x, y + off, width, width);
			else {
				sb.draw(back, x, y, width, height);
				sb.draw(front, x + (Config.Ratio() * 4.0f), y + off + (Config.Ratio() * 4.0f), width - (Config.Ratio() * 4.0f), width - (Config.Ratio() * 4.0f));
			}
		}
	}

	public int getValue() {
		return value;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isSelected() {
		return selected;
	}
	
	public boolean isFlipped() {
		return flipped;
	}

	public void setVisible(boolean val) {
		visible = val;
	}

	public void setSelected(boolean val) {
		selected = val;
	}
	
	public void setFlipped(boolean val) {
		flipped = val;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void setTimer(float val) {
		timer = val;
	}

	public void setFront(TextureRegion front) {
		this.front = front;
	}

	public TextureRegion getFront() {
		return front;
	}

	public TextureRegion getBack() {
		return back;
	}

	public Point getPoint() {
		return point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

}
