/*
 * Edits the sound and music settings kept in Audio. A touch on a toggle flips its setting, and
 * render rereads both settings each frame to choose the toggle faces, so the panel stores no copy.
 * The caller opens it with setVisible(true) and the close button hides it; handler does not check
 * visibility itself.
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
import com.tellalio.games.model.Audio;
import com.tellalio.games.model.Box;
import com.tellalio.games.model.Button;

/**
 * The menu's settings panel, hidden at first: a sound toggle, a music toggle and a close button.
 * A toggle shows its off face while its setting is off.
 */
public class Setting extends Box {

	private boolean visible;
	private TextureRegion panel;
	private BitmapFont font;
	private Button sound;
	private Button music;
	private Button close;

	public Setting(float x, float y, float width, float height) {
		super(x, y, width, height);
		TextureAtlas menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
		this.visible = false;
		this.panel = new TextureRegion(menu.findRegion("panel"));
		this.font = Asset.manager.get(Config.TITLE, BitmapFont.class);
		// Positions are in virtual units from the constructor's parameters; both 240-unit toggles
		// sit 60 units in from their side of the panel.
		this.sound = new Button(x + 60, y + 200, 240, 120, new TextureRegion(menu.findRegion("soundon")), new TextureRegion(menu.findRegion("soundoff")));
		this.music = new Button(x + width - 300, y + 200, 240, 120, new TextureRegion(menu.findRegion("musicon")), new TextureRegion(menu.findRegion("musicoff")));
		TextureRegion region = new TextureRegion(menu.findRegion("btclose"));
		this.close = new Button(x + width / 2 - 100, y + 40, 200, 100, region, region);
	}

	/**
	 * Acts on the touch of this frame.
	 */
	public void handler() {
		float tx = Gdx.input.getX();
		float ty = Gdx.graphics.getHeight() - Gdx.input.getY();
		// One action per touch, tested in this order; a touch on none of the buttons leaves the
		// panel as it is.
		if (sound.contain(tx, ty))
			Audio.setSound(! Audio.hasSound());
		else if (music.contain(tx, ty))
			Audio.playMusic(! Audio.hasMusic());
		else if (close.contain(tx, ty))
			visible = false;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean val) {
		visible = val;
	}

	public void render(SpriteBatch sb) {
		// The faces follow Audio on every draw, so a change made elsewhere shows at once.
		sound.setFlipped(! Audio.hasSound());
		music.setFlipped(! Audio.hasMusic());
		sb.draw(panel, x, y, width, height);
		font.setColor(Color.WHITE);
		font.getData().setScale(Config.Ratio() * 3.0f);
		font.draw(sb, "Settings", x, y + height - Config.Ratio() * 40, width, Align.center, false);
		sound.render(sb);
		music.render(sb);
		close.render(sb);
	}

}
