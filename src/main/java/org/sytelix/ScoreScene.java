/*
 * Builds the high-score screen: a stretched background, a back button, a red header row and one
 * white row per saved player record read from Global.g_Player. The constructor does all the layout
 * once. It calls ScoreDisplay for the headers and then drawHighScore for the rows, and both depend
 * on m_winSize being set first. The back button's selector string "goFirstBack" is looked up by
 * name and returns to a fresh StartLayer.
 */
package org.sytelix;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class ScoreScene extends CCLayer {
	
	SPlayInfo play = new SPlayInfo();
	CGSize		m_winSize;
	CCLabel		m_pNameLabel;
	CCLabel		m_pAllBallLabel;
	CCLabel		m_pScoreBallLabel;
	CCLabel		m_pProLabel;
	
	public ScoreScene(){
		super();
		
		// Every position below is a fraction of this window size, so it must be read before any
		// child is placed.
		m_winSize = CCDirector.sharedDirector().winSize();
		
		CCSprite	bgSprite;
		CCMenuItemImage	backItem;
		CCMenu	backMenu;

		bgSprite = CCSprite.sprite("level17.png");
		// Separate X and Y scales stretch the image to fill the window exactly, without keeping
		// its aspect ratio.
		bgSprite.setScaleX(m_winSize.width / bgSprite.getContentSize().width);
		bgSprite.setScaleY(m_winSize.height / bgSprite.getContentSize().height);
		bgSprite.setPosition(m_winSize.width / 2, m_winSize.height / 2);
		this.addChild(bgSprite);
		
		// back to start layer
		backItem = CCMenuItemImage.item("backToMenu.png", "backToMenu_.png", null, this, "goFirstBack");
		backItem.setScaleX(Global.g_scaleX);
		backItem.setScaleY(Global.g_scaleY);
		// The bounding box already includes the scale just applied. Centring at half its width
		// puts the left edge at x 0, and the y leaves a 5-pixel gap under the top.
		CGSize itemSize = backItem.getBoundingBox().size;
		backItem.setPosition(itemSize.width / 2 , m_winSize.height - itemSize.height / 2 - 5);
		
		backMenu = CCMenu.menu(backItem);
		// Item positions are given in screen coordinates, so the menu sits at the origin rather
		// than at its default centre.
		backMenu.setPosition(0 , 0);
		this.addChild(backMenu);
		
		ScoreDisplay();	
		drawHighScore();
	}
	
	@Override
	public void onExit()
	{
		// Children are removed with cleanup before the parent's exit runs, so the labels and
		// sprites built here do not outlive the scene.
		removeAllChildren(true);
		super.onExit();
	}
	
	/**
	 * Headers sit at 1/5 to 4/5 of the width at 85% of the height. drawHighScore uses the same x
	 * fractions, so each value lines up under its heading.
	 */
	public void ScoreDisplay()
	{
		CCLabel theLabel;
		
		theLabel = CCLabel.makeLabel("Name", "Marker Felt", 30.0f);
		theLabel.setScale(Global.g_scale);
		theLabel.setColor(ccColor3B.ccc3(255, 0, 0));
		theLabel.setPosition(m_winSize.width / 5 , m_winSize.height * 0.85f);
		this.addChild(theLabel);
		
		theLabel = CCLabel.makeLabel("Shoot", "Marker Felt", 30.0f);
		theLabel.setScale(Global.g_scale);
		theLabel.setColor(ccColor3B.ccc3(255, 0, 0));
		theLabel.setPosition(2 * m_winSize.width / 5 , m_winSize.height * 0.85f);	
		this.addChild(theLabel);
		
		theLabel = CCLabel.makeLabel("Score", "Marker Felt", 30.0f);
		theLabel.setScale(Global.g_scale);
		theLabel.setColor(ccColor3B.ccc3(255, 0, 0));
		theLabel.setPosition(3 * m_winSize.width / 5 , m_winSize.height * 0.85f);	
		this.addChild(theLabel);
		
		theLabel = CCLabel.makeLabel("Accuracy", "Marker Felt", 30.0f);
		theLabel.setScale(Global.g_scale);
		theLabel.setColor(ccColor3B.ccc3(255, 0, 0));
		theLabel.setPosition(4 * m_winSize.width / 5 , m_winSize.height * 0.85f);
		this.addChild(theLabel);
	}
	public void drawHighScore()
	{
		boolean	bShow = false;
		String	pTitle;
		String	pFont = "Marker Felt";
		int		nCount = 0;
		
		// nCount counts only the rows actually shown, so skipped slots leave no gap. A row's y is
		// 80% of the height minus 1.2 label heights per row: with a height of 480 and a label 20
		// high, rows land at 384, 360 and 336.
		for (int i = 0; i < Constants.MAX_REGISTER_PLAY_NUM; i ++)
		{
			bShow = true;
			
			if(Global.g_Player[i].nScoreBallCount == 0 )    // No Player Record
				bShow = false;

			if(!bShow)  		// don't need to display
				continue;
			
			pTitle = Global.g_Player[i].szPlayer;
			
			// The four label fields are overwritten on each pass, so afterwards they hold only the
			// last shown row.
			m_pNameLabel = CCLabel.makeLabel(pTitle, pFont, 24.0f);
			m_pNameLabel.setScale(Global.g_scale); 
			m_pNameLabel.setColor(ccColor3B.ccc3(255, 255, 255));
			m_pNameLabel.setPosition(m_winSize.width / 5 , m_winSize.height * 0.8f - 1.2f * nCount * m_pNameLabel.getBoundingBox().size.height);
			this.addChild(m_pNameLabel);
			
			m_pAllBallLabel = CCLabel.makeLabel(String.valueOf(Global.g_Player[i].nAllBallCount), pFont, 24.0f);
			m_pAllBallLabel.setScale(Global.g_scale); 
			m_pAllBallLabel.setColor(ccColor3B.ccc3(255, 255, 255));
			m_pAllBallLabel.setPosition(2 * m_winSize.width / 5 , m_winSize.height * 0.8f - 1.2f * nCount * m_pAllBallLabel.getBoundingBox().size.height);
			this.addChild(m_pAllBallLabel);
			
			m_pScoreBallLabel = CCLabel.makeLabel(String.valueOf(Global.g_Player[i].nScoreBallCount), pFont, 24.0f);
			m_pScoreBallLabel.setScale(Global.g_scale); 
			m_pScoreBallLabel.setColor(ccColor3B.ccc3(255, 255, 255));
			m_pScoreBallLabel.setPosition(3 * m_winSize.width / 5 , m_winSize.height * 0.8f - 1.2f * nCount * m_pScoreBallLabel.getBoundingBox().size.height);
			this.addChild(m_pScoreBallLabel);
			
			m_pProLabel = CCLabel.makeLabel(String.valueOf(Global.g_Player[i].rPro), pFont, 24.0f);
			m_pProLabel.setScale(Global.g_scale); 
			m_pProLabel.setColor(ccColor3B.ccc3(255, 255, 255));
			m_pProLabel.setPosition(4 * m_winSize.width / 5 , m_winSize.height * 0.8f - 1.2f * nCount * m_pProLabel.getBoundingBox().size.height);
			this.addChild(m_pProLabel);
			
			nCount ++;
		}
	}

   public void goFirstBack(){
	   
		// The new StartLayer sits at z -1 in a fresh scene that replaces this one, and this
		// layer's onExit then clears its children.
		CCScene scene = CCScene.node();
		scene.addChild(new StartLayer(), -1);
		CCDirector.sharedDirector().replaceScene(scene);
		
	}
	
}
