/*
 * Plays level 1 through the Device helper under Robolectric. It taps fixed coordinates, advances
 * time in seconds, and reads the play screen's fields by name with Device.get. Each test enters
 * from the menu with a fixed random seed so the dealt cards repeat. It then follows one path
 * through play and checks the sounds, clock, cards and saved progress.
 */
package com.tellalio.games;

import com.badlogic.gdx.math.MathUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tellalio.games.device.Device;
import com.tellalio.games.model.Audio;
import com.tellalio.games.model.Card;
import com.tellalio.games.model.Level;
import com.tellalio.games.model.Map;
import com.tellalio.games.model.Point;
import com.tellalio.games.view.LineRender;
import com.tellalio.games.view.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private Device device;
	/**
	 * Kept as Object because its fields are reached only through Device.get; top refreshes it and
	 * cards whenever a new screen opens.
	 */
	private Object play;
	private Card[][] cards;

	/**
	 * From the menu into level 1, its cards dealt from a fixed seed.
	 */
	private void enter(boolean dismiss) throws Exception {
		device = Device.start();
		device.tap(640, 550);
		// Seeded just before the tap that builds the board, since Board deals with Array.shuffle,
		// which draws from MathUtils.random.
		MathUtils.random.setSeed(7);
		device.tap(222, 282);
		top();
		// A tap at the centre dismisses the intro toast, which holds the clock.
		if (dismiss)
			device.tap(640, 400);
	}

	private void top() throws Exception {
		play = device.top();
		cards = Device.get(play, "cards");
	}

	private <T> T get(String name) throws Exception {
		return Device.get(play, name);
	}

	private float time() throws Exception {
		return this.<Float>get("time");
	}

	private List<Card> visible() {
		List<Card> list = new ArrayList<Card>();
		for (Card[] row : cards)
			for (Card card : row)
				if (card.isVisible() && card.getValue() > 0)
					list.add(card);
		return list;
	}

	/**
	 * The first pair of equal cards that the path rule joins, or, when joined is false, does not.
	 */
	private Card[] pair(boolean joined) {
		for (Card a : visible())
			for (Card b : visible())
				if (a != b && a.getValue() == b.getValue() && (Functions.checkTwoPoints(a.getPoint(), b.getPoint(), cards, new Level(1)) != null) == joined)
					return new Card[] { a, b };
		return null;
	}

	private Card bonus(int type) {
		for (Card[] row : cards)
			for (Card card : row)
				if (card.getValue() == -type)
					return card;
		return null;
	}

	/**
	 * Leaves one pair on the board and matches it.
	 */
	private void win() throws Exception {
		Card[] last = pair(true);
		for (Card[] row : cards)
			for (Card card : row)
				card.setVisible(card == last[0] || card == last[1]);
		device.tap(last[0]);
		device.tap(last[1]);
	}

	@Test
	public void levelShowsItsCardsAndTheClockWaitsForTheIntro() throws Exception {
		enter(false);
		assertEquals(4, cards.length);
		assertEquals(8, cards[0].length);
		for (Card a : visible()) {
			int same = 0;
			for (Card b : visible())
				if (a.getValue() == b.getValue()) {
					assertSame(a.getFront(), b.getFront());
					same++;
				}
			// Checks evenness rather than exactly two, because Board reuses values when pairs
			// outnumber faces.
			assertEquals(0, same % 2);
		}
		// Level 1 allows 2 * 4 * 8 = 64 seconds.
		assertTrue(Device.<String>get(get("toast"), "text").endsWith("64s!"));
		device.frame(5);
		assertEquals(64f, time(), 0f);
		device.back();
		assertEquals("Maps", device.screen());
		device.tap(222, 282);
		top();
		device.tap(640, 400);
		device.frame(5);
		// After dismissing, 5 seconds take the clock from 64 to 59; the tolerance covers frame
		// steps.
		assertEquals(59f, time(), 0.2f);
	}

	@Test
	public void equalJoinedCardsMatchAndOthersTurnBack() throws Exception {
		enter(true);
		int clicks = Device.played(Config.CLICK), matches = Device.played(Config.MATCHED);
		Card[] pair = pair(true);
		device.tap(pair[0]);
		assertEquals(clicks + 1, Device.played(Config.CLICK));
		device.tap(pair[1]);
		assertFalse(pair[0].isVisible() || pair[1].isVisible());
		assertTrue(this.<LineRender>get("linerender").isVisible());
		assertEquals(matches + 1, Device.played(Config.MATCHED));
		// The path is drawn for less than 1.1 seconds.
		device.frame(1.1f);
		assertFalse(this.<LineRender>get("linerender").isVisible());
		Card[] apart = pair(false);
		List<Card> others = visible();
		// ArrayList.removeIf tests every element before removing any, so others.get(0) stays the
		// same card. The cards left all differ in value from visible().get(0).
		others.removeIf(c -> c.getValue() == others.get(0).getValue());
		// Tries an equal pair that cannot be joined, then two unequal cards; neither may match.
		for (Card[] two : Arrays.asList(apart, new Card[] { visible().get(0), others.get(0) })) {
			device.tap(two[0]);
			device.tap(two[1]);
			device.frame(0.6f);
			for (Card card : two)
				assertTrue(card.isVisible() && ! card.isSelected() && ! card.isFlipped());
		}
		assertEquals(matches + 1, Device.played(Config.MATCHED));
	}

	@Test
	public void hintWaitsForItsBarThenFlipsAJoinedPair() throws Exception {
		enter(true);
		// Before the bar fills, the hint button only shows a toast with the full cooldown.
		device.tap(906, 79);
		Toast toast = get("toast");
		assertTrue(toast.isVisible());
		assertEquals(Config.HINT + "10s!", Device.get(toast, "text"));
		device.tap(640, 400);
		device.frame(Config.COOL);
		// One extra frame after COOL seconds lets the bar reach MNBAR.
		device.frame();
		assertEquals(Config.MNBAR, (int) Device.<Integer>get(get("minibar"), "value"));
		device.tap(906, 79);
		List<Point> flipped = new ArrayList<Point>();
		for (Card card : visible())
			if (card.isFlipped())
				flipped.add(card.getPoint());
		assertEquals(2, flipped.size());
		assertNotNull(Functions.checkTwoPoints(flipped.get(0), flipped.get(1), cards, new Level(1)));
		assertEquals(cards[flipped.get(0).getRow()][flipped.get(0).getColumn()].getValue(), cards[flipped.get(1).getRow()][flipped.get(1).getColumn()].getValue());
		assertTrue(this.<Float>get("timer") < 1f);
	}

	@Test
	public void clockRunsOutAndTheLevelIsLost() throws Exception {
		enter(true);
		int over = Device.played(Config.GAMEOVER);
		device.frame(32);
		// Halfway through 64 seconds the bar shows 20 * 32 / 64 = 10 units.
		assertEquals(Config.SGBAR / 2, (int) Device.<Integer>get(get("timebar"), "value"));
		device.frame(40);
		// The frames add up to 72 seconds, past the 64-second limit.
		device.frame();
		assertTrue(this.<Boolean>get("ended"));
		assertFalse(Device.<Boolean>get(get("complete"), "finished"));
		assertEquals(over + 1, Device.played(Config.GAMEOVER));
		// The taps at x 420, 625 and 830 hit leave, next and replay. Next is hidden after a loss,
		// so the same screen stays.
		device.tap(625, 545);
		assertSame(play, device.top());
		// Level 2 stays at -1, the locked default of UNLOCK.
		assertEquals(-1, Audio.cookie.getUnlock(2));
	}

	@Test
	public void lastPairWinsStarsAndUnlocksTheNextLevel() throws Exception {
		enter(true);
		int complete = Device.played(Config.COMPLETE);
		win();
		assertTrue(this.<Boolean>get("ended"));
		assertEquals(3, (int) Device.<Integer>get(get("complete"), "stars"));
		assertEquals(complete + 1, Device.played(Config.COMPLETE));
		// Level 1 stores its 3 stars and level 2 becomes 0, unlocked.
		assertEquals(3, Audio.cookie.getUnlock(1));
		assertEquals(0, Audio.cookie.getUnlock(2));
		device.tap(420, 545);
		assertEquals("Maps", device.screen());
		Map[] maps = Device.get(device.top(), "tiles");
		assertEquals(3, (int) Device.<Integer>get(maps[0], "value"));
		assertFalse(maps[1].isLocked());
	}

	@Test
	public void endPanelGoesToTheNextLevelOrReplaysWithAnAd() throws Exception {
		enter(true);
		int[] shown = { 0 };
		InterstitialAd ad = Device.get(device.activity, "interstitialAd");
		// Counts closed ads and loads the next one, so a later ad can show.
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				shown[0]++;
				ad.loadAd(new AdRequest.Builder().build());
			}
		});
		win();
		device.tap(625, 545);
		top();
		assertEquals(2, Device.<Level>get(play, "level").getLevel());
		assertEquals(1, shown[0]);
		device.tap(640, 400);
		// 500 seconds far exceed level 2's 64, so the level is lost and the end panel offers
		// replay at x 830.
		device.frame(500);
		device.frame();
		device.tap(830, 545);
		assertNotSame(play, device.top());
		top();
		assertEquals(2, Device.<Level>get(play, "level").getLevel());
		// Both next and replay showed an ad.
		assertEquals(2, shown[0]);
	}

	@Test
	public void bonusCardsTakeEffectWhenTheirPanelCloses() throws Exception {
		enter(true);
		// Spending 30 seconds first leaves about 34, so the 15-second bonus stays under the 64
		// cap.
		device.frame(30);
		for (int type = 1; type <= 4; type++) {
			int bonus = Device.played(Config.BONUS), pairs = visible().size();
			List<Integer> before = new ArrayList<Integer>();
			for (Card card : visible())
				before.add(card.getValue());
			device.tap(bonus(type));
			assertFalse(bonus(type).isVisible());
			assertEquals(bonus + 1, Device.played(Config.BONUS));
			assertTrue(this.<Toast>get("secret").isVisible());
			float time = time();
			device.frame(5);
			// The clock holds while the bonus panel is open.
			assertEquals(time, time(), 0.1f);
			device.tap(640, 400);
			// The bonus applies when the panel is dismissed, and type returns to 0.
			assertEquals(0, (int) this.<Integer>get("type"));
			List<Integer> after = new ArrayList<Integer>();
			for (Card card : visible())
				after.add(card.getValue());
			if (type == 1)
				assertEquals(Math.min(time + Config.TIME, 64), time(), 0.2f);
			else if (type == 2)
				assertEquals(pairs - 2, visible().size());
			else if (type == 3)
				assertEquals(Config.DEC, (int) this.<Integer>get("cooldown"));
			else {
				assertNotEquals(before, after);
				// A shuffle changes the order but keeps the same values, so the sorted lists
				// match.
				before.sort(null);
				after.sort(null);
				assertEquals(before, after);
			}
		}
	}

	@Test
	public void pauseStopsTheClockAndResumesRestartsOrLeaves() throws Exception {
		enter(true);
		device.back();
		assertTrue(this.<Boolean>get("paused"));
		float time = time();
		device.frame(5);
		assertEquals(time, time(), 0f);
		// The pause panel's taps at x 435, 640 and 845 hit leave, resume and restart.
		device.tap(640, 445);
		assertFalse(this.<Boolean>get("paused"));
		device.frame(1);
		assertTrue(time() < time - 0.9f);
		// A lifecycle pause and resume leaves the level paused.
		device.controller.pause().resume();
		device.frame();
		assertTrue(this.<Boolean>get("paused"));
		device.tap(845, 445);
		assertNotSame(play, device.top());
		top();
		device.tap(640, 400);
		device.back();
		device.tap(435, 445);
		assertEquals("Maps", device.screen());
	}

}
