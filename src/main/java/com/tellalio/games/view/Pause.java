/*
 * Draws a titled panel with three buttons and maps a touch to a button number; Complete extends it
 * with its own title and right-hand buttons. Buttons are placed in virtual units. Touches are
 * tested in pixels with y flipped, because libGDX input counts y from the top.
 */
package com.tellalio.games.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.tellalio.games.Config;
import com.tellalio.games.model.Asset;
import com.tellalio.games.model.Box;
import com.tellalio.games.model.Button;

/**
 * The pause panel: a title over a row of leave, resume and restart buttons. Play shows the same
 * panel each time it pauses, so it never hides.
 */
public class Pause extends Box {

	protected Button[] buttons;
	protected BitmapFont font;
	private String title;
	private TextureRegion panel;

	public Pause(float x, float y, float width, float height) {
		this(x, y, width, height, "Paused", "btresume", "btrestart");
	}

	/**
	 * Buttons of 170 x 90 units, 30 above the panel's foot: leave, then middle and last.
	 */
	protected Pause(float x, float y, float width, float height, String title, String middle, String last) {
		super(x, y, width, height);
		TextureAtlas play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		this.title = title;
		this.panel = new TextureRegion(play.findRegion("panel"));
		this.font = Asset.manager.get(Config.TITLE, BitmapFont.class);
		String[] names = { "btleave", middle, last };
		this.buttons = new Button[3];
		for (int i = 0; i < 3; i++) {
			TextureRegion region = new TextureRegion(play.findRegion(names[i]));
			// Here x and width are the constructor's virtual values, which shadow the pixel
			// fields. Three 170-unit buttons with 35-unit gaps span 580 units, which (width - 580)
			// / 2 centres.
			buttons[i] = new Button(x + (width - 580) / 2 + i * 205, y + 30, 170, 90, region, region);
		}
	}

	/**
	 * 1 for leave, 2 for the middle button, 3 for the last, 0 for a touch on none.
	 */
	public int handler() {
		float tx = Gdx.input.getX();
		float ty = Gdx.graphics.getHeight() - Gdx.input.getY();
		for (int i = 0; i < 3; i++)
			if (buttons[i].isVisible() && buttons[i].contain(tx, ty))
				return i + 1;
		return 0;
	}

	public boolean isVisible() {
		return true;
	}

	public void render(SpriteBatch sb) {
		sb.draw(panel, x, y, width, height);
		font.setColor(Color.WHITE);
		// The title font comes from Asset.manager and Setting also draws with it, so its colour
		// and scale are set on every draw.
		font.getData().setScale(Config.Ratio() * 3.0f);
		font.draw(sb, title, x, y + height - Config.Ratio() * 30, width, Align.center, false);
		for (Button button : buttons)
			button.render(sb);
	}

}
