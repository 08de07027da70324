/*
 * Runs SyteLix under Robolectric, either as an interactive console or as a library of helpers for
 * the tests. main hands the play test to JUnitCore so the Robolectric runner builds the Android
 * environment, and play then reads one command per line from standard input. All helpers share the
 * static controller that launch or restart sets, so launch must run first. tap and move send touch
 * events to the game's view and advance the main looper by one frame, and waitSeconds advances it
 * further. screen reports the visible nodes, then the music and effect state, and clears the
 * record of played effects.
 */
package org.sytelix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.unlimitedbomberpro.R;

/**
 * The start command (not a test): launches SyteLix under Robolectric on a 1196x900 landscape
 * display and reads commands from standard input, one a line. Its helpers also serve the tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1196dp-h900dp-land-mdpi")
public class GameConsole {
	/**
	 * Replaced by launch and restart; every helper calls into it, so using one before launch fails
	 * with a NullPointerException.
	 */
	static ActivityController<SyteLix> controller;

	public static void main(String[] args) {
		// The exit code is 0 only when play finished without a failure.
		Result result = new JUnitCore().run(GameConsole.class);
		for (Failure f : result.getFailures())
			System.err.println(f.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws IOException {
		launch();
		System.out.println("commands: tap X Y, move X Y, wait S, screen, pause, resume, restart, quit");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// The loop ends at end of input, or earlier on "quit".
		for (String line; (line = in.readLine()) != null;) {
			// A blank line splits into a single empty word, which the "" case below ignores.
			String[] w = line.trim().split("\\s+");
			// A missing argument ("tap 5") or a word that is not a number prints "bad command" and
			// the loop goes on.
			try {
				switch (w[0]) {
				case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "move": move(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "wait": waitSeconds(Double.parseDouble(w[1])); break;
				case "screen": System.out.print(screen()); break;
				// Mirrors leaving the app: focus lost, then pause and stop; "resume" runs the same
				// steps backwards.
				case "pause": controller.windowFocusChanged(false).pause().stop(); break;
				case "resume": controller.restart().resume().windowFocusChanged(true); break;
				case "restart": restart(); break;
				case "quit": controller.pause().stop().destroy(); return;
				case "": break;
				default: System.out.println("unknown command: " + line);
				}
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				System.out.println("bad command: " + line);
			}
		}
	}

	/** Launches SyteLix as a fresh process would find it: the players and the game's flags unset. */
	static SyteLix launch() {
		// Static fields outlive an activity, so they are cleared here; otherwise a previous launch
		// in the same JVM would leak its state into this one.
		SyteLix.sd_music_background = SyteLix.sd_ammo_explode = SyteLix.sd_tnt_explode = SyteLix.sd_enemy_kill = null;
		Global.g_soundFlag = Global.g_musicFlag = true;
		Global.g_nTodoGameLevel = Global.g_nCompleteLevel = 1;
		Global.g_nTotalScore = Global.g_nBulletNum = Global.g_nRegisteredPlayNum = 0;
		SoundEngine.sharedEngine().unmute();
		// Gives every media source a duration of 3600000 ms (one hour) and no preparation delay,
		// so the shadow media player can prepare and play the music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// setup() takes the activity through create, start, resume and visible.
		controller = Robolectric.buildActivity(SyteLix.class).setup();
		return controller.get();
	}

	/** Destroys the activity and launches a new one in the same process. */
	static SyteLix restart() {
		// Unlike launch, no statics are cleared, so whatever the activity saved and reads back on
		// creation can be checked afterwards.
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(SyteLix.class).setup();
		return controller.get();
	}

	static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	static void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	private static void touch(int action, float x, float y) {
		// The first child of the content frame is the view the activity set as its content, which
		// receives the touches.
		View view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		// Each event is followed by one frame, so a tap advances the clock by two frames.
		waitSeconds(1.0 / 60);
	}

	/** Runs the main looper's clock on by s seconds: about 60 frames a second. */
	static void waitSeconds(double s) {
		// The time is rounded to whole milliseconds: 0.1 s gives 100 ms, 1/60 s gives 17 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(s * 1000)));
	}

	/** The running scene's visible nodes in draw order, at screen pixels (top-left origin), then the sound. */
	static String screen() {
		StringBuilder out = new StringBuilder();
		// Used to flip y, because node positions count up from the bottom while touches count down
		// from the top.
		float h = CCDirector.sharedDirector().winSize().height;
		CCNode scene = CCDirector.sharedDirector().getRunningScene();
		for (CCNode node : scene == null ? new ArrayList<CCNode>() : CCDirector.nodes(scene, new ArrayList<CCNode>(), true)) {
			float x = 0, y = 0;
			// Adds positions alone up the parent chain: a sprite at 10,20 in a layer at 100,0 in a
			// 900-high window prints at 110,880.
			for (CCNode n = node; n != null; n = n.getParent()) {
				x += n.getPosition().x;
				y += n.getPosition().y;
			}
			String at = String.format(" at %d,%d%n", Math.round(x), Math.round(h - y));
			if (node instanceof CCLabel)
				out.append("label \"").append(((CCLabel) node).getString()).append('"').append(at);
			else if (node instanceof CCSprite)
				out.append("sprite ").append(((CCSprite) node).getImageName()).append(at);
			else if (node instanceof CCMenuItemToggle)
				out.append("toggle ").append(((CCMenuItemSprite) ((CCMenuItemToggle) node).selectedItem()).getNormalImage().getImageName())
					.append(" index ").append(((CCMenuItemToggle) node).selectedIndex()).append(at);
			else if (node instanceof CCMenuItemSprite)
				out.append("button ").append(((CCMenuItemSprite) node).getNormalImage().getImageName()).append(at);
			else if (node instanceof CCLayer && !(node instanceof CCMenu))
				out.append("layer ").append(node.getClass().getSimpleName()).append('\n');
		}
		// Null until the activity has created the music player.
		if (SyteLix.sd_music_background != null)
			out.append("music playing=").append(SyteLix.sd_music_background.isPlaying())
				.append(" looping=").append(SyteLix.sd_music_background.isLooping())
				.append(" volume=").append(shadowOf(SyteLix.sd_music_background).getLeftVolume()).append('\n');
		out.append("effects muted=").append(SoundEngine.sharedEngine().isMuted()).append(" played:");
		// The pool is null once the engine is released, and the effects list is then left empty.
		if (SoundEngine.sharedEngine().getSoundPool() != null) {
			ShadowSoundPool pool = shadowOf(SoundEngine.sharedEngine().getSoundPool());
			String[] names = { "bomb", "gun_shoot", "tnt", "pickbox2" };
			// Paired with names by index.
			int[] ids = { R.raw.bomb, R.raw.gun_shoot, R.raw.tnt, R.raw.pickbox2 };
			for (int i = 0; i < ids.length; i++)
				if (pool.wasResourcePlayed(ids[i]))
					out.append(' ').append(names[i]);
			// Clearing means the next call lists only effects played since this one, so tests call
			// screen() before acting.
			pool.clearPlayed();
		}
		return out.append('\n').toString();
	}
}
