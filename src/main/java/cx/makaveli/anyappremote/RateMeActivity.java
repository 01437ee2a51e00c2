/*
 * Shows a rate-me screen whose two click handlers both store DISPLAY_RATEME_MESSAGE as false in
 * the private OPTIONS preferences and then close the screen. rateMe also opens the app's store
 * page first. The editor is made in initializeComponents during onCreate, so the handlers rely on
 * onCreate having run. The back key is swallowed, so the user must pick one of the two.
 */
package cx.makaveli.anyappremote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class RateMeActivity extends Activity
{
	private final String APP_URL = "https://market.android.com/details?id=cx.makaveli.anyappremote";
	private TextView tvRatemeText;
	private SharedPreferences.Editor prefsEditor;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_rateme);
		
		this.initializeComponents();
	}
	
	private void initializeComponents()
	{
		prefsEditor = getSharedPreferences("OPTIONS", Context.MODE_PRIVATE).edit();		
		Typeface tf =Typeface.createFromAsset(getAssets(), "fonts/232mkm.ttf");
		
		tvRatemeText = (TextView) findViewById(R.id.tv_rateme_text);		
		tvRatemeText.setTypeface(tf);
	}
	
	/**
	 * Public with a View parameter so the layout can bind it as a click handler.
	 */
	public void noThanks(View v)
	{
		prefsEditor.putBoolean("DISPLAY_RATEME_MESSAGE", false);
		prefsEditor.commit();
		this.finish();		
	}
	
	public void rateMe(View v)
	{
		prefsEditor.putBoolean("DISPLAY_RATEME_MESSAGE", false);
		prefsEditor.commit();	
		
    	// The flag is already committed before the store page is launched, so the prompt stays off
    	// even if the launch throws.
    	Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(APP_URL));
        startActivity(intent);		         
		this.finish();
	}
	
	/**
	 * Returning false for back without calling super skips the default back handling, so back does
	 * not close this screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean value;
		
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			value = false;
		}
		else
		{
			value = super.onKeyDown(keyCode, event);
		}
		return value;
	}
}
