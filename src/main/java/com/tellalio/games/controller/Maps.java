/*
 * Level-select screen. It builds one Map tile per level from the unlock values stored in Cookie
 * and lays the tiles out in a grid. Touching a tile that is not locked pushes a Play state for
 * that level. update re-reads every unlock value each frame, so progress saved by a finished Play
 * shows when the player comes back. The back key pops this screen.
 */
package com.tellalio.games.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tellalio.games.Config;
import com.tellalio.games.model.Asset;
import com.tellalio.games.model.Cookie;
import com.tellalio.games.model.Map;

public class Maps extends State {

    private Cookie cookie;
    private int[] values;
    private Map tiles[];

    private TextureAtlas maps, menu;
    private TextureRegion background;
    private TextureRegion frame;

    public Maps(Manager manager) {
        super(manager);

        this.cookie = new Cookie();
        this.values = new int[Config.LEVEL];
        this.tiles = new Map[Config.LEVEL];

        this.maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
        this.menu = Asset.manager.get(Config.MENU, TextureAtlas.class);

        this.background = new TextureRegion(this.menu.findRegion("background"));
        this.frame = new TextureRegion(this.maps.findRegion("frame"));

        // Cookie and Map take 1-based level numbers, while the arrays are 0-based.
        for (int i = 0; i < Config.LEVEL; i ++)
            this.values[i] = this.cookie.getUnlock(i + 1);

        for (int i = 0; i < Config.LEVEL; i ++) {
            // Eight 125 by 155 tiles per row; index 9 gives column 1 and row 1, so x = 160 + 125 =
            // 285 and y = HEIGHT - (360 + 155) = HEIGHT - 515, plus the screen offsets.
            float x = 160 + (i % 8) * 125 + Config.Woff();
            float y = Config.HEIGHT - (360 + (i / 8) * 155) + Config.Hoff();
            this.tiles[i] = new Map(x, y, 125, 155, this.values[i], i + 1);
        }
    }

    public void handler() {

        if (Gdx.input.justTouched()) {
            float x = Gdx.input.getX();
            // Touch y counts down from the top, so it is flipped to match the bottom-up drawing
            // coordinates.
            float y = Gdx.graphics.getHeight() - Gdx.input.getY();
            for (int i = 0; i < Config.LEVEL; i ++)
                if (this.tiles[i].contain(x, y) && ! this.tiles[i].isLocked())
                    this.manager.add(new Play(this.manager, i + 1));

        }

    }

    public void update(float dt) {

        for (int i = 0; i < Config.LEVEL; i ++) {
            // Reloaded on every frame because a Play pushed from here writes new unlock values to
            // Cookie while this screen waits underneath.
            this.values[i] = this.cookie.getUnlock(i + 1);
            this.tiles[i].setValue(this.values[i]);
        }

    }

    public void render(SpriteBatch sb) {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        /**
         * Draw the scene
         */
        sb.begin();
        sb.draw(this.background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        sb.draw(this.frame, Config.Ratio() * (72 + Config.Woff()), Config.Ratio() * (72 + Config.Hoff()), Config.Ratio() * 1180, Config.Ratio() * 720);
        for (int i = 0; i < Config.LEVEL; i ++)
            this.tiles[i].render(sb);
        sb.end();

    }

    public void pause() {
    }

    public void resume() {
    }

    public void catchBackKey() {

        this.manager.remove();

    }

}
