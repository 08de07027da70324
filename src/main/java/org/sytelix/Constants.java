/*
 * Shared game constants; DEGTORAD converts degrees to radians, and MAX_REGISTER_PLAY_NUM sizes the
 * 25-slot Global.g_Player array.
 */
package org.sytelix;

public class Constants {
	public static final double DEGTORAD = 0.017453292519943295;
    public final static int PTM_RATIO = 32;
    public final static int LEVEL_COUNT = 25;
    
    public final static int FORCE_DEF_TNT = 250;
    public final static int FORCE_DEF_TB = 200;
    public final static int SPARE_TIME = 5;
    public final static int MAX_REGISTER_PLAY_NUM = 25;
}
