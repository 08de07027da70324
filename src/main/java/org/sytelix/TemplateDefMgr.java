/*
 * Builds a lookup table from each template type to its size, image file and physical type. The
 * constructor creates the map and then fills it through makeTemplateInfo. That method calls
 * setTemplateInfo once per type, and each call wraps the values in a new TemplateDefInfo and
 * stores it under its type. The map is public, so entries are read directly from it.
 */
package org.sytelix;

import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class TemplateDefMgr {
	/**
	 * Keyed by template type. A type registered twice keeps only its latest entry, and looking up
	 * a type that was never registered returns null.
	 */
	public HashMap<TT,TemplateDefInfo> m_templateInfoArray;
	CGSize m_winSize;
	
	public TemplateDefMgr() {
		m_templateInfoArray = new HashMap<TT,TemplateDefInfo>();

		m_winSize = CCDirector.sharedDirector().winSize();
		// Runs only after the map is created, because every registration puts into it. A new
		// manager is therefore fully populated when the constructor returns.
		makeTemplateInfo();
	}

	/**
	 * Takes the physical type last, while setTmpDefInfo takes it second, so the arguments are
	 * reordered when passed on. Each call builds a new info object, so repeating it for a type
	 * replaces the stored one instead of editing it.
	 */
	public void setTemplateInfo(TT tmpType, float fWidth, float fHeight, String strFileName, PT phType) {
		TemplateDefInfo tmpDefInfo = new TemplateDefInfo();
		tmpDefInfo.setTmpDefInfo(tmpType, phType, fWidth, fHeight, strFileName);
		m_templateInfoArray.put(tmpType,tmpDefInfo);
	}
	
	// Registers size, image and physical type for each template
	public void makeTemplateInfo() {
		// Width comes before height: the horizontal blank is 1196 wide and 30 tall, and the
		// vertical one is 30 by 900. The blank entries all share blank.png and the wall physical
		// type and differ only in size.
		setTemplateInfo(TT.tt_blankHorizontal, 1196, 30, "blank.png", PT.WALL_TYPE);
		setTemplateInfo(TT.tt_blankVertical, 30, 900, "blank.png", PT.WALL_TYPE);
		setTemplateInfo(TT.tt_blank, 2, 2, "blank.png", PT.WALL_TYPE);
		setTemplateInfo(TT.tt_blank_12, 353, 30, "blank.png", PT.WALL_TYPE);
		setTemplateInfo(TT.tt_bomb, 23, 23, "bomb0.png", PT.BOMB_TYPE);
		setTemplateInfo(TT.tt_icon, 43, 42, "icon1.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_icon2, 43, 42, "icon2.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_icon3, 43, 42, "icon3.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_icon4, 43, 42, "icon4.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_icon5, 43, 42, "icon5.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_icon6, 43, 42, "icon6.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_icon7, 43, 42, "icon7.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_icon8, 43, 42, "icon8.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_icon9, 43, 42, "icon_pretty.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_wheel, 93, 92, "wheel.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_role, 28, 28, "pin.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_steel_wheel, 95, 96, "steel_wheel.png", PT.STEELBALL_TYPE);
		setTemplateInfo(TT.tt_large_wheel, 96, 96, "Large_wheel.png", PT.STEELBALL_TYPE);
		setTemplateInfo(TT.tt_wood_wheel, 60, 59, "wood_wheel.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_large_sphere_23, 109, 110, "large_sphere_23.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_sphere_23, 58, 56, "sphere_23.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_wood_bar, 307, 19, "wood_bar1.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_wood_bar2, 554, 19, "wood_bar2.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_wood_bar3, 401, 31, "wood_bar3.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_steel_bar1, 29, 183, "steel_bar1.png", PT.STEEL_TYPE);
		setTemplateInfo(TT.tt_steel_bar2, 28, 240, "steel_bar2.png", PT.STEEL_TYPE);
		setTemplateInfo(TT.tt_steel_bar3, 229, 23, "steel_bar3.png", PT.STEEL_TYPE);
		setTemplateInfo(TT.tt_steel_bar4, 282, 22, "steel_bar5.png", PT.STEEL_TYPE);
		setTemplateInfo(TT.tt_steel_bar14, 28, 237, "steel_bar14.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_move_steel_bar, 20, 191, "move_steel_bar.png", PT.STEEL_TYPE);
		setTemplateInfo(TT.tt_rotate_steel_bar, 226, 23, "steel_bar4.png", PT.STEEL_TYPE);
		setTemplateInfo(TT.tt_chest, 71, 77, "chest.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_block16_small, 23, 22, "block16_small.png", PT.STEEL_TYPE);
		// Both join templates are 20 by 20 entries that use the blank image and the wood physical
		// type.
		setTemplateInfo(TT.tt_block_join, 20, 20, "blank.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_block_join1, 20, 20, "blank.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_TriAngle, 172, 148, "TriAngle.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_ice_TriAngle19, 130, 111, "ice_TriAngle3.png", PT.WOOD_TYPE);
		// Uses the same image name as the frame TNTBombSprite is created with.
		setTemplateInfo(TT.tt_tntbomb, 62, 76, "tnt1300001.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_iconbox, 76, 80, "Image_Box.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_ice_squre_19, 83, 42, "ice_squre_19.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_ice_small_squre_19, 38, 19, "ice_small_squre_19.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_ice_bar_19, 486, 14, "ice_bar_19.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_ice_join_bar, 17, 257, "ice_pendulm_23.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_ice_rotate_bar, 16, 468, "ice_rotation_bar.png", PT.STEEL_TYPE);
		setTemplateInfo(TT.tt_rotation_bar22, 112, 21, "rotation_bar.png", PT.STEEL_TYPE);
		setTemplateInfo(TT.tt_ice_bar_23, 13, 210, "ice_bar3_23.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_ice_box_24, 167, 86, "ice_box_24.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_ice_mid_24, 24, 132, "ice_mid_24.png", PT.STEEL_TYPE);
		setTemplateInfo(TT.tt_ice_main_25, 89, 34, "ice_main_25.png", PT.STEEL_TYPE);
		setTemplateInfo(TT.tt_ice_box, 88, 90, "ice_box.png", PT.WOOD_TYPE);
		setTemplateInfo(TT.tt_ice_bar_25, 217, 14, "ice_bar_25.png", PT.WOOD_TYPE);
	}
}
