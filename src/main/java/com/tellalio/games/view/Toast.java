/*
 * Shows one message on a panel until handler is called. handler hides it whatever was touched, so
 * the caller decides which touches to route to it.
 */
package com.tellalio.games.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.tellalio.games.Config;
import com.tellalio.games.model.Asset;
import com.tellalio.games.model.Box;

/**
 * A message on a panel, shown at once and hidden by the next touch.
 */
public class Toast extends Box {

	private String text;
	private boolean visible;
	private TextureRegion panel;
	private BitmapFont font;

	public Toast(float x, float y, float width, float height, String text) {
		super(x, y, width, height);
		this.text = text;
		this.visible = true;
		this.panel = new TextureRegion(Asset.manager.get(Config.PLAY, TextureAtlas.class).findRegion("panel"));
		this.font = Asset.manager.get(Config.TEXT, BitmapFont.class);
	}

	public void handler() {
		visible = false;
	}

	public boolean isVisible() {
		return visible;
	}

	public void render(SpriteBatch sb) {
		if (visible) {
			sb.draw(panel, x, y, width, height);
			font.setColor(Color.WHITE);
			font.getData().setScale(Config.Ratio() * 2.0f);
			// Wrapping is on, so long text breaks within the panel width. The first line's top
			// sits half a line above the centre, so a single line appears centred.
			font.draw(sb, text, x, getCenterY() + font.getLineHeight() / 2, width, Align.center, true);
		}
	}

}
