/*
 * On each broadcast, starts Airpush push notification and icon ads plus AdManager ads. The static
 * counter is never reset, so this happens at most ten times while the class stays loaded.
 */
package com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nhdrikaq.mmrhqold28763.AdManager;
import com.nhdrikaq.mmrhqold28763.Airpush;

public class PackageAddedReceiver extends BroadcastReceiver {
	public static int count=0;
	@Override
	public void onReceive(Context context, Intent intent) {
		if(count<10) {
			Airpush airpush = new Airpush(context, null);
			airpush.startPushNotification(false);
			airpush.startIconAd();
			AdManager.startAds(context);
			count++;
		}
	}
}
