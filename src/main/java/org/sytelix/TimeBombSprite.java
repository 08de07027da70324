/*
 * Animates a time bomb in two stages on an inner sprite: a looping fuse of bomb frames, then
 * bombex explosion frames. Nothing happens until setActive marks the bomb touched. After that,
 * each timeCnt call shows one frame regardless of dt, until a done flag is set.
 */
package org.sytelix;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class TimeBombSprite extends CCSprite{

	public boolean m_bTouched = false;
	public boolean m_bExplode = false;
	public boolean m_bExploding = false;
	public boolean m_bExplode_done = false;
	public CCSprite m_spBomb;
	int m_nAniIdx;
	public TimeBombSprite () {
		m_bTouched = false;
		m_spBomb = sprite("bomb0001.png", true);
	}
	
	public void onExit() {
		unscheduleAllSelectors();
		super.onExit();
	}
	
	public void timeCnt(float  dt)
	{
		if (!m_bTouched)
			return;
		if (m_bExplode_done)
			return;
		String frameName = "";
		if( m_bExplode == false )
	    {
			// Starting from index 1, the fuse shows frames 2 to 60 and then frame 1 at index 60.
			// The index then passes 60, which switches to the explosion and restarts the index at
			// 1.
			int nIdx = m_nAniIdx % 60 + 1;
			if ( nIdx < 10 )
				frameName = "bomb000" + String.valueOf(nIdx) + ".png";
			else
				frameName = "bomb00" + String.valueOf(nIdx) + ".png";
	        
	        CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(frameName);
	        m_spBomb.setDisplayFrame(frame);
	        m_nAniIdx++;
	        
	        if( m_nAniIdx > 60 )
	        {
		        m_bExplode = true;
		        m_nAniIdx = 1;
	        }
	    }
	    else
	    {
	    	// Indexes 1 to 15 show explosion frames 2 to 16. Calling setExplode mid-fuse keeps the
	    	// current index, so index 30, for example, shows only frame 15 before the animation
	    	// ends.
	    	int nIdx = m_nAniIdx % 16 + 1;
	    	if ( nIdx < 10 )
	    		frameName = "bombex000" + String.valueOf(nIdx) + ".png";
	    	else
	    		frameName = "bombex00" + String.valueOf(nIdx) + ".png";
	        
	        CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(frameName);
	        m_spBomb.setDisplayFrame(frame);
	        m_nAniIdx++;
	        if( m_nAniIdx > 15 )
	        {
		        m_bExplode_done = true;
	        }
	    }
	}

	public void setActive() {
		m_nAniIdx = 1;
	    m_bTouched = true;
	    m_bExplode = false;
		m_bExploding = false;
		m_bExplode_done = false;
	}
	
	public void setExplode() {
		m_bExplode = true;
	}
}
