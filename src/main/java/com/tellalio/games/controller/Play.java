/*
 * Runs one level of a tile-matching game. The player flips two cards, and they vanish when their
 * values match and Functions.checkTwoPoints finds a connecting path, which a LineRender draws
 * briefly. Touches go through modal layers in priority order: pause menu, completion panel,
 * opening toast, secret-card panel, then the hint button and the cards. update counts the level
 * time down and the hint cooldown up, then checks for a match and for completion, but it freezes
 * those clocks while any modal layer is up. Cards with values below 1 are secret cards whose
 * negated value selects a bonus.
 */
package com.tellalio.games.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.tellalio.games.Config;
import com.tellalio.games.Functions;
import com.tellalio.games.model.Asset;
import com.tellalio.games.model.Audio;
import com.tellalio.games.model.Button;
import com.tellalio.games.model.Card;
import com.tellalio.games.model.Cookie;
import com.tellalio.games.model.Level;
import com.tellalio.games.model.Line;
import com.tellalio.games.model.Point;
import com.tellalio.games.view.Board;
import com.tellalio.games.view.Complete;
import com.tellalio.games.view.LineRender;
import com.tellalio.games.view.MiniBar;
import com.tellalio.games.view.Pause;
import com.tellalio.games.view.Secret;
import com.tellalio.games.view.SingleBar;
import com.tellalio.games.view.Toast;

import java.util.ArrayList;

public class Play extends State {

    private Complete complete;
    private Secret secret;
    private Level level;
    private Cookie cookie;
    private Board board;
    private Card cards[][];
    private ArrayList<Card> selected;
    private Line[] lines;
    private LineRender linerender;

    private TextureAtlas maps, play;
    private TextureRegion background;
    private TextureRegion hint;
    private SingleBar timebar;
    private MiniBar minibar;
    private Toast toast;
    private Pause pause;
    private Button bthint;
    /**
     * time is the seconds left, counting down from the level's time; timer is the seconds since
     * the last hint, capped at cooldown.
     */
    private float time, timer;
    /**
     * pair counts the cards gathered in selected toward the current pair; type is the active
     * secret bonus, or 0 when there is none.
     */
    private int pair, type, cooldown;
    /**
     * started becomes true when the opening toast is dismissed; finished tells a cleared board
     * from a time-out once ended is set.
     */
    private boolean started, paused, ended, finished;

    public Play(Manager manager, int lvl) {
        super(manager);

        this.level = new Level(lvl);
        this.cookie = new Cookie();
        this.board = new Board(40 + Config.Woff(), 50 + Config.Hoff(), 1200, 600, this.level);
        this.cards = this.board.getCards();
        this.selected = new ArrayList<Card>();
        // Replaced by the result of checkTwoPoints on each match attempt.
        this.lines = new Line[3];
        this.linerender = new LineRender();

        this.maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
        this.play = Asset.manager.get(Config.PLAY, TextureAtlas.class);

        this.background = new TextureRegion(this.maps.findRegion("background"));
        this.hint = new TextureRegion(this.play.findRegion("bthint"));

        this.timebar = new SingleBar(20 + Config.Woff(), 660 + Config.Hoff(), 512, 120);
        this.minibar = new MiniBar(900 + Config.Woff(), 660 + Config.Hoff(), 300, 100);
        // The opening toast shows the level's time limit in seconds.
        this.toast = new Toast(330 + Config.Woff(), 230 + Config.Hoff(), 620, 300, Config.TOAST + this.level.getTime() + "s!");
        this.pause = new Pause(315 + Config.Woff(), 280 + Config.Hoff(), 650, 300);
        this.bthint = new Button(860 + Config.Woff(), 675 + Config.Hoff(), 92, 92, this.hint, this.hint);

        this.time = this.level.getTime();
        this.timer = 0f;
        this.pair = 0;
        this.type = 0;
        this.cooldown = Config.COOL;

        this.started = false;
        this.paused = false;
        this.ended = false;
        this.finished = false;

    }

    public void handler() {

        if (Gdx.input.justTouched()) {
            float x = Gdx.input.getX();
            float y = Gdx.graphics.getHeight() - Gdx.input.getY();
            if (this.paused) {
                // The pause panel returns 1 to pop back to the previous state, 2 to resume, or 3
                // to restart this level by replacing this state.
                switch (this.pause.handler()) {
                    case 1: {
                        this.manager.remove();
                        break;
                    }
                    case 2: {
                        this.paused = false;
                        break;
                    }
                    case 3: {
                        this.manager.active(new Play(this.manager, this.level.getLevel()));
                        break;
                    }
                }
                // If the panel hid itself without returning a code, the game is resumed anyway.
                if (! this.pause.isVisible())
                    this.paused = false;
            } else if (this.ended) {
                // The end panel uses the same codes, but 2 moves to the next level. Codes 2 and 3
                // also ask the connector for an interstitial when one exists.
                switch (this.complete.handler()) {
                    case 1: {
                        this.manager.remove();
                        break;
                    }
                    case 2: {
                        // On the last level, code 2 replaces nothing and only the interstitial
                        // request runs.
                        if (this.level.getLevel() < Config.LEVEL)
                            this.manager.active(new Play(this.manager, this.level.getLevel() + 1));
                        if (this.manager.getConnector() != null)
                            this.manager.getConnector().showOrLoadInterstitial();
                        break;
                    }
                    case 3: {
                        this.manager.active(new Play(this.manager, this.level.getLevel()));
                        if (this.manager.getConnector() != null)
                            this.manager.getConnector().showOrLoadInterstitial();
                        break;
                    }
                }
            }
            else {
                if (this.toast.isVisible()) {
                    // Once the toast is dismissed the level counts as started, and the back key
                    // then pauses instead of leaving.
                    this.toast.handler();
                    if (! this.toast.isVisible())
                        this.started = true;
                } else {
                    if (this.type != 0) {
                        // While the secret panel is open it takes the touches, and its bonus is
                        // applied only when the panel closes.
                        this.secret.handler();
                        if (! this.secret.isVisible()) {
                            this.playSecret();
                            this.type = 0;
                        }
                    } else {
                        if (this.bthint.contain(x, y)) {
                            // A hint is available only after the full cooldown. Otherwise a toast
                            // shows the seconds left: with cooldown 10 and timer 3.7, (int) 3.7 =
                            // 3 gives 7.
                            if (this.timer >= this.cooldown) {
                                this.showHint();
                                this.timer = 0f;
                            } else
                                this.toast = new Toast(330 + Config.Woff(), 230 + Config.Hoff(), 620, 300, Config.HINT + (this.cooldown - (int) this.timer) + "s!");
                        } else {
                            for (int i = 0; i < this.level.getRow(); i ++)
                                for (int j = 0; j < this.level.getColumn(); j ++)
                                    if (this.cards[i][j].contain(x, y) && this.cards[i][j].isVisible()) {
                                        // A secret card disappears at once, and its negated value
                                        // becomes the bonus type; a value of -2 gives type 2.
                                        if (this.cards[i][j].getValue() < 1) {
                                            this.cards[i][j].setTimer(1.5f);
                                            this.cards[i][j].setVisible(false);
                                            this.type = this.cards[i][j].getValue() * -1;
                                            this.secret = new Secret(300 + Config.Woff(), 180 + Config.Hoff(), 650, 480, this.type);
                                            Audio.playSound(Config.BONUS);
                                        } else {
                                            // A normal card is only marked here; pairing happens
                                            // on the next update in isMatched.
                                            this.cards[i][j].setSelected(true);
                                            this.cards[i][j].setFlipped(true);
                                            Audio.playSound(Config.CLICK);
                                        }
                                    }
                        }
                    }
                }
            }
        }

    }

    public void update(float dt) {

        /**
         * Update time, timer, matches and completion
         */
        if (! this.paused && ! this.ended && ! this.toast.isVisible() && this.type == 0) {
            // When time runs out, the game ends with a 0-star panel and finished set to false.
            if (this.time > 0)
                this.time -= dt;
            else {
                this.finished = false;
                this.ended = true;
                this.complete = new Complete(300 + Config.Woff(), 180 + Config.Hoff(), 650, 530, 0, this.level.getLevel(), this.finished);
                Audio.playSound(Config.GAMEOVER);
            }
            // timer stops at cooldown, so the hint bar stays full until a hint is used.
            if (this.timer < this.cooldown)
                this.timer += dt;
            else
                this.timer = this.cooldown;
            // Both bars get a fraction scaled to their step counts. Half the cooldown elapsed
            // gives round(MNBAR / 2).
            this.minibar.update(Math.round(this.timer * Config.MNBAR / this.cooldown));
            this.timebar.update(Math.round(this.time * Config.SGBAR / this.level.getTime()));
            this.isMatched();
            this.isCompleted();
        }
        // The board and line animations advance even while the game is frozen, so the hide and
        // flip timers already running can finish.
        this.board.update(dt);
        this.linerender.update(dt);

    }

    public void render(SpriteBatch sb) {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        /**
         * Draw the scene
         */
        sb.begin();
        sb.draw(this.background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.board.render(sb);
        if (this.linerender.isVisible())
            this.linerender.render(sb, Math.round(Config.LINE * Config.Ratio()));
        this.timebar.render(sb);
        this.minibar.render(sb);
        this.bthint.render(sb);
        // At most one overlay is drawn, in the same priority order that handler uses for touches.
        if (this.paused)
            this.pause.render(sb);
        else {
            if (this.ended)
                this.complete.render(sb);
            else {
                if (this.toast.isVisible())
                    this.toast.render(sb);
                else if (this.type != 0)
                    this.secret.render(sb);
            }
        }
        sb.end();

    }

    public void pause() {
        // The game can pause only when no toast, secret panel or end panel is up; otherwise paused
        // is forced false.
        if (this.toast.isVisible() || this.type != 0 || this.ended)
            this.paused = false;
        else
            this.paused = true;
    }

    public void resume() {
        // This has the same rule as pause, so returning to the app leaves a running level paused.
        if (this.toast.isVisible() || this.type != 0 || this.ended)
            this.paused = false;
        else
            this.paused = true;
    }

    public void catchBackKey() {

        // Before the opening toast is dismissed, back leaves the level; after that it pauses.
        if (! this.started)
            this.manager.remove();
        else
            this.pause();

    }

    /**
     * Private methods
     */
    private boolean isCompleted() {
        // After ended is set, update stops calling this, so the save and sound run only once per
        // win.
        if (this.board.isFinished()) {
            this.finished = true;
            this.ended = true;
            this.complete = new Complete(300 + Config.Woff(), 180 + Config.Hoff(), 650, 530, this.getStars(), this.level.getLevel(), this.finished);
            // The stored star count only ever rises, so replaying worse keeps the best result.
            if (this.cookie.getUnlock(this.level.getLevel()) < this.getStars())
                this.cookie.setUnlock(this.level.getLevel(), this.getStars());
            if (this.level.getLevel() < Config.LEVEL)
                if (this.cookie.getUnlock(this.level.getLevel() + 1) < 0)
                    this.cookie.setUnlock(this.level.getLevel() + 1, 0);
            Audio.playSound(Config.COMPLETE);
            return true;
        }

        return false;

    }

    private boolean isMatched() {
        // Gathers newly selected, still visible cards until two are held. Both get a 0.5 s timer,
        // and they are removed only if their values match and a path exists; otherwise both are
        // unselected. Either way, selected is cleared for the next pair.
        for (int i = 0; i < this.level.getRow(); i ++)
            for (int j = 0; j < this.level.getColumn(); j ++)
                if (this.cards[i][j].isSelected() && this.cards[i][j].isVisible() && ! this.selected.contains(this.cards[i][j]))
                    if (this.pair ++ < 2) {
                        this.selected.add(this.cards[i][j]);
                        if (this.pair == 2) {
                            this.selected.get(0).setTimer(0.5f);
                            this.selected.get(1).setTimer(0.5f);
                            this.pair = 0;
                            if (this.selected.get(0).getValue() == this.selected.get(1).getValue())
                                if ((this.lines = Functions.checkTwoPoints(this.selected.get(0).getPoint(), this.selected.get(1).getPoint(), this.cards, this.level)) != null) {
                                    // The path from checkTwoPoints is converted to screen lines
                                    // and shown for 1 s.
                                    this.linerender = new LineRender(Functions.convertLines(this.lines, this.cards, this.level));
                                    this.linerender.setTimer(1f);
                                    this.selected.get(0).setVisible(false);
                                    this.selected.get(1).setVisible(false);
                                    this.selected.clear();
                                    Audio.playSound(Config.MATCHED);
                                    return true;
                                }
                            this.selected.get(0).setSelected(false);
                            this.selected.get(1).setSelected(false);
                            this.selected.clear();
                            return false;
                        }
                    }

        return false;
    }

    /**
     * Brute-force search over every ordered pair of cells for two distinct visible cards with the
     * same positive value and a valid path. The first pair found is flipped face up. When no pair
     * qualifies nothing is flipped, but handler still resets the cooldown.
     */
    private void showHint() {
        if (this.board.isFinished())
            return;
        for (int i1 = 0; i1 < this.level.getRow(); i1 ++)
            for (int j1 = 0; j1 < this.level.getColumn(); j1 ++)
                for (int i2 = 0; i2 < this.level.getRow(); i2 ++)
                    for (int j2 = 0; j2 < this.level.getColumn(); j2 ++) {
                        // equals skips pairing a card with itself.
                        if (this.cards[i1][j1].isVisible() && this.cards[i2][j2].isVisible() && this.cards[i1][j1].getValue() > 0)
                            if (this.cards[i1][j1].equals(this.cards[i2][j2]))
                                continue;
                            else {
                                if (this.cards[i1][j1].getValue() == this.cards[i2][j2].getValue())
                                    if (Functions.checkTwoPoints(new Point(i1, j1), new Point(i2, j2), this.cards, this.level) != null) {
                                        this.cards[i1][j1].setFlipped(true);
                                        this.cards[i2][j2].setFlipped(true);
                                        return;
                                    }
                            }
                    }
    }

    private void playSecret() {

        if (this.type == 1) { // Extra Time
            // Extra time is capped at the level's full time.
            this.time += Config.TIME;
            if (this.time > this.level.getTime())
                this.time = this.level.getTime();
        } else if (this.type == 2) { // Show Match

            if (this.board.isFinished())
                return;
            // This uses the same search as showHint, but the first connectable pair is removed
            // outright and its path is shown for 1.5 s.
            for (int i1 = 0; i1 < this.level.getRow(); i1++)
                    for (int j1 = 0; j1 < this.level.getColumn(); j1++)
                        for (int i2 = 0; i2 < this.level.getRow(); i2++)
                            for (int j2 = 0; j2 < this.level.getColumn(); j2++) {
                                if (this.cards[i1][j1].isVisible() && this.cards[i2][j2].isVisible() && this.cards[i1][j1].getValue() > 0)
                                    if (this.cards[i1][j1].equals(this.cards[i2][j2]))
                                        continue;
                                    else {
                                        if (this.cards[i1][j1].getValue() == this.cards[i2][j2].getValue()) {
                                            if ((this.lines = Functions.checkTwoPoints(new Point(i1, j1), new Point(i2, j2), this.cards, this.level)) != null) {
                                                this.linerender = new LineRender(Functions.convertLines(this.lines, this.cards, this.level));
                                                this.linerender.setTimer(1.5f);
                                                this.cards[i1][j1].setTimer(1f);
                                                this.cards[i2][j2].setTimer(1f);
                                                this.cards[i1][j1].setVisible(false);
                                                this.cards[i2][j2].setVisible(false);
                                                return;
                                            }
                                        }
                                    }
                            }

        } else if (this.type == 3) { // Reduce Delay
            // The shorter cooldown lasts for the rest of this level, since only a new Play resets
            // it.
            this.cooldown = Config.DEC;
        } else if (this.type == 4) { // Shuffle
            this.board.reArrange();
        }

    }

    private int getStars() {
        // Stars grow linearly with the share of time left; half the time left gives round(CALC).
        // The result is capped at 3.
        int stars = Math.round(this.time * Config.CALC * 2 / this.level.getTime());

        if (stars > 3)
            stars = 3;

        return stars;
    }

}
