// Stand-in for the ad SDK, which can't be had here: takes the splash settings, which no ad uses.
package com.startapp.android.publish.splash;

public class SplashConfig {

	public enum Theme { ASHEN_SKY }

	public enum Orientation { PORTRAIT }

	public void setTheme(Theme theme) {
	}

	public void setAppName(String appName) {
	}

	public void setLogo(int logo) {
	}

	public void setOrientation(Orientation orientation) {
	}
}
