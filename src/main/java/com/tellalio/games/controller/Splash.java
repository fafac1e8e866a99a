/*
 * First screen shown. It draws a centred logo on a solid colour while queuing every atlas, font,
 * music and sound with Asset.manager. Each update advances the loader one step, and when it
 * reports everything loaded, this state is replaced by Menu and the logo texture is released.
 * Later states fetch these assets with get, which needs loading to be complete, so Menu must not
 * be created before this switch.
 */
package com.tellalio.games.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.tellalio.games.Config;
import com.tellalio.games.model.Asset;

public class Splash extends State {

    private Color color;
    private Texture logo;

    public Splash(Manager manager) {
        super(manager);

        this.color = Color.valueOf(Config.BG_SPLASH);
        this.logo = new Texture(Gdx.files.internal(Config.LOGO));

        /**
         * Smooth scaling for the logo
         */
        this.logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        Asset.manager.load(Config.MENU, TextureAtlas.class);
        Asset.manager.load(Config.MAPS, TextureAtlas.class);
        Asset.manager.load(Config.PLAY, TextureAtlas.class);
        Asset.manager.load(Config.BARS, TextureAtlas.class);
        Asset.manager.load(Config.SET_A, TextureAtlas.class);
        Asset.manager.load(Config.SET_B, TextureAtlas.class);
        Asset.manager.load(Config.TEXT, BitmapFont.class);
        Asset.manager.load(Config.TITLE, BitmapFont.class);
        Asset.manager.load(Config.MUSIC, Music.class);
        Asset.manager.load(Config.BONUS, Sound.class);
        Asset.manager.load(Config.CLICK, Sound.class);
        Asset.manager.load(Config.COMPLETE, Sound.class);
        Asset.manager.load(Config.MATCHED, Sound.class);
        Asset.manager.load(Config.GAMEOVER, Sound.class);

    }

    public void handler() {
    }

    public void update(float dt) {

        /**
         * Switching to the menu
         */
        if (Asset.manager.update()) {
            this.manager.active(new Menu(this.manager));
            // The stack top is already Menu by now, so later render calls reach Menu rather than
            // the disposed logo.
            dispose();
        }

    }

    public void render(SpriteBatch sb) {

        Gdx.gl.glClearColor(this.color.r, this.color.g, this.color.b, this.color.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        /**
         * Draw the scene
         */
        sb.begin();
        // Centres the logo by subtracting half of its scaled 512 by 256 size from the screen
        // centre.
        sb.draw(this.logo, Gdx.graphics.getWidth() / 2 - Config.Ratio() * 256, Gdx.graphics.getHeight() / 2 - Config.Ratio() * 128, Config.Ratio() * 512, Config.Ratio() * 256);
        sb.end();

    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * The back key is ignored while loading.
     */
    public void catchBackKey() {

    }

    /**
     * Clean every thing
     */
    public void dispose() {
        if (this.logo != null)
            this.logo.dispose();
    }

}
