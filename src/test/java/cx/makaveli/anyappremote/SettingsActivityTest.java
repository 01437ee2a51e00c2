/*
 * Checks the settings screen: its default address and port, that Save trims and stores a valid
 * pair under the keys home reads, and that bad values get an error toast and store nothing.
 */
package cx.makaveli.anyappremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * JUnit makes a new test instance per method, so each test gets a fresh screen.
	 */
	private SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);

	private String save(String ip, String port) {
		((EditText)settings.findViewById(R.id.et_server_ip_address)).setText(ip);
		((EditText)settings.findViewById(R.id.et_server_port)).setText(port);
		settings.findViewById(R.id.tv_save).performClick();
		// The toast text is the only result the helper returns. Stored values are read separately.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void showsDefaultsAndSavesGoodValues() {
		assertEquals("192.168.1.100", ((EditText)settings.findViewById(R.id.et_server_ip_address)).getText().toString());
		assertEquals("1337", ((EditText)settings.findViewById(R.id.et_server_port)).getText().toString());

		// Spaces around the address are trimmed before saving. 65535 is accepted as the top port.
		assertEquals("Settings was saved.", save(" 10.0.0.255 ", "65535"));
		SharedPreferences prefs = settings.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		assertEquals("10.0.0.255", prefs.getString("SERVER_IP_ADDRESS", null));
		assertEquals(65535, prefs.getInt("SERVER_PORT_NUMBER", 0));

		settings.findViewById(R.id.tv_back).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void refusesBadIpOrPortAndSavesNothing() {
		// Refused: empty, three parts, a part over 255, and an empty part.
		for(String ip : new String[] {"", "10.0.0", "10.0.0.256", "10..0.1"}) {
			assertEquals(ip, "Error! Empty or invalid IP Address.", save(ip, "1337"));
		}
		// 1023 and 65536 sit just outside the accepted range, so both are refused, as is empty.
		for(String port : new String[] {"", "1023", "65536"}) {
			assertEquals(port, "Error! Empty or invalid Port number.", save("10.0.0.1", port));
		}
		// No address key exists, so no failed save wrote anything.
		assertFalse(settings.getSharedPreferences("Settings", Context.MODE_PRIVATE).contains("SERVER_IP_ADDRESS"));
	}
}
