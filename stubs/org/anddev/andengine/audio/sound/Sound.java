/* Stand-in for AndEngine's Sound: play() is silent. */
package org.anddev.andengine.audio.sound;

public class Sound {
	public void play() {
	}
}
