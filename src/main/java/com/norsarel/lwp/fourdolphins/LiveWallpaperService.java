/*
 * A wallpaper service whose engine hands its lifecycle to a LiveWallpaperPainting. onCreate builds
 * the painting from the surface holder. Size changes and touches pass straight through, visibility
 * pauses or resumes it, and losing the surface or destroying the engine stops it. Every callback
 * after onCreate reads the painting field, so onCreate must run first.
 */
package com.norsarel.lwp.fourdolphins;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class LiveWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new PaintingEngine();
	}

	private class PaintingEngine extends Engine {

		private LiveWallpaperPainting painting;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// Without this the system sends no MotionEvents to onTouchEvent.
			setTouchEventsEnabled(true);
			painting = new LiveWallpaperPainting(surfaceHolder,
					getApplicationContext());
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			painting.setSurfaceSize(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible)
				painting.resumePainting();
			else
				painting.pausePainting();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			painting.doTouchEvent(event);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// When the surface goes before the engine, stopPainting is reached twice, here and
			// again in onDestroy.
			painting.stopPainting();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			painting.stopPainting();
		}
	}
}
