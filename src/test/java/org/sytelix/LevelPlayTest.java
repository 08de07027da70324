/*
 * Plays levels through screen taps and checks the game layer, its Box2D world and the global
 * records. Taps use window pixels with a top-left origin, while node positions count up from the
 * bottom, so y is converted as 900 minus the node's y, the height set in the test configuration.
 * openLevel goes through the level picker like a player, and bodiesOf counts world bodies by
 * template type. Tests often call screen() once to clear the record of played effects before
 * acting.
 */
package org.sytelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.sytelix.GameConsole.screen;
import static org.sytelix.GameConsole.tap;
import static org.sytelix.GameConsole.waitSeconds;

import com.badlogic.gdx.physics.box2d.Body;

import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Iterator;

import org.cocos2d.sound.SoundEngine;

import org.junit.Test;

public class LevelPlayTest extends GameCase {
	/** Opens level n from the level picker, as a player does. */
	static GameLayer openLevel(int n) {
		// This point is the main menu's select-level button.
		tap(597, 555);
		waitSeconds(0.1);
		SelectLayer select = layer();
		// A level button's y counts from the bottom, so it is turned into a touch y by subtracting
		// it from the 900-pixel window height.
		tap(select.m_aLevelBtnGroup.get(n - 1).getPosition().x, 900 - select.m_aLevelBtnGroup.get(n - 1).getPosition().y);
		waitSeconds(0.1);
		return layer();
	}

	static int count(Iterator<?> it) {
		int n = 0;
		// Consumes the iterator it is given.
		for (; it.hasNext(); it.next())
			n++;
		return n;
	}

	static int bodiesOf(GameLayer game, TT type) {
		int n = 0;
		for (Iterator<Body> it = game.world.getBodies(); it.hasNext();) {
			Object info = it.next().getUserData();
			// Bodies without user data are skipped.
			if (info != null && ((SpriteInfo) info).m_templateType == type)
				n++;
		}
		return n;
	}

	@Test
	public void liftingAFingerAimsAndFires() {
		GameLayer game = openLevel(1);
		screen();
		GameConsole.move(600, 400);
		// The barrel pivot is at 106,130 with y up, and the touch at y 400 is 500 with y up, so
		// atan2(370, 494) is about 36.83 degrees and the expected rotation is about 323.17.
		assertEquals(360 - Math.toDegrees(Math.atan2(500 - 130, 600 - 106)), game.m_sprGunbarrel.getRotation(), 0.01);
		// Lifting the finger fires one bomb.
		tap(600, 400);
		assertEquals(1, bodiesOf(game, TT.tt_bomb));
		assertTrue(shown().containsAll(Arrays.asList("bomb0001.png", "bul_1.png", "Shots : 1")));
		assertTrue(screen().contains("played: bomb"));
		// About 0.12 s after the shot the bullet icon shows bul_0.png, and 0.1 s later the bullet
		// effect is hidden.
		waitSeconds(0.12);
		assertTrue(shown().contains("bul_0.png"));
		waitSeconds(0.1);
		assertFalse(game.m_sprBulletEffect.getVisible());
	}

	@Test
	public void aBombClearsLevelOneAndLevelTwoOpensWithTheRecord() {
		for (int round = 1; round <= 2; round++) {
			openLevel(1);
			screen();
			// A shot at this point clears level 1 within the 5 s wait.
			tap(110, 575);
			waitSeconds(5);
			assertTrue(shown().contains("Level : 2/25"));
			assertTrue(screen().contains("pickbox2"));
			assertEquals(1000, Global.g_Player[0].nScoreBallCount);
			assertEquals(1, Global.g_Player[0].nAllBallCount);
			// This point is the in-level back button, which returns to the main menu.
			tap(1129, 877);
			waitSeconds(0.1);
		}
		// Clearing level 1 a second time keeps one registered play and completes no level beyond
		// 2.
		assertEquals(1, Global.g_nRegisteredPlayNum);
		assertEquals(2, Global.g_nTotalScore);
		assertEquals(2, Global.g_nCompleteLevel);
	}

	@Test
	public void aBlastSetsOffTnt() {
		GameLayer game = openLevel(4);
		// TNT bodies are counted before the shot so that a later drop shows some TNT was set off.
		int tnt = bodiesOf(game, TT.tt_tntbomb);
		screen();
		tap(105, 450);
		waitSeconds(4.5);
		assertTrue(screen().matches("(?s).*played:.*tnt.*"));
		assertTrue(bodiesOf(game, TT.tt_tntbomb) < tnt);
		waitSeconds(2);
		// Two seconds later no bomb explosion frame and no TNT frame from 02 to 19 is still shown.
		for (String shown : shown())
			assertFalse(shown, shown.matches("bombex.*|tnt13000(0[2-9]|1.)\\.png"));
	}

	@Test
	public void resetRestartsTheLevel() {
		GameLayer game = openLevel(3);
		int bodies = count(game.world.getBodies());
		tap(600, 400);
		waitSeconds(1);
		// This point is the reset button: the fired bomb is gone, the bodies are back to their
		// starting count and the shots return to 0.
		tap(823, 877);
		assertEquals(3, Global.g_nTodoGameLevel);
		assertEquals(0, bodiesOf(game, TT.tt_bomb));
		assertEquals(bodies, count(game.world.getBodies()));
		assertEquals(0, Global.g_nBulletNum);
		assertTrue(shown().contains("Level : 3/25"));
		assertTrue(shown().contains("Shots : 0"));
	}

	@Test
	public void inLevelButtonsActWithoutFiring() {
		GameLayer game = openLevel(1);
		// These points are the in-level sound and music buttons, and tapping them must not fire.
		tap(950, 877);
		assertTrue(SoundEngine.sharedEngine().isMuted());
		assertFalse(Global.g_soundFlag);
		tap(1040, 875);
		assertEquals(0f, shadowOf(SyteLix.sd_music_background).getLeftVolume(), 0);
		assertFalse(Global.g_musicFlag);
		assertEquals(0, bodiesOf(game, TT.tt_bomb));
		assertEquals(0, Global.g_nBulletNum);
		tap(1129, 877);
		waitSeconds(0.1);
		assertTrue(layer() instanceof StartLayer);
	}

	@Test
	public void theEndScreenFollowsLevel25() {
		GameLayer game = openLevel(25);
		tap(600, 400);
		// onNext is called directly after one shot to move past the last level to the end screen.
		game.onNext();
		waitSeconds(0.1);
		assertTrue(shown().containsAll(Arrays.asList("end_back.png", "Shots : 1")));
		tap(1048, 787);
		waitSeconds(0.1);
		assertTrue(layer() instanceof StartLayer);
	}

	@Test
	public void everyLevelRestsUntilShot() {
		// Every level is watched for 10 s with no shot fired: no enemy, body or joint may vanish
		// and no TNT may sound.
		for (int n = 1; n <= 25; n++) {
			GameLayer game = openLevel(n);
			int enemy = game.m_enemy, bodies = count(game.world.getBodies()), joints = count(game.world.getJoints());
			screen();
			float lo = Float.MAX_VALUE, hi = -Float.MAX_VALUE, angle = 0;
			for (int t = 0; t < 20; t++) {
				waitSeconds(0.5);
				for (Iterator<Body> it = game.world.getBodies(); it.hasNext();) {
					Body b = it.next();
					STAG tag = b.getUserData() == null ? STAG.DEFAULT_TAG : ((SpriteInfo) b.getUserData()).m_tagName;
					if (tag == STAG.MOVE_STEEL_BAR || tag == STAG.ICE_BAR_25) {
						// ICE_BAR_25 bodies are tracked along x and MOVE_STEEL_BAR bodies along y;
						// lo and hi keep the range they travel.
						float at = tag == STAG.ICE_BAR_25 ? b.getPosition().x : b.getPosition().y;
						lo = Math.min(lo, at);
						hi = Math.max(hi, at);
					} else if (tag == STAG.ROTATE_STEEL_BAR || tag == STAG.ROTATION_BAR22)
						angle = b.getAngle();
				}
			}
			assertEquals("level " + n, n, Global.g_nTodoGameLevel);
			assertEquals("level " + n, enemy, game.m_enemy);
			assertEquals("level " + n, bodies, count(game.world.getBodies()));
			assertEquals("level " + n, joints, count(game.world.getJoints()));
			assertFalse("level " + n, screen().matches("(?s).*played:.*tnt.*"));
			// On these levels the moving bars must travel more than 7 m while staying between 9
			// and 32 m.
			if (n == 8 || n == 11 || n == 14 || n == 25)
				assertTrue("level " + n, hi - lo > 7 && hi < 32 && lo > 9);
			// On these levels the last rotating bar's angle must have gone below -10 radians.
			if (n == 9 || n == 22)
				assertTrue("level " + n, angle < -10);
			tap(1129, 877);
			waitSeconds(0.1);
		}
	}
}
