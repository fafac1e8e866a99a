/*
 * Reuses SingleBar with the hint fill and MNBAR units; update(0) overrides the full start value.
 */
package com.tellalio.games.view;

import com.tellalio.games.Config;

/**
 * The hint bar: value of Config.MNBAR units of the cooldown passed, empty at first.
 */
public class MiniBar extends SingleBar {

	public MiniBar(float x, float y, float width, float height) {
		super(x, y, width, height, Config.MNBAR, "hint");
		update(0);
	}

}
