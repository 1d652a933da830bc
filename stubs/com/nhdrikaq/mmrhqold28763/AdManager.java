// Stand-in for the ad SDK's AdManager, which is not rebuilt here: it only
// logs that ads were asked for, so that the app's code runs.
package com.nhdrikaq.mmrhqold28763;

import android.content.Context;
import android.util.Log;

public class AdManager {

	public static void startAds(Context context) {
		Log.i("AdManager", "startAds(" + context.getPackageName() + ")");
	}
}
