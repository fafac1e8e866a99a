/*
 * Keeps a stack of screen states and forwards update, render, touch handling, pause and resume
 * only to the state on top. Screens call add to push, remove to pop and active to swap the top
 * state. Every forwarding call peeks the stack, so a state must be added before the first frame;
 * an empty stack makes peek throw EmptyStackException.
 */
package com.tellalio.games.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.tellalio.games.Connector;

import java.util.Stack;

public class Manager {
    private Connector connector;

    private Stack<State> states;
    /**
     * Whether Back or Escape was down on the previous update; catchBackKey fires only when the key
     * goes from up to down.
     */
    private boolean previous;

    public Manager(Connector connector) {
        this.connector = connector;
        this.states = new Stack<State>();
    }

    public void add(State s) {
        this.states.push(s);
    }

    public void remove() {
        this.states.pop();
    }

    /**
     * Swaps the top state without growing the stack, so the state underneath stays where back
     * navigation expects it.
     */
    public void active(State s) {
        this.states.pop();
        this.states.push(s);
    }

    public void update(float dt) {

        // The top state updates before the back check, so a state it pushes or pops here receives
        // this frame's back press.
        this.states.peek().update(dt);

        /**
         * Fire the back key only once per press
         */
        boolean pressed = Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE);
        if (pressed && ! previous)
            this.states.peek().catchBackKey();
        previous = pressed;

    }

    public void render(SpriteBatch sb) {

        this.states.peek().render(sb);

    }

    public void handler() {

        this.states.peek().handler();

    }

    public void pause() {

        this.states.peek().pause();

    }

    public void resume() {

        this.states.peek().resume();

    }

    public Connector getConnector() {
        return this.connector;
    }

}
