/*
 * Runs one mode. It lists the mode's buttons from the launching intent and, while ServerConnection
 * reports the socket alive, sends a tapped button's hotkey or the mode's shake command as one text
 * line. The writer over the shared socket is made once in onCreate. The shake listener is
 * registered in onCreate and onResume and removed in onStop.
 */
package cx.makaveli.anyappremote;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

public class ButtonsActivity extends Activity {
	
	private ListView lvButtons;
	private TextView tvModeName;
	
	private PrintWriter socketWriter;
	
	private SensorManager     mSensorManager;
	private ShakeEventListener  mSensorListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buttons);
		
		lvButtons = (ListView)findViewById(R.id.lv_mode_buttons);
		tvModeName = (TextView)findViewById(R.id.tv_mode_name);
		
		String modeName = getIntent().getStringExtra("modeName");
		tvModeName.setText(modeName);
		
		// The writer is only made if MainActivity already stored a connected socket in
		// ServerConnection.
		if(ServerConnection.socket != null) {
			try {
				socketWriter = new PrintWriter(new OutputStreamWriter(ServerConnection.socket.getOutputStream()));
			} catch(Exception ex) {ex.printStackTrace();}
		}
		
		ArrayList<String> buttons = getIntent().getStringArrayListExtra("buttons");
		// With an empty list no adapter or click listener is set.
		if(buttons.size() > 0) {
			ButtonAdapter adapter = new ButtonAdapter(this, buttons);
			lvButtons.setAdapter(adapter);
			lvButtons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					if(ServerConnection.isAlive()) {
						// The hotkey is the part after the first colon of the tapped entry, split
						// the same way as in ButtonAdapter.
						String hotKey = ((String)adapterView.getItemAtPosition(position)).split(":")[1];
						// println ends the command with a line separator, and flush pushes it onto
						// the socket at once.
						socketWriter.println(hotKey);
						socketWriter.flush();
					}
				}
			});
		}
		
		// Accelerometer Sensor
		mSensorListener = new ShakeEventListener();
		mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
		mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
			@Override
			public void onShake() {
				if(ServerConnection.isAlive()){
					// The shake command is read from the launching intent at each shake; it is the
					// value ModesActivity put under "shake".
					String shakeCmd = getIntent().getStringExtra("shake");
					socketWriter.println(shakeCmd);
					socketWriter.flush();
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registers the listener again on return, since onStop removed it.
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}
	
	@Override
	protected void onStop() {
		mSensorManager.unregisterListener(mSensorListener);
		super.onStop();
	}
}
