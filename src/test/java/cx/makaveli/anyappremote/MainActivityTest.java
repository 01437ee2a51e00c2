/*
 * Covers the home screen: its labels and storage warnings at start, connecting to the server named
 * in the Settings preferences, back opening Rate me while its flag is on, quitting, and the
 * internet check. Connect results are posted from a background thread to the main looper. So tests
 * wait for that work before running it. After each test the static ServerConnection.socket is
 * closed and cleared, so no test sees a connection left by another.
 */
package cx.makaveli.anyappremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@After
	public void closeSharedSocket() throws Exception {
		if(ServerConnection.socket != null) {
			ServerConnection.socket.close();
			ServerConnection.socket = null;
		}
	}

	private static void pointSettingsAt(Context context, int port) {
		// Writes the same keys and preferences file that SettingsActivity saves to, aiming the app
		// at a loopback port.
		context.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
				.putString("SERVER_IP_ADDRESS", "127.0.0.1").putInt("SERVER_PORT_NUMBER", port).commit();
	}

	private static String connectLabel(MainActivity home) {
		return ((TextView)home.findViewById(R.id.tv_connect)).getText().toString();
	}

	/** Waits until the connect thread hands its result to the UI thread, then runs it there. */
	private static void awaitConnectResult() throws Exception {
		// Polls up to 500 times at 10 ms, about 5 seconds, while the main looper has nothing
		// queued, then runs what the connect thread posted. If nothing arrives in time, idle runs
		// nothing and the next assertions fail.
		for(int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsHomeAndWarnsOfCard() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		assertEquals("Connect", connectLabel(home));
		assertEquals("Modes", ((TextView)home.findViewById(R.id.tv_mode)).getText().toString());
		assertEquals("Settings", ((TextView)home.findViewById(R.id.tv_settings)).getText().toString());
		// In the starting environment two toasts show, and the last says extra modes can't be
		// downloaded.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("You can't download EXTRA modes!", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// With the card mounted, only the low free space warning remains.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupActivity(MainActivity.class);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Warning! You have less then 1MB free space on SDCARD!", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// Giving the card's directory a stat with free and available blocks stops the free space
		// warning, so no toast shows.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		Robolectric.setupActivity(MainActivity.class);
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void connectReachesServerOrSaysWhyNot() throws Exception {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		WifiManager wifi = (WifiManager)home.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(false);
		// With Wi-Fi off, connect only toasts and needs no wait for a result.
		home.connectToServer(null);
		assertEquals("Turn ON Wifi and try again.", ShadowToast.getTextOfLatestToast());

		wifi.setWifiEnabled(true);
		ServerSocket closed = new ServerSocket(0);
		// Opening and then closing a server leaves a port that nothing listens on, so the connect
		// attempt fails.
		closed.close();
		pointSettingsAt(home, closed.getLocalPort());
		home.connectToServer(null);
		awaitConnectResult();
		assertEquals("Check your settings and try again.", ShadowToast.getTextOfLatestToast());
		// A failed connect leaves the shared socket null.
		assertNull(ServerConnection.socket);

		try(ServerSocket server = new ServerSocket(0)) {
			pointSettingsAt(home, server.getLocalPort());
			home.connectToServer(null);
			// The label has not changed yet, which shows that connecting runs off the UI thread.
			// It changes only once awaitConnectResult runs the posted result.
			assertEquals("Connect", connectLabel(home));
			awaitConnectResult();
			assertEquals("Connected", connectLabel(home));
			assertTrue(ServerConnection.isAlive());
			// A second connect while the connection is alive only toasts.
			home.connectToServer(null);
			assertEquals("You are already connected!", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void backOpensRateMeWhileTheFlagIsOn() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		// With the flag at its default, back is consumed, home finishes and Rate me is started.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(home.isFinishing());
		assertEquals(RateMeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// Once the flag is false, back starts nothing.
		home.getSharedPreferences("OPTIONS", Context.MODE_PRIVATE).edit().putBoolean("DISPLAY_RATEME_MESSAGE", false).commit();
		home = Robolectric.setupActivity(MainActivity.class);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void quitClosesTheSharedSocketAndInternetFollowsTheConnection() throws Exception {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		try(ServerSocket server = new ServerSocket(0)) {
			Socket socket = new Socket("127.0.0.1", server.getLocalPort());
			// Puts a live socket in the shared field directly, so quitApplication has one to
			// close.
			ServerConnection.socket = socket;
			home.quitApplication();
			assertTrue(socket.isClosed());
			assertNull(ServerConnection.socket);
			assertTrue(home.isFinishing());
		}

		ConnectivityManager connectivity = (ConnectivityManager)home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With mobile absent and Wi-Fi disconnected the check is false. Changing only Wi-Fi to
		// connected makes it true.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(MainActivity.isInternetAvailable(home));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(MainActivity.isInternetAvailable(home));
	}
}
