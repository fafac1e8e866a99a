/*
 * Draws a matched path as stretched bars cut from one texture, while a countdown set by the caller
 * stays above zero.
 */
package com.tellalio.games.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tellalio.games.Config;
import com.tellalio.games.model.Asset;

/**
 * The path of a match, segments of x1, y1, x2, y2 in pixels, shown while its timer runs.
 */
public class LineRender {

	private float[][] lines;
	private float timer;
	private TextureRegion line;

	public LineRender() {
		// An empty path draws nothing.
		this(new float[0][]);
	}

	public LineRender(float[][] lines) {
		this.lines = lines;
		this.line = new TextureRegion(Asset.manager.get(Config.PLAY, TextureAtlas.class).findRegion("line"));
	}

	public void setTimer(float val) {
		timer = val;
	}

	public void update(float dt) {
		// The timer may end a little below zero; isVisible tests only its sign.
		if (timer > 0.0f)
			timer -= dt;
	}

	public boolean isVisible() {
		return timer > 0.0f;
	}

	/**
	 * Each segment is a bar thickness pixels wide, reaching half that past both ends so that the
	 * corners join.
	 */
	public void render(SpriteBatch sb, int thickness) {
		for (float[] l : lines)
			sb.draw(line, Math.min(l[0], l[2]) - thickness / 2f, Math.min(l[1], l[3]) - thickness / 2f, Math.abs(l[2] - l[0]) + thickness, Math.abs(l[3] - l[1]) + thickness);
	}

}
