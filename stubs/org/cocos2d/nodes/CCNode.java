/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.nodes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/** Scene graph node: children in z order, transform fields and timers run by CCDirector. */
public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;
	private int zOrder;
	private boolean running;
	private boolean visible = true;
	private CGPoint position = CGPoint.ccp(0, 0);
	private CGPoint anchorPoint = CGPoint.ccp(0.5f, 0.5f);
	private float scaleX = 1, scaleY = 1, rotation;
	protected CGSize contentSize = CGSize.make(0, 0);
	/** Scheduled selectors by name; each value holds { interval, time since the last call }. */
	private final Map<String, double[]> timers = new LinkedHashMap<String, double[]>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		child.zOrder = z;
		child.parent = this;
		children.add(i, child);
		if (running)
			child.onEnter();
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (child == null || !children.remove(child))
			return;
		if (running)
			child.onExit();
		if (cleanup)
			child.cleanup();
		child.parent = null;
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children))
			removeChild(child, cleanup);
	}

	private void cleanup() {
		unscheduleAllSelectors();
		for (CCNode child : new ArrayList<CCNode>(children))
			child.cleanup();
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public void onEnter() {
		running = true;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnter();
	}

	public void onExit() {
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onExit();
		running = false;
		// Timers are dropped on exit, so a node that enters again has none, unlike cocos2d, which
		// only pauses them and resumes them in onEnter.
		timers.clear();
	}

	public boolean isRunning() {
		return running;
	}

	/** Calls the public method name(float dt) every frame. */
	public void schedule(String selector) {
		schedule(selector, 0);
	}

	/** Calls the public method name(float dt) every interval seconds; rescheduling only changes the interval. */
	public void schedule(String selector, float interval) {
		double[] timer = timers.get(selector);
		if (timer == null)
			timers.put(selector, new double[] { interval, 0 });
		else
			timer[0] = interval;
	}

	public void unschedule(String selector) {
		timers.remove(selector);
	}

	public void unscheduleAllSelectors() {
		timers.clear();
	}

	/** Advances this node's timers by dt seconds; a timer removed by an earlier call is skipped. */
	void tick(float dt) {
		for (Map.Entry<String, double[]> e : new ArrayList<Map.Entry<String, double[]>>(timers.entrySet())) {
			double[] timer = e.getValue();
			if (timers.get(e.getKey()) != timer || !running)
				continue;
			timer[1] += dt;
			if (timer[1] + 1e-4 < timer[0])
				continue;
			float elapsed = (float) timer[1];
			timer[1] = 0;
			try {
				Method m = getClass().getMethod(e.getKey(), float.class);
				m.invoke(this, elapsed);
			} catch (java.lang.reflect.InvocationTargetException ex) {
				throw new RuntimeException(ex.getCause());
			} catch (ReflectiveOperationException ex) {
				throw new RuntimeException(ex);
			}
		}
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return position;
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.ccp(x, y);
	}

	public CGPoint getAnchorPoint() {
		return anchorPoint;
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	/** The node's rectangle in its parent's space, from position, anchor point, scale and content size. */
	public CGRect getBoundingBox() {
		// Rotation is ignored here; cocos2d's bounding box takes the rotated rectangle's extent.
		CGSize size = getContentSize();
		float w = size.width * Math.abs(scaleX), h = size.height * Math.abs(scaleY);
		return CGRect.make(position.x - anchorPoint.x * w, position.y - anchorPoint.y * h, w, h);
	}
}
