/*
 * Level-select tile that draws a cover from the maps atlas and, when unlocked, the level number in
 * the text font. The value passed to setValue picks the cover: -1 is locked, 0 is unlocked, and 1
 * to 3 pick the one, two and three covers. Any other value keeps the previous cover and lock
 * state. The atlas and font come from the shared asset manager, so they must be loaded before a
 * Map is built.
 */
package com.tellalio.games.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tellalio.games.Config;

public class Map extends Box {
	
	private TextureRegion cover;
	private boolean locked;
	private int value;
	private int level;
	private Color color;
	
	private TextureAtlas maps;
	private BitmapFont font;
	
	public Map(float x, float y, float width, float height, int value, int level) {
		super(x, y, width, height);
		this.value = value;
		this.level = level;
		this.color = Color.valueOf(Config.TXT_MAP);
		this.maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
		this.font = Asset.manager.get(Config.TEXT, BitmapFont.class);
		// Linear filtering keeps the scaled text smooth; this filter and the scale set in render
		// change the font object the manager hands out.
		this.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		setValue(value);
	}
	
	public boolean isLocked() {
		return locked;
	}
	
	public void update(float dt) {
	}
	
	public void render(SpriteBatch sb) {
		font.setColor(color);
		font.getData().setScale(Config.Ratio() * 1.8f, Config.Ratio() * 1.8f);
		if(locked)
			sb.draw(cover, x, y, width, height);
		else {
			sb.draw(cover, x, y, width, height);
			// The number's x offset shrinks as it gets wider: 45 below 10, 35 from 10 to 19, and
			// 30 from 20 up, each times Config.Ratio().
			if(level < 10)
				font.draw(sb, String.valueOf(level), x + (Config.Ratio() * 45.0f), y + (Config.Ratio() * 84.0f));
			else if(level < 20)
				font.draw(sb, String.valueOf(level), x + (Config.Ratio() * 35.0f), y + (Config.Ratio() * 84.0f));
			else
				font.draw(sb, String.valueOf(level), x + (Config.Ratio() * 30.0f), y + (Config.Ratio() * 84.0f));
		}
	}
	
	public void setValue(int val) {
		value = val;
		if(value == -1) {
			locked = true;
			cover = new TextureRegion(maps.findRegion("lock"));
		}
		else if(value == 0) {
			locked = false;
			cover = new TextureRegion(maps.findRegion("unlock"));
		}
		else if(value == 1) {
			locked = false;
			cover = new TextureRegion(maps.findRegion("one"));
		}
		else if(value == 2) {
			locked = false;
			cover = new TextureRegion(maps.findRegion("two"));
		}
		else if(value == 3) {
			locked = false;
			cover = new TextureRegion(maps.findRegion("three"));
		}
	}
	
}
