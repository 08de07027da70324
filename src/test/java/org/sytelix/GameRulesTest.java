/*
 * Checks single game rules by driving sprites and the game layer directly rather than only through
 * taps. The bomb tests tick sprites with timeCnt and record each frame image until the
 * explode-done flag is set. Other tests open a level, place bodies or set the bomb count and call
 * registerPlay, then inspect the Box2D world and the player records in Global.
 */
package org.sytelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.sytelix.GameConsole.tap;
import static org.sytelix.GameConsole.waitSeconds;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

public class GameRulesTest extends GameCase {
	/**
	 * Both ends are included: names("bomb%04d.png", 2, 4) gives bomb0002.png, bomb0003.png and
	 * bomb0004.png.
	 */
	static List<String> names(String format, int from, int to) {
		List<String> out = new ArrayList<String>();
		for (int i = from; i <= to; i++)
			out.add(String.format(format, i));
		return out;
	}

	@Test
	public void aTimeBombBurnsItsFuseOnlyOnceArmedThenExplodes() {
		TimeBombSprite bomb = new TimeBombSprite();
		// A bomb that is not armed yet stays on its first frame while ticked.
		bomb.timeCnt(0.05f);
		assertEquals("bomb0001.png", bomb.m_spBomb.getImageName());
		bomb.setActive();
		List<String> shown = new ArrayList<String>();
		while (!bomb.m_bExplode_done) {
			bomb.timeCnt(0.05f);
			shown.add(bomb.m_spBomb.getImageName());
		}
		// Once armed the bomb shows fuse frames 2 to 60, returns to frame 1, then explosion frames
		// 2 to 16: 75 ticks in all.
		List<String> expected = names("bomb%04d.png", 2, 60);
		expected.add("bomb0001.png");
		expected.addAll(names("bombex%04d.png", 2, 16));
		assertEquals(expected, shown);
		// After the explosion finishes, further ticks keep the last explosion frame.
		bomb.timeCnt(0.05f);
		assertEquals("bombex0016.png", bomb.m_spBomb.getImageName());

		TimeBombSprite blasted = new TimeBombSprite();
		blasted.setActive();
		// Setting off an armed bomb skips the rest of its fuse, so the next tick shows the first
		// explosion frame.
		blasted.setExplode();
		blasted.timeCnt(0.05f);
		assertEquals("bombex0002.png", blasted.m_spBomb.getImageName());
	}

	@Test
	public void tntPlaysItsFramesOnceSetOff() {
		TNTBombSprite tnt = new TNTBombSprite(true);
		tnt.timeCnt(0.05f);
		assertEquals("tnt1300001.png", tnt.m_spBomb.getImageName());
		tnt.setActive();
		List<String> shown = new ArrayList<String>();
		while (!tnt.m_bExplode_done) {
			tnt.timeCnt(0.05f);
			shown.add(tnt.m_spBomb.getImageName());
		}
		assertEquals(names("tnt13000%02d.png", 2, 13), shown);
	}

	@Test
	public void twoUntouchedBombsThatMeetArmEachOther() {
		GameLayer game = LevelPlayTest.openLevel(1);
		game.setSpriteInfo(STAG.BOMB, 600, 600, 0, true, TT.tt_bomb, true);
		game.setSpriteInfo(STAG.BOMB, 610, 600, 0, true, TT.tt_bomb, true);
		// One frame of physics lets the two overlapping bombs touch.
		waitSeconds(1.0 / 60);
		assertEquals(2, LevelPlayTest.bodiesOf(game, TT.tt_bomb));
		for (java.util.Iterator<Body> it = game.world.getBodies(); it.hasNext();) {
			SpriteInfo info = (SpriteInfo) it.next().getUserData();
			if (info != null && info.m_templateType == TT.tt_bomb)
				assertTrue(((TimeBombSprite) info.m_sprite).m_bTouched);
		}
	}

	@Test
	public void theScoreTableKeepsEachLevelsBetterRecord() {
		// This point is the main menu's play button, which opens level 1.
		tap(593, 292);
		waitSeconds(0.1);
		GameLayer game = layer();
		// The expected values below fit a score of 1000 divided by the bombs used and an accuracy
		// of 200 divided by them: 4 bombs give 250 and 50, while a worse try with 5 bombs leaves
		// the record alone and 2 bombs raise it to 500.
		Global.g_nbombCount = 4;
		game.registerPlay();
		Global.g_nbombCount = 5;
		game.registerPlay();
		assertEquals(250, Global.g_Player[0].nScoreBallCount);
		assertEquals(4, Global.g_Player[0].nAllBallCount);
		assertEquals(50f, Global.g_Player[0].rPro, 0);
		Global.g_nbombCount = 2;
		game.registerPlay();
		assertEquals(500, Global.g_Player[0].nScoreBallCount);
		assertEquals(2, Global.g_Player[0].nAllBallCount);
		// Playing the same level again does not count as another registered play.
		assertEquals(1, Global.g_nRegisteredPlayNum);
	}

	@Test
	public void anUnknownShapeNameIsRefused() {
		tap(593, 292);
		waitSeconds(0.1);
		// The body comes from a default BodyDef, and block99 was never loaded, so the lookup
		// throws before any fixture is made.
		Body body = ((GameLayer) layer()).world.createBody(new com.badlogic.gdx.physics.box2d.BodyDef());
		assertThrows(IllegalArgumentException.class, () -> GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(body, "block99", new CCSprite()));
	}
}
