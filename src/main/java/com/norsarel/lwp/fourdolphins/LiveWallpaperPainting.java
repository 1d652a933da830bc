/*
 * Plays an animation of the drawable resources frame0, frame1 and so on, stretched over the whole
 * surface. Once painting is resumed, each doDraw posts the next one through the Handler 18 ms
 * later until painting is paused or stopped. Frames are held as soft references in a static list
 * shared by all instances. setSurfaceSize loads them once, and doDraw re-decodes any frame the
 * garbage collector cleared. Drawing runs on the looper of the thread that built the object,
 * through mHandler.
 */
package com.norsarel.lwp.fourdolphins;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class LiveWallpaperPainting extends Thread {

	private int width;
	private int height;
	private final Handler mHandler = new Handler();
	private int fIndex = 0;
	/**
	 * Shared across instances; the initialized flag keeps a second surface from appending
	 * duplicates.
	 */
	static List<SoftReference<Bitmap>> frame = new ArrayList<SoftReference<Bitmap>>();
	static Bitmap snowflake = null;
	static boolean initialized = false;
	private SurfaceHolder surfaceHolder;
	private Context context;

	private boolean mVisible;

	private final Runnable mDraw = new Runnable() {
		public void run() {
			doDraw();
		}
	};

	public LiveWallpaperPainting(SurfaceHolder surfaceHolder, Context context) {
		this.surfaceHolder = surfaceHolder;
		this.context = context;
	}

	public void pausePainting() {
		this.mVisible = false;
		mHandler.removeCallbacks(mDraw);
	}

	public void resumePainting() {
		this.mVisible = true;
		doDraw();
	}

	public void stopPainting() {
		this.mVisible = false;
		mHandler.removeCallbacks(mDraw);
	}

	public void doDraw() {
		Canvas c = null;
		try {
			c = surfaceHolder.lockCanvas();
			if (c != null) {
				doDraw(c);
			}
		} finally {
			if (c != null) {
				try {
					surfaceHolder.unlockCanvasAndPost(c);
				} catch (Exception e) {
				}
			}
		}
		// Removing first keeps at most one draw pending, so calling resumePainting while a draw is
		// queued doesn't double the rate.
		mHandler.removeCallbacks(mDraw);
		if (mVisible) {
			mHandler.postDelayed(mDraw, 18);
		}
	}

	public void setSurfaceSize(int width, int height) {
		this.width = width;
		this.height = height;
		int i = 0;
		// Frames are found by name until getIdentifier returns 0. frame0 to frame13 give 14
		// frames, and a gap in the numbering ends the list there.
		int fId = context.getResources().getIdentifier("frame" + i,
				"drawable", context.getPackageName());
		if (!initialized) {
			while (fId > 0) {
				frame.add(new SoftReference<Bitmap>(BitmapFactory
						.decodeResource(context.getResources(), fId)));
				i++;
				fId = context.getResources().getIdentifier("frame" + i,
						"drawable", context.getPackageName());
			}
			initialized = true;
		}
		doDraw();
	}

	public void doTouchEvent(MotionEvent event) {
	}

	private void doDraw(Canvas c) {
		// With no frames, get(0) throws and the catch swallows it, so nothing is drawn.
		try {
			if (c == null || width <= 0 || height <= 0) {
				return;
			}

			// The index moves before drawing, so the first draw shows frame1. With 14 frames,
			// index 13 wraps to 0.
			fIndex++;
			if (fIndex >= frame.size()) {
				fIndex = 0;
			}
			// reload the frame if its soft reference was cleared
			if (frame.get(fIndex) == null || frame.get(fIndex).get() == null) {
				int fId = context.getResources().getIdentifier(
						"frame" + fIndex, "drawable", context.getPackageName());
				frame.set(
						fIndex,
						new SoftReference<Bitmap>(BitmapFactory.decodeResource(
								context.getResources(), fId)));
			}

			Bitmap b = frame.get(fIndex).get();
			Rect src = new Rect(0, 0, b.getWidth(), b.getHeight());
			// The destination is the full surface, so the bitmap is stretched without keeping its
			// aspect ratio.
			Rect dst = new Rect(0, 0, width, height);
			c.drawBitmap(b, src, dst, null);

		} catch (Exception e) {
		}
	}

}
