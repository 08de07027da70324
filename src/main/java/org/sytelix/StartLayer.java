/*
 * Builds the main menu: a stretched background plus Play, Continue, High Score, Select Level,
 * sound and music buttons, each wired by selector name to a method here. The constructor saves
 * user info and keeps the looping background music running. It then sets the two toggles from
 * Global.g_soundFlag and Global.g_musicFlag. Each navigation handler builds a new scene around one
 * layer and replaces the current scene, while the toggle handlers switch the audio state and write
 * the flags back.
 */
package org.sytelix;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class StartLayer extends CCLayer {
   	
	CCSprite	m_bgSprite;
	CCMenuItemSprite	m_playItem;
	CCMenuItemSprite	m_continueItem;
	CCMenuItemSprite	m_scoreItem;
	CCMenuItemSprite    m_selectItem;
	CCMenuItemToggle	m_soundItem;
	CCMenuItemToggle	m_musicItem;
	CCMenu  			m_mainMenu;
	
	CGSize		m_winSize;
	
   public StartLayer(){
	   
	   // This runs each time the menu is built, including when ScoreScene's back button returns
	   // here.
	   Global.saveUserInfo();
		
		// Checking isPlaying keeps the track from restarting when the menu is rebuilt. Because
		// turning music off only sets the volume to 0, the track still counts as playing then.
		if(!SyteLix.sd_music_background.isPlaying())
		{
			SyteLix.sd_music_background.setLooping(true);
			SyteLix.sd_music_background.start();
		}
		
   	m_winSize = CCDirector.sharedDirector().winSize();
   	
   	m_bgSprite = CCSprite.sprite("start_back.png");
   	m_bgSprite.setScaleX(m_winSize.width / m_bgSprite.getContentSize().width);
   	m_bgSprite.setScaleY(m_winSize.height / m_bgSprite.getContentSize().height);
   	m_bgSprite.setPosition(m_winSize.width / 2, m_winSize.height / 2);
   	this.addChild(m_bgSprite, 0);
   	
   	CCSprite	normalSprite;
   	CCSprite	selectedSprite;
   	// button play
   	normalSprite = CCSprite.sprite("bt_play_origin.png");
   	selectedSprite = CCSprite.sprite("bt_play.png");
   	m_playItem = CCMenuItemSprite.item(normalSprite, selectedSprite, this, "onPlay");
   	m_playItem.setScaleX(Global.g_scaleX);
   	m_playItem.setScaleY(Global.g_scaleY);
   	m_playItem.setPosition(Global.iDevPixelX(593), Global.iDevPixelY(292));
   	
   	// button continue
   	normalSprite = CCSprite.sprite("bt_continue_origin.png");
   	selectedSprite = CCSprite.sprite("bt_continue.png");
   	m_continueItem = CCMenuItemSprite.item(normalSprite, selectedSprite, this, "onContinue");
   	m_continueItem.setScaleX(Global.g_scaleX);
   	m_continueItem.setScaleY(Global.g_scaleY);
   	m_continueItem.setPosition(Global.iDevPixelX(593), Global.iDevPixelY(345));
   	
   	// button highscore
   	normalSprite = CCSprite.sprite("bt_highscore_origin.png");
   	selectedSprite = CCSprite.sprite("bt_highscore.png");
   	m_scoreItem = CCMenuItemSprite.item(normalSprite, selectedSprite, this, "onScore");
   	m_scoreItem.setScaleX(Global.g_scaleX);
   	m_scoreItem.setScaleY(Global.g_scaleY);
   	m_scoreItem.setPosition(Global.iDevPixelX(597), Global.iDevPixelY(404));
   	
   	// button for Select Level;
        normalSprite = CCSprite.sprite("select_origin.png");
        selectedSprite = CCSprite.sprite("select_level.png");
        m_selectItem = CCMenuItemSprite.item(normalSprite, selectedSprite, this, "onSelect");
        m_selectItem.setScaleX(Global.g_scaleX);
        m_selectItem.setScaleY(Global.g_scaleY);
        m_selectItem.setPosition(Global.iDevPixelX(597), Global.iDevPixelY(555));
   	   	
   	
   	// button sound
   	CCSprite  tmpNormal = CCSprite.sprite("bt_sound.png");
   	CCSprite  tmpSelected = CCSprite.sprite("bt_sound_origin.png");
   	CCSprite  tmpSoundOffNormal = CCSprite.sprite("bt_soundoff.png");
   	CCSprite  tmpSoundOffSelected = CCSprite.sprite("bt_soundoff_origin.png");
   	CCMenuItemSprite  pOnItem = CCMenuItemSprite.item(tmpNormal, tmpSelected);
   	CCMenuItemSprite  pOffItem = CCMenuItemSprite.item(tmpSoundOffNormal, tmpSoundOffSelected);
   	// Index 0 is the on item and index 1 the off item, which is the order onSound and onMusic
   	// test.
   	m_soundItem = CCMenuItemToggle.item(this , "onSound", pOnItem, pOffItem);
   	m_soundItem.setScaleX(Global.g_scaleX);
   	m_soundItem.setScaleY(Global.g_scaleY);
   	m_soundItem.setPosition(Global.iDevPixelX(915), Global.iDevPixelY(740));
   	
   	// button music
   	tmpNormal = CCSprite.sprite("bt_music.png");
   	tmpSelected = CCSprite.sprite("bt_music_origin.png");   	
   	tmpSoundOffNormal = CCSprite.sprite("bt_musicoff.png");
   	tmpSoundOffSelected = CCSprite.sprite("bt_musicoff_origin.png");
   	pOnItem = CCMenuItemSprite.item(tmpNormal, tmpSelected);
   	pOffItem = CCMenuItemSprite.item(tmpSoundOffNormal, tmpSoundOffSelected);
   	m_musicItem = CCMenuItemToggle.item(this, "onMusic", pOnItem, pOffItem);
   	m_musicItem.setScaleX(Global.g_scaleX);
   	m_musicItem.setScaleY(Global.g_scaleY);
   	m_musicItem.setPosition(Global.iDevPixelX(1007), Global.iDevPixelY(740));
   	
   	    	
   	// The toggles are set from the stored flags so that what they show agrees with the audio state
   	// left by earlier choices.
   	if(Global.g_musicFlag)
   		m_musicItem.setSelectedIndex(0);
   	else
   		m_musicItem.setSelectedIndex(1);
   	
   	if(Global.g_soundFlag)
   		m_soundItem.setSelectedIndex(0);
   	else
   		m_soundItem.setSelectedIndex(1);
   	
	// The menu is anchored at the origin below so that the absolute item positions hold.
	m_mainMenu = CCMenu.menu(m_playItem,
							 m_continueItem,
							 m_scoreItem,
							 m_selectItem,
							 m_soundItem,
							 m_musicItem);
	m_mainMenu.setPosition(0, 0);
	this.addChild(m_mainMenu , 1);
   	
   }
   
   public void onPlay(){
	   
		// Play always starts at level 1, while onContinue leaves Global.g_nTodoGameLevel
		// unchanged, so GameLayer opens whichever level was last set.
		Global.g_nTodoGameLevel = 1;
		CCScene scene = CCScene.node();
		scene.addChild(new GameLayer(), -1);
		CCDirector.sharedDirector().replaceScene(scene);
		
	}
   public void onContinue()
   {
		CCScene scene = CCScene.node();
		scene.addChild(new GameLayer(), -1);
		CCDirector.sharedDirector().replaceScene(scene);   	
   }
   
   public void onScore()
   {
	    CCScene scene = CCScene.node();
		scene.addChild(new ScoreScene(), -1);
		CCDirector.sharedDirector().replaceScene(scene);
   }
   
   public void onSelect()
   {
	    CCScene scene = CCScene.node();
		scene.addChild(new SelectLayer(), -1);
		CCDirector.sharedDirector().replaceScene(scene);
   }
   
   public void onSound()
   {
	   // The toggle has already moved to the tapped state, so index 1 means the user has just
	   // chosen off.
	   if(m_soundItem.selectedIndex() == 1)
      {
              // click the Off Item, turn off sound
		   	  SoundEngine.sharedEngine().mute();
		   	  Global.g_soundFlag = false;
      }
   	   else
   	   {
   		  //  turn on sounds
   		  SoundEngine.sharedEngine().unmute();
   		  Global.g_soundFlag = true;
   	   }
   	   
   }
   public void onMusic()
   {
	   
	   if (m_musicItem.selectedIndex() == 1)
	   {
		   	// turn off music
		   	SyteLix.sd_music_background.setVolume(0.f, 0.f);
		   	Global.g_musicFlag = false;
	   }
	   else
	  {
		 // turn on music
		   SyteLix.sd_music_background.setVolume(1.0f, 1.0f);
		   Global.g_musicFlag = true;
	  }
	  
   }
   
}
