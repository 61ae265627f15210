/*
 * A Sprite that moves under a PhysicsHandler registered as its own update handler, so a velocity
 * set through getmPhysicsHandler() moves it every frame. onManagedUpdate only defers to Sprite,
 * which runs the registered handlers.
 */
package Game.RedGreen.Tgdzz;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class bulletCls extends Sprite{
	
	//速度
	private int mVelocity = -100;
	private PhysicsHandler mPhysicsHandler;
	
	//构造
	public bulletCls(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		mPhysicsHandler = new PhysicsHandler(this);//生成一个GameObject物理处理对象
		// Registering the handler makes it run on every update of this sprite, advancing the
		// position by velocity times elapsed seconds.
		registerUpdateHandler(this.mPhysicsHandler);//注册Update处理者
	}
	
	//获取一个GameObject物理处理对象
	public PhysicsHandler getmPhysicsHandler() {
		return mPhysicsHandler;
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) { //onManagedUpdate-->pSecondsElapsed为两帧之间所经历的时间
		super.onManagedUpdate(pSecondsElapsed);
	}
}
