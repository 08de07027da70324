/*
 * Holds one placed object's settings and its sprite, all filled in by setSpriteInfo from a tag,
 * position, rotation, dynamic flag and template type.
 */
package org.sytelix;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class SpriteInfo extends CCNode {

	
	public STAG				m_tagName;
	public CCSprite			m_sprite;
	public float			m_fPosX;
	public float			m_fPosY;
	public float			m_fRotate;
	public float			m_fWidth;
	public float			m_fHeight;
	public boolean			m_bDynamic;
	public TT				m_templateType;
	public boolean			m_bCircle = false;
	
	
	// about Spriteinfo
	public void  setSpriteInfo(STAG spriteTag, 
							   float x, float y, float rotate, boolean isdynamic,
							   TT tmpType, boolean isGroup)
	{
		m_tagName = spriteTag;
		m_fPosX = x;
		m_fPosY = y;	
		m_fRotate = rotate;	
		m_bDynamic = isdynamic;
		m_templateType = tmpType;
		
		// This test depends on the declaration order of TT: every type from tt_bomb through
		// tt_sphere_23 is marked circular.
		if(tmpType.ordinal() >= TT.tt_bomb.ordinal() && tmpType.ordinal() <= TT.tt_sphere_23.ordinal())
			m_bCircle = true;   // circle
		
		// The lookup comes before the branch because width and height below always come from it,
		// so every type passed in, bombs included, needs an entry.
		TemplateDefInfo	 info = Global.g_templateDefMgr.m_templateInfoArray.get(m_templateType);
		
		if(tmpType == TT.tt_bomb) {
			m_sprite = new TimeBombSprite();
		} else if(tmpType == TT.tt_tntbomb){
			m_sprite = new TNTBombSprite(true);
		} else if(isGroup){
			m_sprite = CCSprite.sprite(info.m_strFileName, true);
		} else {
			m_sprite = CCSprite.sprite(info.m_strFileName);
		}
		m_fWidth = info.m_fWidth;
		m_fHeight = info.m_fHeight;

	}
	
}
