/*
 * Checks the modes list: the two integrated modes, extra modes read from XML files in the app
 * folder on a mounted card, sorting by name, tapping a mode to open its buttons, and long-press
 * deletion that only removes extra files. Extra modes are written as the user would place them. A
 * non-mode file sits beside them to show that only mode files become rows.
 */
package cx.makaveli.anyappremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModesActivityTest {

	private static String text(View row, int id) {
		return ((TextView)row.findViewById(id)).getText().toString();
	}

	private static ListView modesList(ModesActivity modes) {
		return (ListView)modes.findViewById(R.id.lv_modes);
	}

	/** Puts an extra mode file into the app folder of a mounted card, as the user does. */
	private static File putExtraMode() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Uses the app's own folder path, so the listing finds the file where the app looks.
		File folder = AppSystemInformation.getSysDirPath();
		folder.mkdirs();
		File file = new File(folder, "browser.xml");
		try(FileWriter writer = new FileWriter(file)) {
			// Each element fills one field of the mode when parsed. The button text keeps its
			// label and hotkey joined by a colon, as in New tab:ctrl+t.
			writer.write("<mode><name>Browser</name><language>Deutsch</language><description>Tabs</description>"
					+ "<shake>f5</shake><button>New tab:ctrl+t</button></mode>");
		}
		// A text file in the same folder: the count of 3 below shows it does not become a mode.
		new File(folder, "notes.txt").createNewFile();
		return file;
	}

	@Test
	public void listsIntegratedAndExtraModesSortedByName() throws Exception {
		ListAdapter adapter = modesList(Robolectric.setupActivity(ModesActivity.class)).getAdapter();
		// Only the integrated modes are listed here, sorted so that Media Player is row 0 and
		// Presentation row 1.
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(0, null, null);
		assertEquals("Media Player", text(row, R.id.tv_mode_name));
		assertEquals("Language: English", text(row, R.id.tv_mode_language));
		assertEquals("Play, pause and skip in a desktop media player.", text(row, R.id.tv_mode_description));
		assertEquals("Presentation", ((RCMode)adapter.getItem(1)).getName());

		putExtraMode();
		adapter = modesList(Robolectric.setupActivity(ModesActivity.class)).getAdapter();
		assertEquals(3, adapter.getCount());
		row = adapter.getView(0, null, null);
		// Browser sorts before Media Player, so the extra mode takes row 0.
		assertEquals("Browser", text(row, R.id.tv_mode_name));
		assertEquals("Language: Deutsch", text(row, R.id.tv_mode_language));
	}

	@Test
	public void tapRunsTheModeWithItsButtons() {
		ModesActivity modes = Robolectric.setupActivity(ModesActivity.class);
		modesList(modes).performItemClick(null, 1, 1);
		Intent intent = shadowOf(modes).getNextStartedActivity();
		ButtonsActivity buttons = Robolectric.buildActivity(ButtonsActivity.class, intent).setup().get();
		assertEquals("Presentation", ((TextView)buttons.findViewById(R.id.tv_mode_name)).getText().toString());
		ListAdapter adapter = ((ListView)buttons.findViewById(R.id.lv_mode_buttons)).getAdapter();
		// Presentation has five buttons, and row 1 shows the label and hotkey split from Next
		// slide:right.
		assertEquals(5, adapter.getCount());
		View row = adapter.getView(1, null, null);
		assertEquals("Next slide", text(row, R.id.tv_button_text));
		assertEquals("right", text(row, R.id.tv_button_hotkey));
	}

	/** Long-presses a row with a finger, lifts it, then answers the dialog. */
	private static void longPressAndAnswer(ModesActivity modes, int position, int answer) {
		ListView list = modesList(modes);
		// getChildAt counts visible children, which match list positions only while the list is
		// unscrolled.
		View row = list.getChildAt(position);
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Real touch events with the main looper advanced one second let the list's own long-press
		// detection fire, as it would for a held finger.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
		// Runs work queued by the dialog answer, such as the delete and list refresh, before the
		// test checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void longPressDeletesOnlyExtraModes() throws Exception {
		File extra = putExtraMode();
		ModesActivity modes = Robolectric.setupActivity(ModesActivity.class);
		Vibrator vibrator = (Vibrator)modes.getSystemService(Context.VIBRATOR_SERVICE);

		longPressAndAnswer(modes, 0, DialogInterface.BUTTON_NEGATIVE);
		// No activity was started, so the long press was not also taken as a tap.
		assertNull(shadowOf(modes).getNextStartedActivity());
		// The long press vibrates for 35 ms before the dialog shows.
		assertEquals(35, shadowOf(vibrator).getMilliseconds());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(extra.exists());

		longPressAndAnswer(modes, 0, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Mode was deleted!", ShadowToast.getTextOfLatestToast());
		assertFalse(extra.exists());
		// After deleting, the list is refreshed to the two integrated modes, with Media Player
		// back on top.
		assertEquals(2, modesList(modes).getCount());
		assertEquals("Media Player", ((RCMode)modesList(modes).getItemAtPosition(0)).getName());

		// Row 0 is now integrated, so a yes answer is refused with a toast and nothing is removed.
		longPressAndAnswer(modes, 0, DialogInterface.BUTTON_POSITIVE);
		assertEquals("You can't delete integrated modes!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, modesList(modes).getCount());
	}
}
