package com.priteren.retrofree.interactive.watchface.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.wearable.view.WearableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.priteren.retrofree.interactive.watchface.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTextureActivityTest {

    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    @Test
    public void tapOnRowSavesItClosesAndBroadcastsConfig() throws Exception {
        BroadcastRecorder recorder = new BroadcastRecorder("com.examplestudio.digitalswag.watchface.AnalogWatchFaceService");
        BackgroundTextureActivity activity = Robolectric.setupActivity(BackgroundTextureActivity.class);
        WearableListView list = activity.findViewById(R.id.wearable_list_view);
        assertEquals(16, list.getAdapter().getItemCount());

        TextView row = (TextView) list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Wooden Texture", row.getText().toString());
        assertTrue(row.getCompoundDrawables()[0] != null);
        row.performClick();

        assertEquals(3, settings().getInt("Background_switcher", -1));
        assertTrue(activity.isFinishing());
        assertEquals("True", recorder.single().getStringExtra("UpdateActivator"));
        BroadcastRecorder.joinSendThreads();
    }

    @Test
    public void listOpensAtSavedChoiceOrAtOneWithoutOne() {
        assertEquals(1, firstVisibleRow());
        settings().edit().putInt("Background_switcher", 5).commit();
        assertEquals(5, firstVisibleRow());
    }

    private static int firstVisibleRow() {
        WearableListView list = Robolectric.setupActivity(BackgroundTextureActivity.class).findViewById(R.id.wearable_list_view);
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }
}
