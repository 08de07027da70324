/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Runs one scene at a time: a frame loop on the main looper every 1/60 s swaps in the scene given
 * to replaceScene and runs the timers; touches from the view go to the running scene.
 */
public class CCDirector {
	private static final CCDirector shared = new CCDirector();
	private Handler handler;
	private Activity activity;
	private CGSize winSize = CGSize.make(0, 0);
	private CCScene runningScene, nextScene;
	private boolean paused;
	private long frames, startTime, lastTime;
	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			if (!paused)
				mainLoop((now - lastTime) / 1000f);
			lastTime = now;
			frames++;
			if (handler != null)
				handler.postAtTime(this, startTime + frames * 1000 / 60);
		}
	};

	public static CCDirector sharedDirector() {
		return shared;
	}

	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		winSize = CGSize.make(dm.widthPixels, dm.heightPixels);
	}

	public Activity getActivity() {
		return activity;
	}

	public CGSize winSize() {
		return winSize;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		nextScene = null;
		scene.onEnter();
		stopLoop();
		handler = new Handler(Looper.getMainLooper());
		startTime = lastTime = SystemClock.uptimeMillis();
		frames = 0;
		handler.post(frame);
	}

	private void stopLoop() {
		if (handler != null)
			handler.removeCallbacks(frame);
		handler = null;
	}

	public void replaceScene(CCScene scene) {
		nextScene = scene;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void end() {
		stopLoop();
		if (runningScene != null)
			runningScene.onExit();
		runningScene = nextScene = null;
	}

	private void mainLoop(float dt) {
		if (nextScene != null) {
			CCScene old = runningScene;
			runningScene = nextScene;
			nextScene = null;
			if (old != null)
				old.onExit();
			runningScene.onEnter();
		}
		if (runningScene == null)
			return;
		for (CCNode node : nodes(runningScene, new ArrayList<CCNode>(), false))
			node.tick(dt);
	}

	/** The node and its descendants in draw order, the invisible ones too unless onlyVisible. */
	public static List<CCNode> nodes(CCNode node, List<CCNode> out, boolean onlyVisible) {
		if (onlyVisible && !node.getVisible())
			return out;
		out.add(node);
		for (CCNode child : node.getChildren())
			nodes(child, out, onlyVisible);
		return out;
	}

	/** A lift over a menu item activates it and goes no further; other moves and lifts go to every touch-enabled layer. */
	public void dispatchTouch(MotionEvent event) {
		int action = event.getActionMasked();
		// Down events are dropped here, unlike cocos2d, which hands them to ccTouchesBegan.
		if (runningScene == null || paused || (action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP))
			return;
		List<CCNode> all = nodes(runningScene, new ArrayList<CCNode>(), true);
		if (action == MotionEvent.ACTION_UP) {
			CGPoint p = CGPoint.ccp(event.getX(), winSize.height - event.getY());
			for (int i = all.size() - 1; i >= 0; i--) {
				if (all.get(i) instanceof CCMenu) {
					CCMenuItem item = ((CCMenu) all.get(i)).itemForTouch(inParent(all.get(i), p));
					if (item != null) {
						item.activate();
						return;
					}
				}
			}
		}
		for (CCNode node : all) {
			if (node instanceof CCLayer && !(node instanceof CCMenu) && ((CCLayer) node).isTouchEnabled() && node.isRunning()) {
				if (action == MotionEvent.ACTION_MOVE)
					((CCLayer) node).ccTouchesMoved(event);
				else
					((CCLayer) node).ccTouchesEnded(event);
			}
		}
	}

	/** p, in the scene's space, in the space of node's parent (containers are only moved, never scaled). */
	private static CGPoint inParent(CCNode node, CGPoint p) {
		for (CCNode n = node.getParent(); n != null; n = n.getParent())
			p = CGPoint.ccp(p.x - n.getPosition().x, p.y - n.getPosition().y);
		return p;
	}
}
