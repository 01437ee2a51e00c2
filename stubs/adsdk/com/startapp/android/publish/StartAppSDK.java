// Stand-in for the ad SDK, which can't be had here: set-up does nothing, as no ad is shown.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String appId, boolean returnAds) {
	}
}
