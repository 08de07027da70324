/*
 * Checks what survives the activity lifecycle: saved progress after a restart, a paused world,
 * coming back to a level, music focus and release on close. Each test drives the shared controller
 * from GameConsole through pause, stop, restart, resume or destroy and then reads the game state,
 * the preferences or the engine singletons. bomb finds the first fired bomb body so its position
 * and fuse frame can be compared across a pause.
 */
package org.sytelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.sytelix.GameConsole.controller;
import static org.sytelix.GameConsole.tap;
import static org.sytelix.GameConsole.waitSeconds;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Arrays;
import java.util.Iterator;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class LifecycleTest extends GameCase {
	@Test
	public void progressIsSavedAndReadBackAfterARestart() {
		assertEquals(0, Global.g_Player[0].nScoreBallCount);
		LevelPlayTest.openLevel(1);
		tap(110, 575);
		waitSeconds(5);
		// These in-memory values are cleared so that the values checked after the restart must
		// come from what the game saved.
		Global.g_nCompleteLevel = 1;
		Global.g_nRegisteredPlayNum = 0;
		Global.g_Player[0].nScoreBallCount = 0;
		GameConsole.restart();
		assertEquals(2, Global.g_nCompleteLevel);
		assertEquals(1, Global.g_nRegisteredPlayNum);
		assertEquals(2, controller.get().getSharedPreferences(Global.PREFS, 0).getInt("GoTo", 0));
		// This point is the main menu's high score button, which lists the level 1 record: one
		// bomb, 1000 points, 200.0 accuracy.
		tap(597, 404);
		waitSeconds(0.1);
		assertTrue(shown().containsAll(Arrays.asList("level1", "1", "1000", "200.0")));
	}

	static Body bomb(GameLayer game) {
		for (Iterator<Body> it = game.world.getBodies(); it.hasNext();) {
			Body b = it.next();
			if (b.getUserData() != null && ((SpriteInfo) b.getUserData()).m_templateType == TT.tt_bomb)
				return b;
		}
		// Null when the world has no bomb.
		return null;
	}

	@Test
	public void pauseHoldsTheGameUntilResume() {
		GameLayer game = LevelPlayTest.openLevel(1);
		tap(600, 400);
		waitSeconds(0.2);
		// The bomb has been moving for 0.2 s, so the following second of clock time shows whether
		// pause stops both the physics and the fuse.
		controller.pause();
		float x = bomb(game).getPosition().x;
		String fuse = ((TimeBombSprite) ((SpriteInfo) bomb(game).getUserData()).m_sprite).m_spBomb.getImageName();
		waitSeconds(1);
		assertEquals(x, bomb(game).getPosition().x, 0);
		assertEquals(fuse, ((TimeBombSprite) ((SpriteInfo) bomb(game).getUserData()).m_sprite).m_spBomb.getImageName());
		controller.resume();
		waitSeconds(0.2);
		// Fails unless the bomb has moved more than 1 unit from where it was paused.
		assertNotEquals(x, bomb(game).getPosition().x, 1);
	}

	@Test
	public void leavingAndComingBackKeepsTheLevel() {
		LevelPlayTest.openLevel(3);
		tap(600, 400);
		// Stopping and restarting without destroying must keep the open level and its shot count.
		controller.pause().stop();
		controller.restart().resume();
		waitSeconds(0.1);
		assertTrue(shown().containsAll(Arrays.asList("Level : 3/25", "Shots : 1")));
	}

	@Test
	public void losingFocusPausesTheMusicUntilFocusReturns() {
		controller.windowFocusChanged(false);
		assertFalse(SyteLix.sd_music_background.isPlaying());
		controller.windowFocusChanged(true);
		assertTrue(SyteLix.sd_music_background.isPlaying());
	}

	@Test
	public void closingReleasesTheEngine() {
		controller.pause().stop().destroy();
		assertNull(CCDirector.sharedDirector().getRunningScene());
		assertNull(SoundEngine.sharedEngine().getSoundPool());
		// The sprite frame cache is emptied on close, so looking up a frame that was loaded
		// throws.
		assertThrows(IllegalArgumentException.class, () -> CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName("bomb0001.png"));
	}
}
