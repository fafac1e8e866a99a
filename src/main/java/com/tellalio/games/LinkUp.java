/*
 * Runs the game through the libGDX lifecycle. create builds the shared assets, the audio, the
 * batch and the screen stack. Each frame then handles input, advances by the frame time and draws
 * with the one SpriteBatch.
 */
package com.tellalio.games;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.tellalio.games.controller.Manager;
import com.tellalio.games.controller.Splash;
import com.tellalio.games.model.Asset;
import com.tellalio.games.model.Audio;

/**
 * The game: a stack of screens that starts with Splash.
 */
public class LinkUp extends ApplicationAdapter {

	private Connector connector;
	private SpriteBatch batch;
	private Manager manager;

	public LinkUp(Connector connector) {
		this.connector = connector;
	}

	@Override
	public void create() {
		// Must come before any screen is built, since Board, Pause and the other views fetch from
		// Asset.manager in their constructors.
		Asset.initialize();
		Audio.initialize();
		// Manager reads Back as a key, so Android must not close the activity on it.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		batch = new SpriteBatch();
		manager = new Manager(connector);
		manager.add(new Splash(manager));
	}

	@Override
	public void render() {
		manager.handler();
		manager.update(Gdx.graphics.getDeltaTime());
		manager.render(batch);
	}

	@Override
	public void pause() {
		manager.pause();
	}

	@Override
	public void resume() {
		manager.resume();
	}

	@Override
	public void dispose() {
		Asset.dispose();
		batch.dispose();
	}

}
