/* Stand-in for AndEngine's Text: a shape holding a string; nothing is drawn. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Entity implements IShape {
	protected String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mText = pText;
	}

	public String getText() {
		return this.mText;
	}
}
