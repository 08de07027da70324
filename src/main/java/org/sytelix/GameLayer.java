/*
 * Runs one level of a physics shooting game: a Box2D world simulates the pieces and cocos2d
 * sprites draw them. The constructor calls initialize, which builds either the HUD and the current
 * level or, once the last level is passed, an end screen; loadlevel then places each level's
 * pieces through setSpriteInfo, setblock and addConnect. A touch aims the barrel, and a release
 * makes createBullet spawn a bomb body and push it. The scheduled update steps the world, moves
 * the moving bars, copies body motion to the sprites and resolves blasts, while bombSchedule
 * advances the bomb timers. m_enemy counts the icons left, and BirdEffect calls onNext when it
 * reaches zero. releaseGame must always run before initialize is called again, because it stops
 * every schedule, frees all bodies and sprites, and disposes the world.
 */
package org.sytelix;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.Iterator;
import java.util.Vector;

import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.unlimitedbomberpro.R;

/**
 * A CCLayer that owns the Box2D world of the level it shows. A reset or a level change tears that
 * world down and builds a new one inside the same layer object, so fields that initialize does not
 * assign, such as _springDirect1, keep their values from the previous level.
 */
public class GameLayer extends CCLayer
{
	CCSprite m_bgSprite;
	/**
	 * Frame counter for the muzzle flash. bulletEffect sets it to 0, and each kill tick moves it
	 * to 1 and then to 2; at 2 the flash is hidden.
	 */
	int m_nBulletTime;
	CCAnimation m_bulletAnimation;
	CCAnimate m_bulletAnim;
	CCSprite m_sprGunbarrel;
	CCSprite m_sprWheel;
	CCSprite m_sprBirdEffect;
	CCSprite m_sprBulletEffect;
	CCSprite m_sprBombEffect;
	CCMenuItemSprite m_menu;
	CCMenuItemSprite m_reset;
	CCMenuItemToggle m_sound;
	CCMenuItemToggle m_music;
	CCMenuItemSprite m_menu_last;
	CCMenu m_mainMenu;
	CCMenu m_mainMenu_last;
	CCLabel lblLevel;
	CCLabel lblScore;
	CCLabel lblgameOver;
	/**
	 * 0 while a level can be played and 1 on the end screen. ccTouchesEnded fires a shot only
	 * while it is 0.
	 */
	int   m_nGameResult;
	/**
	 * The last release point, in bottom-left screen coordinates. createBullet uses this point
	 * directly as the launch impulse, so the push grows the farther right and up the finger is
	 * lifted.
	 */
	float distanceX;
	float distanceY;
	/**
	 * Read once when the layer is built. The background scales, getX, getY and the boundary
	 * placement all use this size.
	 */
	CGSize m_winSize = CCDirector.sharedDirector().winSize();
	/**
	 * Icons still to clear. Each loadlevel case sets it to the number of icon sprites it places.
	 * Each blast hit or fall-off subtracts one, and a broken icon box adds three for the icons it
	 * releases. BirdEffect moves on to the next level when the count is zero.
	 */
	int m_enemy;
	/**
	 * Signed bar speed of plus or minus 5 world units per second for the single moving bar a level
	 * has, either MOVE_STEEL_BAR or ICE_BAR_25. update flips it at that bar's travel limits. No
	 * level places both bars, so one field can serve either.
	 */
	float _springDirect1;
	/**
	 * Created by initialize and disposed by releaseGame. No method may use it between a
	 * releaseGame and the next initialize.
	 */
	World world;
	/**
	 * Scratch record that registerPlay fills and then copies into the per-level table in
	 * Global.g_Player.
	 */
	SPlayInfo play;
	/**
	 * Each node the level adds as a child is also appended here, so that releaseGame can remove
	 * it. For bombs, addNormalSprite adds the visible m_spBomb sprite and not the bomb wrapper.
	 */
	Vector<CCNode> m_spriteArray;
	Body m_body;
	Body m_bulletbody;
	/**
	 * A new listener is created for each new world in initialize and installed on that world.
	 */
	MyListener m_contactListener;
	
	/**
	 * The player record and the sprite list must exist before initialize runs, because its first
	 * build steps append to m_spriteArray.
	 */
	public GameLayer()
	{
		setIsTouchEnabled(true);
		play = new SPlayInfo();
		m_spriteArray = new Vector<CCNode>();
		initialize();
	}

	/**
	 * The director calls this when the scene is replaced, for example from onMenu. It frees the
	 * physics world and every sprite before the base class finishes leaving.
	 */
	@Override
	public void onExit()
	{
		releaseGame();
		removeAllChildren(true);
		m_spriteArray.removeAllElements();
		super.onExit();
	}
	
	/**
	 * Creates a fresh world, then builds one of two screens. Once g_nTodoGameLevel has passed
	 * LEVEL_COUNT it builds the end screen; otherwise it builds the HUD and then the current level
	 * through initGame. The constructor, onReset and onNext are its callers, and the last two call
	 * releaseGame just before it.
	 */
	void initialize() {
		Vector2 gravity = new Vector2();
		// Gravity points down the y axis. This matches cocos2d's bottom-left origin, where up is
		// positive, and body positions map straight to sprite positions.
		gravity.set(0, -10);
		// Letting bodies sleep means resting pieces stop being simulated until something wakes
		// them. This is why the blast code in update wakes each body before it pushes it.
		boolean doSleep = true;
		world = new World(gravity, doSleep);
		
		// Continuous collision checks fast bodies between steps. This keeps the launched bomb from
		// passing through thin pieces within a single step.
		world.setContinuousPhysics(true);
		m_contactListener = new MyListener();
		world.setContactListener(m_contactListener);		
		// Past the last level no bodies, joints or schedules are created, and m_nGameResult is 1.
		// The only control is the menu button.
		if (Global.g_nTodoGameLevel > Constants.LEVEL_COUNT)
		{				
			m_nGameResult = 1;			
			m_bgSprite = CCSprite.sprite("end_back.png");			
			// Stretches the background to fill the window on each axis separately. For example, a
			// 480 by 320 image in an 800 by 480 window gets scale 1.667 by 1.5, so the image's
			// aspect ratio is not kept.
			m_bgSprite.setScaleX(m_winSize.width / m_bgSprite.getContentSize().width);
			m_bgSprite.setScaleY(m_winSize.height / m_bgSprite.getContentSize().height);
			m_bgSprite.setPosition(m_winSize.width / 2, m_winSize.height / 2);			
			addChild(m_bgSprite, 0);
			m_spriteArray.add(m_bgSprite);

			// Shows g_nTotalScore, which onNext adds to after each cleared level, so this is the
			// sum of the shots over all levels.
			lblgameOver = CCLabel.makeLabel("Shots : " + String.valueOf(Global.g_nTotalScore), "AmericanTypewriter-Bold", 80.0f);
			lblgameOver.setColor(ccColor3B.ccc3(255, 247, 156));
			lblgameOver.setScale(Global.g_scale);
			lblgameOver.setPosition (Global.iDevPixelX(589), Global.iDevPixelY(543));
			addChild(lblgameOver, 7);
			m_spriteArray.add(lblgameOver);
			
			CCSprite menuNormal1 = CCSprite.sprite("menu_last1.png");
			CCSprite menuSelected1 = CCSprite.sprite("menu_last.png");
			// The menu item calls the target method by its string name when tapped, so onMenu must
			// keep this exact name and stay public.
			m_menu_last = CCMenuItemSprite.item(menuNormal1, menuSelected1, this, "onMenu");
			m_menu_last.setScaleX(Global.g_scaleX);
			m_menu_last.setScaleY(Global.g_scaleY);
			m_menu_last.setPosition(Global.iDevPixelX(1048), Global.iDevPixelY(787));
			// The menu sits at the origin so that each item's own position is already in screen
			// coordinates.
			m_mainMenu_last = CCMenu.menu(m_menu_last);
			m_mainMenu_last.setPosition(0, 0);
			addChild(m_mainMenu_last, 7);
			m_spriteArray.add(m_mainMenu_last);
		}
		else
		{
			// The HUD strip is at z 5, under the button menu at z 6 and the labels at z 7.
			CCSprite bottom = CCSprite.sprite("bottom_back.png");		
			bottom.setScaleX(Global.g_bgscaleX);
			bottom.setScaleY(Global.g_bgscaleY);
			bottom.setPosition(m_winSize.width / 2, Global.iDevPixelY(877));
			addChild(bottom, 5);
			m_spriteArray.add(bottom);
			
			CCSprite reset1 = CCSprite.sprite("reset_level1.png");
			CCSprite reset2 = CCSprite.sprite("reset_level.png");		
			m_reset = CCMenuItemSprite.item(reset1, reset2, this, "onReset");
			m_reset.setScaleX(Global.g_scaleX);
			m_reset.setScaleY(Global.g_scaleY);
			m_reset.setPosition(Global.iDevPixelX(823), Global.iDevPixelY(877));			
			CCSprite sound1 = CCSprite.sprite("sound1.png");			
			CCSprite sound11 = CCSprite.sprite("sound1.png");
			// Each toggle state is a menu item whose normal and selected images are the same
			// picture. The button therefore shows the on or off state rather than a press
			// highlight.
			CCMenuItemSprite sound1item = CCMenuItemSprite.item(sound1, sound11);
			CCSprite sound2 = CCSprite.sprite("sound.png");
			CCSprite sound22 = CCSprite.sprite("sound.png");		
			CCMenuItemSprite sound2item = CCMenuItemSprite.item(sound2, sound22);
			// Index 0 (sound1.png) means sound on and index 1 (sound.png) means muted. onSound
			// reads the index after the toggle has already flipped.
			m_sound = CCMenuItemToggle.item(this, "onSound", sound1item, sound2item);	
			m_sound.setScaleX(Global.g_scaleX);
			m_sound.setScaleY(Global.g_scaleY);
			m_sound.setPosition(Global.iDevPixelX(950), Global.iDevPixelY(877));					
			CCSprite music1 = CCSprite.sprite("music1.png");			
			CCSprite music11 = CCSprite.sprite("music1.png");
			CCMenuItemSprite music1item = CCMenuItemSprite.item(music1, music11);
			CCSprite music2 = CCSprite.sprite("music.png");
			CCSprite music22 = CCSprite.sprite("music.png");		
			CCMenuItemSprite music2item = CCMenuItemSprite.item(music2, music22);
			m_music = CCMenuItemToggle.item(this, "onMusic", music1item, music2item);
			m_music.setScaleX(Global.g_scaleX);
			m_music.setScaleY(Global.g_scaleY);
			m_music.setPosition(Global.iDevPixelX(1040), Global.iDevPixelY(875));						
			CCSprite menuNormal = CCSprite.sprite("menu1.png");
			CCSprite menuSelected = CCSprite.sprite("menu.png");
			m_menu = CCMenuItemSprite.item(menuNormal, menuSelected, this, "onMenu");
			m_menu.setScaleX(Global.g_scaleX);
			m_menu.setScaleY(Global.g_scaleY);
			m_menu.setPosition(Global.iDevPixelX(1129), Global.iDevPixelY(877));		
			// Sets the toggles from the saved flags, so after a reset or a level change the
			// buttons match the current mute and volume state.
			if (Global.g_musicFlag)
				m_music.setSelectedIndex(0);
			else
				m_music.setSelectedIndex(1);
			if (Global.g_soundFlag)
				m_sound.setSelectedIndex(0);
			else
				m_sound.setSelectedIndex(1);
			// One menu holds all four HUD buttons. Each item's position was set above, before it
			// went into the menu.
			m_mainMenu = CCMenu.menu(m_reset, m_sound, m_music, m_menu);		
			m_mainMenu.setPosition(0, 0);		
			addChild(m_mainMenu,6);
			m_spriteArray.add(m_mainMenu);

			// The level itself is built only on this branch. The end screen never reaches initGame
			// or loadlevel.
			initGame();
		}		
	}
	
	/**
	 * Adds the level background, the HUD labels, the hidden effect sprites and the cannon. It then
	 * clears m_enemy and m_nGameResult before loadlevel fills in the level. The effect sprites
	 * must exist before loadlevel starts the schedules, because update and BirdEffect move and
	 * fade them.
	 */
	void initGame()
	{		
		// The background texture name comes from the level number; for example, level 7 loads
		// level7.png.
		String szLevel = "level" + Global.g_nTodoGameLevel + ".png";
		m_bgSprite = CCSprite.sprite(szLevel);
		m_bgSprite.setScaleX(m_winSize.width / m_bgSprite.getContentSize().width);
		m_bgSprite.setScaleY(m_winSize.height / m_bgSprite.getContentSize().height);
		m_bgSprite.setPosition(m_winSize.width / 2, m_winSize.height / 2);
		addChild(m_bgSprite, 0);
		m_spriteArray.add(m_bgSprite);
		
		// The label shows the current level over LEVEL_COUNT and is not refreshed during play,
		// because only a rebuild changes the level.
		lblLevel= CCLabel.makeLabel("Level : " + Global.g_nTodoGameLevel + "/" + Constants.LEVEL_COUNT, "AmericanTypewriter-Bold", 25.0f);
		lblLevel.setColor(ccColor3B.ccc3(255, 247, 156));
		lblLevel.setScale(Global.g_scale);
		lblLevel.setPosition (Global.iDevPixelX(400), Global.iDevPixelY(873));
		addChild(lblLevel, 7);
		m_spriteArray.add(lblLevel);
		
		// The shot counter restarts for each level, before the HUD label shows it.
		Global.g_nBulletNum = 0;
		lblScore = CCLabel.makeLabel("Shots : " + Global.g_nBulletNum, "AmericanTypewriter-Bold", 25.0f);
		lblScore.setColor(ccColor3B.ccc3(255, 247, 156));
		lblScore.setScale(Global.g_scale);
		lblScore.setPosition (Global.iDevPixelX(600), Global.iDevPixelY(873));
		addChild(lblScore, 7);
		m_spriteArray.add(lblLevel);
		
		// Stays hidden until an icon is cleared. update then places it at the icon with opacity
		// 250, and BirdEffect fades it and lifts it.
		m_sprBirdEffect = CCSprite.sprite("bird.png");
		m_sprBirdEffect.setScaleX(Global.g_scaleX);
		m_sprBirdEffect.setScaleY(Global.g_scaleY);
		m_sprBirdEffect.setOpacity(255);
		addChild(m_sprBirdEffect, 5);
		m_sprBirdEffect.setVisible(false);		
		m_spriteArray.add(m_sprBirdEffect);
		
		// The muzzle flash starts on bul_1.png. kill swaps its frames after each shot and leaves
		// it on bul_1.png again.
		m_sprBulletEffect = CCSprite.sprite("bul_1.png");
		m_sprBulletEffect.setScaleX(Global.g_scaleX);
		m_sprBulletEffect.setScaleY(Global.g_scaleY);
		addChild(m_sprBulletEffect, 5);
		m_sprBulletEffect.setVisible(false);
		m_spriteArray.add(m_sprBulletEffect);
		
		
		m_sprGunbarrel = CCSprite.sprite("gun_barrel.png");
		m_sprGunbarrel.setScaleX(Global.g_scaleX);
		m_sprGunbarrel.setScaleY(Global.g_scaleY);		
		// With the anchor at 20% of the width and half the height, rotation pivots near one end of
		// the barrel. createBullet measures the muzzle from this pivot, using the full scaled
		// texture width.
		m_sprGunbarrel.setAnchorPoint(0.2f, 0.5f);		
		// Level 11 lowers both the barrel and its wheel. The two positions must be changed
		// together to keep the barrel on its wheel.
		if (Global.g_nTodoGameLevel == 11)
			m_sprGunbarrel.setPosition(Global.iDevPixelX(106), Global.iDevPixelY(635));
		else
			m_sprGunbarrel.setPosition(Global.iDevPixelX(106), Global.iDevPixelY(770));
		addChild(m_sprGunbarrel, 3);
		m_spriteArray.add(m_sprGunbarrel);
		
		m_sprWheel = CCSprite.sprite("gun_wheel.png");
		m_sprWheel.setScaleX(Global.g_scaleX);
		m_sprWheel.setScaleY(Global.g_scaleY);
		if (Global.g_nTodoGameLevel == 11)
			m_sprWheel.setPosition(Global.iDevPixelX(100), Global.iDevPixelY(671));
		else
			m_sprWheel.setPosition(Global.iDevPixelX(100), Global.iDevPixelY(800));
		addChild(m_sprWheel, 3);
		m_spriteArray.add(m_sprWheel);
		
		// Cleared here so that a level number with no case in loadlevel keeps a count of zero.
		m_enemy = 0;	
		m_nGameResult = 0; 
		loadlevel();
	}
	
	/**
	 * Tears down everything the current level built. Schedules stop first, so no update, timer or
	 * fade runs while the world is being emptied and disposed. Afterwards the layer has no
	 * children, and the world must not be used until initialize creates a new one.
	 */
	void releaseGame()
	{		
		unscheduleAllSelectors();
		Iterator<Body> arrayBody = world.getBodies();
		while (arrayBody.hasNext())
		{
			Body b = arrayBody.next();			
			// Bodies made by setSpriteInfo carry a SpriteInfo and lose their sprite together with
			// the body. Blocks made by setblock carry no user data and are destroyed by the check
			// below.
			if (b.getUserData() != null)
			{
				SpriteInfo myActor = (SpriteInfo)b.getUserData();
				if (myActor != null)
				{			
					removeChild(myActor.m_sprite, true);
					world.destroyBody(b);
					// Setting the local to null marks the body as already destroyed, so the check
					// below skips it.
					b = null;
				}
			}
			if (b !=null)
				world.destroyBody(b);	

		}	
		// Destroys any joints the world still holds, such as those made by addConnect.
		Iterator<Joint> jointList = world.getJoints();
		while (jointList.hasNext()) {
			Joint joint = jointList.next();
			if (joint != null)
				world.destroyJoint(joint);
		}
		// Removes every tracked node. This covers the visible bomb sprites, which addNormalSprite
		// tracked here in place of the bomb wrapper that SpriteInfo holds.
		for( int i = 0; i < m_spriteArray.size(); i ++){
			   this.removeChild(m_spriteArray.get(i), true);			  
		}
		m_spriteArray.removeAllElements();
		// Clears any child the list does not hold before the world is disposed.
		this.removeAllChildren(true);
		// Frees the world. initialize must build a new one before update or a touch handler can
		// run again.
		world.dispose();
	}
	/**
	 * Creates a body for a fixed terrain piece. It has no sprite and no user data, and its
	 * fixtures come from a named shape in GB2ShapeCache. fx and fy pass through iDevPixelX and
	 * iDevPixelY rather than getX and getY, and are then divided by PTM_RATIO to get world units.
	 */
	void setblock(TT tmptype, float fx, float fy, boolean d)
	{
		BodyDef blockbodyDef = new BodyDef(); 
		if (d)
			blockbodyDef.type = BodyType.DynamicBody;
		else
			blockbodyDef.type = BodyType.StaticBody;
		blockbodyDef.position.set(Global.iDevPixelX(fx)/Constants.PTM_RATIO, Global.iDevPixelY(fy)/Constants.PTM_RATIO);
		Body blockbody = world.createBody(blockbodyDef);		
		// This sprite is never added to the scene. It only carries the scale factors that
		// addScaledFixturesToBody applies to the shape.
		CCSprite sprite = new CCSprite();
		sprite.setScale(Global.g_scale);	
		sprite.setScaleX(Global.g_scaleX);	
		sprite.setScaleY(Global.g_scaleY);
		// Each type maps to the shape whose name is the enum name without "tt_". A type not listed
		// falls to default, and the body is left with no fixtures, so nothing collides with it.
		switch(tmptype)
		{
			case tt_block1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block1",sprite);	
				break;							
			case tt_block2 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block2",sprite);	
				break;
			case tt_block2_small :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block2_small",sprite);	
				break;
			case tt_block3 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block3",sprite);	
				break;
			case tt_block3_small :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block3_small",sprite);	
				break;
			case tt_block3_small_1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block3_small_1",sprite);	
				break;				
			case tt_block4 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block4",sprite);	
				break;
			case tt_block4_1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block4_1",sprite);	
				break;
			case tt_block4_2 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block4_2",sprite);	
				break;
			case tt_block5 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block5",sprite);	
				break;
			case tt_block5_1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block5_1",sprite);	
				break;
			case tt_block5_2 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block5_2",sprite);	
				break;
				
			case tt_block6 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block6",sprite);	
				break;
			case tt_block6_top :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block6_top",sprite);	
				break;
			case tt_block6_right_top :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block6_right_top",sprite);	
				break;
			case tt_block6_right_mid :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block6_right_mid",sprite);	
				break;
			case tt_block6_right_bottom :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block6_right_bottom",sprite);	
				break;
			case tt_block6_bottom :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block6_bottom",sprite);	
				break;
				
			case tt_block7 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block7",sprite);	
				break;
			case tt_block7_1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block7_1",sprite);	
				break;
			case tt_block7_2 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block7_2",sprite);	
				break;
			case tt_block7_3 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block7_3",sprite);	
				break;
			case tt_block7_4 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block7_4",sprite);	
				break;
			case tt_block7_5 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block7_5",sprite);	
				break;
			case tt_block8 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block8",sprite);	
				break;
			case tt_block8_1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block8_1",sprite);	
				break;
			case tt_block8_2 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block8_2",sprite);	
				break;
			case tt_block9 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block9",sprite);	
				break;
			case tt_block9_1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block9_1",sprite);	
				break;
			case tt_block9_2 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block9_2",sprite);	
				break;
			case tt_block9_3 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block9_3",sprite);	
				break;
			case tt_block9_4 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block9_4",sprite);	
				break;
			case tt_block9_5 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block9_5",sprite);	
				break;	
			case tt_block9_6 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block9_6",sprite);	
				break;
			case tt_block10 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block10",sprite);	
				break;
			case tt_block10_1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block10_1",sprite);	
				break;
			case tt_block10_2 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block10_2",sprite);	
				break;
			case tt_block10_3 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block10_3",sprite);	
				break;	
			case tt_block10_4 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block10_4",sprite);	
				break;
			case tt_block10_5 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block10_5",sprite);	
				break;
			case tt_block10_6 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block10_6",sprite);	
				break;
			case tt_block10_7 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block10_7",sprite);	
				break;
			case tt_block11 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block11",sprite);	
				break;
			case tt_block12 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block12",sprite);	
				break;
			case tt_block12_1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block12_1",sprite);	
				break;
			case tt_block12_2 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block12_2",sprite);	
				break;
			case tt_block12_3 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block12_3",sprite);	
				break;
			case tt_block12_4 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block12_4",sprite);	
				break;
			case tt_block12_5 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block12_5",sprite);	
				break;
			case tt_block13 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block13",sprite);	
				break;	
			case tt_block13_1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block13_1",sprite);	
				break;
			case tt_block14 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block14",sprite);	
				break;
			case tt_block15 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block15",sprite);	
				break;	
			case tt_block15_1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block15_1",sprite);	
				break;
			case tt_block15_2 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block15_2",sprite);	
				break;
			case tt_block18 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block18",sprite);	
				break;
			case tt_block18_1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block18_1",sprite);	
				break;
			case tt_block20 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block20",sprite);	
				break;
			case tt_block20_1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block20_1",sprite);	
				break;
			case tt_block20_2 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block20_2",sprite);	
				break;
			case tt_block20_3 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block20_3",sprite);	
				break;
			case tt_block21 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block21",sprite);	
				break;
			case tt_block21_1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block21_1",sprite);	
				break;
			case tt_block21_2 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block21_2",sprite);	
				break;
			case tt_block22 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block22",sprite);	
				break;
			case tt_block22_1 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block22_1",sprite);	
				break;
			case tt_block23 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(blockbody, "block23",sprite);	
				break;
				
			default :		
				break;
		}
		
	}
	/**
	 * Builds the current level from a fixed script chosen by level number. It places boundaries
	 * first, then the level's blocks, icons, bombs and joints, and last it starts the two
	 * schedules. Positions given to setSpriteInfo are design coordinates passed through getX and
	 * getY, while setblock takes the raw design numbers.
	 */
	void loadlevel()
	{
		// Every level gets this horizontal static boundary, built from the tt_blankHorizontal
		// template.
		setSpriteInfo(STAG.TOP, m_winSize.width / 2, Global.iDevPixelY(11), 0.0f, false, TT.tt_blankHorizontal, false);
		// Level 23 skips the full-height side walls here and adds its own, centred at
		// iDevPixelY(280), in its case below.
		if (Global.g_nTodoGameLevel != 23){
			setSpriteInfo(STAG.RIGHT, Global.iDevPixelX(1190), m_winSize.height / 2, 0.0f, false, TT.tt_blankVertical, false);
			setSpriteInfo(STAG.LEFT, Global.iDevPixelX(5), m_winSize.height / 2, 0.0f, false, TT.tt_blankVertical, false);		
		 }
		// Both global tags are set back to NUMBER_OF_TAGS for each level built, so values from the
		// previous level do not carry over.
		Global.g_gsBombTag = STAG.NUMBER_OF_TAGS;
		Global.g_gsTouchTag = STAG.NUMBER_OF_TAGS;		
		switch (Global.g_nTodoGameLevel)
		{		
			// Each case sets m_enemy to the number of icon sprites, tt_icon through tt_icon9, that
			// it places; icon boxes are not counted until a blast breaks them. Level 1, for
			// example, places one ICON7 and sets the count to 1.
			case 1 :		
			{				
				m_enemy = 1;
				setSpriteInfo(STAG.BOTTOM, m_winSize.width / 2,Global.iDevPixelY(840), 0.0f, false, TT.tt_blankHorizontal, false);
				setSpriteInfo(STAG.ICON7,getX( 630), getY( 640), 0.0f, true, TT.tt_icon7,false);			
				setblock(TT.tt_block1, 815, 281, false);
				setblock(TT.tt_block1, 639, 657, false);				
				break;
			}	
			case 2 :		
			{			
				m_enemy = 4;				
				setSpriteInfo(STAG.BOTTOM, Global.iDevPixelX(40),Global.iDevPixelY(840), 0.0f, false, TT.tt_blank_12, false);
				setSpriteInfo(STAG.ICON2, getX(569), getY(487), 0.0f, true, TT.tt_icon2,false);
				setSpriteInfo(STAG.ICON7, getX(955), getY(487), 0.0f, true, TT.tt_icon7,false);
				setSpriteInfo(STAG.ICON6, getX(767), getY(547), 0.0f, true, TT.tt_icon6,false);
				setSpriteInfo(STAG.ICON3, getX(767), getY(657), 0.0f, true, TT.tt_icon3,false);
				setSpriteInfo(STAG.WHEEL, getX(640), getY(526), 0.0f, true, TT.tt_wheel,false);
				setSpriteInfo(STAG.WHEEL, getX(882), getY(526), 0.0f, true, TT.tt_wheel,false);			
				setSpriteInfo(STAG.WHEEL, getX(640), getY(634), 0.0f, true, TT.tt_wheel,false);
				setSpriteInfo(STAG.WHEEL, getX(882), getY(634), 0.0f, true, TT.tt_wheel,false);
				setSpriteInfo(STAG.WHEEL, getX(640), getY(743), 0.0f, true, TT.tt_wheel,false);
				setSpriteInfo(STAG.WHEEL, getX(882), getY(743), 0.0f, true, TT.tt_wheel,false);
				setSpriteInfo(STAG.WOOD_BAR, getX(765), getY(579), 0.0f, true, TT.tt_wood_bar,false);
				setSpriteInfo(STAG.WOOD_BAR, getX(765), getY(689), 0.0f, true, TT.tt_wood_bar,false);				
				setblock(TT.tt_block2, 762, 797, false);
				setblock(TT.tt_block2_small, 569, 515, false);
				setblock(TT.tt_block2_small, 954, 515, false);		
				break;
			}	
			case 3 :		
			{				
				m_enemy = 3;			
				setSpriteInfo(STAG.BOTTOM, m_winSize.width / 2,Global.iDevPixelY(840), 0.0f, false, TT.tt_blankHorizontal, false);
				setSpriteInfo(STAG.ICON, getX(912), getY(293), 0.0f, true, TT.tt_icon,false);
				setSpriteInfo(STAG.ICON3, getX(779), getY(747), 0.0f, true, TT.tt_icon3,false);
				setSpriteInfo(STAG.ICON7, getX(1037), getY(748), 0.0f, true, TT.tt_icon7,false);
				setSpriteInfo(STAG.TRIANGLE, getX(912), getY(150), 0.0f, true, TT.tt_TriAngle,false);				
				setblock(TT.tt_block3, 902, 522, false);
				setblock(TT.tt_block3_small, 349, 810, false);
				setblock(TT.tt_block3_small_1, 912, 228, false);		
				break;
			}	
			case 4 :				
			{		
				m_enemy = 2;
			
				setSpriteInfo(STAG.BOTTOM, m_winSize.width / 2,Global.iDevPixelY(840), 0.0f, false, TT.tt_blankHorizontal, false);
				setSpriteInfo(STAG.ICON7, getX(735), getY(423), 0.0f, true, TT.tt_icon7,false);
				setSpriteInfo(STAG.ICON, getX(1110), getY(659), 0.0f, true, TT.tt_icon,false);
				// TNT bombs pass bCircle as true, so addNormalSprite gives them a circle fixture,
				// as it does the launched bomb.
				setSpriteInfo(STAG.TNTBOMB,getX(811), getY(403), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB,getX(974), getY(716), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB,getX(1038), getY(716), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB,getX(1107), getY(716), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.WHEEL, getX(1070), getY(410), 0.0f, true, TT.tt_wheel,false);			
				setblock(TT.tt_block4, 778, 638, false);
				setblock(TT.tt_block4_1, 1084, 513, false);
				setblock(TT.tt_block4_2, 1059, 798, false);				
				break;
			}	
			case 5 :				
			{				
				m_enemy = 5;			
				setSpriteInfo(STAG.BOTTOM, Global.iDevPixelX(20),Global.iDevPixelY(840), 0.0f, false, TT.tt_blank_12, false);
				setblock(TT.tt_block5, 477, 454, false);
				setblock(TT.tt_block5_1, 1119, 496, false);
				setblock(TT.tt_block5_2, 801, 328, false);
				setSpriteInfo(STAG.ICON2,getX(768), getY(260), 0.0f, true, TT.tt_icon2,false);
				setSpriteInfo(STAG.ICON7,getX(844), getY(260), 0.0f, true, TT.tt_icon7,false);
				setSpriteInfo(STAG.ICON,getX(464), getY(455), 0.0f, true, TT.tt_icon,false);
				setSpriteInfo(STAG.ICON8, getX(801), getY(438), 0.0f, true, TT.tt_icon8,false);
				setSpriteInfo(STAG.ICON6,getX(1148), getY(455), 0.0f, true, TT.tt_icon6,false);			
				setSpriteInfo(STAG.TNTBOMB, getX(632), getY(237), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(979), getY(240), 0.0f, true, TT.tt_tntbomb,true);
				// A blast replaces an icon box with three icons and raises m_enemy by 3. Level 5
				// therefore needs 5 + 3 = 8 icons cleared in total.
				setSpriteInfo(STAG.ICONBOX, getX(873), getY(418), 0.0f, true, TT.tt_iconbox,false);
				setSpriteInfo(STAG.WOOD_BAR2, getX(801), getY(463), 0.0f, true, TT.tt_wood_bar2,false);
				setSpriteInfo(STAG.WOOD_BAR3, getX(801), getY(290), 0.0f, true, TT.tt_wood_bar3,false);		
				break;
			}	
			case 6 :		
			{			
				m_enemy = 3;			
				setSpriteInfo(STAG.BOTTOM, m_winSize.width / 2,Global.iDevPixelY(840), 0.0f, false, TT.tt_blankHorizontal, false);
				setblock(TT.tt_block6, 476, 336, false);
				setblock(TT.tt_block6_right_top, 1085, 305, false);
				setblock(TT.tt_block6_right_mid, 1086, 515, false);
				setblock(TT.tt_block6_right_bottom, 987, 704, false);
				setblock(TT.tt_block6_bottom, 668, 739, false);
				setSpriteInfo(STAG.ICON5,getX(390), getY(211), 0.0f, true, TT.tt_icon5,false);
				setSpriteInfo(STAG.ICON2, getX(1149), getY(498), 0.0f, true, TT.tt_icon2,false);
				setSpriteInfo(STAG.ICON4, getX(1141), getY(652), 0.0f, true, TT.tt_icon4,false);
				setSpriteInfo(STAG.TNTBOMB, getX(1050), getY(422), 0.0f, true, TT.tt_tntbomb,true);
				// The static join is created before the dynamic bar, and addConnect runs after
				// both exist, because it finds them by tag among the world's bodies.
				setSpriteInfo(STAG.BLOCK_JOIN1, getX(322), getY(48), 0.0f, false, TT.tt_block_join1,false);
				setSpriteInfo(STAG.STEEL_BAR1, getX(322), getY(124), 0.0f, true, TT.tt_steel_bar1,false);	
				// The bar's centre is 76 design units below the join (y 124 against 48). Its local
				// anchor at +76 on y therefore reaches up to the join, and the bar swings about
				// that pin.
				addConnect(STAG.STEEL_BAR1, STAG.BLOCK_JOIN1, 0,76);			
				break;				
			}
			case 7 :				
			{
				m_enemy = 3;			
				setSpriteInfo(STAG.BOTTOM, m_winSize.width / 2,Global.iDevPixelY(840), 0.0f, false, TT.tt_blankHorizontal, false);			
				setblock(TT.tt_block7, 910, 105, false);
				setblock(TT.tt_block7_1, 933, 387, false);
				setblock(TT.tt_block7_2, 1085, 324, false);
				setblock(TT.tt_block7_2, 1160, 713, false);
				setblock(TT.tt_block7_3, 640, 479, false);
				setblock(TT.tt_block7_4, 740, 721, false);
				setblock(TT.tt_block7_5, 1050, 508, false);
				setSpriteInfo(STAG.ICON2, getX(917), getY(118), 0.0f, true, TT.tt_icon2,false);
				setSpriteInfo(STAG.ICON, getX(1050), getY(483), 0.0f, true, TT.tt_icon,false);
				setSpriteInfo(STAG.ICON8, getX(989), getY(768), 0.0f, true, TT.tt_icon8,false);
				setSpriteInfo(STAG.TNTBOMB, getX(978), getY(99), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1045), getY(99), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1111), getY(99), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1111), getY(175), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1111), getY(253), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(945), getY(625), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1008), getY(624), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1073), getY(623), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1144), getY(646), 0.0f, true, TT.tt_tntbomb,true);
				// The steel bars here are static (bDynamic false), so they act as fixed ledges
				// that blasts cannot push.
				setSpriteInfo(STAG.STEEL_BAR4, getX(529), getY(88), 0.0f, false, TT.tt_steel_bar4,false);
				setSpriteInfo(STAG.STEEL_BAR4, getX(770), getY(591), 0.0f, false, TT.tt_steel_bar4,false);
				setSpriteInfo(STAG.STEEL_BAR4, getX(746), getY(665), 0.0f, false, TT.tt_steel_bar4,false);
				setSpriteInfo(STAG.STEEL_BAR4, getX(834), getY(784), 0.0f, false, TT.tt_steel_bar4,false);
				setSpriteInfo(STAG.STEEL_BAR4, getX(1123), getY(785), 0.0f, false, TT.tt_steel_bar4,false);
				setSpriteInfo(STAG.STEEL_BAR3, getX(991), getY(673), 0.0f, false, TT.tt_steel_bar3,false);
				// ROLE pieces here are dynamic, so blasts push them, but they do not count toward
				// m_enemy.
				setSpriteInfo(STAG.ROLE, getX(477), getY(64), 0.0f, true, TT.tt_role,false);
				setSpriteInfo(STAG.ROLE, getX(517), getY(64), 0.0f, true, TT.tt_role,false);
				setSpriteInfo(STAG.ROLE, getX(557), getY(64), 0.0f, true, TT.tt_role,false);
				setSpriteInfo(STAG.ROLE, getX(597), getY(64), 0.0f, true, TT.tt_role,false);
				setSpriteInfo(STAG.ROLE, getX(637), getY(64), 0.0f, true, TT.tt_role,false);			
				break;
			}	
			case 8 :			
			{		
				m_enemy = 2;
				// Sets the bar's starting direction. update overrides it as soon as the bar passes
				// either travel limit.
				_springDirect1 = 5.0f;

				setSpriteInfo(STAG.BOTTOM, m_winSize.width / 2,Global.iDevPixelY(840), 0.0f, false, TT.tt_blankHorizontal, false);
				setblock(TT.tt_block8, 868, 745, false);
				setblock(TT.tt_block8_1, 713, 296, false);
				setblock(TT.tt_block8_1, 972, 340, false);
				setblock(TT.tt_block8_1, 1100, 173, false);
				setblock(TT.tt_block8_2, 833, 112, false);
				setblock(TT.tt_block8_2, 1013, 490, false);
				setSpriteInfo(STAG.ICON7, getX(831), getY(105), 0.0f, true, TT.tt_icon7,false);
				setSpriteInfo(STAG.ICON4, getX(1012), getY(482), 0.0f, true, TT.tt_icon4,false);			
				setSpriteInfo(STAG.ICONBOX, getX(708), getY(267), 0.0f, true, TT.tt_iconbox,false);
				setSpriteInfo(STAG.ICONBOX, getX(968), getY(311), 0.0f, true, TT.tt_iconbox,false);
				setSpriteInfo(STAG.ICONBOX, getX(1101), getY(142), 0.0f, true, TT.tt_iconbox,false);	
				// Created as dynamic, but update switches it to kinematic on the first frame and
				// drives it up and down.
				setSpriteInfo(STAG.MOVE_STEEL_BAR,getX( 575), getY( 570), 0.0f, true, TT.tt_move_steel_bar,false);
				setSpriteInfo(STAG.STEEL_WHEEL, getX(1054), getY(624), 0.0f, true, TT.tt_steel_wheel,false);			
				break;
				}	
			case 9 :				
			{
				m_enemy = 3;			
				setSpriteInfo(STAG.BOTTOM,Global.iDevPixelX(30),Global.iDevPixelY(840), 0.0f, false, TT.tt_blankHorizontal, false);						
				setblock(TT.tt_block9, 1046, 662, false);
				setblock(TT.tt_block9_1, 846, 812, false);
				setblock(TT.tt_block9_2, 622, 686, false);
				setblock(TT.tt_block9_3, 873, 268, false);
				setblock(TT.tt_block9_4, 654, 222, false);
				setblock(TT.tt_block9_5, 943, 100, false);
				setblock(TT.tt_block9_6, 1112, 118, false);
				setSpriteInfo(STAG.TNTBOMB, getX(1079), getY(71), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1013), getY(97), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1015), getY(174), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1074), getY(174), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1138), getY(188), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1138), getY(267), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1136), getY(342), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1136), getY(421), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1136), getY(499), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1136), getY(576), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.ICON4, getX(1143), getY(91), 0.0f, true, TT.tt_icon4,false);
				setSpriteInfo(STAG.ICON8, getX(682), getY(196), 0.0f, true, TT.tt_icon8,false);
				setSpriteInfo(STAG.ICON2, getX(974), getY(757), 0.0f, true, TT.tt_icon2,false);
				setSpriteInfo(STAG.ROLE, getX(701), getY(68), 0.0f, true, TT.tt_role,false);
				setSpriteInfo(STAG.ROLE, getX(730), getY(68), 0.0f, true, TT.tt_role,false);
				setSpriteInfo(STAG.BLOCK_JOIN1, getX(943), getY(242), 0.0f, false, TT.tt_block_join1,false);
				setSpriteInfo(STAG.STEEL_BAR1, getX(944), getY(347), 0.0f, true, TT.tt_steel_bar1,false);
				// The bar is 105 design units below the join (347 against 242), which gives the
				// +105 anchor.
				addConnect(STAG.STEEL_BAR1, STAG.BLOCK_JOIN1, 0,105);			
				// addNormalSprite makes this tag kinematic and sets a constant spin, so it turns
				// in place no matter what hits it.
				setSpriteInfo(STAG.ROTATE_STEEL_BAR,getX( 816), getY( 645), 0.0f, true, TT.tt_rotate_steel_bar,false);			
				break;
			}				
			case 10 :			
			{				
				m_enemy = 3;			
				setSpriteInfo(STAG.BOTTOM,Global.iDevPixelX(250),Global.iDevPixelY(840), 0.0f, false, TT.tt_blank_12, false);			
				setblock(TT.tt_block10, 464, 606, false);
				setblock(TT.tt_block10_1, 645, 625, false);
				setblock(TT.tt_block10_2, 836, 677, false);
				setblock(TT.tt_block10_3, 1068, 695, false);
				setblock(TT.tt_block10_4, 964, 707, false);
				setblock(TT.tt_block10_4, 555, 695, false);
				setblock(TT.tt_block10_5, 747, 78, false);
				setblock(TT.tt_block10_6, 394, 73, false);
				setblock(TT.tt_block10_7, 444, 266, false);
				setSpriteInfo(STAG.ICON7, getX(800), getY(57), 0.0f, true, TT.tt_icon7,false);
				setSpriteInfo(STAG.ICON2, getX(555), getY(669), 0.0f, true, TT.tt_icon2,false);
				setSpriteInfo(STAG.ICON4, getX(963), getY(680), 0.0f, true, TT.tt_icon4,false);
				setSpriteInfo(STAG.WHEEL, getX(435), getY(214), 0.0f, true, TT.tt_wheel,false);
				setSpriteInfo(STAG.WOOD_WHEEL,getX(435), getY(338), 0.0f, true, TT.tt_wood_wheel,false);		
				break;
			}
			case 11 :		
			{				
				m_enemy = 3;
				setblock(TT.tt_block11, 808, 548, false);
				setSpriteInfo(STAG.ICON4, getX(32), getY(167), 0.0f, true, TT.tt_icon4,false);
				setSpriteInfo(STAG.ICON2, getX(804), getY(307), 0.0f, true, TT.tt_icon2,false);
				setSpriteInfo(STAG.ICON8, getX(710), getY(570), 0.0f, true, TT.tt_icon8,false);
				setSpriteInfo(STAG.MOVE_STEEL_BAR,getX( 343), getY( 570), 0.0f, true, TT.tt_move_steel_bar,false);
				// Rotation is given in degrees; addNormalSprite applies it to the sprite and
				// converts it to radians for the body angle.
				setSpriteInfo(STAG.STEEL_BAR3,getX( 170), getY( 145), 2.0f, false, TT.tt_steel_bar3,false);		
				setSpriteInfo(STAG.STEEL_BAR3,getX( 80), getY( 720), 0.0f, false, TT.tt_steel_bar3,false);
				setSpriteInfo(STAG.STEEL_BAR3,getX( 216), getY( 813), 0.0f, false, TT.tt_steel_bar3,false);						
				// getX scales linearly with no clamp, so a negative design x places these bars
				// partly beyond the left edge of the window.
				setSpriteInfo(STAG.STEEL_BAR3,getX( -20), getY( 220), 30.0f, false, TT.tt_steel_bar3,false);
				setSpriteInfo(STAG.STEEL_BAR3,getX( -30), getY( 790), 30.0f, false, TT.tt_steel_bar3,false);			
				break;
			}	
			case 12:	
			{				
				// Eleven icons in total: the nine in the central stack plus the ICON8 and the
				// ICON3 placed off to the sides.
				m_enemy = 11;		
				setSpriteInfo(STAG.BOTTOM,Global.iDevPixelX(180),Global.iDevPixelY(840), 0.0f, false, TT.tt_blank_12, false);
				setSpriteInfo(STAG.BOTTOM,Global.iDevPixelX(846),Global.iDevPixelY(840), 0.0f, false, TT.tt_blank_12, false);
				setblock(TT.tt_block12, 648, 410, false);		
				setblock(TT.tt_block12_1, 64, 405, false);
				setblock(TT.tt_block12_2, 982, 448, false);
				setblock(TT.tt_block12_3, 738, 687, false);
				setblock(TT.tt_block12_4, 957, 796, false);
				setblock(TT.tt_block12_5, 1126, 754, false);
				setSpriteInfo(STAG.ICON, getX(675), getY(373), 0.0f, true, TT.tt_icon,false);
				setSpriteInfo(STAG.ICON2, getX(719), getY(373), 0.0f, true, TT.tt_icon2,false);
				setSpriteInfo(STAG.ICON3, getX(652), getY(404), 0.0f, true, TT.tt_icon3,false);
				setSpriteInfo(STAG.ICON4, getX(697), getY(404), 0.0f, true, TT.tt_icon4,false);
				setSpriteInfo(STAG.ICON5, getX(743), getY(404), 0.0f, true, TT.tt_icon5,false);
				setSpriteInfo(STAG.ICON6, getX(627), getY(438), 0.0f, true, TT.tt_icon6,false);
				setSpriteInfo(STAG.ICON7, getX(683), getY(438), 0.0f, true, TT.tt_icon7,false);
				setSpriteInfo(STAG.ICON8, getX(722), getY(438), 0.0f, true, TT.tt_icon8,false);
				setSpriteInfo(STAG.ICON9, getX(763), getY(438), 0.0f, true, TT.tt_icon9,false);
				setSpriteInfo(STAG.ICON8, getX(917), getY(343), 0.0f, true, TT.tt_icon8,false);
				setSpriteInfo(STAG.ICON3, getX(36), getY(371), 0.0f, true, TT.tt_icon3,false);
				setSpriteInfo(STAG.ICONBOX, getX(994), getY(456), 0.0f, true, TT.tt_iconbox,false);			
				break;
			}				
			case 13:			
			{				
				m_enemy = 4;
				setSpriteInfo(STAG.BOTTOM,Global.iDevPixelX(50),Global.iDevPixelY(840), 0.0f, false, TT.tt_blank_12, false);
				// Many pieces share one template at different spots; each setblock call builds its
				// own body from the same cached shape.
				setblock(TT.tt_block13, 341, 155, false);
				setblock(TT.tt_block13, 480, 322, false);
				setblock(TT.tt_block13, 533, 322, false);
				setblock(TT.tt_block13, 671, 461, false);
				setblock(TT.tt_block13, 730, 461, false);
				setblock(TT.tt_block13, 800, 608, false);
				setblock(TT.tt_block13, 900, 608, false);
				setblock(TT.tt_block13, 980, 608, false);
				setblock(TT.tt_block13_1, 249, 132, false);
				setblock(TT.tt_block13_1, 439, 189, false);
				setblock(TT.tt_block13_1, 576, 351, false);				
				setblock(TT.tt_block13_1, 576, 372, false);				
				setblock(TT.tt_block13_1, 576, 393, false);				
				setblock(TT.tt_block13_1, 576, 413, false);				
				setblock(TT.tt_block13_1, 414, 800, false);	
				setblock(TT.tt_block13_1, 636, 800, false);	
				setblock(TT.tt_block13_1, 858, 800, false);	
				setblock(TT.tt_block13_1, 1084, 843, false);
				setblock(TT.tt_block13_1, 1133, 843, false);	
				setblock(TT.tt_block13_1, 1177, 843, false);	
				setblock(TT.tt_block13_1, 1084, 819, false);
				setblock(TT.tt_block13_1, 1133, 819, false);	
				setblock(TT.tt_block13_1, 1177, 820, false);			
				setSpriteInfo(STAG.ICON4, getX(510), getY(391), 0.0f, true, TT.tt_icon4,false);
				setSpriteInfo(STAG.ICON, getX(416), getY(693), 0.0f, true, TT.tt_icon,false);
				setSpriteInfo(STAG.ICON9, getX(857), getY(693), 0.0f, true, TT.tt_icon9,false);
				setSpriteInfo(STAG.ICON3, getX(1155), getY(785), 0.0f, true, TT.tt_icon3,false);
				setSpriteInfo(STAG.LARGE_WHEEL, getX(275), getY(79), 0.0f, true, TT.tt_large_wheel,false);
				setSpriteInfo(STAG.LARGE_WHEEL, getX(892), getY(465), 0.0f, true, TT.tt_large_wheel,false);
				setSpriteInfo(STAG.LARGE_WHEEL, getX(635), getY(666), 0.0f, true, TT.tt_large_wheel,false);
				setSpriteInfo(STAG.TNTBOMB, getX(416), getY(753), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(860), getY(753), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(826), getY(552), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(886), getY(552), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(442), getY(264), 0.0f, true, TT.tt_tntbomb,true);
				// Chests, like the ROLE pieces in this level, are static, so blasts neither move
				// nor clear them.
				setSpriteInfo(STAG.CHEST, getX(432), getY(437), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(503), getY(447), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(573), getY(464), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.ICONBOX, getX(636), getY(757), 0.0f, true, TT.tt_iconbox,false);
				setSpriteInfo(STAG.ROLE, getX(776), getY(580), 0.0f, false, TT.tt_role,false);
				setSpriteInfo(STAG.ROLE, getX(778), getY(639), 0.0f, false, TT.tt_role,false);
				setSpriteInfo(STAG.ROLE, getX(926), getY(577), 0.0f, false, TT.tt_role,false);
				setSpriteInfo(STAG.ROLE, getX(923), getY(641), 0.0f, false, TT.tt_role,false);
				setSpriteInfo(STAG.ROLE, getX(1045), getY(800), 0.0f, false, TT.tt_role,false);				
				break;
			}	
			case 14 :
			{				
				_springDirect1 = 5.0f;

				m_enemy = 1; 
				setSpriteInfo(STAG.BOTTOM,Global.iDevPixelX(150),Global.iDevPixelY(840), 0.0f, false, TT.tt_blank_12, false);
				setSpriteInfo(STAG.BOTTOM,Global.iDevPixelX(300),Global.iDevPixelY(840), 0.0f, false, TT.tt_blank_12, false);
				setblock(TT.tt_block14, 1003, 460, false);
				setSpriteInfo(STAG.ICON4, getX(1008), getY(234), 0.0f, true, TT.tt_icon4,false);
				setSpriteInfo(STAG.TNTBOMB, getX(973), getY(693), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1039), getY(697), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1008), getY(616), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1008), getY(537), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1008), getY(459), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1008), getY(379), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1008), getY(305), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1071), getY(308), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(950), getY(309), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.CHEST, getX(454), getY(36), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(454), getY(112), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(454), getY(187), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(454), getY(262), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(570), getY(36), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(570), getY(112), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(570), getY(187), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(570), getY(262), 0.0f, false, TT.tt_chest,false);

				setSpriteInfo(STAG.CHEST, getX(510), getY(608), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(510), getY(684), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(510), getY(758), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(510), getY(834), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(580), getY(834), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(580), getY(758), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(867), getY(763), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(867), getY(843), 0.0f, false, TT.tt_chest,false);
				setSpriteInfo(STAG.CHEST, getX(938), getY(769), 0.0f, false, TT.tt_chest,false);	
				setSpriteInfo(STAG.BLOCK_JOIN1, getX(820), getY(739), 0.0f, false, TT.tt_block_join1,false);
				setSpriteInfo(STAG.STEEL_BAR2, getX(820), getY(600), 0.0f, true, TT.tt_steel_bar14,false);
				// Here the bar's centre is above the join (y 600 against 739), so the offset is
				// -139.
				addConnect(STAG.STEEL_BAR2, STAG.BLOCK_JOIN1, 0,-139);			
				setSpriteInfo(STAG.MOVE_STEEL_BAR,getX( 514), getY( 125), 0.0f, true, TT.tt_move_steel_bar,false);			
				// A plain sprite with no body, drawn at the moving bar's starting height. It is
				// tracked in m_spriteArray only so that releaseGame removes it.
				CCSprite steel_pipe = CCSprite.sprite("steel_pipe.png");
				steel_pipe.setScaleX(Global.g_scaleX);
				steel_pipe.setScaleY(Global.g_scaleY);
				steel_pipe.setPosition(getX(514), getY(135));
				addChild(steel_pipe, 3);
				m_spriteArray.add(steel_pipe);
				break;
			}	
			case 15 :
			{				
				m_enemy = 2;
				setSpriteInfo(STAG.BOTTOM,Global.iDevPixelX(20),Global.iDevPixelY(844), 0.0f, false, TT.tt_blank_12, false);		
				setblock(TT.tt_block15, 601, 64, false);
				setblock(TT.tt_block15_1, 780, 410, false);
				setblock(TT.tt_block15_2, 735, 560, false);
				setSpriteInfo(STAG.ICON3, getX(1080), getY(447), 0.0f, true, TT.tt_icon3,false);
				setSpriteInfo(STAG.ICON4, getX(975), getY(561), 0.0f, true, TT.tt_icon4,false);	
				setSpriteInfo(STAG.WHEEL, getX(531), getY(173), 0.0f, true, TT.tt_wheel,false);
				setSpriteInfo(STAG.WOOD_BAR, getX(531), getY(231), 0.0f, true, TT.tt_wood_bar,false);			
				break;
			}
			case 16 :			
			{		
				m_enemy = 5;				
				setSpriteInfo(STAG.BOTTOM,m_winSize.width / 2,Global.iDevPixelY(844), 0.0f, false, TT.tt_blankHorizontal, false);
				// Rows of small static blocks are laid 21.5 design units apart. The first row runs
				// from x 246 to 246 + 23 × 21.5 = 740.5.
				int i = 0;

				for (i = 0; i < 24; i ++)
				{				
					setSpriteInfo(STAG.BLOCK16_SMALL,getX( 246 + i * 21.5f), getY( 111), 0.0f, false, TT.tt_block16_small,false);
				}
				for (i = 0; i < 16; i ++)
				{									
					setSpriteInfo(STAG.BLOCK16_SMALL,getX( 373), getY( 132 + i * 21.5f), 0.0f, false, TT.tt_block16_small,false);
					setSpriteInfo(STAG.BLOCK16_SMALL,getX( 589 + i * 21.5f), getY( 203), 0.0f, false, TT.tt_block16_small,false);
					setSpriteInfo(STAG.BLOCK16_SMALL,getX( 485 + i * 21.5f), getY( 291), 0.0f, false, TT.tt_block16_small,false);
					setSpriteInfo(STAG.BLOCK16_SMALL,getX( 230 +  i * 21.5f), getY( 508), 0.0f, false, TT.tt_block16_small,false);					
				}	
				setblock(TT.tt_block13_1, 406, 167, false);
				setblock(TT.tt_block13_1, 430, 188, false);
				setblock(TT.tt_block13_1, 451, 208, false);				
				setblock(TT.tt_block13_1, 471, 228, false);				
				setblock(TT.tt_block13_1, 483, 248, false);				
				setblock(TT.tt_block13_1, 497, 269, false);		
				setblock(TT.tt_block13_1, 860, 108, false);		
				setblock(TT.tt_block13_1, 790, 185, false);	
				setblock(TT.tt_block13_1, 357, 305, false);
				// A vertical run of four blocks 20 units apart, from y 424 to y 484.
				for (i = 0; i < 4; i ++)			
					setblock(TT.tt_block13_1, 251, 424 + i * 20, false);
				setblock(TT.tt_block13_1, 297, 486, false);	
				setblock(TT.tt_block13_1, 274, 464, false);		
				for (i = 0; i < 7; i ++)		
					setblock(TT.tt_block13_1, 360, 527 + i * 20, false);		
				setblock(TT.tt_block13_1, 360, 798, false);	
				setblock(TT.tt_block13_1, 360, 820, false);		
				setSpriteInfo(STAG.ICON, getX( 251), getY( 81), 0.0f, true, TT.tt_icon,false);
				setSpriteInfo(STAG.ICON3, getX( 771), getY( 152), 0.0f, true, TT.tt_icon3,false);
				setSpriteInfo(STAG.ICON5, getX( 590), getY( 262), 0.0f, true, TT.tt_icon5,false);
				setSpriteInfo(STAG.ICON8, getX( 401), getY( 480), 0.0f, true, TT.tt_icon8,false);
				setSpriteInfo(STAG.ICON2, getX( 675), getY( 697), 0.0f, true, TT.tt_icon2,false);
				setSpriteInfo(STAG.WHEEL, getX(  235), getY( 368), 0.0f, true, TT.tt_wheel,false);
				setSpriteInfo(STAG.WHEEL, getX(  522), getY( 790), 0.0f, true, TT.tt_wheel,false);
				setSpriteInfo(STAG.WHEEL, getX(  683), getY( 790), 0.0f, true, TT.tt_wheel,false);
				setSpriteInfo(STAG.TNTBOMB, getX(444), getY( 716), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(444), getY( 795), 0.0f, true, TT.tt_tntbomb,true);
				// Seven TNT bombs 62 units apart, from x 765 to x 765 + 6 × 62 = 1137.
				for (i = 0; i < 7; i ++)
					setSpriteInfo(STAG.TNTBOMB, getX(765 + i * 62), getY( 795), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.WOOD_BAR, getX(615), getY( 730), 0.0f, true, TT.tt_wood_bar,false);			
				break;
			}	
			case 17:			
			{				
				m_enemy = 3;			
				setSpriteInfo(STAG.BOTTOM,Global.iDevPixelX(530),Global.iDevPixelY(844), 0.0f, false,TT.tt_blankHorizontal, false);	
				int i = 0;
				// Forty blocks from x 253 to 253 + 39 × 21.5 = 1091.5 make the bottom row of this
				// level's frame. The loops below add a column at x 1080 and shorter runs.
				for (i = 0; i < 40; i ++)
				{				
					setSpriteInfo(STAG.BLOCK16_SMALL,getX( 253 + i * 21.5f), getY( 97), 0.0f, false, TT.tt_block16_small,false);
				}
				for (i = 0; i < 31; i ++)
				{									
					setSpriteInfo(STAG.BLOCK16_SMALL,getX( 1080), getY( 119 + i * 21.5f), 0.0f, false, TT.tt_block16_small,false);				
				}
				for (i = 0; i < 16; i ++)
				{					
					setSpriteInfo(STAG.BLOCK16_SMALL,getX( 488 +  i * 21.5f), getY( 278), 0.0f, false, TT.tt_block16_small,false);					
				}
				for (i = 0; i < 3; i ++)
				{					
					setSpriteInfo(STAG.BLOCK16_SMALL,getX( 375), getY( 777 +  i * 21.5f), 0.0f, false, TT.tt_block16_small,false);					
				}
				setSpriteInfo(STAG.ICON4, getX(818), getY( 648), 0.0f, true, TT.tt_icon4,false);
				setSpriteInfo(STAG.ICON2, getX(638), getY( 249), 0.0f, true, TT.tt_icon2,false);
				setSpriteInfo(STAG.ICON8, getX(255), getY( 67), 0.0f, true, TT.tt_icon8,false);
				setSpriteInfo(STAG.TRIANGLE, getX(686), getY(776), 0.0f, true, TT.tt_TriAngle,false);				
				setSpriteInfo(STAG.TRIANGLE, getX(968), getY(776), 0.0f, true, TT.tt_TriAngle,false);		
				setSpriteInfo(STAG.TNTBOMB, getX(819), getY(523), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(705), getY(628), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(942), getY(628), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(715), getY(230), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(567), getY(230), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.WOOD_WHEEL, getX(1079), getY(804), 0.0f, true, TT.tt_wood_wheel,false);
				setSpriteInfo(STAG.WOOD_WHEEL, getX(778), getY(239), 0.0f, true, TT.tt_wood_wheel,false);
				setSpriteInfo(STAG.WOOD_BAR2, getX(823), getY( 675), 0.0f, true, TT.tt_wood_bar2,false);			
				setSpriteInfo(STAG.WOOD_BAR3, getX(821), getY( 573), 0.0f, true, TT.tt_wood_bar3,false);
				
				break;
			}
			case 18 :
			{				
				m_enemy = 6;		
				setSpriteInfo(STAG.BOTTOM,Global.iDevPixelX(20),Global.iDevPixelY(844), 0.0f, false, TT.tt_blank_12, false);
				setSpriteInfo(STAG.BOTTOM,Global.iDevPixelX(963),Global.iDevPixelY(844), 0.0f, false, TT.tt_blank_12, false);
				setblock(TT.tt_block18, 599, 175, false);
				setblock(TT.tt_block18_1, 751, 715, false);
				setblock(TT.tt_block18_1, 951, 715, false);
				setblock(TT.tt_block18_1, 1133, 715, false);
				// Mirrored pairs of two-high block columns 35 units apart: x 113, 78 and 43 on the
				// left, and x 1078, 1113 and 1148 on the right.
				for (int i = 0; i < 3; i ++)
				{
					setblock(TT.tt_block13_1, 113 - i * 35, 409, false);
					setblock(TT.tt_block13_1, 113 - i * 35, 432, false);	
				
					setblock(TT.tt_block13_1, 1078 + i * 35, 409, false);
					setblock(TT.tt_block13_1, 1078 + i * 35, 432, false);
				}			
				setblock(TT.tt_block13_1, 147, 389, false);				
				setblock(TT.tt_block13_1, 1045, 389, false);	
				setSpriteInfo(STAG.ICON7, getX(1118), getY(380), 0.0f, true, TT.tt_icon7,false);
				setSpriteInfo(STAG.ICON2, getX(1044), getY(815), 0.0f, true, TT.tt_icon2,false);
				setSpriteInfo(STAG.ICON9, getX(849), getY(815), 0.0f, true, TT.tt_icon9,false);
				setSpriteInfo(STAG.ICON8, getX(688), getY(229), 0.0f, true, TT.tt_icon8,false);
				setSpriteInfo(STAG.ICON, getX(470), getY(229), 0.0f, true, TT.tt_icon,false);
				setSpriteInfo(STAG.ICON8, getX(68), getY(381), 0.0f, true, TT.tt_icon8,false);
				setSpriteInfo(STAG.WOOD_WHEEL, getX(951), getY(574), 0.0f, true, TT.tt_wood_wheel,false);
				setSpriteInfo(STAG.WOOD_WHEEL, getX(1096), getY(574), 0.0f, true, TT.tt_wood_wheel,false);
				setSpriteInfo(STAG.WOOD_WHEEL, getX(1162), getY(574), 0.0f, true, TT.tt_wood_wheel,false);				
				break;
			}		
			case 19 :	
			{				
				m_enemy = 3;			
				setSpriteInfo(STAG.BOTTOM, m_winSize.width / 2,Global.iDevPixelY(844), 0.0f, false, TT.tt_blankHorizontal, false);
				for (int i = 0; i < 2; i ++)
				{					
					setSpriteInfo(STAG.ICE_SQURE19,getX( 581 + i * 80), getY( 144), 0.0f, false, TT.tt_ice_squre_19,false);
					setSpriteInfo(STAG.ICE_SQURE19,getX( 940 + i * 80), getY( 144), 0.0f, false, TT.tt_ice_squre_19,false);
					setSpriteInfo(STAG.ICE_SQURE19,getX( 595 + i * 42), getY( 385), 0.0f, false, TT.tt_ice_squre_19,false);
					setSpriteInfo(STAG.ICE_SQURE19,getX( 930 + i * 42), getY( 385), 0.0f, false, TT.tt_ice_squre_19,false);					
				}				
				// Two slanted walls of six ice squares each. Each step moves 43 units down the
				// layout and 10 units outward.
				for (int i = 0; i < 6; i ++)
				{					
					setSpriteInfo(STAG.ICE_SQURE19,getX( 553 - i * 10), getY( 425 + i * 43), 0.0f, false, TT.tt_ice_squre_19,false);
					setSpriteInfo(STAG.ICE_SQURE19,getX( 1043 + i * 10), getY( 425 + i * 43), 0.0f, false, TT.tt_ice_squre_19,false);					
				}
				for (int i = 0; i < 4; i ++)
				{					
					setSpriteInfo(STAG.ICE_SQURE19,getX( 493), getY( 812 - i * 43), 0.0f, false, TT.tt_ice_squre_19,false);
					setSpriteInfo(STAG.ICE_SQURE19,getX( 1114), getY( 812 - i * 43), 0.0f, false, TT.tt_ice_squre_19,false);					
				}
				setSpriteInfo(STAG.ICE_SQURE19,getX( 614), getY( 520), 0.0f, false, TT.tt_ice_squre_19,false);
				setSpriteInfo(STAG.ICE_SQURE19,getX( 700), getY( 520), 0.0f, false, TT.tt_ice_squre_19,false);					

				setSpriteInfo(STAG.ICE_SQURE19,getX( 895), getY( 520), 0.0f, false, TT.tt_ice_squre_19,false);
				setSpriteInfo(STAG.ICE_SQURE19,getX( 985), getY( 520), 0.0f, false, TT.tt_ice_squre_19,false);	
				setSpriteInfo(STAG.ICON9, getX(625), getY( 457), 0.0f, true, TT.tt_icon9,false);
				setSpriteInfo(STAG.ICON9, getX(967), getY( 458), 0.0f, true, TT.tt_icon9,false);
				setSpriteInfo(STAG.ICON9, getX(901), getY( 688), 0.0f, true, TT.tt_icon9,false);			
				setSpriteInfo(STAG.TNTBOMB, getX(766), getY( 668), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(836), getY( 668), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(659), getY( 306), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(628), getY( 87), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(980), getY( 87), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.ICE_BAR19, getX(805), getY( 715), 0.0f, true, TT.tt_ice_bar_19,false);			
				setSpriteInfo(STAG.ICE_TRIANGLE19, getX(604), getY(795), 0.0f, true, TT.tt_ice_TriAngle19,false);
				setSpriteInfo(STAG.ICE_TRIANGLE19, getX(736), getY(795), 0.0f, true, TT.tt_ice_TriAngle19,false);
				setSpriteInfo(STAG.ICE_TRIANGLE19, getX(869), getY(795), 0.0f, true, TT.tt_ice_TriAngle19,false);
				setSpriteInfo(STAG.ICE_TRIANGLE19, getX(1002), getY(795), 0.0f, true, TT.tt_ice_TriAngle19,false);			
				break;
			}	
			case 20 :
			{				
				m_enemy = 4;			
				setSpriteInfo(STAG.BOTTOM, m_winSize.width / 2,Global.iDevPixelY(844), 0.0f, false, TT.tt_blankHorizontal, false);
				setblock(TT.tt_block20, 910, 424, false);
				setblock(TT.tt_block20_1, 590, 125, false);				
				setblock(TT.tt_block20_2, 120, 250, false);				
				setblock(TT.tt_block20_3, 702, 694, false);				
				setSpriteInfo(STAG.ICE_SMALL_SQURE19, getX(439), getY( 232), 0.0f, false, TT.tt_ice_small_squre_19,false);		
				setSpriteInfo(STAG.ICE_SMALL_SQURE19, getX(548), getY( 232), 0.0f, false, TT.tt_ice_small_squre_19,false);
				for (int i = 0; i < 4; i ++)
				{	
					setSpriteInfo(STAG.ICE_SMALL_SQURE19, getX(439 + i * 21.5f), getY( 252), 0.0f, false, TT.tt_ice_small_squre_19,false);
					setSpriteInfo(STAG.ICE_SMALL_SQURE19, getX(859 + i * 21.5f), getY( 631), 0.0f, false, TT.tt_ice_small_squre_19,false);
				}
				setSpriteInfo(STAG.ICE_SMALL_SQURE19, getX(440), getY( 267), 0.0f, false, TT.tt_ice_small_squre_19,false);		
				setSpriteInfo(STAG.ICE_SMALL_SQURE19, getX(848), getY( 609), 0.0f, false, TT.tt_ice_small_squre_19,false);
				setSpriteInfo(STAG.ICE_SMALL_SQURE19, getX(977), getY( 609), 0.0f, false, TT.tt_ice_small_squre_19,false);
				setSpriteInfo(STAG.ICON9, getX(928), getY( 602), 0.0f, true, TT.tt_icon9,false);	
				setSpriteInfo(STAG.ICON8, getX(801), getY( 346), 0.0f, true, TT.tt_icon8,false);
				setSpriteInfo(STAG.ICON3, getX(502), getY( 223), 0.0f, true, TT.tt_icon3,false);
				setSpriteInfo(STAG.ICON9, getX(108), getY( 362), 0.0f, true, TT.tt_icon9,false);
				setSpriteInfo(STAG.TNTBOMB, getX(136), getY( 186), 0.0f, true, TT.tt_tntbomb,true);	
				setSpriteInfo(STAG.TNTBOMB, getX(124), getY( 108), 0.0f, true, TT.tt_tntbomb,true);	
				setSpriteInfo(STAG.TNTBOMB, getX(118), getY( 30), 0.0f, true, TT.tt_tntbomb,true);	
				// A row of 14 TNT bombs 60 units apart, from x 185 to x 185 + 13 × 60 = 965.
				for (int i = 0; i < 14; i ++)
					setSpriteInfo(STAG.TNTBOMB, getX(185 + i * 60), getY( 18), 0.0f, true, TT.tt_tntbomb,true);
				for (int i = 0; i < 5; i ++)
					setSpriteInfo(STAG.TNTBOMB, getX(1079), getY( 35 + i * 78), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.TNTBOMB, getX(1010), getY( 345), 0.0f, true, TT.tt_tntbomb,true);	
				setSpriteInfo(STAG.TNTBOMB, getX(938), getY( 345), 0.0f, true, TT.tt_tntbomb,true);
				setSpriteInfo(STAG.ICONBOX, getX(928), getY( 268), 0.0f, true, TT.tt_iconbox,false);
				setSpriteInfo(STAG.ICONBOX, getX(1009), getY( 268), 0.0f, true, TT.tt_iconbox,false);
				setSpriteInfo(STAG.ICONBOX, getX(827), getY( 794), 0.0f, true, TT.tt_iconbox,false);
				setSpriteInfo(STAG.ICONBOX, getX(915), getY( 794), 0.0f, true, TT.tt_iconbox,false);
				setSpriteInfo(STAG.ICONBOX, getX(1002), getY( 794), 0.0f, true, TT.tt_iconbox,false);			
				break;
			}
			case 21 :
			{				
				m_enemy = 2;			
				setSpriteInfo(STAG.BOTTOM,	m_winSize.width / 2,Global.iDevPixelY(844), 0.0f, false, TT.tt_blankHorizontal, false);
				setblock(TT.tt_block21, 760, 585, false);
				setblock(TT.tt_block21_1, 595, 179, false);
				setblock(TT.tt_block21_2, 1068, 547, false);
				setSpriteInfo(STAG.ICON9, getX(1147), getY(516), 0.0f, true, TT.tt_icon9,false);	
				setSpriteInfo(STAG.ICON9, getX(881), getY(792), 0.0f, true, TT.tt_icon9,false);			
				setSpriteInfo(STAG.ICE_TRIANGLE19, getX(1011), getY( 495), 0.0f, true, TT.tt_ice_TriAngle19,false);
				setSpriteInfo(STAG.BLOCK_JOIN1, getX(538), getY( 100), 0.0f, false, TT.tt_block_join1,false);
				setSpriteInfo(STAG.ICE_JOIN_BAR, getX(538), getY( 225), 0.0f, true, TT.tt_ice_join_bar,false);			
				addConnect(STAG.ICE_JOIN_BAR, STAG.BLOCK_JOIN1, 0, 125);			
				break;
			}
			case 22 :
			{				
				m_enemy = 3;			
				setblock(TT.tt_block22, 700, 375, false);			
				setblock(TT.tt_block22_1, 890, 679, false);
				setSpriteInfo(STAG.ICON9, getX(981), getY( 793), 0.0f, true, TT.tt_icon9,false);	
				setSpriteInfo(STAG.ICON3, getX(694), getY( 449), 0.0f, true, TT.tt_icon3,false);			
				setSpriteInfo(STAG.ICON4, getX(734), getY( 449), 0.0f, true, TT.tt_icon4,false);
				setSpriteInfo(STAG.ICONBOX, getX(897), getY(288), 0.0f, true, TT.tt_iconbox,false);
				setSpriteInfo(STAG.ICONBOX, getX(544), getY(288), 0.0f, true, TT.tt_iconbox,false);
				setSpriteInfo(STAG.TNTBOMB, getX(909), getY( 208), 0.0f, true, TT.tt_tntbomb,true);	
				setSpriteInfo(STAG.ROTATION_BAR22, getX(500), getY( 410), 0.0f, true, TT.tt_rotation_bar22,false);
				setSpriteInfo(STAG.ROTATION_BAR22, getX(909), getY( 410), 0.0f, true, TT.tt_rotation_bar22,false);				
				break;
			}
			case 23 :
			{			
				m_enemy = 2;			
				setSpriteInfo(STAG.BOTTOM,	m_winSize.width / 2,Global.iDevPixelY(844), 0.0f, false, TT.tt_blankHorizontal, false);
				// Level 23's side walls. They use the same template as the walls loadlevel skips,
				// but are centred at iDevPixelY(280).
				setSpriteInfo(STAG.RIGHT, Global.iDevPixelX(1190), Global.iDevPixelY(280), 0.0f, false, TT.tt_blankVertical, false);
				setSpriteInfo(STAG.LEFT, Global.iDevPixelX(5), Global.iDevPixelY(280), 0.0f, false, TT.tt_blankVertical, false);
				setblock(TT.tt_block23, 1026, 575, false);
				setSpriteInfo(STAG.ICE_SQURE19,getX( 151), getY( 161), 0.0f, false, TT.tt_ice_squre_19,false);
				setSpriteInfo(STAG.ICE_SQURE19,getX( 239), getY( 185), 0.0f, false, TT.tt_ice_squre_19,false);
				setSpriteInfo(STAG.ICE_SQURE19,getX( 324), getY( 215), 0.0f, false, TT.tt_ice_squre_19,false);
				setSpriteInfo(STAG.ICE_SQURE19,getX( 425), getY( 250), 0.0f, false, TT.tt_ice_squre_19,false);
				setSpriteInfo(STAG.ICE_SQURE19,getX( 595), getY( 296), 0.0f, false, TT.tt_ice_squre_19,false);
				setSpriteInfo(STAG.ICE_SQURE19,getX( 710), getY( 320), 0.0f, false, TT.tt_ice_squre_19,false);
				setSpriteInfo(STAG.ICE_SQURE19,getX( 782), getY( 355), 0.0f, false, TT.tt_ice_squre_19,false);
				setSpriteInfo(STAG.ICE_SQURE19,getX( 53), getY( 393), 0.0f, false, TT.tt_ice_squre_19,false);
				setSpriteInfo(STAG.ICE_SMALL_SQURE19,getX( 112), getY( 379), 0.0f, false, TT.tt_ice_small_squre_19,false);			
				setSpriteInfo(STAG.ICE_SMALL_SQURE19,getX( 130), getY( 360), 0.0f, false, TT.tt_ice_small_squre_19,false);
				setSpriteInfo(STAG.ICE_SMALL_SQURE19,getX( 304), getY( 820), 0.0f, false, TT.tt_ice_small_squre_19,false);			
				setSpriteInfo(STAG.ICE_SMALL_SQURE19,getX( 352), getY( 820), 0.0f, false, TT.tt_ice_small_squre_19,false);
				setSpriteInfo(STAG.ICE_SMALL_SQURE19,getX( 329), getY( 797), 0.0f, false, TT.tt_ice_small_squre_19,false);
				// A rotation of 90 degrees turns these pieces a quarter turn, both on the sprite
				// and on the body.
				setSpriteInfo(STAG.ICE_SMALL_SQURE19,getX( 348), getY( 410), 90.0f, false, TT.tt_ice_small_squre_19,false);				
				setSpriteInfo(STAG.ICE_SMALL_SQURE19,getX( 348), getY( 440), 90.0f, false, TT.tt_ice_small_squre_19,false);				
				setSpriteInfo(STAG.ICE_SMALL_SQURE19,getX( 403), getY( 410), 90.0f, false, TT.tt_ice_small_squre_19,false);
				setSpriteInfo(STAG.ICE_SMALL_SQURE19,getX( 626), getY( 498), 90.0f, false, TT.tt_ice_small_squre_19,false);		
				setSpriteInfo(STAG.ICE_SMALL_SQURE19,getX( 673), getY( 498), 90.0f, false, TT.tt_ice_small_squre_19,false);
				setSpriteInfo(STAG.ICON5, getX(990), getY( 540), 0.0f, true, TT.tt_icon5,false);			
				setSpriteInfo(STAG.ICON9, getX(1020), getY( 659), 0.0f, true, TT.tt_icon9,false);
				setSpriteInfo(STAG.LARGE_SPHERE_23, getX(144), getY(84), 0.0f, true,TT.tt_large_sphere_23,false);					
				setSpriteInfo(STAG.SPHERE_23, getX(370), getY(391), 0.0f, true, TT.tt_sphere_23,false);					
				setSpriteInfo(STAG.SPHERE_23, getX(648), getY(423), 0.0f, true, TT.tt_sphere_23,false);
				// Four TNT bombs stacked 60 units apart at x 48, from y 334 up to y 154.
				for (int i = 0; i < 4; i ++)
					setSpriteInfo(STAG.TNTBOMB, getX(48), getY( 334 - i * 60), 0.0f, true, TT.tt_tntbomb,true);				
				setSpriteInfo(STAG.ICE_BAR_23, getX(373), getY(260), 0.0f, true, TT.tt_ice_bar_23,false);		
				setSpriteInfo(STAG.ICE_BAR_23, getX(643), getY(296), 0.0f, true, TT.tt_ice_bar_23,false);
				setSpriteInfo(STAG.ICE_SQURE19,getX( 508), getY(  277), 0.0f, false, TT.tt_ice_squre_19,false);
				setSpriteInfo(STAG.ICE_SQURE19,getX( 800), getY( 395), 0.0f, false, TT.tt_ice_squre_19,false);				
				break;
			}
			case 24 :
			{				
				m_enemy = 4;			
				setSpriteInfo(STAG.BOTTOM, m_winSize.width / 2,Global.iDevPixelY(844), 0.0f, false, TT.tt_blankHorizontal, false);
				setSpriteInfo(STAG.ICE_BOX_24, getX(86), getY(190), 0.0f, false, TT.tt_ice_box_24,false);
				setSpriteInfo(STAG.ICE_BOX_24, getX(200), getY(177), 0.0f, false, TT.tt_ice_box_24,false);
				setSpriteInfo(STAG.ICE_BOX_24, getX(86), getY(427), 0.0f, false, TT.tt_ice_box_24,false);
				setSpriteInfo(STAG.ICE_BOX_24, getX(200), getY(412), 0.0f, false, TT.tt_ice_box_24,false);
				setSpriteInfo(STAG.ICE_BOX_24, getX(1004), getY(160), 0.0f, false, TT.tt_ice_box_24,false);
				setSpriteInfo(STAG.ICE_BOX_24, getX(1004), getY(372), 0.0f, false, TT.tt_ice_box_24,false);
				setSpriteInfo(STAG.ICE_BOX_24, getX(1095), getY(177), 0.0f, false, TT.tt_ice_box_24,false);
				setSpriteInfo(STAG.ICE_BOX_24, getX(1095), getY(381), 0.0f, false, TT.tt_ice_box_24,false);			
				setSpriteInfo(STAG.ICON8, getX(1130), getY( 322), 0.0f, true, TT.tt_icon8,false);	
				setSpriteInfo(STAG.ICON2, getX(1130), getY( 112), 0.0f, true, TT.tt_icon2,false);
				setSpriteInfo(STAG.ICON9, getX(43), getY( 367), 0.0f, true, TT.tt_icon9,false);
				setSpriteInfo(STAG.ICON5, getX(43), getY( 130), 0.0f, true, TT.tt_icon5,false);
				setSpriteInfo(STAG.ICE_MID_24, getX(627), getY( 364), 0.0f, false, TT.tt_ice_mid_24,false);	
				// The rotating bar shares its centre with the static ICE_MID_24 piece. addConnect
				// with a zero offset pins the bar there, so it can turn freely about its own
				// middle.
				setSpriteInfo(STAG.ICE_ROTATE_BAR, getX(627), getY( 364), 0.0f, true, TT.tt_ice_rotate_bar,false);	
				addConnect(STAG.ICE_ROTATE_BAR, STAG.ICE_MID_24, 0, 0);
				break;
			}
			case 25 :
			{				
				m_enemy = 3;
				_springDirect1 = 5.0f;
				setSpriteInfo(STAG.BOTTOM, m_winSize.width / 2,Global.iDevPixelY(844), 0.0f, false, TT.tt_blankHorizontal, false);
				setSpriteInfo(STAG.ICE_SQURE19, getX(566), getY( 450), 0.0f, false, TT.tt_ice_squre_19,false);			
				setSpriteInfo(STAG.ICE_MID_24, getX(530), getY( 539), 0.0f, false, TT.tt_ice_mid_24,false);			

				// A column of eight ice pieces 32 units apart, from y 620 to y 620 + 7 × 32 = 844.
				for (int i = 0; i < 8; i ++)
				{
					setSpriteInfo(STAG.ICE_MAIN_25, getX(564), getY(   620 + i * 32), 0.0f, false, TT.tt_ice_main_25,false);
				}			
				setSpriteInfo(STAG.ICE_MAIN_25, getX(655), getY(   620), 0.0f, false, TT.tt_ice_main_25,false);			
				setSpriteInfo(STAG.ICE_MAIN_25, getX(700), getY(   600), 90.0f, false, TT.tt_ice_main_25,false);		
				setSpriteInfo(STAG.ICE_MAIN_25, getX(1013), getY(   578), 0.0f, false, TT.tt_ice_main_25,false);
				setSpriteInfo(STAG.ICE_MAIN_25, getX(1040), getY(   633), 0.0f, false, TT.tt_ice_main_25,false);
				setSpriteInfo(STAG.ICE_MAIN_25, getX(1136), getY(   633), 0.0f, false, TT.tt_ice_main_25,false);
				setSpriteInfo(STAG.ICE_MAIN_25, getX(1136), getY(  291), 0.0f, false, TT.tt_ice_main_25,false);
				setSpriteInfo(STAG.ICE_MAIN_25, getX(1079), getY(  256), 90.0f, false, TT.tt_ice_main_25,false);
				setSpriteInfo(STAG.ICE_BOX, getX(1140), getY(797), 0.0f, false, TT.tt_ice_box,false);
				setSpriteInfo(STAG.ICON9, getX(574), getY( 589), 0.0f, true, TT.tt_icon9,false);
				setSpriteInfo(STAG.ICON5, getX(1142), getY( 746), 0.0f, true, TT.tt_icon5,false);			
				setSpriteInfo(STAG.ICON, getX(1142), getY( 258), 0.0f, true, TT.tt_icon,false);
				setSpriteInfo(STAG.ICONBOX, getX(1138), getY( 578), 0.0f, true, TT.tt_iconbox,false);
				setSpriteInfo(STAG.ICE_SMALL_SQURE19, getX(864), getY( 33), 0.0f, false, TT.tt_ice_small_squre_19,false);		
				setSpriteInfo(STAG.ICE_JOIN_BAR, getX(864), getY( 160), 0.0f, true, TT.tt_ice_join_bar,false);			
				// The join bar's centre is 127 units below the small ice square it hangs from (160
				// against 33).
				addConnect(STAG.ICE_JOIN_BAR, STAG.ICE_SMALL_SQURE19, 0,127);
				// Created as dynamic; update makes it kinematic and slides it sideways between its
				// limits.
				setSpriteInfo(STAG.ICE_BAR_25, getX(955), getY(748), 0.0f, true, TT.tt_ice_bar_25,false);			
				break;
			}
			// A level number with no case keeps only the boundaries and an m_enemy of 0.
			default :
				break;
		}
		// Bomb timers advance every 0.05 s, and update runs every frame. releaseGame cancels both.
		schedule("bombSchedule", 0.05f);
		schedule("update");
	}
	
	/**
	 * Turns a released touch into a shot. It aims the barrel at the touch, spawns a bomb at the
	 * muzzle, gives it an impulse, plays the sound, shows the flash and counts the shot.
	 */
	void createBullet(CGPoint location)
	{
		// MotionEvent y grows downward, so subtracting it from the window height gives cocos2d's
		// upward y.
		CGPoint point = CGPoint.ccp(location.x, m_winSize.height - location.y);
		// Taking acos of |dx| over the distance gives the angle between the aim line and the
		// horizontal, from 0 to 90 degrees. For example, a touch 300 right of and 300 below the
		// pivot gives acos(300 / 424.3) = 45 degrees. Because dx is taken as an absolute value, a
		// touch left of the pivot aims like its mirror image on the right.
		float fRadian = (float) Math.acos(Math.abs(point.x - m_sprGunbarrel.getPosition().x) / 
			Math.sqrt(  (point.x - m_sprGunbarrel.getPosition().x) * (point.x - m_sprGunbarrel.getPosition().x)+
						(point.y - m_sprGunbarrel.getPosition().y) * (point.y - m_sprGunbarrel.getPosition().y)));
		float fAngle, posY, posX;
		// The muzzle offset from the pivot along the aim line. Its length is the barrel's texture
		// width times g_scale.
		posY = (float) (m_sprGunbarrel.getContentSize().width * Global.g_scale * Math.sin(fRadian));
		posX = (float) (m_sprGunbarrel.getContentSize().width * Global.g_scale * Math.cos(fRadian));
			
		// A cocos2d rotation turns clockwise. Below the pivot the positive angle tilts the barrel
		// down and the muzzle offset goes down; above it, 360 minus the angle tilts it up. So 45
		// degrees below gives a rotation of 45, and 45 degrees above gives 315.
		if (point.y < m_sprGunbarrel.getPosition().y)
		{
			fAngle = (float) (180.0f * fRadian / Math.PI);
			posY *= -1;			
		}
		else
		{			
			fAngle = (float) (360.0 - 180.0f * fRadian / Math.PI);
		}	
		m_sprGunbarrel.setRotation(fAngle);		
		posX += m_sprGunbarrel.getPosition().x;
		posY += m_sprGunbarrel.getPosition().y;
		CGPoint pos =CGPoint.ccp (posX, posY);		
		
		// The impulse is the touch point itself, not a vector from the barrel. A release at (600,
		// 500) pushes the bomb by (600, 500) whatever the barrel angle.
		distanceX = point.x;
		distanceY = point.y;				
		// The new bomb is created as a circular dynamic body tagged BOMB, so the scan below can
		// find it.
		setSpriteInfo(STAG.BOMB, posX, posY, 0.0f, true, TT.tt_bomb,true);
		Iterator<Body> arrayBody = world.getBodies();
		while (arrayBody.hasNext())
		{
			Body b = arrayBody.next();		
			if (b.getUserData() != null)
			{
				SpriteInfo myActor = (SpriteInfo)b.getUserData();
				// Only the newest bomb still carries the BOMB tag. Retagging it SHOOTED keeps a
				// later shot from pushing it a second time.
				if (myActor.m_tagName == STAG.BOMB )
				{	
					b.applyLinearImpulse(new Vector2(distanceX, distanceY), b.getWorldCenter());				
					myActor.m_tagName = STAG.SHOOTED;
				}
			}			
		}	
		
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.bomb);
		bulletEffect(pos);
		// g_nBulletNum feeds this label and, through onNext, the level record and the running
		// total.
		Global.g_nBulletNum++;
		lblScore.setString("Shots : " + Global.g_nBulletNum);
	}
	/**
	 * Shows the muzzle flash at the muzzle point and restarts its frame counter. kill then runs
	 * every 0.1 s until it hides the flash.
	 */
	void bulletEffect(CGPoint ptPos)
	{
		m_sprBulletEffect.setVisible(true);
		m_sprBulletEffect.setPosition(ptPos);
		m_nBulletTime = 0;
		schedule("kill", 0.1f);			
	}
	/**
	 * Fades out the icon-hit effect, then checks whether all icons are gone. Starting at opacity
	 * 250, each 0.05 s tick removes 20 and lifts the sprite 10 pixels, so after 12 ticks the
	 * opacity is 10 and the check runs. The callback stays scheduled and keeps checking until
	 * releaseGame unschedules everything.
	 */
	public void BirdEffect(float dt)
	{
		if (m_sprBirdEffect.getOpacity() > 15)
		{
			int opacity = m_sprBirdEffect.getOpacity();
			m_sprBirdEffect.setOpacity(opacity - 20);
		
			m_sprBirdEffect.setPosition(m_sprBirdEffect.getPosition().x, m_sprBirdEffect.getPosition().y + 10 );
		}
		else
		{
			// onNext tears down this level and builds the next one. Its releaseGame call also
			// stops this callback.
			if (m_enemy == 0)
			{
				onNext();
			}
		}	
	}
	
	/**
	 * Steps the flash through two ticks. m_nBulletTime goes from 0 to 1 and shows bul_0.png; then
	 * from 1 to 2, which hides the flash, unschedules kill and loads bul_1.png for the next shot.
	 * The first flash frame is therefore bul_1.png.
	 */
	public void kill(float dt)
	{
		m_nBulletTime = m_nBulletTime % 2 + 1;
		if ( m_nBulletTime == 2)
		{
			m_sprBulletEffect.setVisible(false);			
			unschedule("kill");
		}
		String str = "bul_" + (m_nBulletTime - 1)+ ".png";
		m_sprBulletEffect.setTexture(CCTextureCache.sharedTextureCache().addImage(str));
	}
		
	/**
	 * Wraps the placement values in a SpriteInfo and passes it to addNormalSprite. That method
	 * expects SpriteInfo to have filled in m_sprite, and for the two bomb types to have made it a
	 * TimeBombSprite or a TNTBombSprite.
	 */
	void setSpriteInfo(STAG tagName, float posX, float posY, float rotation, boolean bDynamic, TT templateType, boolean bCircle)
	{
		SpriteInfo info = new SpriteInfo();
		info.setSpriteInfo(tagName, posX, posY, rotation, bDynamic, templateType, bCircle);
		addNormalSprite(info);
	}
	
	/**
	 * Adds a sprite for info at z 3 and creates its body, with info as the body's user data, so
	 * update and the blast code can map a body back to its sprite and type. Physical properties
	 * come from two lookups: the template type gives a TemplateDefInfo, and its physical type
	 * gives density, friction and restitution.
	 */
	void addNormalSprite(SpriteInfo info)
	{
		CCSprite sprite;
		// Bombs are wrappers; the node that is drawn, positioned and tracked is their m_spBomb.
		if (info.m_templateType == TT.tt_bomb)
		 sprite = ((TimeBombSprite)info.m_sprite).m_spBomb;
		else if (info.m_templateType == TT.tt_tntbomb)
			sprite = ((TNTBombSprite)info.m_sprite).m_spBomb;
		else
			sprite = info.m_sprite;			
		sprite.setRotation(info.m_fRotate);
		// Tags with ordinals from BOMB to SPHERE_23 first get a uniform setScale, then the same
		// per-axis scales as every other tag.
		if (info.m_tagName.ordinal() >= STAG.BOMB.ordinal()&& info.m_tagName.ordinal() <= STAG.SPHERE_23.ordinal())					
		{			
			sprite.setScale(Global.g_scaleY);
			sprite.setScaleX(Global.g_scaleX);
			sprite.setScaleY(Global.g_scaleY);
		}
		else
		{			
			sprite.setScaleX(Global.g_scaleX);
			sprite.setScaleY(Global.g_scaleY);
		}
		sprite.setPosition(info.m_fPosX, info.m_fPosY);
		addChild(sprite, 3);
		m_spriteArray.add(sprite);
		
		// Both tables are keyed by enum. A template type missing from either table leaves tmpInfo
		// or physicalInfo empty.
		TemplateDefInfo tmpInfo = Global.g_templateDefMgr.m_templateInfoArray.get(info.m_templateType);	
		PT physicsType = tmpInfo.m_physicalType;		
		PhysicalTypeInfo physicalInfo = Global.g_physicalTypeMgr.m_physicalInfoArray.get(physicsType);

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = info.m_bDynamic?BodyType.DynamicBody:BodyType.StaticBody;
		// These two spinning bars are kinematic: gravity and collisions do not move them, and they
		// keep the angular velocity set below.
		if (info.m_tagName == STAG.ROTATE_STEEL_BAR ||
			info.m_tagName == STAG.ROTATION_BAR22)
			bodyDef.type = BodyType.KinematicBody;
		// Dividing the pixel position by PTM_RATIO gives world units; update multiplies by
		// PTM_RATIO to get back to pixels for the sprite.
		bodyDef.position.set(info.m_fPosX / Constants.PTM_RATIO, info.m_fPosY / Constants.PTM_RATIO);
		bodyDef.angle = ccMacros.CC_DEGREES_TO_RADIANS(info.m_fRotate);

		Body ballBody = world.createBody(bodyDef);	
		// The SpriteInfo links the body to its sprite. Every scan in this class skips bodies that
		// lack it.
		ballBody.setUserData(info);
		switch(info.m_templateType)
		{
			// Triangles take their fixtures from the shape cache, scaled by the sprite. Every
			// other template gets one box or circle fixture sized from its template width and
			// height.
			case tt_TriAngle :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(ballBody, "TriAngle", sprite);
				break;
				
			case tt_ice_TriAngle19 :
				GB2ShapeCache.sharedShapeCache().addScaledFixturesToBody(ballBody, "ice_TriAngle3", sprite);
				break;
			default :
			{
				FixtureDef shapeDef = new FixtureDef();
				if (info.m_bCircle)
				{
					CircleShape circle = new CircleShape();
					// The radius is g_scaleY × width / 64. For example, a width of 64 at scale 1.5
					// gives a radius of 1.5 world units.
					circle.setRadius(Global.g_scaleY * tmpInfo.m_fWidth / 64);
					shapeDef.shape = circle;
				}
				else
				{
					PolygonShape poly = new PolygonShape();
					// setAsBox takes half-extents. A 40 by 20 template at scales 1.5 by 1.2 gives
					// 0.9375 by 0.375.
					poly.setAsBox(Global.g_scaleX * tmpInfo.m_fWidth / 64, Global.g_scaleY * tmpInfo.m_fHeight / 64);
					shapeDef.shape = poly;
				}			
				shapeDef.density = physicalInfo.m_rDensity;
				shapeDef.friction = physicalInfo.m_rFriction;
				shapeDef.restitution = physicalInfo.m_rRestitution;			
				ballBody.createFixture(shapeDef);
				if (info.m_tagName == STAG.ROTATE_STEEL_BAR ||
					info.m_tagName == STAG.ROTATION_BAR22)
				{
					// Box2D counts positive angular velocity counter-clockwise, so -π/2 rad/s
					// turns the bar a quarter turn clockwise each second.
					ballBody.setAngularVelocity(-(float)Math.PI / 2);
				}
			}
			break;
		}	
	}
	// Maps a point from the 1196x900 design layout (origin top-left) to screen coordinates.
	float getX(float x)
	{
		// For example, design x 598 in an 800-pixel-wide window gives 800 × 598 / 1196 = 400.
		return m_winSize.width * x / 1196.f;
	}
	/**
	 * Flips the y axis to cocos2d's bottom-left origin: design y 0 is the top of the window and
	 * 900 is the bottom. In a 480-pixel-high window, y 225 gives 480 - 120 = 360.
	 */
	float getY(float y)
	{		
		return m_winSize.height - m_winSize.height * y / 900.f;
	}
	
	/**
	 * Pins the body tagged s1 to the body tagged s2 with a revolute joint. It scans every body and
	 * keeps the last match for each tag, so both bodies must already exist, and each tag must name
	 * one body in the level. s1's local anchor is (roffx, roffy), scaled by g_scaleX and g_scaleY
	 * and divided by PTM_RATIO.
	 */
	void addConnect(STAG s1, STAG s2, float roffx, float roffy)
	{		
		Body body1_S = null, body2_D = null;
		SpriteInfo s2_ = null;
		Iterator<Body> arrayBody = world.getBodies();
		while (arrayBody.hasNext())
		{
			Body b = arrayBody.next();		
			if (b.getUserData() != null)
			{
				SpriteInfo myActor = (SpriteInfo)b.getUserData();
				if (myActor.m_tagName == s1 )
				{
					body1_S = b;
				}
				else if (myActor.m_tagName == s2 )
				{
					body2_D = b;
					s2_ = myActor;
				} 
			}			
		}
		RevoluteJointDef jointDef = new RevoluteJointDef();
		
		// initialize sets both bodies and a shared anchor at s2's centre. The lines below then
		// replace the two local anchors: s2's comes from its sprite's anchor point and s1's comes
		// from the offset.
		jointDef.initialize(body2_D, body1_S, body2_D.getWorldCenter());
		jointDef.localAnchorA.set(s2_.m_sprite.getAnchorPoint().x / Constants.PTM_RATIO, s2_.m_sprite.getAnchorPoint().y / Constants.PTM_RATIO);
		jointDef.localAnchorB.set(roffx * Global.g_scaleX / Constants.PTM_RATIO, roffy * Global.g_scaleY / Constants.PTM_RATIO);
		

		world.createJoint(jointDef);
	}
	
	/**
	 * Joins two wheel bodies to a cart body with revolute joints at each wheel's centre; one scan
	 * finds all three by tag. createJoint reads the definition when it is called, so
	 * reinitialising it for the second wheel leaves the first joint as built.
	 */
	void addCartWheelConnect(STAG tagCart, STAG tagWheel1, STAG tagWheel2)
	{
		Body bodyCart = null, bodyWheel1 = null, bodyWheel2 = null;
		Iterator<Body> arrayBody = world.getBodies();
		while (arrayBody.hasNext())
		{
			Body b = arrayBody.next();		
			if (b.getUserData() != null)
			{
				SpriteInfo myActor = (SpriteInfo)b.getUserData();
				if (myActor.m_tagName == tagCart)
				{
					bodyCart = b;
				}
				else if (myActor.m_tagName == tagWheel1)
				{
					bodyWheel1 = b;
				} 
				else if (myActor.m_tagName == tagWheel2)
				{
					bodyWheel2 = b;
				} 
			}			
		}
		RevoluteJointDef jointDef = new RevoluteJointDef();

		jointDef.initialize(bodyWheel1, bodyCart, bodyWheel1.getWorldCenter());
		world.createJoint(jointDef);

		jointDef.initialize(bodyWheel2, bodyCart, bodyWheel2.getWorldCenter());
		world.createJoint(jointDef);
	}
	/**
	 * Returns o plus p rotated counter-clockwise by alpha radians. For example, p = (1, 0) at
	 * alpha π/2 lands one unit above o. An alpha of 0 skips the trigonometry and returns exactly o
	 * + p.
	 */
	Vector2 rotatePoint(Vector2 o, Vector2 p, double alpha) 
	{ 
	    Vector2 tp = new Vector2();
	    if (alpha == 0.0) 
	    { 
	        tp.set(o.x + p.x, o.y + p.y);
	        return tp;
	    }else 
	    { 
	    	float tmp1 = (float)(p.x * Math.cos(alpha));
	    	float tmp2 = (float)(p.y * Math.sin(alpha));
	        tp.x = tmp1 - tmp2 + o.x;
	        tmp1 = (float)(p.x * Math.sin(alpha));
	        tmp2 = (float)(p.y * Math.cos(alpha));
	        tp.y = tmp1 + tmp2 + o.y;
	        return tp;
	    }
	} 

	/**
	 * Records the level just finished into g_Player at index level - 1, then saves. The score is
	 * 1000 / g_nbombCount in integer division, so 4 shots give 250 and 3 give 333. rPro is 200 /
	 * shots as a float, so 4 shots give 50.0.
	 */
	void registerPlay()
	{	
		String str;
		str = "level" + Global.g_nTodoGameLevel;			
		play.szPlayer = str;
		play.level = Global.g_nTodoGameLevel;				
		play.nAllBallCount = Global.g_nbombCount;				
		play.nScoreBallCount = 1000 / Global.g_nbombCount;
		play.rPro = 200.f / Global.g_nbombCount;
		if (!(str.trim().equals("")))
		{
			// A record with a positive score already exists. It is replaced only when the new
			// score is higher, which means the level took fewer shots.
			if (Global.g_Player[Global.g_nTodoGameLevel - 1].nScoreBallCount > 0)
			{		
				if (Global.g_Player[Global.g_nTodoGameLevel - 1].nScoreBallCount < play.nScoreBallCount)
				{
					Global.g_Player[Global.g_nTodoGameLevel - 1].szPlayer = play.szPlayer;
					Global.g_Player[Global.g_nTodoGameLevel - 1].nScoreBallCount = play.nScoreBallCount;
					Global.g_Player[Global.g_nTodoGameLevel - 1].nAllBallCount = play.nAllBallCount;
					Global.g_Player[Global.g_nTodoGameLevel - 1].rPro = play.rPro;
				}
			}
			else
			{
				// First clear of this level: count it as a newly registered play and store the
				// record.
				Global.g_nRegisteredPlayNum++;
				Global.g_Player[Global.g_nTodoGameLevel - 1].szPlayer = play.szPlayer;
				Global.g_Player[Global.g_nTodoGameLevel - 1].nScoreBallCount = play.nScoreBallCount;
				Global.g_Player[Global.g_nTodoGameLevel - 1].nAllBallCount = play.nAllBallCount;
				Global.g_Player[Global.g_nTodoGameLevel - 1].rPro = play.rPro;
			}	
			Global.savePlayerInfo();
		}	
	}
	
	/**
	 * Every 0.05 s, passes the elapsed time to the timer of each live bomb and TNT piece; those
	 * timers set the explode flags that update acts on. Once update destroys a bomb's body, this
	 * scan no longer finds it, so its timer stops.
	 */
	public void bombSchedule(float dt)
	{
		Iterator<Body> arrayBody = world.getBodies();
		while (arrayBody.hasNext())
		{
			Body b = arrayBody.next();		
			if (b.getUserData() != null)
			{		
				SpriteInfo myActor = (SpriteInfo)b.getUserData();						
				if (myActor.m_templateType == TT.tt_bomb)
				{
					((TimeBombSprite)myActor.m_sprite).timeCnt(dt);		
				}
				else if (myActor.m_templateType == TT.tt_tntbomb)
				{
					((TNTBombSprite)myActor.m_sprite).timeCnt(dt);
				}
			}
		}
	}
	/**
	 * Runs every frame. It steps the physics, drives the moving bars, copies each body's position
	 * and angle to its sprite, and resolves explosions. A bomb goes off once: on the frame its
	 * m_bExplode flag is seen, it is marked m_bExploding, frozen and hits everything in range; a
	 * later frame destroys it after m_bExplode_done.
	 */
	public void update(float dt)
	{		
	    // Eight velocity iterations and one position iteration per step. dt is the step length, so
	    // the simulation follows the real frame time.
	    int velocityIterations = 8; 
	    int positionIterations = 1; 

	    world.step(dt, velocityIterations, positionIterations); 
	    Vector2 move1 = new Vector2(0, 0);
		Iterator<Body> arrayBody = world.getBodies();
		while (arrayBody.hasNext())
		{
			Body b = arrayBody.next();	
			if (b.getUserData() != null)
			{
				SpriteInfo myActor = (SpriteInfo)b.getUserData();
				// The bar is set to kinematic every frame so gravity and hits never move it, and
				// its y velocity is set to plus or minus 5 each frame. The two tests run in order,
				// so when a position satisfies both, the upward +5 wins. Level 14 uses
				// iDevPixelY(466) for the second limit instead of 566.
				if (myActor.m_tagName == STAG.MOVE_STEEL_BAR)
				{					
					if (Global.g_nTodoGameLevel == 14)
					{
						if (b.getPosition().y * Constants.PTM_RATIO >= Global.iDevPixelY(110))
							_springDirect1 = -5.0f;
						if (b.getPosition().y * Constants.PTM_RATIO <= Global.iDevPixelY(466))
							_springDirect1 = 5.0f;					
						move1.set(0.0f, _springDirect1);
						b.setType(BodyType.KinematicBody);
						b.setLinearVelocity(move1);
						b.setAngularVelocity(0);
					}
					else
					{
						if (b.getPosition().y * Constants.PTM_RATIO >= Global.iDevPixelY(110))
							_springDirect1 = -5.0f;
						if (b.getPosition().y * Constants.PTM_RATIO <= Global.iDevPixelY(566))
							_springDirect1 = 5.0f;	
						move1.set(0.0f, _springDirect1);				
						b.setType(BodyType.KinematicBody);
						b.setLinearVelocity(move1);
						b.setAngularVelocity(0);
					}
				}
				else if (myActor.m_tagName == STAG.ICE_BAR_25)
				{
				
					// The same bounce scheme on the x axis, between iDevPixelX(700) and
					// iDevPixelX(980), for level 25's ice bar.
					if (b.getPosition().x * Constants.PTM_RATIO >= Global.iDevPixelX(980))
						_springDirect1 = -5.0f;
					if (b.getPosition().x * Constants.PTM_RATIO <= Global.iDevPixelX(700))
						_springDirect1 = 5.0f;					
					move1.set(_springDirect1, 0.0f);
					b.setType(BodyType.KinematicBody);
					b.setLinearVelocity(move1);
					b.setAngularVelocity(0);
				}
				
				// The bomb sprite follows its body. The angle is negated because Box2D angles grow
				// counter-clockwise while cocos2d rotation turns clockwise.
				if (myActor.m_templateType == TT.tt_bomb)
				{	
					((TimeBombSprite)myActor.m_sprite).m_spBomb.setPosition(b.getPosition().x * Constants.PTM_RATIO, b.getPosition().y * Constants.PTM_RATIO);
					((TimeBombSprite)myActor.m_sprite).m_spBomb.setRotation(-1 * ccMacros.CC_RADIANS_TO_DEGREES(b.getAngle()));
					// m_bExploding is set at once, so the blast below runs only on the first frame
					// that m_bExplode is seen.
					if (((TimeBombSprite)myActor.m_sprite).m_bExplode && 
						!((TimeBombSprite)myActor.m_sprite).m_bExploding)
					{
						SoundEngine. sharedEngine().playEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(),R.raw.bomb);
						((TimeBombSprite)myActor.m_sprite).m_bExploding = true;
						// Making the body static and inactive stops it from colliding or falling
						// while the explosion plays out, but keeps it in the world for the done
						// check on a later frame.
						b.setType(BodyType.StaticBody);
						b.setActive(false);
						Iterator<Body> bodylist = world.getBodies();		
						while (bodylist.hasNext())
						{
							Body b2 = bodylist.next();		
							if (b2.getUserData() != null)
							{
								SpriteInfo myActor2 = (SpriteInfo)b2.getUserData();
								CGPoint pos1 = CGPoint.ccp(b.getPosition().x * Constants.PTM_RATIO, b.getPosition().y * Constants.PTM_RATIO);
								CGPoint pos2 = CGPoint.ccp(b2.getPosition().x * Constants.PTM_RATIO, b2.getPosition().y * Constants.PTM_RATIO);
								
								float dis = CGPoint.ccpDistance(pos1, pos2);	
								Vector2 f = new Vector2();	
								// Anything whose centre lies within 80 × g_scale pixels is hit.
								// Untouched time bombs are armed and set to explode, unexploded
								// TNT is armed, icons are cleared, icon boxes break, and other
								// dynamic bodies are pushed.
								if (dis < 80 * Global.g_scale)
								{
									if (myActor2.m_templateType == TT.tt_bomb && 
											!((TimeBombSprite)myActor2.m_sprite).m_bTouched)
									{												
										((TimeBombSprite)myActor2.m_sprite).setActive();
										((TimeBombSprite)myActor2.m_sprite).setExplode();
									}
									else if(myActor2.m_templateType == TT.tt_tntbomb &&
											!((TNTBombSprite)myActor2.m_sprite).m_bExplode)
									{
										((TNTBombSprite)myActor2.m_sprite).setActive();
									}
									else if (myActor2.m_templateType.ordinal() >= TT.tt_icon.ordinal()
									 		&&  myActor2.m_templateType.ordinal() <= TT.tt_icon9.ordinal())
									{
										// Clearing an icon frees its body, shows the fading effect
										// at its spot, plays the pickup sound and takes one off
										// m_enemy. BirdEffect checks later for zero.
										world.destroyBody(b2);
										m_sprBirdEffect.setVisible(true);				
										m_sprBirdEffect.setOpacity(250);
										m_sprBirdEffect.setPosition(myActor2.m_sprite.getPosition().x, myActor2.m_sprite.getPosition().y);
										removeChild(myActor2.m_sprite, true);
										SoundEngine. sharedEngine().playEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(),R.raw.pickbox2);				
										schedule("BirdEffect", 0.05f);	
										m_enemy--;	
										// The destroyed body is freed, so it gets no push.
										continue;
									}
									else if (myActor2.m_templateType == TT.tt_iconbox)
									{
										// An icon box becomes three dynamic icons at its own
										// position, each counted, so m_enemy rises by 3 and all
										// three must be cleared.
										CCSprite sprite = myActor2.m_sprite;
										world.destroyBody(b2);
										setSpriteInfo(STAG.ICON, sprite.getPosition().x, sprite.getPosition().y, 0.0f, true, TT.tt_icon,false);
										setSpriteInfo(STAG.ICON4, sprite.getPosition().x, sprite.getPosition().y, 0.0f, true, TT.tt_icon4,false);
										setSpriteInfo(STAG.ICON8, sprite.getPosition().x, sprite.getPosition().y, 0.0f, true, TT.tt_icon8,false);		
										removeChild(sprite, true);
										m_enemy = m_enemy + 3;
										continue;
									}
										// Static pieces are never pushed; only bodies placed as
										// dynamic receive the impulse.
										if (myActor2.m_bDynamic)
									{
										// The push keeps full strength on the dominant axis and
										// scales the other axis by the ratio of the two. For
										// example, dx 40 and dy -20 give (F × g_fForceX, -0.5 × F
										// × g_fForceY) with F = FORCE_DEF_TB, whatever the
										// distance inside the radius. A zero on the minor axis has
										// its own branch, because |0|/0 would give NaN.
										float dx = pos2.x - pos1.x, dy = pos2.y - pos1.y;	
										if (Math.abs(dx ) > Math.abs(dy))
										{
											if (dy == 0)
												f.set(dx/Math.abs(dx) * Constants.FORCE_DEF_TB * Global.g_fForceX, 0);
											else
											f.set(dx/Math.abs(dx) * Constants.FORCE_DEF_TB * Global.g_fForceX,
													  Math.abs(dy)/dy * Math.abs(dy)/Math.abs(dx) * Constants.FORCE_DEF_TB * Global.g_fForceY);
										}
										else
										{
											if (dx == 0)
												f.set(0, Math.abs(dy)/dy * Constants.FORCE_DEF_TB * Global.g_fForceY);
											else
											f.set(Math.abs(dx)/dx * Math.abs(dx)/Math.abs(dy) * Constants.FORCE_DEF_TB * Global.g_fForceX,
													  Math.abs(dy)/dy * Constants.FORCE_DEF_TB * Global.g_fForceY);
										}									
										// In Box2D, setAwake(false) clears the body's velocity and
										// setAwake(true) wakes it. The impulse therefore starts
										// from rest and acts even on a body that was sleeping.
										b2.setAwake(false);
										b2.setAwake(true);
										b2.applyLinearImpulse(f, b2.getWorldCenter());								 
									}
								}								
							}
						}	
					}
					else if (((TimeBombSprite)myActor.m_sprite).m_bExplode_done)
					{

						// The explosion has finished, so the body is freed and the bomb sprite
						// removed.
						world.destroyBody(b);
						this.removeChild(((TimeBombSprite)myActor.m_sprite).m_spBomb, true);
					}
				}
				// TNT follows the same pattern as the time bomb, with its own sound, a wider
				// radius and a doubled push.
				if (myActor.m_templateType == TT.tt_tntbomb)
				{									
					((TNTBombSprite)myActor.m_sprite).m_spBomb.setPosition(b.getPosition().x * Constants.PTM_RATIO, b.getPosition().y * Constants.PTM_RATIO);
					((TNTBombSprite)myActor.m_sprite).m_spBomb.setRotation(-1 * ccMacros.CC_RADIANS_TO_DEGREES(b.getAngle()));
					if (((TNTBombSprite)myActor.m_sprite).m_bExplode && 
						!((TNTBombSprite)myActor.m_sprite).m_bExploding)
					{
						SoundEngine. sharedEngine().playEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(),R.raw.tnt);
						((TNTBombSprite)myActor.m_sprite).m_bExploding = true;
						b.setType(BodyType.StaticBody);
						b.setActive(false);						
						Iterator<Body> bodylist = world.getBodies();
						while (bodylist.hasNext())
						{
							Body b2 = bodylist.next();		
							if (b2.getUserData() != null)
							{
								SpriteInfo myActor2 = (SpriteInfo)b2.getUserData();
								CGPoint pos1 = CGPoint.ccp(b.getPosition().x * Constants.PTM_RATIO, b.getPosition().y * Constants.PTM_RATIO);
								CGPoint pos2 = CGPoint.ccp(b2.getPosition().x * Constants.PTM_RATIO, b2.getPosition().y * Constants.PTM_RATIO);
								float dis = CGPoint.ccpDistance(pos1, pos2);		
								Vector2 f = new Vector2();
								// TNT reaches 150 × g_scale pixels. Time bombs in range are only
								// armed here, not set to explode.
								if (dis < 150 * Global.g_scale)
								{
									if (myActor2.m_templateType == TT.tt_bomb && 
											!((TimeBombSprite)myActor2.m_sprite).m_bTouched)
									{												
										((TimeBombSprite)myActor2.m_sprite).setActive();
									}
									else if(myActor2.m_templateType == TT.tt_tntbomb &&
											!((TNTBombSprite)myActor2.m_sprite).m_bExplode)
									{
										((TNTBombSprite)myActor2.m_sprite).setActive();
									}
									else if (myActor2.m_templateType.ordinal() >= TT.tt_icon.ordinal()
									 		&&  myActor2.m_templateType.ordinal() <= TT.tt_icon9.ordinal())
									{
										world.destroyBody(b2);
										m_sprBirdEffect.setVisible(true);				
										m_sprBirdEffect.setOpacity(250);
										m_sprBirdEffect.setPosition(myActor2.m_sprite.getPosition().x, myActor2.m_sprite.getPosition().y);
										removeChild(myActor2.m_sprite, true);
										SoundEngine. sharedEngine().playEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(),R.raw.pickbox2);				
										schedule("BirdEffect", 0.05f);
										m_enemy--;
										continue;
									}
									else if (myActor2.m_templateType == TT.tt_iconbox)
									{
										CCSprite sprite = myActor2.m_sprite;
										world.destroyBody(b2);
										setSpriteInfo(STAG.ICON, sprite.getPosition().x, sprite.getPosition().y, 0.0f, true, TT.tt_icon,false);
										setSpriteInfo(STAG.ICON4, sprite.getPosition().x, sprite.getPosition().y, 0.0f, true, TT.tt_icon4,false);
										setSpriteInfo(STAG.ICON8, sprite.getPosition().x, sprite.getPosition().y, 0.0f, true, TT.tt_icon8,false);		
										removeChild(sprite, true);
										m_enemy = m_enemy + 3;
										continue;
									}								
										if (myActor2.m_bDynamic)
									{
										// The direction here comes from the positions stored in
										// SpriteInfo when each piece was placed, not from the
										// current body positions.
										float dx = myActor2.m_fPosX - myActor.m_fPosX, dy = myActor2.m_fPosY - myActor.m_fPosY;	
										if (Math.abs(dx ) > Math.abs(dy))
										{
											if (dy == 0)
												f.set(dx/Math.abs(dx) * Constants.FORCE_DEF_TNT * Global.g_fForceX, 0);
											else
											f.set(dx/Math.abs(dx) * Constants.FORCE_DEF_TNT * Global.g_fForceX,
													  Math.abs(dy)/dy * Math.abs(dy)/Math.abs(dx) * Constants.FORCE_DEF_TNT * Global.g_fForceY);
										}
										else
										{
											if (dx == 0)
												f.set(0, Math.abs(dy)/dy * Constants.FORCE_DEF_TNT * Global.g_fForceY);
											else
											f.set(Math.abs(dx)/dx * Math.abs(dx)/Math.abs(dy) * Constants.FORCE_DEF_TNT * Global.g_fForceX,
													  Math.abs(dy)/dy * Constants.FORCE_DEF_TNT * Global.g_fForceY);
										}
										// TNT applies twice the computed impulse.
										f.x *= 2;
										f.y *= 2;
										b2.setAwake(false);
										b2.setAwake(true);
										b2.applyLinearImpulse(f, b2.getWorldCenter());								 
									}
								}								
							}
						}	
					}
					else if (((TNTBombSprite)myActor.m_sprite).m_bExplode_done)
					{

						world.destroyBody(b);

						this.removeChild(((TNTBombSprite)myActor.m_sprite).m_spBomb, true);
					}
				}
				else
				{
					// Every body that is not TNT reaches this branch: its sprite follows the body.
					// An icon whose sprite y times PTM_RATIO is below iDevPixelY(844) is cleared
					// as if a blast had hit it.
					CCSprite sprite = myActor.m_sprite;
					sprite.setPosition(b.getPosition().x * Constants.PTM_RATIO, b.getPosition().y * Constants.PTM_RATIO);
					sprite.setRotation(-1 * ccMacros.CC_RADIANS_TO_DEGREES(b.getAngle()));	
					if ((sprite.getPosition().y * Constants.PTM_RATIO < Global.iDevPixelY(844)) &&
							myActor.m_templateType.ordinal() >= TT.tt_icon.ordinal()
					 		&&  myActor.m_templateType.ordinal() <= TT.tt_icon9.ordinal())
					{
						world.destroyBody(b);
						m_sprBirdEffect.setVisible(true);				
						m_sprBirdEffect.setOpacity(250);
						m_sprBirdEffect.setPosition(sprite.getPosition().x, sprite.getPosition().y);
						removeChild(sprite, true);
						SoundEngine. sharedEngine().playEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(),R.raw.pickbox2);				
						schedule("BirdEffect", 0.05f);
						m_enemy--;
					}
				}				
			}
			
		}
	}

	/**
	 * Fires on release, and only while a level is being played. On the end screen m_nGameResult is
	 * 1, so a touch there fires no shot.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {		
		CGPoint location = CGPoint.ccp(event.getX(), event.getY());
		if (m_nGameResult == 0)
		{
			createBullet(location);
		}
		return true;
	}
	
	/**
	 * Aims the barrel while the finger moves, with the same angle math as createBullet but without
	 * a shot or a muzzle position.
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		CGPoint location = CGPoint.ccp(event.getX(), event.getY());	
		location = CGPoint.ccp(location.x, m_winSize.height - location.y);
		float fRadian = (float) Math.acos(Math.abs(location.x - m_sprGunbarrel.getPosition().x) / 
				Math.sqrt(  (location.x  - m_sprGunbarrel.getPosition().x) * (location.x - m_sprGunbarrel.getPosition().x)+
							(location.y - m_sprGunbarrel.getPosition().y) * (location.y - m_sprGunbarrel.getPosition().y)));
		float fAngle;		
		if (location.y < m_sprGunbarrel.getPosition().y)
		{
			fAngle = (float) (fRadian * 180.0f / Math.PI);			
		}
		else
		{
			fAngle = (float) (360.0 - fRadian * 180.0f / Math.PI);
		}		
		m_sprGunbarrel.setRotation(fAngle);
		return true;
	}

	/**
	 * Replacing the scene makes the director call this layer's onExit, which releases the level.
	 */
	public void onMenu(){
		CCScene scene = CCScene.node();
		scene.addChild(new StartLayer(), -1);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	/**
	 * Rebuilds the same level; initGame resets the shot counter and m_enemy for it.
	 */
	public void onReset()
	{
		releaseGame();
		initialize();
	}
	/**
	 * BirdEffect calls this when no icons are left. It records the level, advances
	 * g_nTodoGameLevel, raises the highest level reached and saves, then rebuilds. Once the new
	 * level passes LEVEL_COUNT, initialize shows the end screen with the running total.
	 */
	public void onNext()  {
		// The shots this level took; g_nTotalScore adds them to the earlier levels' below.
		Global.g_nbombCount = Global.g_nBulletNum;	
		// registerPlay must run before the level number changes, because it files the record under
		// the current level.
		registerPlay();
		Global.g_nTodoGameLevel++;
		// g_nCompleteLevel only grows, so replaying an earlier level never lowers the highest
		// level reached.
		if (Global.g_nCompleteLevel < Global.g_nTodoGameLevel)
		{
			Global.g_nCompleteLevel = Global.g_nTodoGameLevel;
		}
		Global.g_nTotalScore += Global.g_nBulletNum;
		Global.saveUserInfo();
		releaseGame();
		initialize();
	}
	/**
	 * Called after the toggle has flipped. Index 1 is the muted picture, and the saved flag lets
	 * initialize set the toggle to match on the next build.
	 */
	public void onSound()
	{
		if (m_sound.selectedIndex() == 1)
		{
			SoundEngine. sharedEngine().mute();
			Global.g_soundFlag = false;	
		}
		else
		{
			SoundEngine. sharedEngine().unmute();
			Global.g_soundFlag = true;		
		}
	}	
	/**
	 * The same scheme for music, except that it silences the background track by setting its
	 * volume to zero instead of muting the engine.
	 */
	public void onMusic()
	{
		if (m_music.selectedIndex() == 1)		
		{  
			SyteLix. sd_music_background.setVolume( 0.0f, 0.0f);
			Global.g_musicFlag = false;			
		}
		else
		{  
			SyteLix. sd_music_background.setVolume( 1.0f, 1.0f);
			Global.g_musicFlag = true;		
		}
	}
}
