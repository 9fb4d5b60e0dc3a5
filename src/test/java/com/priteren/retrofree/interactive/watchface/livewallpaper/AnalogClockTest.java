/*
 * Robolectric tests that draw AnalogClock onto bitmap canvases and read back the strings it drew
 * from ShadowCanvas text history. The local time is fixed by shifting the default time zone rather
 * than the clock. SharedPreferences written in each test switch between 12 and 24 hours, the
 * leading zero, the temperature unit, and a face that shows battery and memory. A fake surface
 * holder takes LiveWallpaperService's engine through its lifecycle and counts the frames posted as
 * the main looper advances.
 */
package com.priteren.retrofree.interactive.watchface.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowSurfaceView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AnalogClockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured at construction, before any test moves it, so restoreZone can put it back;
     * otherwise a shifted zone would leak into later tests in the same JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The phone state that Android always holds: the sticky battery broadcast and memory figures. */
    @Before
    public void phoneState() {
        // Level 57 of scale 100 is the source of the "57%" that the battery test expects.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 625 of 1000 is in use, which is 62.5%, and the memory test expects it shown as "62%".
        memory.availMem = 375;
        memory.totalMem = 1000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Moves the default time zone so that the local time now is hour:minute:30. */
    private static void setLocalTime(int hour, int minute) {
        long day = 86400000L;
        // floorMod keeps the result in 0 to one day. If now is 10:00:00 UTC (36,000,000 ms into
        // the day), a 21:05:30 target (75,930,000) gives an offset of 39,930,000, about +11:05:30.
        // The :30 leaves half a minute before the minute can roll over during a test.
        long offset = Math.floorMod((hour * 60L + minute) * 60000L + 30000L - System.currentTimeMillis(), day);
        // Offsets of half a day or more are shifted down by a day to stay within plus or minus 12
        // hours. From 10:00 UTC, a 00:05:30 target gives 50,730,000, which becomes -35,670,000.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset >= day / 2 ? offset - day : offset), "Face"));
    }

    private SharedPreferences.Editor prefs(String name) {
        return app.getSharedPreferences(name, 0).edit();
    }

    private static List<String> texts(Canvas canvas) {
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            // Each drawText call is one event, read back in draw order.
            texts.add(shadow.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /** The texts of one frame of a new face, drawn at the given local time. */
    private List<String> drawAt(int hour, int minute) {
        setLocalTime(hour, minute);
        AnalogClock clock = new AnalogClock(app);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        // A 400 by 400 bitmap with centre 200 and size 400, matching what the engine passes for a
        // 400 by 400 surface.
        clock.config(200, 200, 400, new Date(), new Paint(), null, true);
        clock.draw(canvas);
        return texts(canvas);
    }

    /** Hands out a canvas on a bitmap, as the host's surface does, and keeps each posted frame. */
    static class BitmapSurfaceHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        final List<List<String>> frames = new ArrayList<>();

        @Override
        public Canvas lockCanvas() {
            // A fresh bitmap on each lock starts every frame with an empty text history.
            return new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            frames.add(texts(canvas));
        }
    }

    @Test
    public void wallpaperServiceDrawsTheFaceEachSecondUntilHiddenOrDestroyed() {
        setLocalTime(21, 5);
        // Formatted after the zone is moved, so the date is the shifted local date; a Friday the
        // 7th gives "FRI-07".
        String weekdayDate = new SimpleDateFormat("EEE-dd", Locale.US).format(new Date()).toUpperCase(Locale.US);
        WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        BitmapSurfaceHolder holder = new BitmapSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 400, 400);
        engine.onVisibilityChanged(true);

        // The surface change drew nothing because the engine was not yet visible, so this single
        // frame comes from onVisibilityChanged(true).
        assertEquals(1, holder.frames.size());
        List<String> face = holder.frames.get(0);
        assertTrue(face.toString(), face.containsAll(List.of(weekdayDate, "09:05", "PM", "CLASSIC", "- -")));

        // One second of looper time runs the one pending tick, which paints frame two and queues
        // the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, holder.frames.size());
        // Hiding cancels the pending tick and schedules none, so three more seconds add no frames.
        engine.onVisibilityChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, holder.frames.size());
        engine.onVisibilityChanged(true);
        // Showing again paints frame three at once; destroying clears the holder and cancels that
        // frame's tick, so the count stays at three.
        engine.onSurfaceDestroyed(holder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, holder.frames.size());
    }

    @Test
    public void digitalTimeIn12Or24HoursWithOrWithoutLeadingZero() {
        assertTrue(drawAt(21, 5).containsAll(List.of("09:05", "PM")));
        // In 12-hour form, hour 0 is shown as 12 AM.
        assertTrue(drawAt(0, 5).containsAll(List.of("12:05", "AM")));
        // Preferences written here stay for every later drawAt in this test, because each call
        // builds a new clock from the same store.
        prefs("mypref").putInt("leadingzerosettings", 1).commit();
        assertTrue(drawAt(21, 5).containsAll(List.of("9:05", "PM")));

        prefs("mypref").putInt("digitalclockltp", 0).commit();
        // At 9 in the morning, 12-hour and 24-hour forms both give 9:05, so only the missing "AM"
        // shows the 24-hour setting.
        List<String> noLeadingZero = drawAt(9, 5);
        assertTrue(noLeadingZero.contains("9:05"));
        assertFalse(noLeadingZero.contains("AM"));
        prefs("mypref").putInt("leadingzerosettings", 0).commit();
        assertTrue(drawAt(9, 5).contains("09:05"));
    }

    @Test
    public void temperatureInCelsiusOrFahrenheitOrDashesWithoutWeatherData() {
        // With nothing in the "weather" store, the temperature is drawn as dashes.
        assertTrue(drawAt(12, 0).contains("- -"));
        prefs("weather").putString("Temp2", "5").putString("fTemp2", "41").commit();
        // Celsius is the default and is padded to two digits, so "5" becomes "05°C".
        assertTrue(drawAt(12, 0).contains("05\u00B0C"));
        prefs("mypref").putInt("temp", 1).commit();
        assertTrue(drawAt(12, 0).contains("41\u00B0F"));
    }

    @Test
    public void batteryAndRamPercentagesFromThePhoneState() {
        // With this set to 1, the face draws the battery and memory figures that phoneState set
        // up.
        prefs("mypref").putInt("clockhandswitchersetting", 1).commit();
        assertTrue(drawAt(12, 0).containsAll(List.of("57%", "62%")));
    }
}
