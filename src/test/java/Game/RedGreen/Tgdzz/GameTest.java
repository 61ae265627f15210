/*
 * Drives the game screen under Robolectric, opening it with a "level" extra and acting on it as a
 * player would. Time passes only when run idles the main looper. Touches go to the content view's
 * first child, with 800x480 camera coordinates scaled to that view's size, and fire turns a wanted
 * aim point into one drag from the screen centre. The tests then check the scene's children, the
 * physics connectors, the latest dialog and the saved preferences, reading the private mRes
 * through reflection. The static controller always holds the activity opened last.
 */
package Game.RedGreen.Tgdzz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.badlogic.gdx.math.Vector2;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.xml.sax.helpers.AttributesImpl;

/** The game screen, started as the level grid starts it and played through touches and clicks. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Set on each open; the level loop pauses the current game through it before opening the next
	 * one.
	 */
	static ActivityController<GameRedGreenActivity> controller;

	static GameRedGreenActivity open(String level) {
		// The level number travels as a string extra named "level", the same extra MenuTest reads
		// from the grid's intents.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameRedGreenActivity.class).putExtra("level", level);
		controller = Robolectric.buildActivity(GameRedGreenActivity.class, intent).setup();
		// Gives the game 100 ms of looper time before any check is made.
		run(100);
		return controller.get();
	}

	/** Runs the engine for the given time. */
	static void run(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A touch at (x, y) of the 800x480 camera. */
	static void touch(GameRedGreenActivity game, int action, float x, float y) {
		// Touches go through this view's dispatchTouchEvent, the same path a finger takes.
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// Camera units are scaled to pixels: on a 1600x960 view, camera point (400, 240) becomes
		// pixel (800, 480).
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 800, y * view.getHeight() / 480, 0));
	}

	static Resources res(GameRedGreenActivity game) throws Exception {
		// mRes is private, so it is read by reflection; the field name must match the activity's
		// field.
		Field res = GameRedGreenActivity.class.getDeclaredField("mRes");
		res.setAccessible(true);
		return (Resources) res.get(game);
	}

	/** Drags the sight to (x, y) and lets go. */
	static void fire(GameRedGreenActivity game, float x, float y) throws Exception {
		Sprite sight = res(game).mSightSprite;
		// The sight moves by as much as the drag does, so dragging by (target minus sight) lands
		// it on the target. With the sight at (200, 200) and a target of (420, 400), the drag runs
		// from (400, 240) to (620, 440).
		float toX = 400 + x - sight.getX(), toY = 240 + y - sight.getY();
		touch(game, MotionEvent.ACTION_DOWN, 400, 240);
		touch(game, MotionEvent.ACTION_MOVE, toX, toY);
		touch(game, MotionEvent.ACTION_UP, toX, toY);
		// Three seconds of looper time let the shot play out before the caller checks the result.
		run(3000);
	}

	static List<IShape> children(GameRedGreenActivity game) {
		List<IShape> children = new ArrayList<IShape>();
		for (int i = 0; i < game.scene.getChildCount(); i++)
			children.add(game.scene.getChild(i));
		return children;
	}

	static List<String> texts(GameRedGreenActivity game) {
		List<String> texts = new ArrayList<String>();
		for (IShape child : children(game))
			if (child instanceof Text)
				texts.add(((Text) child).getText());
		return texts;
	}

	static PhysicsConnector connector(GameRedGreenActivity game, IShape shape) {
		// Gives null for a shape that has no body in the world.
		return game.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(shape);
	}

	static AlertDialog finish() {
		// Null when no dialog has been shown, which the tests take to mean the level has neither
		// been won nor lost.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void everyLevelOpensWithItsElementsAndHud() throws Exception {
		for (int n = 1; n <= 20; n++) {
			GameRedGreenActivity game = open(String.valueOf(n));
			assertFalse(game.LL.elementInfoMap.isEmpty());
			for (elementInfo e : game.LL.elementInfoMap) {
				// The message is the element's picClsName, so a failure names the element.
				assertTrue(e.picClsName, children(game).contains(e.clsIShape));
				// physicalType 0 means the element has no body; any other value must have a
				// connector.
				assertEquals(e.picClsName, e.physicalType != 0, connector(game, e.clsIShape) != null);
			}
			// The HUD holds the level counter "n/20", a shot count of 0, and the restart and menu
			// labels.
			assertTrue(texts(game).containsAll(List.of("关卡：" + n + "/20", "发炮: 0", "重新开始", "目    录")));
			assertTrue(children(game).contains(res(game).mSightSprite));
			// With default preferences the background music is playing.
			assertTrue(res(game).blackSound.isPlaying());
			run(1000);
			// A second with no input must not end the level.
			assertNull("level " + n + " fails by itself", finish());
			controller.pause();
		}
		// With isOpenSound stored as false, the music of a newly opened level never starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("GameRedGreen", 0).edit().putBoolean("isOpenSound", false).commit();
		assertFalse(res(open("1")).blackSound.isPlaying());
	}

	@Test
	public void draggingMovesTheSightAndTurnsTheCannon() throws Exception {
		GameRedGreenActivity game = open("1");
		touch(game, MotionEvent.ACTION_DOWN, 400, 240);
		// A drag of (+50, +50) moves the sight from (200, 200) to (250, 250).
		touch(game, MotionEvent.ACTION_MOVE, 450, 290);
		run(20);
		Sprite sight = res(game).mSightSprite;
		assertEquals(250, sight.getX(), 0.01);
		assertEquals(250, sight.getY(), 0.01);
		// The cannon turns about (20, 400) to face the sight: atan2(-150, 230) is about -33.1
		// degrees.
		assertEquals(Math.toDegrees(Math.atan2(250 - 400, 250 - 20)), game.emplacementSprite.getRotation(), 0.01);
	}

	@Test
	public void releasingFiresFromTheMuzzleTowardTheSight() throws Exception {
		GameRedGreenActivity game = open("1");
		int before = game.scene.getChildCount();
		touch(game, MotionEvent.ACTION_DOWN, 400, 240);
		// A tap with no move fires at the sight where it already stands, (200, 200).
		touch(game, MotionEvent.ACTION_UP, 400, 240);
		run(20);
		assertTrue(texts(game).contains("发炮: 1"));
		IShape bullet = game.scene.getChild(before);
		// The bullet starts 85 units from the pivot along the aim. At about -48.0 degrees that
		// puts it near (76.9, 336.8), give or take 8.
		double angle = Math.atan2(200 - 400, 200 - 20);
		assertEquals(20 + 85 * Math.cos(angle), bullet.getX(), 8);
		assertEquals(400 + 85 * Math.sin(angle), bullet.getY(), 8);
		Vector2 velocity = connector(game, bullet).getBody().getLinearVelocity();
		// The speed is the pivot-to-sight offset divided by 20, which gives (9, -10).
		assertEquals((200 - 20) / 20f, velocity.x, 0.5);
		assertEquals((200 - 400) / 20f, velocity.y, 0.5);
		// The wait is real time, not looper time. After it and one short update, the bullet is
		// detached and its body is gone.
		Thread.sleep(5500);
		run(20);
		assertEquals(before, game.scene.getChildCount());
		assertNull(connector(game, bullet));
	}

	@Test
	public void bothPairsMergedWinAndSaveTheLevel() throws Exception {
		// Level 5 already has 7 shots stored, so after 2 shots here the all-levels total reads 9.
		// A credit of 100 unlocks the grid.
		MenuTest.store("5", 7);
		D4AD.credit = 100;
		GameRedGreenActivity game = open("1");
		// Red is fetched before the shot, because the merge detaches it.
		IShape red = game.LL.getIShape("red");
		fire(game, 420, 400);
		assertFalse(children(game).contains(red));
		// One merged pair is not enough to win, so no dialog shows yet.
		assertNull(finish());
		fire(game, 350, 250);
		AlertDialog dialog = finish();
		assertEquals("恭喜你关卡通过", text(dialog, R.id.textView1));
		assertEquals("本关发炮：2", text(dialog, R.id.textView2));
		assertEquals("所有关公发炮：9", text(dialog, R.id.textView3));
		// The level's score is saved under its number as the count of shots.
		assertEquals(2, game.sharedPreferences.getInt("1", 0));
		Button back = dialog.findViewById(R.id.button1);
		assertEquals("返回目录", back.getText().toString());
		back.performClick();
		SelectLevelActivity grid = MenuTest.follow(game, SelectLevelActivity.class);
		// The grid shows level 1's saved score, and level 2, the first one not yet cleared, now
		// opens.
		assertEquals("2", ((TextView) MenuTest.level(grid, 1).findViewById(R.id.textView2)).getText().toString());
		MenuTest.level(grid, 2).performClick();
		assertEquals("2", shadowOf(grid).getNextStartedActivity().getStringExtra("level"));
	}

	@Test
	public void aBallLeavingTheScreenFailsAndRestarts() throws Exception {
		GameRedGreenActivity game = open("2");
		// This shot sends a ball off the screen, which loses the level and stores no score.
		fire(game, 700, 400);
		AlertDialog dialog = finish();
		assertEquals("可惜了关卡通过失败", text(dialog, R.id.textView1));
		assertEquals(0, game.sharedPreferences.getInt("2", 0));
		Button again = dialog.findViewById(R.id.button1);
		assertEquals("重新开始", again.getText().toString());
		// The first button restarts: the dialog closes, the count goes back to 0 and green returns
		// to x 380.
		again.performClick();
		run(50);
		assertFalse(dialog.isShowing());
		assertTrue(texts(game).contains("发炮: 0"));
		assertEquals(380, game.LL.getIShape("green").getX(), 1);
		// The second button leads to the menu.
		dialog.findViewById(R.id.button2).performClick();
		MenuTest.follow(game, MenuActivity.class);
	}

	@Test
	public void restartButtonRebuildsAJoinedLevelAfterAMerge() throws Exception {
		GameRedGreenActivity game = open("3");
		fire(game, 420, 400);
		assertTrue(game.isRedSuc);
		// A touch on the HUD restart label resets the merge flag and the shot count, and puts red
		// back at x 200 with a new body.
		touch(game, MotionEvent.ACTION_DOWN, 700, 450);
		run(50);
		assertFalse(game.isRedSuc);
		assertTrue(texts(game).contains("发炮: 0"));
		IShape red = game.LL.getIShape("red");
		assertTrue(children(game).contains(red));
		assertEquals(200, red.getX(), 1);
		assertNotNull(connector(game, red));
		// The HUD menu label opens the level grid and finishes the game.
		touch(game, MotionEvent.ACTION_DOWN, 590, 450);
		run(20);
		MenuTest.follow(game, SelectLevelActivity.class);
		assertTrue(game.isFinishing());
	}

	@Test
	public void tiltingChangesGravity() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		GameRedGreenActivity game = open("1");
		// An accelerometer reading of (3, 4, 0) becomes the world's gravity (3, 4).
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 3, 4, 0 }).build());
		assertEquals(new Vector2(3, 4), game.LL.BodyInfoMap.get(0).getWorld().getGravity());
	}

	@Test
	public void namedElementsFallOutWithoutFailing() {
		GameRedGreenActivity game = open("6");
		// This element leaves the scene within 3 s, yet no loss dialog appears.
		IShape crate = game.LL.getIShape("l6_r_z4");
		run(3000);
		assertFalse(children(game).contains(crate));
		assertNull(finish());
	}

	@Test
	public void anEntityMissingAnAttributeIsRefused() {
		AttributesImpl attributes = new AttributesImpl();
		// Every attribute is given as "1" except Pheight, so the constructor must name the missing
		// Pheight.
		for (String name : new String[] { "x", "y", "angle", "centerX", "centerY", "resType", "rank", "row", "physicalType", "animationTime", "FIXTURE_DEF", "width", "height", "Pwidth", "shape" })
			attributes.addAttribute("", name, name, "CDATA", "1");
		attributes.addAttribute("", "picName", "picName", "CDATA", "red.png");
		attributes.addAttribute("", "picClsName", "picClsName", "CDATA", "red");
		try {
			new elementInfo("entity", attributes);
			fail("an entity without Pheight was made");
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("Pheight"));
		}
	}

	@Test
	public void aMissingLevelFileOpensAnEmptyLevel() {
		// Level 21 has no level file, so it opens with no elements while the HUD still counts
		// "21/20".
		GameRedGreenActivity game = open("21");
		assertTrue(game.LL.elementInfoMap.isEmpty());
		assertTrue(texts(game).contains("关卡：21/20"));
	}
}
