/*
 * Main menu. It starts the ad SDK and splash ad, styles the menu labels and warns when the storage
 * card is missing or almost full. It also opens the modes, settings, how-to and about screens.
 * connectToServer opens a TCP socket using saved settings and stores it in ServerConnection, where
 * ButtonsActivity later writes commands. The back key either leaves normally or hands off to a
 * rate-me screen, depending on a saved option.
 */
package cx.makaveli.anyappremote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class MainActivity extends Activity {
	
	private TextView tvConnect;
	private TextView tvMode;
	private TextView tvSettings;
	
	private WifiManager wifi;
	
	/**
	 * The ad object is created with the activity and is told about its resume and pause below.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private final String APP_ID="YOUR_STARTAPP_APP_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, APP_ID, true);
		SplashConfig splashAdConfig = new SplashConfig();
		splashAdConfig.setTheme(SplashConfig.Theme.ASHEN_SKY);
		splashAdConfig.setAppName("Any App Remote");
		splashAdConfig.setLogo(R.drawable.ic_launcher);
		splashAdConfig.setOrientation(SplashConfig.Orientation.PORTRAIT);
		StartAppAd.showSplash(this, savedInstanceState, splashAdConfig);		
		
		setContentView(R.layout.activity_main);
		
		Typeface font = Typeface.createFromAsset(getAssets(),"fonts/EarthKid.ttf");
		
		tvConnect = (TextView)findViewById(R.id.tv_connect);
		tvConnect.setTypeface(font);
		
		// If ServerConnection reports an earlier connection alive, the label starts in the
		// connected state, in the same colour the connect thread sets.
		if(ServerConnection.isAlive()) {
			tvConnect.setText("Connected");
			tvConnect.setTextColor(Color.rgb(255,153,51));
		}
		
		tvMode = (TextView)findViewById(R.id.tv_mode);
		tvMode.setTypeface(font);
		
		tvSettings = (TextView)findViewById(R.id.tv_settings);
		tvSettings.setTypeface(font);
		
		if(AppSystemInformation.isSdCardMounted()) {
			// The check uses whole megabytes, so anything under 1 MB, such as 900 KB, reads as 0
			// and triggers the warning.
			if(AppSystemInformation.getSdCardFreeSpaceInMB() < 1) {
				Toast.makeText(this, "Warning! You have less then 1MB free space on SDCARD!", Toast.LENGTH_LONG).show();
			}
		} else {
			// Without a mounted card, mode files on the card cannot be read.
			Toast.makeText(this, "Warning! Your SDCARD is not mounted!", Toast.LENGTH_LONG).show();
			Toast.makeText(this, "You can't download EXTRA modes!", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * A connection is only tried with Wifi on and no live connection; each other case just shows
	 * toasts.
	 */
	public void connectToServer(View view) {
		wifi = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		if(wifi.isWifiEnabled()) {
			if(!ServerConnection.isAlive()) {
				SharedPreferences prefs = getSharedPreferences("Settings", MODE_PRIVATE);
				// These defaults apply when nothing was saved under these keys in the "Settings"
				// preferences.
				final String ipAddress = prefs.getString("SERVER_IP_ADDRESS", "192.168.1.100");
				final int port = prefs.getInt("SERVER_PORT_NUMBER", 1337);
				// The platform refuses network access on the UI thread, so the connect runs on its
				// own thread and hands its result back to the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Socket socket = new Socket();
							SocketAddress endPoint = new InetSocketAddress(ipAddress, port);
							// Blocks this thread for up to 2000 ms. On success the socket is shared
							// through ServerConnection for other screens.
							socket.connect(endPoint, 2000);
							ServerConnection.socket = socket;
							// Views may only be changed on the UI thread, so the label update is
							// posted there.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									tvConnect.setText("Connected");
									tvConnect.setTextColor(Color.rgb(255,153,51));
								}
							});
						} catch(Exception e) {
							// Any failure, including the 2000 ms timeout or an unresolvable
							// address, ends here, and the socket is not stored.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(MainActivity.this, "Could not connect to server.", Toast.LENGTH_LONG).show();
									Toast.makeText(MainActivity.this, "Check your settings and try again.", Toast.LENGTH_LONG).show();
								}
							});
						}
					}
				}).start();
			} else {
				Toast.makeText(this, "You are already connected!", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "Wifi is not enabled!", Toast.LENGTH_LONG).show();
			Toast.makeText(this, "Turn ON Wifi and try again.", Toast.LENGTH_LONG).show();
		}
	}
	
	public void selectMode(View view) {
		Intent modes = new Intent(this, ModesActivity.class);
		startActivity(modes);
	}
	
	public void displaySettings(View view) {
		Intent settings = new Intent(this, SettingsActivity.class);
		startActivity(settings);
	}
	
	public void displayHowTo(View view) {
		Intent howto = new Intent(this,HowToActivity.class);
		startActivity(howto);
	}
	
	public void displayAbout(View view){
		Intent about = new Intent(this,AboutActivity.class);
		startActivity(about);
	}
	
	/**
	 * Returns true if either the Wifi or the mobile network is connected; a network type that
	 * yields null counts as not connected.
	 */
	public static boolean isInternetAvailable(Context context) {
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);    
		NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return (wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected());
	}
	
	/**
	 * Closes and clears the shared socket before finishing; if close throws, the method returns
	 * and the activity stays open.
	 */
	public void quitApplication() {
		if(ServerConnection.socket != null) {
			try {
				ServerConnection.socket.close();
				ServerConnection.socket = null;
			} catch(Exception ex) {
				return;
			}
		}
		finish();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
        	// The option defaults to true, so unless it was saved as false the back key leads to
        	// the rate-me screen.
        	boolean status = getSharedPreferences("OPTIONS",MODE_PRIVATE).getBoolean("DISPLAY_RATEME_MESSAGE",true);
        	if(status) {
        		// This activity finishes first, then the rate-me screen starts; returning true
        		// stops the default back handling.
        		this.finish();
				Intent intent = new Intent(this, RateMeActivity.class);
				this.startActivity(intent);
				return true;
        	} else {
        		return super.onKeyDown(keyCode, event);
        	}
		}
		return super.onKeyDown(keyCode, event);
    }
	
	@Override
    public void onResume() {
        super.onResume();
        // Forwarded so the ad object follows the activity's resume and pause.
        startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
    }
}
