package org.sytelix;

//Tag detail for user object
enum STAG {
	DEFAULT_TAG,	
	BOMB,			//bomb bullet
	ICON,			//rolypoly box
	ICON2,			//rolypoly box
	ICON3,			//rolypoly box
	ICON4,			//rolypoly box
	ICON5,			//rolypoly box
	ICON6,			//rolypoly box
	ICON7,			//rolypoly box
	ICON8,			//rolypoly box
	ICON9,			//rolypoly box
	WHEEL, 			//road wheel
	ROLE,			//rolypoly
	STEEL_WHEEL,
	LARGE_WHEEL,
	WOOD_WHEEL,
	LARGE_SPHERE_23,	
	SPHERE_23,
	WOOD_BAR,		//wood bar
	WOOD_BAR2,		//wood bar
	WOOD_BAR3,
	STEEL_BAR1,		//steel bar
	STEEL_BAR2,		//steel bar
	STEEL_BAR3,		//steel bar
	STEEL_BAR4,
	STELL_BAR14,
	STEEL_BAR5,
	MOVE_STEEL_BAR, //moving steel bar
	ROTATE_STEEL_BAR,
	CHEST,
	BLOCK16_SMALL,
	BLOCK_JOIN,
	BLOCK_JOIN1,
	TRIANGLE, 			//all of triangle
	ICE_TRIANGLE19,	
	TNTBOMB,			//tnt bomb
	ICONBOX,
	ICE_SQURE19,
	ICE_SMALL_SQURE19,
	ICE_BAR19,
	ICE_JOIN_BAR,
	ICE_ROTATE_BAR,
	ROTATION_BAR22,
	ICE_BAR_23,
	ICE_BOX_24,
	ICE_MID_24,
	ICE_MAIN_25,
	ICE_BOX,
	ICE_BAR_25,
	BLOCK1,
	BLOCK2,
	BLOCK2_SMALL,
	BLOCK3,
	BLOCK3_SMALL,
	BLOCK3_SMALL_1,
	BLOCK4,
	BLOCK4_1,
	BLOCK4_2,
	BLOCK5,
	BLOCK5_1,
	BLOCK5_2,
	BLOCK6,
	BLOCK6_top,
	BLOCK6_right_top,
	BLOCK6_right_mid,
	BLOCK6_right_bottom,
	BLOCK6_bottom,
	TOP,
	BOTTOM,
	LEFT,
	RIGHT,
	SHOOTED,
	/**
	 * Must stay last; it is used as the "no tag" value, not a real tag.
	 */
	NUMBER_OF_TAGS,	
}
