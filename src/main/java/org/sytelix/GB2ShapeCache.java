/*
 * Keeps Box2D fixture outlines by body name, loaded from plist files and later built onto bodies.
 * addShapesWithFile parses a plist, divides every point by the file's ptm_ratio and stores each
 * body's fixtures at scale 1, replacing any earlier entry of the same name.
 * addScaledFixturesToBody looks up that list and makes one Box2D fixture per stored polygon,
 * scaled by the sprite. A file must be loaded through the shared instance before any of its names
 * can be built.
 */
package org.sytelix;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.utils.PlistParser;

/**
 * Body shapes by name, read from PhysicsEditor "Box2D generic" plists in assets/: polygons in
 * pixels, y up, around the body's origin, converted to metres with the file's ptm_ratio.
 */
public class GB2ShapeCache {
	/**
	 * Made on the first sharedShapeCache call and then kept, so every caller shares one set of
	 * loaded shapes.
	 */
	private static GB2ShapeCache _sharedShapeCache = null;

	/** Fixtures by body name: their material and polygons in metres at scale 1. */
	private HashMap<String, List<FixtureShape>> m_shapes = new HashMap<String, List<FixtureShape>>();

	/**
	 * One entry of a body's fixture list: its material plus polygons, each a flat array of x,y
	 * pairs in metres.
	 */
	private static class FixtureShape {
		float density, friction, restitution;
		List<float[]> polygons = new ArrayList<float[]>();
	}

	public static GB2ShapeCache sharedShapeCache()
	{
		if (_sharedShapeCache == null)
			_sharedShapeCache = new GB2ShapeCache();
		return _sharedShapeCache;
	}

	@SuppressWarnings("unchecked")
	public void addShapesWithFile(String plist)
	{
		Map<String, Object> root = (Map<String, Object>) PlistParser.parse(plist);
		// Pixels divided by this ratio give metres: with ptm_ratio 32, the point "{64, -16}"
		// becomes 2, -0.5.
		float ptm = ((Number) ((Map<String, Object>) root.get("metadata")).get("ptm_ratio")).floatValue();
		Map<String, Object> bodies = (Map<String, Object>) root.get("bodies");
		// A body name that is already cached is overwritten by the put at the end of this loop,
		// not merged.
		for (Map.Entry<String, Object> body : bodies.entrySet())
		{
			List<FixtureShape> fixtures = new ArrayList<FixtureShape>();
			for (Object f : (List<Object>) ((Map<String, Object>) body.getValue()).get("fixtures"))
			{
				Map<String, Object> fixture = (Map<String, Object>) f;
				FixtureShape shape = new FixtureShape();
				shape.density = ((Number) fixture.get("density")).floatValue();
				shape.friction = ((Number) fixture.get("friction")).floatValue();
				shape.restitution = ((Number) fixture.get("restitution")).floatValue();
				for (Object polygon : (List<Object>) fixture.get("polygons"))
				{
					List<Object> points = (List<Object>) polygon;
					float[] xy = new float[points.size() * 2];
					for (int i = 0; i < points.size(); i++)
					{
						// Drops braces and spaces and splits on the comma, so "{ 64, -16 }" gives
						// "64" and "-16".
						String[] p = ((String) points.get(i)).replaceAll("[{} ]", "").split(",");
						xy[2 * i] = Float.parseFloat(p[0]) / ptm;
						xy[2 * i + 1] = Float.parseFloat(p[1]) / ptm;
					}
					shape.polygons.add(xy);
				}
				fixtures.add(shape);
			}
			m_shapes.put(body.getKey(), fixtures);
		}
	}

	/** Adds the named body's fixtures, scaled by the sprite's scaleX and scaleY; an unknown name throws. */
	public void addScaledFixturesToBody(Body body, String name, CCSprite sprite)
	{
		List<FixtureShape> fixtures = m_shapes.get(name);
		if (fixtures == null)
			throw new IllegalArgumentException("no shape named " + name);
		for (FixtureShape shape : fixtures)
		{
			for (float[] xy : shape.polygons)
			{
				// Each stored polygon becomes its own fixture, all with this entry's density,
				// friction and restitution.
				Vector2[] vertices = new Vector2[xy.length / 2];
				for (int i = 0; i < vertices.length; i++)
					vertices[i] = new Vector2(xy[2 * i] * sprite.getScaleX(), xy[2 * i + 1] * sprite.getScaleY());
				PolygonShape poly = new PolygonShape();
				poly.set(vertices);
				FixtureDef def = new FixtureDef();
				def.shape = poly;
				def.density = shape.density;
				def.friction = shape.friction;
				def.restitution = shape.restitution;
				body.createFixture(def);
			}
		}
	}
}
