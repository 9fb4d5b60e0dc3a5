/*
 * Live wallpaper that paints the clock face on a black surface and repaints it once a second while
 * the wallpaper is visible. Each lifecycle callback first records the latest surface, size or
 * visibility and then calls draw. draw cancels any queued tick before painting, so at most one
 * tick is ever pending. When the engine is hidden or its surface is gone, draw returns before
 * scheduling, and the loop stays stopped until a later callback calls draw again.
 */
package com.priteren.retrofree.interactive.watchface.livewallpaper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Date;

/**
 * Live wallpaper that shows one AnalogClock, redrawn once a second while visible.
 */
public class LiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new ClockEngine();
    }

    class ClockEngine extends Engine {
        /**
         * Bound to the looper of the thread that builds the engine, so every repeated frame from
         * drawRunner runs on that thread.
         */
        private final Handler handler = new Handler();
        private final Paint paint = new Paint();
        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };
        private AnalogClock clock;
        private SurfaceHolder holder;
        private int width;
        private int height;
        private boolean visible;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            clock = new AnalogClock(LiveWallpaperService.this);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
            super.onSurfaceChanged(surfaceHolder, format, w, h);
            // The holder and size arrive only here, so before the first surface change draw
            // returns early and width and height are still 0.
            holder = surfaceHolder;
            width = w;
            height = h;
            draw();
        }

        @Override
        public void onVisibilityChanged(boolean isVisible) {
            visible = isVisible;
            draw();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            holder = null;
            draw();
        }

        private void draw() {
            // Cancelling first makes each call replace the pending tick instead of queueing a
            // second one; the early return below therefore leaves nothing scheduled.
            handler.removeCallbacks(drawRunner);
            if (!visible || holder == null) {
                return;
            }
            Canvas canvas = holder.lockCanvas();
            // lockCanvas can give null when the surface is not ready; that frame is skipped but
            // the next tick is still posted.
            if (canvas != null) {
                canvas.drawColor(Color.BLACK);
                // A 400 by 480 surface gives centre (200, 240) and size 400, the smaller side, so
                // the face fits in either orientation.
                clock.config(width / 2f, height / 2f, Math.min(width, height), new Date(), paint, null, true);
                clock.draw(canvas);
                holder.unlockCanvasAndPost(canvas);
            }
            // The one-second delay counts from the end of this frame, not from a whole-second
            // boundary.
            handler.postDelayed(drawRunner, 1000);
        }
    }
}
