/*
 * Draws a frame and a fill scaled to value out of units; the caller sets the value with update.
 */
package com.tellalio.games.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tellalio.games.Config;
import com.tellalio.games.model.Asset;
import com.tellalio.games.model.Box;

/**
 * The time bar: value of Config.SGBAR units filled, full at first.
 */
public class SingleBar extends Box {

	private TextureRegion bar;
	private TextureRegion fill;
	private int units;
	private int value;

	public SingleBar(float x, float y, float width, float height) {
		this(x, y, width, height, Config.SGBAR, "time");
	}

	/**
	 * fill names the atlas region used for the filling, so a subclass chooses its look.
	 */
	protected SingleBar(float x, float y, float width, float height, int units, String fill) {
		super(x, y, width, height);
		TextureAtlas bars = Asset.manager.get(Config.BARS, TextureAtlas.class);
		this.bar = new TextureRegion(bars.findRegion("bar"));
		this.fill = new TextureRegion(bars.findRegion(fill));
		this.units = units;
		this.value = units;
	}

	public void update(int value) {
		this.value = value;
	}

	public void render(SpriteBatch sb) {
		sb.draw(bar, x, y, width, height);
		// Past the end of the time the value drops below 0: the bar stays empty.
		sb.draw(fill, x, y, width * Math.max(value, 0) / units, height);
	}

}
