/*
 * Tests for two settings screens, each showing its choices in a WearableListView. A tap on a row
 * saves the row's position to the "settings" store, closes the screen, and sends exactly one local
 * broadcast whose UpdateActivator extra is "True". tapRow holds these shared checks; each test
 * then checks the saved key for its screen. joinSendThreads is also called from
 * BuyProActivityTest.
 */
package com.priteren.retrofree.interactive.watchface.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.wearable.view.WearableListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.priteren.retrofree.interactive.watchface.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsListsTest {
    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** A SendThread left waiting in Tasks.await after Robolectric resets stalls the next test. */
    static void joinSendThreads() throws InterruptedException {
        // Threads are matched by simple class name only; the 20-second cap on join bounds the wait
        // if a thread never ends.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals("SendThread")) {
                thread.join(20000);
            }
        }
    }

    /**
     * Starts the screen with a local receiver for the action, checks its list and taps one row; the
     * screen then closes and broadcasts UpdateActivator "True" once.
     */
    private Activity tapRow(Class<? extends Activity> screen, String action, int rows, int position, String name)
            throws InterruptedException {
        final List<Intent> broadcasts = new ArrayList<>();
        // Registered before the screen starts, so a broadcast sent during setup or the tap is
        // still counted.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(action));
        Activity activity = Robolectric.setupActivity(screen);
        WearableListView list = activity.findViewById(R.id.wearable_list_view);
        assertEquals(rows, list.getAdapter().getItemCount());

        // Returns null for a row that is not laid out, so the position must be among the rows
        // visible after setup.
        TextView row = (TextView) list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, row.getText().toString());
        // Index 0 is the left drawable, where ListViewAdapter puts the row's icon.
        assertNotNull(row.getCompoundDrawables()[0]);
        // The WearableListView stub gives each attached row a click listener that forwards to the
        // screen's ClickListener.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // idle runs the queued main-thread work; joining the send threads then lets their work
        // finish before the assertions.
        joinSendThreads();

        assertTrue(activity.isFinishing());
        assertEquals(1, broadcasts.size());
        assertEquals("True", broadcasts.get(0).getStringExtra("UpdateActivator"));
        return activity;
    }

    @Test
    public void textureTapSavesPositionClosesAndBroadcastsConfig() throws Exception {
        // Sixteen rows, of which row 3 is "Wooden Texture".
        tapRow(BackgroundTextureActivity.class,
                "com.examplestudio.digitalswag.watchface.AnalogWatchFaceService", 16, 3, "Wooden Texture");

        // The -1 default would mean the key was never written.
        assertEquals(3, settings().getInt("Background_switcher", -1));
    }

    @Test
    public void blinkingDotsTapSavesPositionClosesAndBroadcastsSettings() throws Exception {
        // Saved before the screen starts, so the screen can read it.
        settings().edit().putInt("tapindicatorlta", 1).commit();
        BlinkingDotsActivity activity = (BlinkingDotsActivity) tapRow(BlinkingDotsActivity.class,
                "com.examplestudio.digitalswag.watchface.AnalogWatchFaceServiceSettings", 2, 0, "Enable");

        // Tapping row 0, "Enable", stores 0 under this key.
        assertEquals(0, settings().getInt("showsecondhandlta", -1));
        // The settings message carries the saved tap indicator, not 0.
        assertEquals(1, activity.Tap_Indicator_switcher);
    }

    @Test
    public void textureListOpensAtSavedChoiceOrAtOneWithoutOne() {
        // With no saved texture, the list opens at row 1.
        assertEquals(1, firstVisibleTexture());
        settings().edit().putInt("Background_switcher", 5).commit();
        assertEquals(5, firstVisibleTexture());
    }

    private static int firstVisibleTexture() {
        WearableListView list = Robolectric.setupActivity(BackgroundTextureActivity.class).findViewById(R.id.wearable_list_view);
        // The first visible row stands for where the screen scrolled the list.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }
}
