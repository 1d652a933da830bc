/*
 * Tests that PackageAddedReceiver counts package-added broadcasts only up to ten. Twelve
 * broadcasts are sent, and after each one the static count must equal min(i + 1, 10).
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageAddedReceiverTest {

	@Test
	public void startsTheAdsForTheFirstTenPackagesOnly() {
		// count is static and outlives other tests, so it is reset before counting.
		PackageAddedReceiver.count = 0;
		for (int i = 0; i < 12; i++) {
			// no package: data, as Robolectric registers the manifest's
			// receivers by their actions alone
			RuntimeEnvironment.getApplication().sendBroadcast(
					new Intent(Intent.ACTION_PACKAGE_ADDED));
			// sendBroadcast only queues delivery on the main looper. Idling runs the receiver
			// before count is read.
			shadowOf(Looper.getMainLooper()).idle();
			// On the eleventh and twelfth passes, i = 10 and 11, so min gives 10 and the count
			// must have stopped.
			assertEquals(Math.min(i + 1, 10), PackageAddedReceiver.count);
		}
	}
}
