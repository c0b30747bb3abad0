package org.alreno.FlowersMemory;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Background music of the game. One player at a time plays a raw resource in a loop.
 */
public class Music {
	private static MediaPlayer mp = null;

	/*
	 * Stops the music that plays, if any, and plays the resource in a loop. The game goes on
	 * silent when no player can be made for it.
	 */
	public static void play(Context context, int resource) {
		// Stopping first keeps at most one player alive, so a second play never leaves the old one
		// running.
		stop(context);
		mp = MediaPlayer.create(context, resource);
		if (mp != null) {
			mp.setLooping(true);
			mp.start();
		}
	}

	/* Stops the music and frees its player. */
	public static void stop(Context context) {
		if (mp != null) {
			mp.stop();
			mp.release();
			// With mp cleared, a second stop does nothing.
			mp = null;
		}
	}
}
