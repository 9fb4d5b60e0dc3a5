/*
 * Robolectric tests for the one button of BuyProActivity. Without a known phone, a tap opens the
 * store listing on this device through the RemoteIntent stub, which starts the intent locally, and
 * then lays a Success or Failed overlay over the screen. Once a capability update reports a phone
 * node, a tap starts ConfirmationActivity with the open-on-phone animation instead. Each path
 * checks the exact delay before the activity finishes by advancing the main looper to one
 * millisecond short of it and then to it.
 */
package com.priteren.retrofree.interactive.watchface.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.wearable.activity.ConfirmationActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;
import com.priteren.retrofree.interactive.watchface.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BuyProActivityTest {

    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private static void tap(BuyProActivity activity) {
        activity.findViewById(R.id.remote_open_button).performClick();
        // idle runs only the main-thread work that is already due, so the delayed finish is still
        // pending afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Finishes after exactly the given delay from the tap, not before. */
    private static void assertFinishesAfter(BuyProActivity activity, long millis) {
        // With 1000, the activity must still be open at 999 ms and finishing at 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - 1));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(activity.isFinishing());
    }

    private static String overlay(BuyProActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The overlay stub adds its TextView with addContentView, so it is the last child of the
        // content frame.
        return ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void tapWithoutPhoneAppOpensStoreListingShowsSuccessAndClosesAfter1000ms() {
        BuyProActivity activity = Robolectric.setupActivity(BuyProActivity.class);
        tap(activity);

        // The RemoteIntent stub starts the intent on this device, so Robolectric records it as the
        // next started activity.
        Intent store = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.priteren.hexane.interactive.watchface", store.getDataString());
        assertEquals("Success", overlay(activity));
        assertFinishesAfter(activity, 1000);
    }

    @Test
    public void tapWithPhoneAppShowsOpenOnPhoneAndClosesAfter1300ms() throws Exception {
        BuyProActivity activity = Robolectric.setupActivity(BuyProActivity.class);
        final Node phone = new Node() {
            public String getId() { return "phone"; }
            public String getDisplayName() { return "Phone"; }
            public boolean isNearby() { return true; }
        };
        // Calls the capability callback directly with one nearby node, standing in for the phone
        // app being found.
        activity.onCapabilityChanged(new CapabilityInfo() {
            public String getName() { return "verify_remote_example_phone_app"; }
            public Set<Node> getNodes() { return Collections.singleton(phone); }
        });
        tap(activity);

        Intent confirmation = app.getNextStartedActivity();
        assertEquals(ConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        assertEquals(ConfirmationActivity.OPEN_ON_PHONE_ANIMATION,
                confirmation.getIntExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, -1));
        assertFinishesAfter(activity, 1300);
        // The tap leaves background send threads running, and they must end before the next test
        // starts.
        SettingsListsTest.joinSendThreads();
    }

    @Test
    public void storeListingThatNoActivityHandlesShowsFailure() {
        // With this on, startActivity throws ActivityNotFoundException for an intent that nothing
        // resolves; the RemoteIntent stub catches it and reports RESULT_FAILED.
        app.checkActivities(true);
        BuyProActivity activity = Robolectric.setupActivity(BuyProActivity.class);
        tap(activity);

        assertEquals("Failed", overlay(activity));
    }
}
