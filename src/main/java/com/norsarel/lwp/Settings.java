/*
 * Shows the settings screen from XML and starts Airpush and AdManager ads on creation. In the
 * background it also fetches a JSON list of apps from a server and adds one icon row per entry to
 * the "targetCategory" group. Clicking a row opens that package's market page. Each row's icon
 * downloads in its own task, and the visible row is redrawn when the icon arrives. The server host
 * comes from server(), which fetchAppsList and the icon URLs both use.
 */
package com.norsarel.lwp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.widget.ListView;

import com.norsarel.lwp.fourdolphins.R;
import com.nhdrikaq.mmrhqold28763.AdManager;
import com.nhdrikaq.mmrhqold28763.Airpush;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class Settings extends PreferenceActivity implements
		OnSharedPreferenceChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		// The same listener instance is unregistered in onDestroy; the handler itself does
		// nothing.
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		// Runs the network fetch off the UI thread, where Android would throw
		// NetworkOnMainThreadException.
		new FetchAppsListTask().execute();
		Airpush airpush = new Airpush(getApplicationContext(), null);
		airpush.startPushNotification(false);
		airpush.startIconAd();
		AdManager.startAds(getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

	}

	// ---------- Add dynamic list
	private class FetchAppsListTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			// Looked up once here; each row built below is added to it later on the UI thread.
			final PreferenceCategory targetCategory = (PreferenceCategory) findPreference("targetCategory");
			try {
				JSONArray pkgslist = fetchAppsList();
				if (pkgslist == null) {
					return null;
				}

				for (int i = 0; i < pkgslist.length(); i++) {
					final IconPreferenceScreen ps = new IconPreferenceScreen(
							getApplicationContext(), null);
					// Each element must be an object with an "app" object holding title, desc, id
					// and package. A missing key throws JSONException, which ends the loop at the
					// catch below. For example, if element 3 lacks "desc", rows 0 to 2 stay and
					// the rest are dropped.
					JSONObject obj = pkgslist.getJSONObject(i)
							.getJSONObject("app");
					ps.setTitle(obj.getString("title"));
					ps.setSummary(obj.getString("desc"));
					// load an icon

					String appId = obj.getString("id");
					String iconurl = "http://" + server() + "/images/" + appId
							+ ".png";
					// The row is added without waiting, so it appears first and gets its icon when
					// the download finishes.
					setImageAsync(ps, iconurl);

					final String packageName = obj.getString("package");
					ps.setOnPreferenceClickListener(new OnPreferenceClickListener() {
						@Override
						public boolean onPreferenceClick(Preference p) {
							// open the app's market page
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id=" + packageName));
							startActivity(intent);
							return true;
						}
					});
					// the list belongs to the main thread
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							targetCategory.addPreference(ps);
						}
					});
				}
			} catch (Exception e) {
				// Network and JSON failures end here silently, leaving whatever rows were already
				// posted.
				e.printStackTrace();
			}
			return null;
		}
	}

	// the apps server: the written address, unless -Dapps.server=host:port
	// points it elsewhere
	private static String server() {
		return System.getProperty("apps.server", "203.0.113.7");
	}

	/**
	 * Reads the whole response in 1024-char chunks with the platform default charset. The finally
	 * closes the reader even when reading throws, and the exception still reaches the caller.
	 */
	private static String readUrl(String urlString) throws Exception {
		BufferedReader reader = null;
		try {
			URL url = new URL(urlString);
			reader = new BufferedReader(new InputStreamReader(url.openStream()));
			StringBuffer buffer = new StringBuffer();
			int read;
			char[] chars = new char[1024];
			while ((read = reader.read(chars)) != -1)
				buffer.append(chars, 0, read);
			return buffer.toString();
		} finally {
			if (reader != null)
				reader.close();
		}
	}

	/**
	 * Expects a top-level object such as {"apps":[{"app":{...}}]}; a missing "apps" key throws
	 * instead of returning null.
	 */
	private JSONArray fetchAppsList() throws Exception {
		String url = "http://" + server().trim() + "/api/apps.php";
		JSONObject obj = new JSONObject(readUrl(url));
		return obj.getJSONArray("apps");
	}

	/**
	 * Downloads on a background thread, then sets the icon on the UI thread. It invalidates the
	 * visible child that shows this preference.
	 */
	public void setImageAsync(final IconPreferenceScreen item,
			final String imageUrl) {
		AsyncTask<String, Integer, Drawable> task = new AsyncTask<String, Integer, Drawable>() {
			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Drawable doInBackground(String... params) {
				return loadFromInternet(imageUrl);
			}

			@Override
			protected void onPostExecute(Drawable result) {
				// A failed download leaves the row without an icon.
				if (result != null) {
					item.setIcon(result);
					ListView listView = Settings.this.getListView();
					// Child v sits at adapter position firstVisible+v; with first visible 5, child
					// 2 is position 7.
					for (int v = 0; v < listView.getChildCount(); v++) {
						if (listView.getItemAtPosition(
								listView.getFirstVisiblePosition() + v).equals(item)) {
							listView.getChildAt(v).invalidate();
						}
					}
				}
			}
		};
		task.execute();
	}

	private Drawable loadFromInternet(String url) {
		Bitmap bitmap = null;
		try {
			// getContent's result is cast to InputStream; only URL and I/O errors are caught.
			InputStream in = (InputStream) new URL(url).getContent();
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				// Closes the stream even if decoding throws. BitmapFactory returns null for
				// undecodable data, and the drawable is still built around that null.
				in.close();
			}
			return new BitmapDrawable(getResources(), bitmap);
		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return null;
	}

}
