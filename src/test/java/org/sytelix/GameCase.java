package org.sytelix;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tests begin with SyteLix launched at its main menu, through the start command's helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1196dp-h900dp-land-mdpi")
public abstract class GameCase {
	/**
	 * Every test starts from a fresh launch, which resets the game's static state first.
	 */
	@Before
	public void launchGame() {
		GameConsole.launch();
	}

	/** The layer the running scene shows. */
	@SuppressWarnings("unchecked")
	static <T extends CCNode> T layer() {
		// Assumes the layer is the scene's first child; asking for the wrong type throws
		// ClassCastException in the caller.
		return (T) CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** The image names and label texts of the running scene's visible nodes. */
	static List<String> shown() {
		List<String> out = new ArrayList<String>();
		for (CCNode n : CCDirector.nodes(CCDirector.sharedDirector().getRunningScene(), new ArrayList<CCNode>(), true))
			if (n instanceof CCLabel)
				out.add(((CCLabel) n).getString());
			else if (n instanceof CCSprite)
				out.add(((CCSprite) n).getImageName());
		return out;
	}
}
