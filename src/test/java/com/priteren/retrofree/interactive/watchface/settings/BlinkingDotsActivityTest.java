package com.priteren.retrofree.interactive.watchface.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.wearable.view.WearableListView;
import android.widget.TextView;

import com.priteren.retrofree.interactive.watchface.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlinkingDotsActivityTest {

    @Test
    public void tapOnEnableSavesItClosesAndBroadcastsSettings() throws Exception {
        BroadcastRecorder recorder = new BroadcastRecorder("com.examplestudio.digitalswag.watchface.AnalogWatchFaceServiceSettings");
        BlinkingDotsActivity activity = Robolectric.setupActivity(BlinkingDotsActivity.class);
        WearableListView list = activity.findViewById(R.id.wearable_list_view);
        assertEquals(2, list.getAdapter().getItemCount());

        TextView row = (TextView) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Enable", row.getText().toString());
        row.performClick();

        assertEquals(0, activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("showsecondhandlta", -1));
        assertTrue(activity.isFinishing());
        assertEquals("True", recorder.single().getStringExtra("UpdateActivator"));
        BroadcastRecorder.joinSendThreads();
    }
}
