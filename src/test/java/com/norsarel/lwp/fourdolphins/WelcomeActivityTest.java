/*
 * Tests the how-to screen of WelcomeActivity. When live wallpapers are supported, the screen shows
 * the how-to text and buttons that open the live wallpaper chooser with a toast, open Settings, or
 * finish. In landscape it inflates a layout with a column container. Without live wallpaper
 * support only the close button exists. supportLiveWallpapers must therefore run before the
 * activity is built, because the screen's content depends on it.
 */
package com.norsarel.lwp.fourdolphins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.norsarel.lwp.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	private static void supportLiveWallpapers() {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication()
				.getPackageManager());
		// Marks the device as having the live wallpaper feature.
		pm.setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true);
		// A made-up activity that handles the chooser action. It needs CATEGORY_DEFAULT because
		// implicit intents passed to startActivity resolve only to activities whose filters carry
		// it.
		ComponentName chooser = new ComponentName("android", "Chooser");
		IntentFilter filter = new IntentFilter(
				WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		pm.addActivityIfNotPresent(chooser);
		pm.addIntentFilterForActivity(chooser, filter);
	}

	@Test
	public void howtoLeadsToTheChooserAndToSettings() throws Exception {
		supportLiveWallpapers();
		WelcomeActivity activity = Robolectric
				.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(activity.getString(R.string.howto_text1),
				((TextView) activity.findViewById(R.id.howto_description))
						.getText().toString());

		// Take-me shows a toast naming the wallpaper to pick and starts the chooser intent, both
		// checked below.
		activity.findViewById(R.id.button_takeme).performClick();
		assertEquals("Pick \"Four Dolphins\" from the list of live wallpapers.",
				ShadowToast.getTextOfLatestToast());
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
				shadowOf(activity).getNextStartedActivity().getAction());

		// Upgrade opens Settings by its class name.
		activity.findViewById(R.id.button_upgrade).performClick();
		assertEquals(Settings.class.getName(), shadowOf(activity)
				.getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.button_close).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeGetsItsOwnLayout() {
		supportLiveWallpapers();
		WelcomeActivity activity = Robolectric
				.buildActivity(WelcomeActivity.class).setup().get();
		assertNotNull(activity.findViewById(R.id.howto_landscape_columncontainer));
	}

	@Test
	public void withoutLiveWallpapersOnlyCloseIsOffered() {
		WelcomeActivity activity = Robolectric
				.buildActivity(WelcomeActivity.class).setup().get();
		// With no supportLiveWallpapers call, the take-me button is absent from the view tree, not
		// merely hidden, yet close still finishes the activity.
		assertEquals(null, activity.findViewById(R.id.button_takeme));
		activity.findViewById(R.id.button_close).performClick();
		assertTrue(activity.isFinishing());
	}
}
