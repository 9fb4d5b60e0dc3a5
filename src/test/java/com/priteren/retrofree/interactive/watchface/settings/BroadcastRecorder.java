package com.priteren.retrofree.interactive.watchface.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/** Test helper: records the local broadcasts of one action, and waits for the screens' SendThreads. */
class BroadcastRecorder extends BroadcastReceiver {
    final List<Intent> received = new ArrayList<>();

    BroadcastRecorder(String action) {
        LocalBroadcastManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .registerReceiver(this, new IntentFilter(action));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        received.add(intent);
    }

    Intent single() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        return received.get(0);
    }

    /** A SendThread left waiting in Tasks.await after Robolectric resets stalls the next test. */
    static void joinSendThreads() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().equals("SendThread")) {
                thread.join(20000);
            }
        }
    }
}
