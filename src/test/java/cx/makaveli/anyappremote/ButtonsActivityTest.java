/*
 * Drives the Presentation mode's button screen under Robolectric and checks what reaches a local
 * ServerSocket that plays the PC side. A tap must arrive as the button's hotkey on one line, and a
 * shake as the mode's shake command, once per shake. Each test gets a new server, and the static
 * ServerConnection.socket is pointed at it. The After step closes both and clears that socket, so
 * no test inherits another's connection. Accelerometer readings are pushed through the shadow
 * SensorManager, with timestamps given in milliseconds.
 */
package cx.makaveli.anyappremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ButtonsActivityTest {

	private ServerSocket server;
	private Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private SensorManager sensors = (SensorManager)RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);

	@Before
	public void startServer() throws Exception {
		// Port 0 takes any free port. The 5-second timeout bounds accept, so a test cannot hang on
		// it.
		server = new ServerSocket(0);
		server.setSoTimeout(5000);
		// Registering the accelerometer before any activity opens lets a screen that looks one up
		// find it.
		shadowOf(sensors).addSensor(accelerometer);
	}

	@After
	public void stopServer() throws Exception {
		server.close();
		// The socket is static and outlives the test, so it must be closed and nulled here.
		if(ServerConnection.socket != null) {
			ServerConnection.socket.close();
			ServerConnection.socket = null;
		}
	}

	/** Opens the Presentation mode from the modes list, as the user does. */
	private static ButtonsActivity openPresentation() {
		ModesActivity modes = Robolectric.setupActivity(ModesActivity.class);
		((ListView)modes.findViewById(R.id.lv_modes)).performItemClick(null, 1, 1);
		// Builds ButtonsActivity from the very intent the modes list started, so it carries the
		// tapped mode.
		return Robolectric.buildActivity(ButtonsActivity.class, shadowOf(modes).getNextStartedActivity()).setup().get();
	}

	private BufferedReader connect() throws Exception {
		// Setting the shared socket directly skips the connect screen. Accept then yields the
		// server's end of that same connection.
		ServerConnection.socket = new Socket("127.0.0.1", server.getLocalPort());
		Socket client = server.accept();
		// The short read timeout lets nothingArrives decide quickly that no line was sent.
		client.setSoTimeout(300);
		return new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
	}

	/**
	 * Both end of stream and a read timeout count as nothing sent.
	 */
	private static boolean nothingArrives(BufferedReader server) throws Exception {
		try {
			return server.readLine() == null;
		} catch(java.net.SocketTimeoutException timeout) {
			return true;
		}
	}

	@Test
	public void tapSendsTheHotkeyAsOneLine() throws Exception {
		ListView buttons = (ListView)openPresentation().findViewById(R.id.lv_mode_buttons);
		// This tap comes before connect(), so the test also fails if a tap with no connection
		// throws.
		buttons.performItemClick(null, 1, 1);

		BufferedReader received = connect();
		buttons = (ListView)openPresentation().findViewById(R.id.lv_mode_buttons);
		buttons.performItemClick(null, 1, 1);
		// Lines arrive in tap order: row 1 (Next slide) sends "right", then row 0 sends "f5".
		buttons.performItemClick(null, 0, 0);
		assertEquals("right", received.readLine());
		assertEquals("f5", received.readLine());
	}

	private void move(float x, float y, float z, long millis) {
		// Scales milliseconds to nanoseconds, the unit ShakeEventListener's quiet time is measured
		// in, so 100 ms becomes 100,000,000.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {x, y, z}).setTimestamp(millis * 1000000L).build());
	}

	@Test
	public void shakeSendsTheShakeCommandOnce() throws Exception {
		BufferedReader received = connect();
		openPresentation();
		// The resting readings are about 9.8 in magnitude, which minus gravity is near 0, far
		// below the 12 threshold.
		move(0f, 0.3f, 9.8f, 0);
		move(0.2f, 0f, 9.81f, 100);
		assertTrue(nothingArrives(received));
		for(int i = 0; i < 6; i++) {
			// The magnitude of (25, 3, 9.8) is about 27.0, or about 17.2 without gravity, so each
			// move is hard. They come 100 ms apart from 200 to 700 ms. Only the first is over a
			// second after the last hard move, so one shake is counted.
			move(i % 2 == 0 ? 25f : -25f, 3f, 9.8f, 200 + i * 100);
		}
		assertEquals("right", received.readLine());
		assertTrue(nothingArrives(received));
		// 2000 ms is 1300 ms after the last hard move at 700 ms, past the one-second quiet time,
		// so this move is a new shake.
		move(25f, 3f, 9.8f, 2000);
		assertEquals("right", received.readLine());
	}
}
