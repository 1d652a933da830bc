/*
 * Entry screen that starts Airpush and AdManager ads, then checks whether the device can run live
 * wallpapers. It checks both the system feature and whether any activity resolves the chooser
 * intent. If both pass, it shows a how-to layout for the current orientation with close, take-me
 * and upgrade buttons. Otherwise it shows a no-support layout with only a close button. Take-me
 * shows a toast and opens the wallpaper chooser, and upgrade opens Settings.
 */
package com.norsarel.lwp.fourdolphins;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norsarel.lwp.Settings;
import com.nhdrikaq.mmrhqold28763.AdManager;
import com.nhdrikaq.mmrhqold28763.Airpush;

import java.util.List;

public class WelcomeActivity extends Activity {

	Context context = null;
	/**
	 * Not final, so a subclass can point the toast at a different string resource.
	 */
	protected int APP_NAME = R.string.app_name;

	/**
	 * True when at least one activity handles the action with the default category.
	 */
	public static boolean isIntentAvailable(Context context, String action) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(action);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Airpush airpush = new Airpush(getApplicationContext(), null);
		airpush.startPushNotification(false);
		airpush.startIconAd();
		AdManager.startAds(getApplicationContext());
		boolean supported = getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_LIVE_WALLPAPER);
		// The intent query runs only when the feature flag is present.
		if (supported)
			supported = isIntentAvailable(this,
					WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		// Must come before setContentView; requesting a window feature after content is set throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (supported) {
			int orientation = getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE)
				setContentView(R.layout.howto_landscape);
			else
				setContentView(R.layout.howto);
			// Both how-to layouts must contain these button ids; a missing one gives null and a
			// crash at setOnClickListener.
			Button closeButton = (Button) findViewById(R.id.button_close);
			closeButton.setOnClickListener(new ButtonCloseListener());

			Button takemeButton = (Button) findViewById(R.id.button_takeme);
			takemeButton.setOnClickListener(new ButtonTakeMeListener());

			Button upgradeButton = (Button) findViewById(R.id.button_upgrade);
			upgradeButton.setOnClickListener(new ButtonUpgradeListener());

			TextView tv = (TextView) findViewById(R.id.howto_description);
			tv.setText(R.string.howto_text1);
		} else {
			setContentView(R.layout.howto_nosupport);
			Button closeButton = (Button) findViewById(R.id.button_close);
			closeButton.setOnClickListener(new ButtonCloseListener());
		}

		// ButtonTakeMeListener reads this field; clicks can only arrive after onCreate has set it.
		context = getBaseContext();
	}

	private class ButtonCloseListener implements OnClickListener {
		public void onClick(View v) {
			finish();
		}
	}

	private class ButtonTakeMeListener implements OnClickListener {
		public void onClick(View v) {
			Resources res = context.getResources();
			// Builds toast1 + ' "' + app name + '" ' + toast2, with the app name in quotes.
			String toastText = res.getString(R.string.howto_toast1) + " \""
					+ res.getString(APP_NAME) + "\" "
					+ res.getString(R.string.howto_toast2);
			Toast toast = Toast.makeText(context, toastText, Toast.LENGTH_LONG);
			// Halves the default horizontal offset and places the toast 200 pixels below the
			// center.
			toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, 200);
			toast.show();

			startActivity(new Intent(
					WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));

		}
	}

	private class ButtonUpgradeListener implements OnClickListener {
		public void onClick(View v) {
			Intent i = new Intent(WelcomeActivity.this, Settings.class);
			startActivity(i);
		}
	}
}
