/*
 * Shows the how-to text in one bundled font and the okay label in another; goBack closes the
 * screen.
 */
package cx.makaveli.anyappremote;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class HowToActivity extends Activity {
	
	private TextView tvHowToInformation;
	private TextView tvOkay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_howto);
		
		tvHowToInformation = (TextView)findViewById(R.id.tv_how_to_information);
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Zrnic.otf");
		tvHowToInformation.setTypeface(tf);
		
		tf = Typeface.createFromAsset(getAssets(),"fonts/EarthKid.ttf");
		tvOkay = (TextView)findViewById(R.id.tv_okay);
		tvOkay.setTypeface(tf);
	}
	
	public void goBack(View view) {
		// Finishing returns to the activity below this one on the back stack.
		finish();
	}
}
