// Stand-in for the Airpush ad SDK, which is not rebuilt here: it only logs
// what the app asks of it, so that the app's code runs.
package com.nhdrikaq.mmrhqold28763;

import android.content.Context;
import android.util.Log;

public class Airpush {

	public Airpush(Context context, Object listener) {
	}

	public void startPushNotification(boolean testMode) {
		Log.i("Airpush", "startPushNotification(" + testMode + ")");
	}

	public void startIconAd() {
		Log.i("Airpush", "startIconAd()");
	}
}
