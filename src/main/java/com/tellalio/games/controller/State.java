/*
 * Base class for every screen on the Manager stack. Subclasses get the Manager so they can push
 * and pop states, and they implement the calls the Manager forwards to them.
 */
package com.tellalio.games.controller;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class State {

    protected Manager manager;

    public State(Manager manager) {
        this.manager = manager;
    }

    public abstract void catchBackKey();

    public abstract void handler();

    public abstract void pause();

    public abstract void render(SpriteBatch sb);

    public abstract void resume();

    public abstract void update(float dt);

}
