/*
 * Checks the main menu after launch and the screens its buttons lead to: play, continue, high
 * score and level select, plus the sound and music toggles. Each test taps window pixels with a
 * top-left origin and waits 0.1 s for the scene change, then reads the running layer, the shown
 * images and label texts, or the sound state. GameCase launches a fresh game before each test, so
 * every test begins at the main menu with no records.
 */
package org.sytelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.sytelix.GameConsole.tap;
import static org.sytelix.GameConsole.waitSeconds;

import java.util.Arrays;

import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class MainMenuTest extends GameCase {
	@Test
	public void startReachesTheMainMenuWithMusic() {
		StartLayer menu = layer();
		// The main menu holds six items.
		assertEquals(6, menu.m_mainMenu.getChildren().size());
		assertTrue(SyteLix.sd_music_background.isPlaying());
		assertTrue(SyteLix.sd_music_background.isLooping());
		// The physics and template definitions are loaded by the time the menu appears.
		assertNotNull(Global.g_physicalTypeMgr.m_physicalInfoArray.get(PT.BOMB_TYPE));
		assertNotNull(Global.g_templateDefMgr.m_templateInfoArray.get(TT.tt_bomb));
	}

	@Test
	public void playOpensLevelOne() {
		tap(593, 292);
		waitSeconds(0.1);
		GameLayer game = layer();
		assertEquals(1, Global.g_nTodoGameLevel);
		assertTrue(shown().containsAll(Arrays.asList("Level : 1/25", "Shots : 0", "gun_barrel.png", "gun_wheel.png", "icon7.png",
			"bottom_back.png")));
		assertEquals(4, game.m_mainMenu.getChildren().size());
		assertEquals(1, game.m_enemy);
		for (CCNode n : game.getChildren())
			if (n instanceof CCSprite && "bottom_back.png".equals(((CCSprite) n).getImageName()))
				assertEquals(23, n.getPosition().y, 0.5);
	}

	@Test
	public void continueOpensTheLevelLastPlayed() {
		// The level picker opens level 3, and the back button then returns to the main menu.
		tap(597, 555);
		waitSeconds(0.1);
		SelectLayer select = layer();
		CCMenuItemSprite third = select.m_aLevelBtnGroup.get(2);
		tap(third.getPosition().x, 900 - third.getPosition().y);
		waitSeconds(0.1);
		tap(1129, 877);
		waitSeconds(0.1);
		assertTrue(layer() instanceof StartLayer);
		// This point is the continue button, which reopens the level last played, here level 3.
		tap(593, 345);
		waitSeconds(0.1);
		assertTrue(layer() instanceof GameLayer);
		assertTrue(shown().contains("Level : 3/25"));
	}

	@Test
	public void highScoreListsEachRecordAndGoesBack() {
		// Only the fifth record is filled, so its values are the only record values in the shown
		// list.
		Global.g_Player[4].szPlayer = "level5";
		Global.g_Player[4].nAllBallCount = 4;
		Global.g_Player[4].nScoreBallCount = 250;
		Global.g_Player[4].rPro = 50;
		tap(597, 404);
		waitSeconds(0.1);
		assertTrue(layer() instanceof ScoreScene);
		assertEquals(Arrays.asList("level17.png", "Name", "Shoot", "Score", "Accuracy", "level5", "4", "250", "50.0"), shown());
		// This point is the score screen's back button.
		tap(60, 29);
		waitSeconds(0.1);
		assertTrue(layer() instanceof StartLayer);
	}

	@Test
	public void selectLevelShowsFiveRowsAndOpensTheChosenLevel() {
		tap(597, 555);
		waitSeconds(0.1);
		SelectLayer select = layer();
		assertEquals(25, select.m_levelMenu.getChildren().size());
		// Keyed by minus y, so rows are ordered top to bottom, each with its count of buttons: 3,
		// 4, 5, 6 and 7 make 25.
		java.util.TreeMap<Float, Integer> rows = new java.util.TreeMap<Float, Integer>();
		for (int n = 1; n <= 25; n++) {
			CCMenuItemSprite button = select.m_aLevelBtnGroup.get(n - 1);
			assertEquals(n + ".png", button.getNormalImage().getImageName());
			rows.merge(-button.getPosition().y, 1, Integer::sum);
		}
		assertEquals(Arrays.asList(3, 4, 5, 6, 7), new java.util.ArrayList<Integer>(rows.values()));
		LevelPlayTest.openLevel(7);
		assertTrue(shown().contains("Level : 7/25"));
	}

	@Test
	public void soundToggleMutesEffectsAndIsRestored() {
		// This point is the sound toggle; it mutes the effects and clears the sound flag.
		tap(915, 740);
		assertTrue(SoundEngine.sharedEngine().isMuted());
		assertFalse(Global.g_soundFlag);
		tap(597, 404);
		waitSeconds(0.1);
		tap(60, 29);
		waitSeconds(0.1);
		StartLayer menu = layer();
		// The main menu is rebuilt after the score screen and shows the toggle at index 1, as the
		// sound flag says.
		assertEquals(1, menu.m_soundItem.selectedIndex());
		tap(915, 740);
		assertFalse(SoundEngine.sharedEngine().isMuted());
		assertTrue(Global.g_soundFlag);
	}

	@Test
	public void musicToggleSilencesTheMusic() {
		// This point is the music toggle: the first tap sets the volume to 0, the second back to
		// 1.
		tap(1007, 740);
		assertEquals(0f, shadowOf(SyteLix.sd_music_background).getLeftVolume(), 0);
		assertFalse(Global.g_musicFlag);
		tap(1007, 740);
		assertEquals(1f, shadowOf(SyteLix.sd_music_background).getLeftVolume(), 0);
		assertTrue(Global.g_musicFlag);
	}
}
