/*
 * Plays a one-shot TNT explosion animation on an inner sprite. Once setActive or setExplode arms
 * it, each timeCnt call shows the next cached frame until a done flag is set; dt is ignored, so
 * the pace is one frame per call.
 */
package org.sytelix;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class TNTBombSprite extends CCSprite{

	public boolean m_bExplode = false;
	public boolean m_bExploding = false;
	public boolean m_bExplode_done = false;
	CCSprite m_spBomb;
	int m_nAniIdx;
	public TNTBombSprite (boolean bSmall) {
		 m_spBomb = sprite("tnt1300001.png", true);
	}
	
	public void onExit() {
		unscheduleAllSelectors();
		super.onExit();
	}
	
	public void setActive() {
		m_nAniIdx = 1;
	    m_bExplode = true;
		m_bExploding = false;
		m_bExplode_done = false;
	}
	
	public void setExplode() {
		m_bExplode = true;
	}
	
	public void timeCnt(float  dt)
	{
		if (m_bExplode_done)
			return;
		String frameName = "";
		if( m_bExplode )
	    {
			// After setActive the index runs from 1 to 12, showing frames 2 to 13; the index then
			// reaches 13, which ends the animation.
			int nIdx = m_nAniIdx % 13 + 1;
			if ( nIdx < 10 )
				frameName = "tnt130000" + String.valueOf(nIdx) + ".png";
			else
				frameName = "tnt13000" + String.valueOf(nIdx) + ".png";
	        
	        CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(frameName);
	        m_spBomb.setDisplayFrame(frame);
	        m_nAniIdx++;
	        
	        if( m_nAniIdx > 12 )
	        {
		        m_bExplode_done = true;
	        }
	    }
	}
}
