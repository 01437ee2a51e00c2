/*
 * Shows the about screen. Four text views share one bundled font. Tapping the powered-by view or
 * calling goMakaveli opens a site, and each share method opens a prebuilt share address for one
 * web service. Every link goes through an ACTION_VIEW intent marked browsable, so the system picks
 * the app that handles the address.
 */
package cx.makaveli.anyappremote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class AboutActivity extends Activity {
	
	private TextView tvAppName;
	private TextView tvAppVersion;
	private TextView tvDeveloperInfo;
	private TextView tvPoweredBy;
	
	private final String SHARE_APP_URL      		= "http://www.devsite.example/any-app-remote/";
	private final String SHARE_APP_DESCRIPTION 	    = "Any App Remote turn your Android device into Wifi remote control for any application that support hotkeys!";
	/**
	 * Each share address is concatenated once, when the activity instance is built, from a
	 * service's submit address, the fixed app URL and, for some services, the description.
	 */
	private final String SHARE_URL_FACEBOOK 		= "http://www.facebook.com/share.php?u="+ SHARE_APP_URL; 
	private final String SHARE_URL_TWITTER  		= "http://twitter.com/home?status=" + SHARE_APP_URL   + " - " + SHARE_APP_DESCRIPTION;    
	private final String SHARE_URL_STUMBLEUPON  = "http://www.stumbleupon.com/submit?url=" + SHARE_APP_URL   + "&title="     + SHARE_APP_DESCRIPTION;   
	private final String SHARE_URL_DIGG 		= "http://digg.com/submit?url=" + SHARE_APP_URL;
	private final String SHARE_URL_DELICIOUS 	= "http://www.delicious.com/save?url=" + SHARE_APP_URL   + "&title="     + SHARE_APP_DESCRIPTION;     
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initializeComponents();
	}
	
	public void initializeComponents() {
		tvAppName = (TextView)findViewById(R.id.tv_app_name);
		tvAppVersion = (TextView)findViewById(R.id.tv_app_version);
		tvDeveloperInfo = (TextView)findViewById(R.id.tv_app_developer);
		tvPoweredBy = (TextView)findViewById(R.id.tv_powered_by);
		
		// The font is loaded from assets once and the same Typeface is set on all four views.
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/ZeroTrees.ttf");
		tvAppName.setTypeface(tf);
		tvAppVersion.setTypeface(tf);
		tvDeveloperInfo.setTypeface(tf);
		tvPoweredBy.setTypeface(tf);
		
		// The powered-by view gets its click listener in code, while the other links are public
		// methods that take a View.
		tvPoweredBy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openWebsite("http://www.poweredby.example");
			}
		});
	}
	
	/**
	 * Opens the address in whatever app handles ACTION_VIEW for it; if no app can, startActivity
	 * throws ActivityNotFoundException.
	 */
	private void openWebsite(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
	
	/**
	 * Takes a View so it can serve as a click handler; the argument is not used.
	 */
	public void goMakaveli(View view) {
		openWebsite("http://www.devsite.example");
	}
	
	/**
	 * Builds the same browsable view intent as openWebsite, here for the share buttons.
	 */
	private void share(String url) { 
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
	
	/**
	 * Each share method below passes one prebuilt address to share and ignores its View.
	 */
	public void shareFacebook(View view) {
		share(SHARE_URL_FACEBOOK);
	}
	
	public void shareTwitter(View view) {
		share(SHARE_URL_TWITTER);
	}
	
	public void shareStumble(View view) {
		share(SHARE_URL_STUMBLEUPON);
	}
	
	public void shareDigg(View view) {
		share(SHARE_URL_DIGG);
	}
	
	public void shareDelicious(View view) {
		share(SHARE_URL_DELICIOUS);
	}
}
