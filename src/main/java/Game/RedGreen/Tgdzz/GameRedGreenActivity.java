/*
 * Runs one level of a physics puzzle. It loads the level file named by the "level" intent extra
 * and builds a Box2D world whose gravity follows the accelerometer. The player drags to aim a
 * cannon and releases to fire a bullet toward the sight. When a "red" body touches a "redeat"
 * body, or "green" touches "greeneat", the pair is replaced by one merged sprite; once both
 * colours have merged, a win dialog opens. NotVisibleAction can instead open a failure dialog.
 * Scene and world changes from touch, contact and timer threads are posted to three
 * RunnableHandlers that run on the engine's update thread, while dialogs go through myHandler to
 * the main thread.
 */
package Game.RedGreen.Tgdzz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.runnable.RunnableHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;
import org.anddev.andengine.opengl.texture.bitmap.BitmapTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GameRedGreenActivity extends BaseGameActivity implements
		ContactListener, IAccelerometerListener, Scene.IOnSceneTouchListener,
		Scene.IOnAreaTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 800;
	/**
	 * 800 * 3 / 5 = 480, so the camera is a 5:3 landscape view of 800x480.
	 */
	private static final int CAMERA_HEIGHT = CAMERA_WIDTH * 3 / 5;

	/**
	 * Bullet fixture with density 1, elasticity 0.5 and friction 0, shared by every bullet body.
	 */
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.5f, 0);

	// ===========================================================
	// Fields
	// ===========================================================
	private Camera mCamera;
	Scene scene;

	public FixedStepPhysicsWorld mPhysicsWorld;
	private Resources mRes;

	/**
	 * Filled with four fixture definitions in onLoadResources, in insertion order at indexes 0 to
	 * 3.
	 */
	ArrayList<FixtureDef> mFixtureDef = new ArrayList<FixtureDef>();

	/**
	 * Replaced by the stored "isOpenSound" preference in onLoadResources; every sound play below
	 * checks it first.
	 */
	boolean isOpenSound = true;

	SharedPreferences sharedPreferences;
	String levelNo;
	levelinfo LL;

	/**
	 * Set by Success when that colour's pair merges and cleared by onLoadScene; beginContact
	 * checks it so each colour merges at most once per round, and both being true means the level
	 * is won.
	 */
	boolean isRedSuc = false;
	boolean isGreenSuc = false;

	TextureRegion redSuccessRes, greenSuccessRes;
	// ===========================================================
	// Score HUD
	// ===========================================================

	private ChangeableText mScoreText;

	@Override
	public void onLoadComplete() {
		// Enabled only here, after onLoadScene has created mPhysicsWorld, because
		// onAccelerometerChanged writes gravity into it.
		this.enableAccelerometerSensor(this);
		if (isOpenSound)
			mRes.blackSound.play();
	}

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera)
				.setNeedsMusic(true).setNeedsSound(true));

	}

	@Override
	public void onLoadResources() {
		mEngine.registerUpdateHandler(new FPSLogger());

		// levelNo stays a string because Gamefinish also uses it as the preferences key for this
		// level's shot count.
		sharedPreferences = getSharedPreferences(MenuActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		isOpenSound = sharedPreferences.getBoolean("isOpenSound", true);
		levelNo = getIntent().getStringExtra("level");

		mFixtureDef.add(PhysicsFactory.createFixtureDef(1, 0.1f, 0.1f));
		mFixtureDef.add(PhysicsFactory.createFixtureDef(1, 0.1f, 3f));
		mFixtureDef.add(PhysicsFactory.createFixtureDef(2, 0.1f, 2.0f));
		mFixtureDef.add(PhysicsFactory.createFixtureDef(1, 0.0f, 0.0f));

		// For example, level "3" loads "level/level3.lvl".
		LL = new levelinfo(this, mEngine, "level/level" + levelNo + ".lvl");

		mRes = new Resources(this, mEngine);
		mRes.loadResources();
		// Each success image gets its own 128x128 texture, which must be loaded into the texture
		// manager before its region can be drawn.
		BitmapTexture tex = new BitmapTexture(128, 128,
				TextureOptions.DEFAULT);
		this.redSuccessRes = BitmapTextureRegionFactory.createFromAsset(tex,
				this, "redBig.png", 0, 0);
		mEngine.getTextureManager().loadTexture(tex);
		
		tex = new BitmapTexture(128, 128,
				TextureOptions.DEFAULT);
		this.greenSuccessRes = BitmapTextureRegionFactory.createFromAsset(tex,
				this, "greenBig.png", 0, 0);
		mEngine.getTextureManager().loadTexture(tex);
	

	}

	/**
	 * Also called by myrestart, so this must rebuild the counters, flags, world and scene from
	 * nothing.
	 */
	@Override
	public Scene onLoadScene() {
		mShotsNo = 0;
		isRedSuc = false;
		isGreenSuc = false;

		// Steps 60 times per second, with gravity first pointing down the screen (+y) at Earth
		// gravity until the first accelerometer reading replaces it.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0,
				SensorManager.GRAVITY_EARTH), true);

		this.scene = new Scene();
		LL.onLoadScene();
		mRes.onLoadScene();

		this.scene.setOnSceneTouchListener(this);
		this.scene.setOnAreaTouchListener(this);
		this.scene.setBackgroundEnabled(false);

		// Every contact in the world reaches beginContact below.
		mPhysicsWorld.setContactListener(this);

		//发射槽
		this.emplacementSprite = new Sprite(20, 400,
				mRes.mEmplacementTextureRegion);// 炮口位置
		emplacementSprite.setRotationCenter(10, 10);

		this.scene.attachChild(emplacementSprite);
		// Aims the new cannon at the new sight, so a shot before the first drag leaves the muzzle.
		MoveEmplacement(mRes.mSightSprite.getX(), mRes.mSightSprite.getY());

		// Each registered handler runs on the update thread every frame; the three
		// RunnableHandlers drain work posted from other threads.
		this.scene.registerUpdateHandler(this.mPhysicsWorld);
		this.scene.registerUpdateHandler(this.mRunnableHandler);
		this.scene.registerUpdateHandler(this.mSuccessHandler);
		this.scene.registerUpdateHandler(this.mRestartHandler);
		return this.scene;
	}

	/**
	 * Tests only the shape's top-left point against the inclusive range 0..800 by 0..480, so x =
	 * 800 is visible and x = 801 is not.
	 */
	public boolean isCameraVisible(final IShape pItem) {
		if (pItem.getX() < 0)
			return false;
		if (pItem.getX() > CAMERA_WIDTH)
			return false;
		if (pItem.getY() < 0)
			return false;
		if (pItem.getY() > CAMERA_HEIGHT)
			return false;
		return true;
	}

	/**
	 * 物体离开视野要进行的操作
	 * 
	 * @param mis
	 */
	public void NotVisibleAction(final IShape mis) {
		// Read before posting, while the shape still exists. The names "l6_r_z4", "l9_r_z1" and
		// "plate" are removed without ending the game.
		final String picname = ((elementInfo) mis.getUserData()).picClsName;
		mRestartHandler.postRunnable(new Runnable() {
			@Override
			public void run() {
				removeFace(mis);
				if (!(picname.equals("l6_r_z4") || picname.equals("l9_r_z1") || picname
						.equals("plate"))) {
					// Message 1 makes myHandler call Gamefinish(false) on the main thread.
					myHandler.sendEmptyMessage(1);
				}
			}
		});

	}

	// ===========================================================
	// Inherited Methods 触摸相关
	// ===========================================================

	/**
	 * 瞄准器的原始x,y坐标
	 */
	float mSightX, mSightY;

	/**
	 * 按下时的触摸坐标
	 */
	float mSightTX, mSightTY;

	/**
	 * Down records where the sight and the finger started, move shifts the sight by the drag
	 * delta, and up fires. For example, with the sight at (300,200) and a touch down at (100,100),
	 * moving to (130,90) puts the sight at (330,190). While mPhysicsWorld is null during a
	 * restart, events are ignored.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		if (this.mPhysicsWorld != null) {
			if (pSceneTouchEvent.isActionDown()) {
				mSightX = mRes.mSightSprite.getX();
				mSightY = mRes.mSightSprite.getY();

				mSightTX = pSceneTouchEvent.getX();
				mSightTY = pSceneTouchEvent.getY();
				System.out.println("按下");
			} else if (pSceneTouchEvent.isActionMove()) {
				
				System.out.println("移动");
				// Posted so the emplacement and sight change on the update thread, not the input
				// thread. The touch is read now, as the engine recycles the event once it is handled.
				final float touchX = pSceneTouchEvent.getX(), touchY = pSceneTouchEvent.getY();
				mRunnableHandler.postRunnable(new Runnable() {

					@Override
					public void run() {
						MoveEmplacement(mSightX
								+ (touchX - mSightTX), mSightY
								+ (touchY - mSightTY));
					}
				});

			} else if (pSceneTouchEvent.isActionUp()) {
				System.out.println("抬起并发射");
				mRunnableHandler.postRunnable(new Runnable() {

					@Override
					public void run() {
						// Fires from the muzzle point toward the sight.
						addBullet((float) EmplacementX,
								(float) EmplacementY, mRes.mSightSprite.getX(), mRes.mSightSprite.getY());
					}
				});
				return false;
			}

		}

		return true;
	}

	/**
	 * Muzzle point set by MoveEmplacement; bullets start here.
	 */
	double EmplacementX, EmplacementY;

	/**
	 * Only a down touch acts: "restart" rebuilds the level, and "menu" sends message 3, which
	 * finishes this activity and opens SelectLevelActivity.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			if (((Sprite) pTouchArea).getUserData().equals("restart")) {
				myrestart();
				return true;
			} else if (((Sprite) pTouchArea).getUserData().equals("menu")) {
				myHandler.sendEmptyMessage(3);
			}
		}
		return false;
	}

	/**
	 * Posted so teardown happens on the update thread between physics steps. mPhysicsWorld is set
	 * to null before the rebuild so touch input is ignored meanwhile, and the scene is set to null
	 * and then to the new one so the engine switches to the rebuilt scene.
	 */
	public void myrestart() {
		mRestartHandler.postRunnable(new Runnable() {

			@Override
			public void run() {
				mEngine.getScene().reset();
				System.out
						.println(mEngine.getScene().getChildCount());

				mEngine.getScene().unregisterUpdateHandler(mPhysicsWorld);

				mPhysicsWorld.clearPhysicsConnectors();
				mPhysicsWorld.dispose();
				mPhysicsWorld = null;

				onLoadScene();

				mEngine.setScene(null);
				mEngine.setScene(scene);
				mShotsNo = 0;
			}
		});
	}

	// ===========================================================
	public void MoveEmplacement(float pX, float pY) {
		// Aims from the fixed pivot (20,400) and places the muzzle 85 px along that direction. A
		// target at (105,400) gives an angle of 0 and a muzzle at (105,400); a target at (20,315)
		// gives -90 degrees and a muzzle at (20,315).
		double angle = Math.toDegrees(Math.atan2(pY - 400, pX - 20));
		emplacementSprite.setRotation((float) angle);
		EmplacementX = 20 + (Math.cos(Math.toRadians(angle)) * 85);
		EmplacementY = 400 + (Math.sin(Math.toRadians(angle)) * 85);

		mRes.mSightSprite.setPosition(pX, pY);
	}

	// ===========================================================
	int mShotsNo = 0;
	Body body;

	/**
	 * pX and pY are the spawn point and x and y are the sight; each call counts as one shot in the
	 * on-screen counter.
	 */
	public Sprite addBullet(float pX, float pY, float x, float y) {
		mShotsNo++;
		mRes.mShots.setText("发炮: " + mShotsNo);

		final Sprite face = new Sprite(pX, pY, mRes.mBulletTextureRegion);


		body = PhysicsFactory.createCircleBody(mPhysicsWorld, face,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face,
				body, true, true));
		scene.attachChild(face);

		// Speed comes from the sight's offset from the pivot (20,400), not from the muzzle,
		// divided by 20, so a farther sight fires faster. A sight at (220,300) gives a velocity of
		// (10,-5).
		Vector2 velocity = Vector2Pool.obtain((x - 20) / 20,
				(y - 400) / 20);

		body.setLinearVelocity(velocity);

		Vector2Pool.recycle(velocity);

		if (isOpenSound)
			mRes.BulletSound.play();
		// Each bullet is removed about 5 s after firing: a background thread sleeps and then posts
		// the removal to the update thread. If the bullet is already gone, removeFace finds no
		// connector and does nothing.
		new Thread(new Runnable() {
			public void run() {

				try {
					Thread.sleep(5000);
				} catch (Exception e) {
					e.printStackTrace();
				}

				mRunnableHandler.postRunnable(new Runnable() {

					@Override
					public void run() {
						removeFace(face);
					}
				});
			}
		}).start();
		return face;
	}

	/**
	 * 发生成功后需要用到的handler
	 */
	private final RunnableHandler mSuccessHandler = new RunnableHandler();
	private final RunnableHandler mRunnableHandler = new RunnableHandler();
	private final RunnableHandler mRestartHandler = new RunnableHandler();

	// ===========================================================
	/**
	 * 相同泡泡碰撞后要产生的效果
	 */
	public void Success(final IShape ISa, final IShape ISb, final int type) {
		mSuccessHandler.postRunnable(new Runnable() {
			@Override
			public void run() {
				Sprite face;
				if (type == 1) {
					// The merged sprite starts where ISa is, and callers always pass the "red" or
					// "green" shape as ISa.
					face = new Sprite(ISa.getX(), ISa.getY(),
							redSuccessRes);
					isRedSuc = true;
				} else {
					face = new Sprite(ISa.getX(), ISa.getY(),
							greenSuccessRes);
					isGreenSuc = true;
				}

				removeFace(ISa);
				removeFace(ISb);
				// The merged body uses density 1, elasticity 0.1 and friction 1.
				Body body = PhysicsFactory.createCircleBody(mPhysicsWorld,
						face, BodyDef.BodyType.DynamicBody,
						PhysicsFactory.createFixtureDef(1, 0.1f, 1f));

				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
						face, body, true, true));

				scene.attachChild(face);

				// Only the second merge of a round sends message 2, which leads to
				// Gamefinish(true); the first merge plays the merge sound.
				if (isRedSuc && isGreenSuc) {
					myHandler.sendEmptyMessage(2);
				} else if (isOpenSound) {
					// 音乐
					mRes.mergeSound.play();
				}

			}
		});

	}

	/**
	 * 删除掉下去的原始
	 * 
	 * @param face
	 */
	private void removeFace(final IShape face) {
		System.out.println("删除掉下去的原始start");
		final PhysicsConnector facePhysicsConnector = this.mPhysicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(face);
		if (facePhysicsConnector != null) {
			this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
			this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
			this.scene.unregisterTouchArea(face);
			this.scene.detachChild(face);
		}
		System.out.println("删除掉下去的原始结束");
	}
	Sprite emplacementSprite;

	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		// The device's x and y acceleration become the world gravity directly.
		final Vector2 gravity = Vector2Pool.obtain(pAccelerometerData.getX(),
				pAccelerometerData.getY());
		this.mPhysicsWorld.setGravity(gravity);// 重力感应
		Vector2Pool.recycle(gravity);

	}

	/**
	 * Both bodies must carry elementInfo for a colour match; any contact where either body lacks
	 * it plays the explosion sound.
	 */
	@Override
	public void beginContact(Contact contact) {
		Object userDataA = contact.getFixtureA().getBody().getUserData();
		Object userDataB = contact.getFixtureB().getBody().getUserData();
		boolean isElementA = false, isElementB = false;
		if (userDataA != null && (userDataA instanceof elementInfo)) {
			isElementA = true;
		}
		if (userDataB != null && (userDataB instanceof elementInfo)) {
			isElementB = true;
		}
		if (isElementA && isElementB) {

			elementInfo ea = (elementInfo) userDataA;
			elementInfo eb = (elementInfo) userDataB;
			if (((ea.picClsName.equals("green") && eb.picClsName
					.equals("greeneat")) || (ea.picClsName.equals("greeneat") && eb.picClsName
					.equals("green"))) && (!isGreenSuc)) {
				// Swaps the arguments so Success always receives the "green" shape first, which
				// fixes where the merged sprite appears.
				if (ea.picClsName.equals("green")) {
					Success(ea.clsIShape, eb.clsIShape, 2);
				} else {
					Success(eb.clsIShape, ea.clsIShape, 2);
				}
				System.out.println("绿色相撞");
			} else if (((ea.picClsName.equals("red") && eb.picClsName
					.equals("redeat")) || (ea.picClsName.equals("redeat") && eb.picClsName
					.equals("red"))) && (!isRedSuc)) {
				if (ea.picClsName.equals("red")) {
					Success(ea.clsIShape, eb.clsIShape, 1);
				} else {
					Success(eb.clsIShape, ea.clsIShape, 1);
				}
				System.out.println("红色相撞");
			}
		} else {
			// 音乐
			if (isOpenSound)
				mRes.mExplosionSound.play();
		}
	}

	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

	float h = 0.5f;

	/**
	 * Created as a field of the activity, so it runs messages on the main looper, where dialogs
	 * and activity changes must happen.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Gamefinish(false);
				break;
			case 2:
				Gamefinish(true);
				break;
			case 3:
				finish();
				Intent ServieceIntent = new Intent(GameRedGreenActivity.this,SelectLevelActivity.class);
				startActivity(ServieceIntent);
			}
		}
	};

	/**
	 * Shows the end-of-level dialog, totals shots across all levels and saves the scores on a win.
	 */
	public void Gamefinish(boolean isSuccess) {
		D4AD.PushAd(this);

		if (isOpenSound)
			mRes.suceessSound.play();
		final AlertDialog alertbBuilder = new AlertDialog.Builder(this)
				.create();

		// Any key closes the dialog and finishes the activity.
		alertbBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				alertbBuilder.cancel();
				GameRedGreenActivity.this.finish();
				return false;
			}
		});
		alertbBuilder.show();
		// The content is replaced after show(), and every findViewById below depends on this
		// layout.
		alertbBuilder.getWindow().setContentView(R.layout.finish);
		Button b = ((Button) alertbBuilder.findViewById(R.id.button1));
		Button b2 = ((Button) alertbBuilder.findViewById(R.id.button2));
		b2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent ServieceIntent = new Intent(GameRedGreenActivity.this,
						MenuActivity.class);
				startActivity(ServieceIntent);
			}
		});
		int u = 0;
		// Totals shots over levels 1 to 20, using this round's count for the current level and
		// stored counts (0 if none) for the rest. For example, with levelNo "2", 5 shots stored
		// for level 1, 7 for level 3 and 4 shots now, the total is 16.
		for (int i = 1; i <= 20; i++) {
			
			if (levelNo.equals(String.valueOf(i)))
				u += mShotsNo;
			else
				u += sharedPreferences.getInt(String.valueOf(i), 0);
		}
		LinearLayout container = (LinearLayout) alertbBuilder
				.findViewById(R.id.wapsad);
		D4AD.BannerView(this, container);
		((TextView) alertbBuilder.findViewById(R.id.textView2))
				.setText("本关发炮：" + String.valueOf(mShotsNo));
		((TextView) alertbBuilder.findViewById(R.id.textView3))
				.setText("所有关公发炮：" + String.valueOf(u));

		if (isSuccess) {
			// Only a win stores the scores, so a failed round never overwrites the level's count.
			sharedPreferences.edit().putInt(levelNo, mShotsNo).putInt("allShotsNo", u).commit();
			((TextView) alertbBuilder.findViewById(R.id.textView1))
					.setText("恭喜你关卡通过");
			b.setText("返回目录");
			// The tag carries the outcome to the click listener below: "true" goes to level select
			// and finishes, and "false" restarts and closes the dialog.
			b.setTag("true");
		} else {

			b.setText("重新开始");
			b.setTag("false");
			((TextView) alertbBuilder.findViewById(R.id.textView1))
					.setText("可惜了关卡通过失败");
		}

		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (v.getTag().equals("true")) {
					Intent ServieceIntent = new Intent(
							GameRedGreenActivity.this,
							SelectLevelActivity.class);
					startActivity(ServieceIntent);
					GameRedGreenActivity.this.finish();
				} else {
					myrestart();
					alertbBuilder.cancel();
				}
			}
		});
	}
}
