/*
 * Holds game-wide state in static fields and maps design coordinates to screen positions.
 * SyteLix.onStart sets the screen and scale fields, loads preferences, resets g_Player, sets
 * g_strCurPackage and then loads player records. MyListener reads the bomb and touch tags. The
 * completed level and registered player count live in SharedPreferences, while player records are
 * serialized SPlayInfo objects in a history.info file.
 */
package org.sytelix;

import android.content.SharedPreferences;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.cocos2d.nodes.CCDirector;

public class Global {

	public static final String PREFS = "Game_info";	

	public static float		g_screenWidth = 0.0f, g_screenHeight = 0.0f;
	public static float		g_scaleX = 1.0f, g_scaleY = 1.0f;
	public static float		g_bgscaleX = 1.0f, g_bgscaleY = 1.0f;
	
	public static float     g_fForceX = 1.0f, g_fForceY = 1.0f;
	
	public static float		g_scale = 1.0f;
	public static boolean	g_soundFlag = true, g_musicFlag = true;
	public static int		g_nTodoGameLevel = 1;
	public static int		g_nCompleteLevel = 1;
	public static int		g_nTotalScore = 0;
	public static int		g_nBulletNum = 0;
	public static String	g_strCurPackage = "";
	public static int		g_nbombCount = 0;
	
	public static int       g_nRegisteredPlayNum = 0;
	/**
	 * SyteLix.onStart fills every slot with a fresh SPlayInfo before loadPlayerInfo overwrites
	 * slots from disk; only the first g_nRegisteredPlayNum slots are saved.
	 */
	public static SPlayInfo[] g_Player = new SPlayInfo[Constants.MAX_REGISTER_PLAY_NUM];
	
	public static PhysicalTypeMgr g_physicalTypeMgr = null;
	public static TemplateDefMgr g_templateDefMgr = null;
	
	/**
	 * NUMBER_OF_TAGS means unset; MyListener applies its bomb exemption only when both tags hold
	 * another value.
	 */
	public static STAG      g_gsBombTag = STAG.NUMBER_OF_TAGS, g_gsTouchTag = STAG.NUMBER_OF_TAGS;

    public static float iDevPixelX(float f)
    {
        return f * g_scaleX;
    }

    public static float iDevPixelY(float f)
    {
        // Flips y from a top-down design to the bottom-up screen: height 720, scaleY 0.8 and f 100
        // give 720 - 80 = 640.
        return g_screenHeight - f * g_scaleY;
    }

    public static float getPixelX(float f)
    {
        // Scales from a 640-unit-wide design: width 1280 and f 100 give 200.
        return g_screenWidth/640 * f;
    }

    public static float getPixelY(float f)
    {
        // Maps a 480-unit-high top-down design y: height 960 and f 100 give 960 - 200 = 760.
        return g_screenHeight - f * (g_screenHeight/480);
    }
    
    public static void loadUserInfo()
    {
    	SharedPreferences _sharedPref;
		_sharedPref = CCDirector.sharedDirector().getActivity().getSharedPreferences(Global.PREFS, 0);
		
		// saveUserInfo writes key "0" as true, so on a first run both fields keep their defaults
		// of 1 and 0.
		boolean flgOldUser=_sharedPref.getBoolean("0", false);
		
		if(flgOldUser)
		{
			//Original user
			//Complete game level
			g_nCompleteLevel = _sharedPref.getInt("GoTo",  1);
			
			g_nRegisteredPlayNum = _sharedPref.getInt("Register",0);
		}
    }
    
    public static void saveUserInfo()
    {
    	SharedPreferences.Editor editor;
		SharedPreferences _sharedPref;
		_sharedPref = CCDirector.sharedDirector().getActivity().getSharedPreferences(Global.PREFS, 0);

		editor = _sharedPref.edit();
    	
		editor.putBoolean("0", true);						//Initial value for original user
		editor.putInt("GoTo", g_nCompleteLevel);							//Complete game level
		editor.putInt("Register",g_nRegisteredPlayNum);
		
		editor.commit();
    }
    
    public static void loadPlayerInfo()
    {
    	// onStart trims "files" from the files directory path, so a path ending in /files becomes
    	// one ending in /, and the name is appended directly.
    	String path = g_strCurPackage + "history.info";
    	File file = new File(path);
    	if (!file.exists())
    	{
    		return;
    	}
    	
    	ObjectInputStream objectInputStream = null;
    	SPlayInfo single = new SPlayInfo();
    	int i=0;
    	try{
    		FileInputStream fiStream = new FileInputStream(file);
    		BufferedInputStream biStream = new BufferedInputStream(fiStream);
    		objectInputStream = new ObjectInputStream(biStream);

    		while (true)
    		{
    			single = (SPlayInfo) objectInputStream.readObject();
    			// A record with nScoreBallCount 0 ends the list; otherwise reading ends at end of
    			// file, which arrives as an exception caught below.
    			if (single.nScoreBallCount == 0)
    			{
    				break;
    			}
    			// Records fill g_Player from slot 0 in file order; g_nRegisteredPlayNum comes from
    			// preferences, not from this count.
    			g_Player[i] = single;
    			++i;
    		}
    		objectInputStream.close();
    	}
    	catch(Exception ex)
    	{
    		
    	}
    	finally
    	{
    		// The usual end of file skips the close above.
    		try { if (objectInputStream != null) objectInputStream.close(); } catch (IOException ex) {}
    	}
    }
    
    public static void savePlayerInfo()
    {
    	String path = g_strCurPackage + "history.info";
    	File file = new File(path);

    	FileOutputStream foStream = null;
    	ObjectOutputStream objectOutputStream = null;

    	try
    	{
    		// Opening without append replaces the whole file, so each save rewrites every
    		// registered record.
    		foStream = new FileOutputStream(file);
    		BufferedOutputStream bfStream = new BufferedOutputStream(foStream);
    		objectOutputStream = new ObjectOutputStream(bfStream);
    
    		// Writes exactly g_nRegisteredPlayNum records with no terminator, so loadPlayerInfo
    		// stops at end of file.
    		for (int i=0; i<g_nRegisteredPlayNum; ++i)
    		{
    			objectOutputStream.writeObject(g_Player[i]);
    		}
    		objectOutputStream.flush();
    		objectOutputStream.close();
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
}
