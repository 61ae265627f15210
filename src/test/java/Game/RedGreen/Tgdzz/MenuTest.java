/*
 * Drives the menu, the level grid, the walkthrough list and the picture screens under Robolectric.
 * follow takes the intent started last and builds the screen it names. The stub's static credit is
 * set to 0 before each test, so levels and walkthroughs stay locked until a test sets a credit.
 * store writes level scores into the same preferences file the menu uses, and level and levels
 * index the grid's rows of five.
 */
package Game.RedGreen.Tgdzz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The menu, level grid and walkthrough screens, entered from the launcher as a player does. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Before
	public void unpaid() {
		// credit is static and would otherwise carry over from one test to the next.
		D4AD.credit = 0;
	}

	static MenuActivity menu() {
		// Built with no intent, as the launcher starts it.
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	/** The screen that from started last, built and shown. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		// getNextStartedActivity takes the intent off Robolectric's queue, so each start can be
		// followed once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The new screen is built from the started intent; the screen it came from is not finished
		// here.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static View level(Activity grid, int n) {
		// Rows of five: level 7 is row (7-1)/5 = 1, column (7-1)%5 = 1, both counted from 0.
		ViewGroup row = (ViewGroup) ((TableLayout) grid.findViewById(R.id.tableLayout1)).getChildAt((n - 1) / 5);
		return row.getChildAt((n - 1) % 5);
	}

	static int levels(Activity grid) {
		TableLayout table = grid.findViewById(R.id.tableLayout1);
		int n = 0;
		for (int i = 0; i < table.getChildCount(); i++)
			n += ((ViewGroup) table.getChildAt(i)).getChildCount();
		return n;
	}

	static void store(String key, int value) {
		// commit writes at once, so screens built afterwards read the value.
		RuntimeEnvironment.getApplication().getSharedPreferences(MenuActivity.SHARED_PREFS_NAME, 0).edit().putInt(key, value).commit();
	}

	@Test
	public void startShowsFourButtonsAndSoundOn() {
		MenuActivity m = menu();
		for (int id : new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4 })
			assertEquals(View.VISIBLE, m.findViewById(id).getVisibility());
		// With sound on, the third button's label offers to turn the sound off.
		assertEquals("关闭声音", ((Button) m.findViewById(R.id.button3)).getText().toString());
	}

	@Test
	public void soundButtonFlipsFlagAndLabel() {
		MenuActivity m = menu();
		Button b = m.findViewById(R.id.button3);
		b.performClick();
		// Each click flips the stored flag and the label with it.
		assertFalse(m.sharedPreferences.getBoolean("isOpenSound", true));
		assertEquals("打开声音", b.getText().toString());
		b.performClick();
		assertTrue(m.sharedPreferences.getBoolean("isOpenSound", false));
		assertEquals("关闭声音", b.getText().toString());
	}

	@Test
	public void backAsksThenLeaves() {
		MenuActivity m = menu();
		// Back asks for confirmation first; the screen keeps running until the positive button is
		// pressed.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(d).getMessage().toString().startsWith("真的要离开"));
		assertFalse(m.isFinishing());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the click's posted work run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(m.isFinishing());
	}

	@Test
	public void levelGridOpensClearedLevelsAndTheFirstNewOne() {
		// Levels 1 and 2 are cleared with 5 and 3 shots. Level 3 is the first not cleared and
		// opens; level 4 is locked, shows the black background and starts nothing.
		store("1", 5);
		store("2", 3);
		D4AD.credit = 100;
		// The first two menu buttons both lead to the grid.
		for (int button : new int[] { R.id.button1, R.id.button2 }) {
			MenuActivity m = menu();
			m.findViewById(button).performClick();
			SelectLevelActivity grid = follow(m, SelectLevelActivity.class);
			assertEquals(20, levels(grid));
			assertEquals("5", ((TextView) level(grid, 1).findViewById(R.id.textView2)).getText().toString());
			assertEquals(R.drawable.levelbuttonblack, shadowOf(level(grid, 4).findViewById(R.id.linearLayout2).getBackground()).getCreatedFromResId());
			assertEquals(R.drawable.levelbutton, shadowOf(level(grid, 3).findViewById(R.id.linearLayout2).getBackground()).getCreatedFromResId());
			level(grid, 4).performClick();
			assertNull(shadowOf(grid).getNextStartedActivity());
			level(grid, 3).performClick();
			assertEquals("3", shadowOf(grid).getNextStartedActivity().getStringExtra("level"));
			level(grid, 2).performClick();
			assertEquals("2", shadowOf(grid).getNextStartedActivity().getStringExtra("level"));
		}
		// On the grid itself, button2 opens the walkthrough list and button1 finishes the grid.
		SelectLevelActivity grid = Robolectric.buildActivity(SelectLevelActivity.class).setup().get();
		grid.findViewById(R.id.button2).performClick();
		follow(grid, GameRedGreenMGActivity.class);
		grid.findViewById(R.id.button1).performClick();
		assertTrue(grid.isFinishing());
	}

	@Test
	public void levelOpensOnlyWhenPaid() {
		SelectLevelActivity grid = Robolectric.buildActivity(SelectLevelActivity.class).setup().get();
		// With credit 0 even level 1 starts nothing.
		level(grid, 1).performClick();
		assertNull(shadowOf(grid).getNextStartedActivity());
		D4AD.credit = 100;
		level(grid, 1).performClick();
		Intent game = shadowOf(grid).getNextStartedActivity();
		assertEquals(GameRedGreenActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("1", game.getStringExtra("level"));
	}

	@Test
	public void walkthroughShowsEveryPictureOfALevel() throws Exception {
		MenuActivity m = menu();
		m.findViewById(R.id.button4).performClick();
		GameRedGreenMGActivity list = follow(m, GameRedGreenMGActivity.class);
		assertEquals(20, levels(list));
		// The walkthrough is locked the same way until credit is set.
		level(list, 20).performClick();
		assertNull(shadowOf(list).getNextStartedActivity());
		D4AD.credit = 100;
		level(list, 20).performClick();
		ShowPicActivity pics = follow(list, ShowPicActivity.class);
		ViewGroup shown = pics.findViewById(R.id.linearLayout1);
		// One picture view for each file in asset folder "20".
		assertEquals(pics.getAssets().list("20").length, shown.getChildCount());
		assertTrue(shown.getChildCount() > 0);
		pics.findViewById(R.id.button1).performClick();
		assertTrue(pics.isFinishing());
		list.findViewById(R.id.button1).performClick();
		assertTrue(list.isFinishing());
	}
}
