/*
 * Tests the frames the wallpaper engine draws, using native graphics. The SurfaceHolder is a proxy
 * whose lockCanvas returns a canvas over a 40 by 60 bitmap. Each drawn frame therefore lands in
 * that bitmap, and its corner pixels are compared with the matching frame drawable. Before each
 * test, setup clears the painting's static frame cache and walks the engine through onCreate,
 * onSurfaceCreated and onSurfaceChanged. The tests then drive visibility and destruction to see
 * when frames advance.
 */
package com.norsarel.lwp.fourdolphins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperServiceTest {

	private static final int[] FRAMES = { R.drawable.frame0, R.drawable.frame1,
			R.drawable.frame2, R.drawable.frame3 };

	private final Bitmap surface = Bitmap.createBitmap(40, 60,
			Bitmap.Config.ARGB_8888);
	private SurfaceHolder holder;
	private WallpaperService.Engine engine;

	@Before
	public void startEngine() {
		// frame and initialized are static on LiveWallpaperPainting and survive between tests, so
		// they are reset to make each test load the frames anew.
		LiveWallpaperPainting.frame.clear();
		LiveWallpaperPainting.initialized = false;
		final Canvas canvas = new Canvas(surface);
		holder = (SurfaceHolder) Proxy.newProxyInstance(
				getClass().getClassLoader(),
				new Class<?>[] { SurfaceHolder.class },
				(proxy, method, args) -> method.getName().equals("lockCanvas")
						? canvas : null);
		engine = Robolectric.setupService(LiveWallpaperService.class)
				.onCreateEngine();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 40, 60);
	}

	private void assertShows(int frame) {
		int colour = BitmapFactory.decodeResource(
				RuntimeEnvironment.getApplication().getResources(),
				FRAMES[frame]).getPixel(0, 0);
		// Both opposite corners must match the drawable's top-left colour, so the frame has to be
		// stretched over the whole 40 by 60 surface.
		assertEquals(colour, surface.getPixel(0, 0));
		assertEquals(colour, surface.getPixel(39, 59));
	}

	private static void idle(int millis) {
		// Advances the paused main looper's clock and runs any drawing posted within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void cyclesFramesOverTheWholeSurfaceWhileVisible() {
		// After setup the surface already shows frame 1. Becoming visible draws frame 2 at once,
		// and 18 ms of looper time is enough for one more step, to frame 3.
		assertShows(1);
		engine.onVisibilityChanged(true);
		assertShows(2);
		idle(18);
		assertShows(3);
	}

	@Test
	public void stopsWhenHiddenOrDestroyedAndGoesOnWhenShownAgain() {
		engine.onVisibilityChanged(true);
		engine.onVisibilityChanged(false);
		// Hidden for 100 ms, the surface keeps frame 2. Showing it again draws the next frame at
		// once.
		idle(100);
		assertShows(2);
		engine.onVisibilityChanged(true);
		assertShows(3);
		// Once the surface is destroyed, another 100 ms leaves frame 3 in place.
		engine.onSurfaceDestroyed(holder);
		idle(100);
		assertShows(3);
	}
}
