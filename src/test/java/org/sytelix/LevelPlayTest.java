package org.sytelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.sytelix.GameConsole.screen;
import static org.sytelix.GameConsole.tap;
import static org.sytelix.GameConsole.waitSeconds;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;

import java.util.Iterator;

import org.junit.Test;

public class LevelPlayTest extends GameCase {
	/** Opens level n from the level picker, as a player does. */
	static GameLayer openLevel(int n) {
		tap(597, 555);
		waitSeconds(0.1);
		SelectLayer select = layer();
		tap(select.m_aLevelBtnGroup.get(n - 1).getPosition().x, 900 - select.m_aLevelBtnGroup.get(n - 1).getPosition().y);
		waitSeconds(0.1);
		return layer();
	}

	static int count(Iterator<?> it) {
		int n = 0;
		for (; it.hasNext(); it.next())
			n++;
		return n;
	}

	@Test
	public void everyLevelRestsUntilShot() {
		for (int n = 1; n <= 25; n++) {
			GameLayer game = openLevel(n);
			int enemy = game.m_enemy, bodies = count(game.world.getBodies()), joints = count(game.world.getJoints());
			screen();
			waitSeconds(10);
			assertEquals("level " + n, n, Global.g_nTodoGameLevel);
			assertEquals("level " + n, enemy, game.m_enemy);
			assertEquals("level " + n, bodies, count(game.world.getBodies()));
			assertEquals("level " + n, joints, count(game.world.getJoints()));
			assertFalse("level " + n, screen().matches("(?s).*played:.*tnt.*"));
			tap(1129, 877);
			waitSeconds(0.1);
		}
	}
}
