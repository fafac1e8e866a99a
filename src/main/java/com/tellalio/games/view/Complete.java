/*
 * Builds on the Pause panel, with the level title on top and next and replay in the middle and
 * last slots, so Pause.handler returns 2 for next and 3 for replay.
 */
package com.tellalio.games.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.tellalio.games.Config;
import com.tellalio.games.model.Asset;

/**
 * The end of a level: its number, won or time up, three star slots, and leave, next and replay.
 * Next shows only when the level was finished.
 */
public class Complete extends Pause {

	private int stars;
	private boolean finished;
	private TextureRegion star;
	private TextureRegion nostar;

	public Complete(float x, float y, float width, float height, int stars, int level, boolean finished) {
		super(x, y, width, height, "Level " + level, "btnext", "btreplay");
		TextureAtlas play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		this.stars = stars;
		this.finished = finished;
		this.star = new TextureRegion(play.findRegion("star"));
		this.nostar = new TextureRegion(play.findRegion("nostar"));
		// Pause.handler skips hidden buttons, so after a loss a touch on the next slot returns 0.
		buttons[1].setVisible(finished);
	}

	public void render(SpriteBatch sb) {
		super.render(sb);
		font.draw(sb, finished ? "Complete!" : "Time up!", x, y + height - Config.Ratio() * 120, width, Align.center, false);
		float size = Config.Ratio() * 100;
		for (int i = 0; i < 3; i++)
			sb.draw(i < stars ? star : nostar, x + (width - size * 3.6f) / 2 + i * size * 1.3f, y + Config.Ratio() * 170, size, size);
	}

}
