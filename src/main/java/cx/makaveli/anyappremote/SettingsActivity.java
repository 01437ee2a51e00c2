package cx.makaveli.anyappremote;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class SettingsActivity extends Activity
{
	private EditText etServerIPAddress, etPort;
	private TextView tvSave, tvBack, tvServerIp, tvPort;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		//keep the soft keyboard hidden when the form opens
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		//get form components references 
		this.etServerIPAddress = (EditText)findViewById(R.id.et_server_ip_address);
		this.etPort = (EditText)findViewById(R.id.et_server_port);

		//change some text font when finished loading the layout
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Zrnic.otf");

		tvServerIp = (TextView)findViewById(R.id.tv_server_ip_address);
		tvServerIp.setTypeface(font);
		tvPort = (TextView)findViewById(R.id.tv_server_port);
		tvPort.setTypeface(font);
		
		font = Typeface.createFromAsset(getAssets(), "fonts/EarthKid.ttf");
		tvSave = (TextView)findViewById(R.id.tv_save);
		tvSave.setTypeface(font);
		tvBack = (TextView)findViewById(R.id.tv_back);
		tvBack.setTypeface(font);		

		//read server settings from shared preferences
		SharedPreferences prefs;		
		prefs = getSharedPreferences("Settings", MODE_PRIVATE);		
		// These keys and the Settings file name must match those written in saveAndApply, or saved
		// values will not be read back.
		String ipAddress = prefs.getString("SERVER_IP_ADDRESS","192.168.1.100");
		int port = prefs.getInt("SERVER_PORT_NUMBER", 1337);

		//show server settings on settings form
		this.etServerIPAddress.setText(ipAddress);
		// Appending an empty string turns the int into its decimal text for the field.
		this.etPort.setText(port + "");		
	}

	public void saveAndApply(View v)
	{
		String ipAddress = null,port = null;
		int portNumer;		
		SharedPreferences.Editor prefsEditor;		

		//get user input values
		ipAddress = etServerIPAddress.getText().toString().trim();
		port = etPort.getText().toString().trim();   		

		// The address is checked first, so when both fields are bad only the address error is
		// shown.
		if(this.isValidIp(ipAddress))
		{
			if(this.isValidPort(port))
			{
				// This parse cannot fail because isValidPort already parsed the same string.
				portNumer = Integer.parseInt(port);

				//save server settings to shared preferences
				prefsEditor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
				prefsEditor.putString("SERVER_IP_ADDRESS", ipAddress);
				prefsEditor.putInt("SERVER_PORT_NUMBER", portNumer);
				// commit writes synchronously; the fields are not refreshed because they already
				// show the saved text.
				prefsEditor.commit();
				
				Toast.makeText(this, "Settings was saved.", Toast.LENGTH_LONG).show();
			}
			else 
			{
				Toast.makeText(this, "Error! Empty or invalid Port number.", Toast.LENGTH_LONG).show();
			}
		}
		else 
		{
			Toast.makeText(this, "Error! Empty or invalid IP Address.", Toast.LENGTH_LONG).show();
		}		
	}
	
	public void goBack(View v)
	{
		this.finish();
	}
	
	private boolean isValidIp(String ip)
	{
        try 
        {
            if ( ip == null || ip.length() == 0)
            {
                return false;
            }
            // The dot is escaped because split takes a regex; "1..2.3" yields an empty part that
            // parseInt rejects.
            String[] parts = ip.split( "\\." );
            if ( parts.length != 4 ) 
            {
                return false;
            }
            for ( String s : parts ) 
            {
                int i = Integer.parseInt( s );
                if ( (i < 0) || (i > 255) ) 
                {
                    return false;
                }
            }
        } catch (NumberFormatException e) 
        {
            return false;
        }
        return true;
	}
	
	private boolean isValidPort(String port)
	{
		int portNumber;
		boolean valid = false;
		try
		{
			// parseInt throws NumberFormatException on null or empty text too, so an empty field
			// returns false here.
			portNumber = Integer.parseInt(port);
		}
		catch (NumberFormatException e)
		{
			return false;
		}
		
		// Only 1024 through 65535 pass, so 80 or 0 fail while the default 1337 passes.
		if(portNumber >= 1024 && portNumber <= 65535)
		{
			valid = true;
		}		
		return valid;
	}
}
