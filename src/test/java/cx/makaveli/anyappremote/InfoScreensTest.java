/*
 * Opens the How-to, About and Rate me screens under Robolectric and checks what their buttons do:
 * close the screen, open web pages through browsable view intents, or turn off the stored Rate me
 * flag. Screens reached from home are built from the intent home really started, after checking
 * that it names the expected class. So the test covers both the home button and the screen.
 */
package cx.makaveli.anyappremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** How-to, About and Rate me, each opened from home as the user opens it. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	private static <T extends Activity> T open(int homeView, Class<T> screen) {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		home.findViewById(homeView).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		// Fails here if the home button opens a different screen than the one the test is about to
		// build.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String browsedUrl(Activity screen) {
		// Each call takes the next started intent off the shadow's queue. So calling it right
		// after each click pairs that click with its URL.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
		return intent.getDataString();
	}

	/** Button 0 is No thanks, button 1 Rate, in the row below the text. */
	private static View rateMeButton(RateMeActivity rateMe, int index) {
		// Finds the buttons by position: their row is the second child of the text's parent.
		// Moving views in the Rate me layout breaks this helper.
		ViewGroup screen = (ViewGroup)rateMe.findViewById(R.id.tv_rateme_text).getParent();
		return ((ViewGroup)screen.getChildAt(1)).getChildAt(index);
	}

	@Test
	public void howToOkCloses() {
		HowToActivity howTo = open(R.id.btn_howto, HowToActivity.class);
		howTo.findViewById(R.id.tv_okay).performClick();
		assertTrue(howTo.isFinishing());
	}

	@Test
	public void aboutOpensWebAndSharePages() {
		AboutActivity about = open(R.id.btn_about, AboutActivity.class);
		about.findViewById(R.id.tv_powered_by).performClick();
		assertEquals("http://www.poweredby.example", browsedUrl(about));
		about.findViewById(R.id.img_logo).performClick();
		assertEquals("http://www.devsite.example", browsedUrl(about));
		about.findViewById(R.id.img_share_favebook).performClick();
		assertEquals("http://www.facebook.com/share.php?u=http://www.devsite.example/any-app-remote/", browsedUrl(about));
		about.findViewById(R.id.img_share_digg).performClick();
		assertEquals("http://digg.com/submit?url=http://www.devsite.example/any-app-remote/", browsedUrl(about));
	}

	@Test
	public void rateMeTurnsTheFlagOffAndRefusesBack() {
		RateMeActivity rateMe = Robolectric.setupActivity(RateMeActivity.class);
		// Back is refused at the key handler: it returns false and the screen stays open.
		assertFalse(rateMe.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(rateMe.isFinishing());
		rateMeButton(rateMe, 0).performClick();
		assertTrue(rateMe.isFinishing());
		assertFalse(rateMe.getSharedPreferences("OPTIONS", Context.MODE_PRIVATE).getBoolean("DISPLAY_RATEME_MESSAGE", true));

		// Clearing the preferences brings the flag back to its default. Then the Rate round proves
		// that Rate turns it off itself, rather than the test reading the value No thanks left
		// behind.
		rateMe.getSharedPreferences("OPTIONS", Context.MODE_PRIVATE).edit().clear().commit();
		rateMe = Robolectric.setupActivity(RateMeActivity.class);
		rateMeButton(rateMe, 1).performClick();
		// Rate opens the store page for the app's package before the screen finishes.
		assertEquals("https://market.android.com/details?id=cx.makaveli.anyappremote", browsedUrl(rateMe));
		assertTrue(rateMe.isFinishing());
		assertFalse(rateMe.getSharedPreferences("OPTIONS", Context.MODE_PRIVATE).getBoolean("DISPLAY_RATEME_MESSAGE", true));
	}
}
