/* Stand-in for AndEngine's Music: playing is only a state; nothing is heard, so looping changes nothing. */
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mPlaying;

	public void play() {
		this.mPlaying = true;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
	}
}
