/* Stand-in for AndEngine's RatioResolutionPolicy: there is no renderer to size, so it only takes the ratio. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
	}
}
