/*
 * Android activity that hosts the game. It builds a full-screen landscape GL view, and on start,
 * unless the director is already attached to this activity, it links the cocos2d director to the
 * view, measures scales, loads sounds, sprite frames and physics shapes, restores progress and
 * player records through Global, and runs a scene holding StartLayer. Pause, resume and destroy
 * are passed on to the director and caches, and window focus pauses or restarts the background
 * music. The MediaPlayer fields are static, so they outlive one activity instance.
 */
package org.sytelix;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;
import org.unlimitedbomberpro.R;

public class SyteLix extends Activity{
	private CCGLSurfaceView mGLSurfaceView;
	
	static {
    	// Loads the gdx native library when the class loads, before the libgdx Box2D classes that
    	// call into it are used.
    	System.loadLibrary("gdx");
    }
	
	/**
	 * Static players are shared across activity instances; loadSounds creates each one only when
	 * it is still null.
	 */
	public static MediaPlayer sd_music_background = null;
    public static MediaPlayer sd_ammo_explode = null;
    public static MediaPlayer sd_ammo_shot = null;
    public static MediaPlayer sd_enemy_kill = null;
    public static MediaPlayer sd_tnt_explode = null;
    /**
     * Becomes 1 when a focus loss pauses playing music; nothing here sets it back, so after that
     * every focus gain calls start().
     */
    private static int   activitystatus = 0;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The title feature must be requested before setContentView, which is why this comes
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The view is attached to the director only in onStart.
		mGLSurfaceView = new CCGLSurfaceView(this);
		setContentView(mGLSurfaceView);	
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// Frees effects, textures, actions and sprite frames before ending the director, so a new
		// activity instance reloads them in its onStart.
		SoundEngine.sharedEngine().realesAllEffects();
		CCTextureCache.sharedTextureCache().removeAllTextures();
		CCActionManager.sharedManager().removeAllActions();
		CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();
		CCDirector.sharedDirector().end();
	}
	
	@Override
    protected void onPause() {
            super.onPause();
            // Stops the director while the activity is hidden; onResume restarts it.
            CCDirector.sharedDirector().pause();
    
    }
	
    @Override
    protected void onResume() {
            super.onResume();
            CCDirector.sharedDirector().resume();
    }
    
    private void preloadSoundEffect()
 	{
         	// Each effect is loaded through the director's activity, so this needs attachInView to
         	// have run first.
         	SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.bomb);
         	SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.gun_shoot);
    		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.tnt);
    		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.pickbox2);
    }
    
	@Override
	protected void onStart() {
		super.onStart();
		// Back after onStop, the director is still attached here and runs the scene the player left.
		if (CCDirector.sharedDirector().getActivity() == this)
			return;
		// The setup calls below use the director's activity and window size, so they must follow
		// this attach.
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);
		
		//Prepare Shared Data
		getScales();
		preloadSoundEffect();
		loadSounds();
		loadplists();

		Global.loadUserInfo();
		// With a fresh record in every slot, any slot not read from history.info holds a default
		// SPlayInfo.
		for(int i=0; i<Constants.MAX_REGISTER_PLAY_NUM; ++i)
			Global.g_Player[i] = new SPlayInfo();
		
		Global.g_strCurPackage = getApplicationContext().getFilesDir().getAbsolutePath();
		// A files directory path ending in /files becomes one ending in /, and loadPlayerInfo
		// appends history.info to it.
		Global.g_strCurPackage = Global.g_strCurPackage.replace("files", "");
		// Must follow the path assignment, since loadPlayerInfo builds its file name from
		// g_strCurPackage.
		Global.loadPlayerInfo();
		
		// Creates the singleton so that Global's physical-type and template managers exist before
		// the first scene.
		ResourceManager.sharedResourceManager();
		CCScene scene = CCScene.node();
		// A z-order of -1 puts StartLayer behind any child added later at the default order of 0.
		scene.addChild(new StartLayer(), -1);
		CCDirector.sharedDirector().runWithScene(scene);
	}
	
	@Override 
	public void onWindowFocusChanged (boolean hasFocus)
	{
		if(hasFocus)
		{
			if(sd_music_background != null && activitystatus == 1)
			{
				sd_music_background.start();
			}
		}
		else
		{
			if(sd_music_background != null && sd_music_background.isPlaying())
			{
				sd_music_background.pause();
				activitystatus = 1;
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}	
	
	private void getScales()
	{
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		CGSize size = CCDirector.sharedDirector().winSize();
		// Screen size comes from the director in its own units, while the ratios below use raw
		// display pixels.
		Global.g_screenWidth = size.width;
		Global.g_screenHeight = size.height;
		
		Global.g_scaleX = displayMetrics.widthPixels / 1196.0f;
		Global.g_scaleY = displayMetrics.heightPixels / 900.0f;
		// Takes the smaller ratio against a 1196 by 900 reference: 1280 by 720 pixels give 1.07
		// and 0.8, so 0.8.
		Global.g_scale = Global.g_scaleX > Global.g_scaleY ? Global.g_scaleY : Global.g_scaleX;
		//original 480*320
		Global.g_bgscaleX = displayMetrics.widthPixels / 480.0f;
		// The same pixels measured against 480 by 320: 1280 by 720 give 2.67 and 2.25.
		Global.g_bgscaleY = displayMetrics.heightPixels / 320.0f;
	}
	
	private void loadSounds()
	{		    		
	  	if(sd_music_background == null){
			sd_music_background = MediaPlayer.create( CCDirector.sharedDirector().getActivity().getApplicationContext(),R.raw.bgm);
			// setVolume(1,1) is full volume on both channels.
			sd_music_background.setVolume(1,1);
	  	}
	  	
	  	if(sd_ammo_explode == null){
	  		sd_ammo_explode = MediaPlayer.create( CCDirector.sharedDirector().getActivity().getApplicationContext(),R.raw.bomb);
	  		sd_ammo_explode.setVolume(1,1);}
	  	if(sd_tnt_explode == null){
	  		sd_tnt_explode = MediaPlayer.create( CCDirector.sharedDirector().getActivity().getApplicationContext(),R.raw.tnt);
	  		sd_tnt_explode.setVolume(1,1);}
	  	if(sd_enemy_kill == null){
	  		sd_enemy_kill = MediaPlayer.create( CCDirector.sharedDirector().getActivity().getApplicationContext(),R.raw.pickbox2);
	  		sd_enemy_kill.setVolume(1,1);}
	}
	
	private void loadplists()
	{
		// Frames from these files enter the shared sprite frame cache under their names.
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("timebomb.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("tntbomb1.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("tntbomb2.plist");
		
		// Each file adds its body shape definitions to the shared GB2ShapeCache.
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block1.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block10.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block11.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block12.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block13.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block14.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block15_2.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block15.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block18.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block2_again.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block2.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block20.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block21.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block22.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block23.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block3_1.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block3_again.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block3.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block4.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block5.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block6_again.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block6.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block7.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block8.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("block9.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("ice_TriAngle.plist");
		GB2ShapeCache.sharedShapeCache().addShapesWithFile("large_TriAngle.plist");
	}
}
