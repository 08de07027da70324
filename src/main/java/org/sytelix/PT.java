package org.sytelix;

//physical type
enum PT{	STEELBALL_TYPE,		//bullet
		WOODBALL_TYPE,		//bullet
		WOOD_TYPE,			//wood
		STEEL_TYPE,			//steel
		STATIC_WOOD_TYPE,
		WHEEL_TYPE,
		/**
		 * Physics body of the TNT bomb.
		 */
		BOMB_TYPE,			//TNT's body
		WALL_TYPE,			//Boundary Wall
}
