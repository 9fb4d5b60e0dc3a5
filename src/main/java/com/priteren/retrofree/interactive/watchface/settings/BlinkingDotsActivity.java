/*
 * Offers an Enable/Disable choice for blinking dots and stores the tapped position under the
 * "showsecondhandlta" preference key. After saving, fire1 re-reads the display settings from the
 * same preferences, sends a local refresh broadcast, and hands a DataMap to SendThread. SendThread
 * delivers it on "/message_path_settings" to every connected node.
 */
package com.priteren.retrofree.interactive.watchface.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.priteren.retrofree.interactive.watchface.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class BlinkingDotsActivity extends Activity implements WearableListView.ClickListener {
    private static final String TAG = "ContentValues";
    private List<ListViewItem> viewItemList = new ArrayList<>();
    /**
     * Index of the chosen row: 0 is Enable and 1 is Disable, matching the order in which the rows
     * are added.
     */
    int Blinking_dots;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.blinking_dots_list_activity);
        WearableListView list = findViewById(R.id.wearable_list_view);
        viewItemList.add(new ListViewItem(R.drawable.enable_icon, "Enable"));
        // Only positions 0 and 1 exist, so any other stored value would not correspond to a row.
        viewItemList.add(new ListViewItem(R.drawable.disable_icon, "Disable"));

        SharedPreferences myprefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Defaults to 1, the Disable row, before the user has chosen anything; the value also
        // serves as the scroll target.
        Blinking_dots = myprefs.getInt("showsecondhandlta", 1);
        list.scrollToPosition(Blinking_dots);
        ListViewAdapter listViewAdapter = new ListViewAdapter(BlinkingDotsActivity.this, viewItemList);
        list.setAdapter(listViewAdapter);
        list.setClickListener(this);
    }

    @Override
    public void onClick(WearableListView.ViewHolder viewHolder) {
        // Position 0 stores 0 (Enable) and position 1 stores 1 (Disable); any other position
        // leaves the loaded value unchanged.
        switch (viewHolder.getLayoutPosition()) {
            case 0:
                Blinking_dots = 0;
                // finish() does not return from onClick, so the save and the send below still
                // happen.
                finish();
                break;

            case 1:
                Blinking_dots = 1;
                finish();
                break;
        }

        SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("showsecondhandlta", Blinking_dots);
        // Written before fire1 runs, so fire1 reads back the new value from preferences.
        editor.apply();

        fire1();
    }

    @Override
    public void onTopEmptyRegionClick() {
    }

    /**
     * This path differs from the texture screen's path; it carries the display toggles rather than
     * the complication and texture settings.
     */
    String datapath1 = "/message_path_settings";
    int Digital_Clock_switcher, Tap_Indicator_switcher, Seconds_switcher, Full_ambientmode_switcher, Leading_Zero, Minimal_watchface, Tap_Color_Change, Glow_Lines;

    /**
     * Rebuilds the full set of display toggles from preferences so that the receiver always gets
     * every value, not only the blinking dots flag.
     */
    private void fire1() {
        DataMap config = new DataMap();
        SharedPreferences myprefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        Digital_Clock_switcher = myprefs.getInt("digitalclocklta", 1);
        Tap_Indicator_switcher = myprefs.getInt("tapindicatorlta", 0);
        Seconds_switcher = myprefs.getInt("SecondhandSwitch", 1);
        Full_ambientmode_switcher = myprefs.getInt("fullcolorambientmodelta", 1);
        Glow_Lines = myprefs.getInt("hideglowlineslta", 0);
        Leading_Zero = myprefs.getInt("leadingzerolta", 0);
        Minimal_watchface = myprefs.getInt("Minimal_watch_face_SwitcherPTA", 1);
        Tap_Color_Change = myprefs.getInt("tapcolorchangelta", 0);
        // Re-read from preferences rather than taken from the field; because apply() already
        // updated memory, this is the value just chosen.
        Blinking_dots = myprefs.getInt("showsecondhandlta", 1);

        // Local broadcast that asks in-process receivers for this action string to reload their
        // settings.
        Intent intent2 = new Intent("com.examplestudio.digitalswag.watchface.AnalogWatchFaceServiceSettings");
        intent2.putExtra("UpdateActivator", "True");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);

        config.putInt("Seconds_switcher_Wear", Seconds_switcher);
        config.putInt("Digital_Clock_switcher_Wear", Digital_Clock_switcher);
        config.putInt("Tap_Indicator_switcher_Wear", Tap_Indicator_switcher);
        config.putInt("Full_ambientmode_switcher_Wear", Full_ambientmode_switcher);
        config.putInt("Glow_Lines_switcher_Wear", Glow_Lines);
        config.putInt("Leading_Zero_switcher_Wear", Leading_Zero);
        config.putInt("Minimal_watchface_switcher_Wear", Minimal_watchface);
        config.putInt("Tap_Color_Change_Wear", Tap_Color_Change);
        config.putInt("Blinking_dots_wear", Blinking_dots);

        // Runs off the main thread because SendThread blocks on Tasks.await.
        new SendThread(datapath1, config).start();
    }

    class SendThread extends Thread {
        String path;
        DataMap config = new DataMap();

        SendThread(String p, DataMap conf) {
            path = p;
            config = conf;
        }

        public void run() {
            Task<List<Node>> nodeListTask = Wearable.getNodeClient(getApplicationContext()).getConnectedNodes();
            try {
                // Blocks until the connected nodes are known; a failed lookup is logged by the
                // outer catch and no message is sent.
                List<Node> nodes = Tasks.await(nodeListTask);
                for (Node node : nodes) {
                    Task<Integer> sendMessageTask = Wearable.getMessageClient(BlinkingDotsActivity.this).sendMessage(node.getId(), path, config.toByteArray());
                    // The per-node catch lets the loop carry on to the remaining nodes after a
                    // send fails.
                    try {
                        Tasks.await(sendMessageTask);
                        Log.v(TAG, "SendThread: message send to " + node.getDisplayName());
                    } catch (Exception exception) {
                        Log.e(TAG, "Task failed: " + exception);
                    }
                }
            } catch (ExecutionException exception) {
                Log.e(TAG, "Task failed: " + exception);
            } catch (InterruptedException exception) {
                Log.e(TAG, "Interrupt occurred: " + exception);
            }
        }
    }
}
