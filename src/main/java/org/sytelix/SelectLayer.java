/*
 * Shows the level-select screen: a stretched background and a pyramid of level buttons in five
 * rows of 3, 4, 5, 6 and 7. createLevelBtnGroup makes each button from the images "N.png" and
 * "N_1.png" and gives it the selector name "onLevelN". Tapping a button calls that public method
 * by name, which passes N to actionLevel. actionLevel stores the level in Global.g_nTodoGameLevel
 * and swaps in a new GameLayer scene.
 */
package org.sytelix;

import java.util.Vector;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class SelectLayer extends CCLayer{

	/**
	 * Buttons are appended in level order, so index k holds level k + 1, and the menu built at the
	 * end relies on this.
	 */
	Vector<CCMenuItemSprite>	m_aLevelBtnGroup = new Vector<CCMenuItemSprite>();
	CCMenu	m_levelMenu;
	
	CCSprite m_bgSprite;
	CGSize		m_winSize;

	
	public SelectLayer(){
		super();
		
		m_winSize = CCDirector.sharedDirector().winSize();
		
		m_bgSprite = CCSprite.sprite("levelSelect_menu.png");
		m_bgSprite.setScaleX(m_winSize.width / m_bgSprite.getContentSize().width);
        m_bgSprite.setScaleY(m_winSize.height / m_bgSprite.getContentSize().height);
        m_bgSprite.setPosition(m_winSize.width / 2, m_winSize.height / 2);
        // z 0 keeps the background under the menu, which is added later at z 1.
        this.addChild(m_bgSprite , 0);

		createLevelBtnGroup();
	}
	
	public void createLevelBtnGroup()
	{
		CCSprite normalSprite,selectedSprite;
		CCMenuItemSprite			tmpSprite;
		
		String	selectName = "";
		int	i;
		// Each row starts 23 design units further left than the one above and steps 50 per button,
		// so every row stays roughly centred near x 320. This row gives 270, 320 and 370 at y 95.
		for (i = 1; i < 4; i ++)  //  3 BTN
		{
			selectName = "onLevel" + i;
			normalSprite = CCSprite.sprite( String.valueOf(i) + ".png");
			selectedSprite = CCSprite.sprite(String.valueOf(i) + "_1.png");
			tmpSprite = CCMenuItemSprite.item(normalSprite, selectedSprite, this, selectName);
			tmpSprite.setScaleX(Global.g_scaleX);
			tmpSprite.setScaleY(Global.g_scaleY);
			tmpSprite.setPosition(Global.getPixelX((270 + (i-1) * 50 )), Global.getPixelY(95));
			
			m_aLevelBtnGroup.add(tmpSprite);
		}
		
		for (i = 4 ; i < 8; i ++) // 4 BTN
		{
			selectName = "onLevel" + i;
			normalSprite = CCSprite.sprite(String.valueOf(i) + ".png");
			selectedSprite = CCSprite.sprite(String.valueOf(i) + "_1.png");
			tmpSprite = CCMenuItemSprite.item(normalSprite, selectedSprite, this, selectName);
			tmpSprite.setScaleX(Global.g_scaleX);
			tmpSprite.setScaleY(Global.g_scaleY);
			// i % 4 maps 4..7 to 0..3, giving x = 247 to 397 at y 155.
			tmpSprite.setPosition(Global.getPixelX(247 + (i % 4) * 50), Global.getPixelY(155));
			
			m_aLevelBtnGroup.add(tmpSprite);
		}
		
		for (i = 8; i < 13; i ++) // 5 BTN
		{
			selectName = "onLevel" + i;
			normalSprite = CCSprite.sprite(String.valueOf(i) + ".png");
			selectedSprite = CCSprite.sprite(String.valueOf(i) + "_1.png");
			tmpSprite = CCMenuItemSprite.item(normalSprite, selectedSprite, this, selectName);
			tmpSprite.setScaleX(Global.g_scaleX);
			tmpSprite.setScaleY(Global.g_scaleY);
			// i % 8 maps 8..12 to 0..4, giving x = 223 to 423 at y 216.
			tmpSprite.setPosition(Global.getPixelX(223 + (i % 8) * 50), Global.getPixelY(216));
			
			m_aLevelBtnGroup.add(tmpSprite);
		}
		
		for (i = 13; i < 19; i ++)  // 6 BTN
		{
			selectName = "onLevel" + i;
			normalSprite = CCSprite.sprite( String.valueOf(i) + ".png");
			selectedSprite = CCSprite.sprite(String.valueOf(i) + "_1.png");
			tmpSprite = CCMenuItemSprite.item(normalSprite, selectedSprite, this, selectName);
			tmpSprite.setScaleX(Global.g_scaleX);
			tmpSprite.setScaleY(Global.g_scaleY);
			// i % 13 maps 13..18 to 0..5, giving x = 200 to 450 at y 284.
			tmpSprite.setPosition(Global.getPixelX(200 + (i % 13) * 50), Global.getPixelY(284));
			
			m_aLevelBtnGroup.add(tmpSprite);
		}
		
		// Runs to LEVEL_COUNT (25); i % 19 maps 19..25 to 0..6, giving x = 177 to 477.
		for (i = 19; i < 1 + Constants.LEVEL_COUNT; i ++)   // 7 BTN
		{
			selectName = "onLevel" + i;
			normalSprite = CCSprite.sprite( String.valueOf(i) + ".png");
			selectedSprite = CCSprite.sprite(String.valueOf(i) + "_1.png");
			tmpSprite = CCMenuItemSprite.item(normalSprite, selectedSprite, this, selectName);
			tmpSprite.setScaleX(Global.g_scaleX);
			tmpSprite.setScaleY(Global.g_scaleY);
			tmpSprite.setPosition(Global.getPixelX(177 + (i % 19) * 50), Global.getPixelY(348));
			
			m_aLevelBtnGroup.add(tmpSprite);
		}
		
			// The menu takes exactly indexes 0 to 24, so the loops must add at least 25 buttons.
			// With fewer, elementAt throws ArrayIndexOutOfBoundsException; any beyond 25 would be
			// built but never shown.
			m_levelMenu = CCMenu.menu(	
					m_aLevelBtnGroup.elementAt(0),
					m_aLevelBtnGroup.elementAt(1),
					m_aLevelBtnGroup.elementAt(2),
					m_aLevelBtnGroup.elementAt(3),
					m_aLevelBtnGroup.elementAt(4),	
					m_aLevelBtnGroup.elementAt(5),
					m_aLevelBtnGroup.elementAt(6),
					m_aLevelBtnGroup.elementAt(7),
					m_aLevelBtnGroup.elementAt(8),
					m_aLevelBtnGroup.elementAt(9),
					m_aLevelBtnGroup.elementAt(10),
					m_aLevelBtnGroup.elementAt(11),
					m_aLevelBtnGroup.elementAt(12),
					m_aLevelBtnGroup.elementAt(13),
					m_aLevelBtnGroup.elementAt(14),
					m_aLevelBtnGroup.elementAt(15),
					m_aLevelBtnGroup.elementAt(16),
					m_aLevelBtnGroup.elementAt(17),
					m_aLevelBtnGroup.elementAt(18),
					m_aLevelBtnGroup.elementAt(19),
					m_aLevelBtnGroup.elementAt(20),
					m_aLevelBtnGroup.elementAt(21),
					m_aLevelBtnGroup.elementAt(22),
					m_aLevelBtnGroup.elementAt(23),
					m_aLevelBtnGroup.elementAt(24)
					);
			
			// Button positions are already absolute, so the menu is anchored at the origin.
			m_levelMenu.setPosition(0, 0);
			this.addChild(m_levelMenu, 1);
	}

    /**
     * Level numbers arrive here as 1 to 25 from the onLevel methods, and no range check is made.
     */
    public void actionLevel(int nLevel)
    {
    	Global.g_nTodoGameLevel = nLevel;
		CCScene scene = CCScene.node();
		scene.addChild(new GameLayer(), -1);
		CCDirector.sharedDirector().replaceScene(scene);
    }
    
    /**
     * Each onLevelN exists only to match the selector string set in createLevelBtnGroup, so
     * renaming one breaks that button's tap.
     */
    public void onLevel1()
    {
    	actionLevel(1);
    }
    
    public void onLevel2()
    {
    	actionLevel(2);
    }
    
    public void onLevel3()
    {
    	actionLevel(3);
    }
    
    public void onLevel4()
    {
    	actionLevel(4);
    }
    public void onLevel5()
    {
    	actionLevel(5);
    }
    public void onLevel6()
    {
    	actionLevel(6);
    }
    public void onLevel7()
    {
    	actionLevel(7);
    }
    public void onLevel8()
    {
    	actionLevel(8);
    }
    public void onLevel9()
    {
    	actionLevel(9);
    }
    public void onLevel10()
    {
    	actionLevel(10);
    }
    public void onLevel11()
    {
    	actionLevel(11);
    }
    public void onLevel12()
    {
    	actionLevel(12);
    }
    public void onLevel13()
    {
    	actionLevel(13);
    }
    public void onLevel14()
    {
    	actionLevel(14);
    }
    public void onLevel15()
    {
    	actionLevel(15);
    }
    public void onLevel16()
    {
    	actionLevel(16);
    }
    
    public void onLevel17()
    {
    	actionLevel(17);
    }
    public void onLevel18()
    {
    	actionLevel(18);
    }
    public void onLevel19()
    {
    	actionLevel(19);
    }
    public void onLevel20()
    {
    	actionLevel(20);
    }
    public void onLevel21()
    {
    	actionLevel(21);
    }
    public void onLevel22()
    {
    	actionLevel(22);
    }	
    public void onLevel23()
    {
    	actionLevel(23);
    }	
    public void onLevel24()
    {
    	actionLevel(24);
    }
    public void onLevel25()
    {
    	actionLevel(25);
    }								
    						   								    							    				    			    		
	@Override
	public void onExit()
	{
		// Children are removed first, with cleanup, and then the base exit runs.
		removeAllChildren(true);
		super.onExit();
	}	

}
