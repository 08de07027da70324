/* Stand-in for the cocos2d-android engine class of this name: only what the game calls. */
package org.cocos2d.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/** Sound effects through android.media.SoundPool; muting silences the effects played afterwards. */
public class SoundEngine {
	private static final SoundEngine shared = new SoundEngine();
	private SoundPool pool;
	private final HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	private boolean muted;

	public static SoundEngine sharedEngine() {
		return shared;
	}

	@SuppressWarnings("deprecation")
	public void preloadEffect(Context ctx, int resId) {
		if (pool == null)
			pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		if (!soundIds.containsKey(resId))
			soundIds.put(resId, pool.load(ctx, resId, 1));
	}

	public void playEffect(Context ctx, int resId) {
		if (muted)
			return;
		preloadEffect(ctx, resId);
		pool.play(soundIds.get(resId), 1, 1, 0, 0, 1);
	}

	public void mute() {
		muted = true;
	}

	public void unmute() {
		muted = false;
	}

	public boolean isMuted() {
		return muted;
	}

	public SoundPool getSoundPool() {
		return pool;
	}

	public void realesAllEffects() {
		if (pool != null)
			pool.release();
		pool = null;
		soundIds.clear();
	}
}
