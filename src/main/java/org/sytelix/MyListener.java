/*
 * Box2D contact listener that arms time bombs on contact. beginContact reads the SpriteInfo user
 * data of both bodies, picks the untouched tt_bomb side and calls setActive on its TimeBombSprite,
 * unless Global's bomb and touch tags are both set and the pair matches them. postSolve finds the
 * strongest normal impulse of a contact and returns early for light hits. endContact and preSolve
 * are empty.
 */
package org.sytelix;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.WorldManifold;

public class MyListener implements ContactListener {
        	        		

		public MyListener()
		{			
		}		

		public void beginContact(Contact contact)
		{
			Fixture a = contact.getFixtureA();
			Fixture b = contact.getFixtureB();
			
			Body bodyA = a.getBody();
			Body bodyB = b.getBody();			
			
			// Bodies without a SpriteInfo never arm anything.
			if(bodyA.getUserData() == null || bodyB.getUserData() == null)
				return;
						
			SpriteInfo bodyASpriteInfo = (SpriteInfo) bodyA.getUserData();
			SpriteInfo bodyBSpriteInfo = (SpriteInfo) bodyB.getUserData();					
			
			// Arms a bomb on its first touch only. m_sprite must be a TimeBombSprite whenever the
			// template type is tt_bomb. Two untouched bombs that meet are left to the last branch,
			// which arms both.
			boolean bBothBombs = bodyASpriteInfo.m_templateType == TT.tt_bomb && !((TimeBombSprite)bodyASpriteInfo.m_sprite).m_bTouched &&
					bodyBSpriteInfo.m_templateType == TT.tt_bomb && !((TimeBombSprite)bodyBSpriteInfo.m_sprite).m_bTouched;
			// If A is a bomb that is already touched, control falls to the B branch, so a touched
			// bomb can still arm an untouched bomb it hits.
			if (!bBothBombs && bodyASpriteInfo.m_templateType == TT.tt_bomb && ! ((TimeBombSprite)bodyASpriteInfo.m_sprite).m_bTouched)
			{
				if (Global.g_gsBombTag != STAG.NUMBER_OF_TAGS && Global.g_gsTouchTag != STAG.NUMBER_OF_TAGS)
				{
					// The exemption needs the bomb's tag to equal g_gsBombTag and the other body's
					// tag to equal g_gsTouchTag; with those set to BOMB and ICON, a BOMB-tagged
					// bomb hitting an ICON body stays unarmed for this contact.
					if (bodyASpriteInfo.m_tagName == Global.g_gsBombTag && bodyBSpriteInfo.m_tagName == Global.g_gsTouchTag)
					{
						return;
					}
				}
				((TimeBombSprite)bodyASpriteInfo.m_sprite).setActive();
			}
			else if (!bBothBombs && bodyBSpriteInfo.m_templateType == TT.tt_bomb && !((TimeBombSprite)bodyBSpriteInfo.m_sprite).m_bTouched)
			{
				if (Global.g_gsBombTag != STAG.NUMBER_OF_TAGS && Global.g_gsTouchTag != STAG.NUMBER_OF_TAGS)
				{
					// Same exemption with the roles of A and B swapped.
					if (bodyBSpriteInfo.m_tagName == Global.g_gsBombTag && bodyASpriteInfo.m_tagName == Global.g_gsTouchTag)
					{
						return;
					}
				}
				((TimeBombSprite)bodyBSpriteInfo.m_sprite).setActive();
			}
			else if (bBothBombs)
			{
				((TimeBombSprite)bodyASpriteInfo.m_sprite).setActive();
				((TimeBombSprite)bodyBSpriteInfo.m_sprite).setActive();
			}
	   	}

	   	/**
	   	 * The empty body still satisfies the ContactListener interface.
	   	 */
	   	public void endContact(Contact contact)
	   	{
	   		
	   	}

	   public void postSolve(Contact contact, ContactImpulse impulse)
	   {	    		    	
	    	float maxImpulse = 0f;	    	
	    	WorldManifold worldManifold = contact.getWorldManifold();
            int numPoints = worldManifold.getNumberOfContactPoints();
            // Keeps the largest normal impulse across the manifold's points; impulses of 1.5 and
            // 4.2 give 4.2, which passes the 3.0 cut below.
            for (int i = 0; i < numPoints; i++) {
                maxImpulse = Math.max(maxImpulse, impulse.getNormalImpulses()[i]);
            }
	    	
	    	if(maxImpulse <= 3.0f)
	    		return;
	        		    	
	    	Fixture rawFixtureA = contact.getFixtureA();
			Fixture rawFixtureB = contact.getFixtureB();
			
			Body a = rawFixtureA.getBody();
			Body b = rawFixtureB.getBody();
			
			if(a.getUserData() == null || b.getUserData() == null)
				return;
			
			SpriteInfo bodyASpriteInfo = (SpriteInfo) a.getUserData();
			SpriteInfo bodyBSpriteInfo = (SpriteInfo) b.getUserData();					
			
			if(bodyASpriteInfo.m_templateType == TT.tt_tntbomb|| bodyASpriteInfo.m_templateType == TT.tt_blankHorizontal
					|| bodyASpriteInfo.m_templateType == TT.tt_blankVertical)
				return;
			if(bodyBSpriteInfo.m_templateType == TT.tt_tntbomb|| bodyBSpriteInfo.m_templateType == TT.tt_blankHorizontal)
				return;
	   	}

	   	public void preSolve(Contact contact, Manifold manifold)
	   	{
	   	}
	   
}
