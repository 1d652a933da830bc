/*
 * Tests the app list on the Settings screen. Each test points Settings at an apps server through
 * the apps.server property, runs the queued AsyncTask downloads on a background thread, then
 * drains the main looper so the results reach the targetCategory group. One test serves the stub
 * data folder and checks titles, icons, a summary and the market link opened on click. The other
 * uses a port with no listener and expects an empty screen that stays open.
 */
package com.norsarel.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceCategory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsarel.lwp.fourdolphins.R;
import com.sun.net.httpserver.HttpServer;

import appsserver.AppsServer;

import java.io.File;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Holds AsyncTask work instead of running it, so open() decides when the downloads run and on
	 * which thread.
	 */
	private final PausedExecutorService executor = new PausedExecutorService();
	private HttpServer server;

	@Before
	public void holdTasks() {
		// Must run before any Settings is built, or its tasks would go to the default executor.
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	@After
	public void stopServer() {
		// The down-server test starts no server, so server stays null there.
		if (server != null)
			server.stop(0);
	}

	private Settings open(int port) throws InterruptedException {
		// Set before the activity is built, so the tasks queued during setup are aimed at this
		// port.
		System.setProperty("apps.server", "127.0.0.1:" + port);
		Settings settings = Robolectric.buildActivity(Settings.class).setup()
				.get();
		// the downloads run off the main thread and touch no preference there
		Thread background = new Thread(executor::runAll);
		background.start();
		background.join();
		// The category is still empty after the downloads, which shows that rows are added only
		// when the main looper handles the results.
		assertEquals(0, ((PreferenceCategory) settings
				.findPreference("targetCategory")).getPreferenceCount());
		// Runs what the tasks posted back to the main thread, which fills the category.
		shadowOf(Looper.getMainLooper()).idle();
		return settings;
	}

	@Test
	public void listsTheServersAppsWithIconsAndOpensTheirMarketPage()
			throws Exception {
		// Port 0 lets the system choose a free port, which is read back on the next line.
		server = AppsServer.start(new File("stubs/appsserver/data"), 0);
		Settings settings = open(server.getAddress().getPort());
		PreferenceCategory apps = (PreferenceCategory) settings
				.findPreference("targetCategory");
		assertEquals(2, apps.getPreferenceCount());
		String[] titles = { "Sea Turtles", "Jellyfish" };
		for (int i = 0; i < titles.length; i++) {
			// With a null convertView the row is inflated fresh and bound, so its title and icon
			// views can be read.
			View view = apps.getPreference(i).getView(null,
					settings.getListView());
			assertEquals(titles[i], ((TextView) view
					.findViewById(android.R.id.title)).getText().toString());
			assertNotNull(((ImageView) view.findViewById(R.id.icon))
					.getDrawable());
		}
		assertEquals("Glowing jellyfish in the deep", apps.getPreference(1)
				.getSummary());

		// list: the category, then its apps
		settings.getListView().performItemClick(null, 2, 0);
		assertEquals("market://details?id=com.example.jellyfish",
				shadowOf(settings).getNextStartedActivity().getDataString());
	}

	@Test
	public void opensEmptyWhenTheServerIsDown() throws Exception {
		int port;
		// The port is bound and then closed at once, so nothing listens on it and every download
		// is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		Settings settings = open(port);
		assertEquals(0, ((PreferenceCategory) settings
				.findPreference("targetCategory")).getPreferenceCount());
		// A failed download must leave the screen open rather than finish it.
		assertFalse(settings.isFinishing());
	}
}
