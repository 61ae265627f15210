/* Stand-in for AndEngine's IUpdateHandler (AndEngine GLES1 is not served by any registry). */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
