/*
 * Main menu screen. It draws the background, title art and four buttons, and turns one touch into
 * one action. Play pushes the level-select Maps state, share and rate go through the platform
 * Connector when one exists, and setting opens the Setting overlay. While the overlay is visible
 * it takes every touch, and the menu is drawn at half alpha beneath it. The back key closes the
 * overlay first and otherwise exits the app. Music starts in the constructor when Audio.hasMusic()
 * is true.
 */
package com.tellalio.games.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tellalio.games.Config;
import com.tellalio.games.Connector;
import com.tellalio.games.model.Asset;
import com.tellalio.games.model.Audio;
import com.tellalio.games.model.Button;
import com.tellalio.games.view.Setting;

public class Menu extends State {

    private Connector connector;

    private TextureAtlas menu;
    private TextureRegion background;
    private TextureRegion linkup;

    private Button btplay;
    private Button btshare;
    private Button btrate;
    private Button btsetting;

    private Setting setting;

    public Menu(Manager manager) {
        super(manager);

        /**
         * Platform connector, may be null
         */
        this.connector = manager.getConnector();

        this.menu = Asset.manager.get(Config.MENU, TextureAtlas.class);

        this.background = new TextureRegion(this.menu.findRegion("background"));
        this.linkup = new TextureRegion(this.menu.findRegion("linkup"));

        // Each button gets the same atlas region for both of its textures.
        this.btplay = new Button(544 + Config.Woff(), 154 + Config.Hoff(), 192, 192, new TextureRegion(this.menu.findRegion("btplay")), new TextureRegion(this.menu.findRegion("btplay")));
        this.btshare = new Button(448 + Config.Woff(), 36 + Config.Hoff(), 96, 96, new TextureRegion(this.menu.findRegion("btshare")), new TextureRegion(this.menu.findRegion("btshare")));
        this.btrate = new Button(592 + Config.Woff(), 36 + Config.Hoff(), 96, 96, new TextureRegion(this.menu.findRegion("btrate")), new TextureRegion(this.menu.findRegion("btrate")));
        this.btsetting = new Button(736 + Config.Woff(), 36 + Config.Hoff(), 96, 96, new TextureRegion(this.menu.findRegion("btsetting")), new TextureRegion(this.menu.findRegion("btsetting")));

        this.setting = new Setting(320 + Config.Woff(), 200 + Config.Hoff(), 640, 495);

        if (Audio.hasMusic())
            Audio.playMusic(true);

    }

    public void handler() {

        if (Gdx.input.justTouched()) {
            float x = Gdx.input.getX();
            // Touch y is flipped from top-down screen coordinates to the bottom-up coordinates the
            // buttons use.
            float y = Gdx.graphics.getHeight() - Gdx.input.getY();
            // The open overlay takes the touch before any button is tested, so buttons drawn
            // beneath it cannot be pressed.
            if (this.setting.isVisible())
                this.setting.handler();
            else {
                // The buttons are tested in an else-if chain, so one touch triggers at most one
                // action, in this order. Share and rate do nothing when no Connector was supplied.
                if (this.btplay.contain(x, y))
                    this.manager.add(new Maps(this.manager));
                else if (this.btshare.contain(x, y) && this.connector != null)
                    this.connector.sharing(Config.SHARE);
                else if (this.btrate.contain(x, y) && this.connector != null)
                    this.connector.rating();
                else if (this.btsetting.contain(x, y))
                    this.setting.setVisible(true);
            }
        }

    }

    public void update(float dt) {

    }

    public void render(SpriteBatch sb) {

        // Clears to opaque black before drawing.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        /**
         * Draw the scene
         */
        sb.begin();
        if (this.setting.isVisible()) {
            // The menu is dimmed to half alpha so the settings overlay stands out.
            sb.setColor(1, 1, 1, 0.5f);
            sb.draw(this.background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            sb.draw(this.linkup, Config.Ratio() * (380 + Config.Woff()), Config.Ratio() * (380 + Config.Hoff()), Config.Ratio() * 520, Config.Ratio() * 420);
            this.btplay.render(sb);
            this.btshare.render(sb);
            this.btrate.render(sb);
            this.btsetting.render(sb);
            // Opaque white is restored before the overlay so the overlay and the next frame's
            // drawing are not dimmed.
            sb.setColor(1, 1, 1, 1);
            this.setting.render(sb);
        } else {
            sb.draw(this.background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            sb.draw(this.linkup, Config.Ratio() * (380 + Config.Woff()), Config.Ratio() * (380 + Config.Hoff()), Config.Ratio() * 520, Config.Ratio() * 420);
            this.btplay.render(sb);
            this.btshare.render(sb);
            this.btrate.render(sb);
            this.btsetting.render(sb);
        }
        sb.end();

    }

    public void pause() {
    }

    public void resume() {
    }

    public void catchBackKey() {

        // Back closes the overlay if it is open, so it takes a second press to exit the app.
        if (this.setting.isVisible())
            this.setting.setVisible(false);
        else
            Gdx.app.exit();

    }

}
