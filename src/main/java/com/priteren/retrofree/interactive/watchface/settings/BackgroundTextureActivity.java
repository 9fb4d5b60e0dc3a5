/*
 * Shows a scrollable list of sixteen background textures, stores the tapped row's index as the
 * chosen texture, and pushes the updated settings out. onCreate builds the list and scrolls it to
 * the saved index. onClick saves the new index to the "settings" preferences and calls fire1.
 * fire1 re-reads the other watch-face settings, tells in-process listeners to refresh through a
 * local broadcast, and packs everything into a DataMap. SendThread then delivers that DataMap as a
 * message to every connected Wear node.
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

/**
 * Settings screen whose list positions double as stored texture codes, so the row order in
 * onCreate is the value mapping.
 */
public class BackgroundTextureActivity extends Activity implements WearableListView.ClickListener {
    private static final String TAG = "ContentValues";
    private List<ListViewItem> viewItemList = new ArrayList<>();
    /**
     * Holds the current texture index; onCreate loads it, onClick overwrites it, and fire1 reads
     * it directly instead of re-reading preferences.
     */
    int Background_texture;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.bg_texture_activity);
        WearableListView wearableList = findViewById(R.id.wearable_list_view);
        // Row order fixes the saved value: "None" at position 0 stores 0, "Metal Texture" at
        // position 2 stores 2, and so on up to 15; inserting or reordering rows changes what each
        // stored number means.
        viewItemList.add(new ListViewItem(R.drawable.disable_icon, "None"));
        viewItemList.add(new ListViewItem(R.drawable.bg_check_icon, "Check Texture"));
        viewItemList.add(new ListViewItem(R.drawable.bg_metal_icon, "Metal Texture"));
        viewItemList.add(new ListViewItem(R.drawable.bg_wooden_icon, "Wooden Texture"));
        viewItemList.add(new ListViewItem(R.drawable.bg_gears_icon, "Gears Texture"));
        viewItemList.add(new ListViewItem(R.drawable.bg_leather_icon, "Leather Texture"));
        viewItemList.add(new ListViewItem(R.drawable.bg_jean_icon, "Jean Texture"));
        viewItemList.add(new ListViewItem(R.drawable.bg_carban_icon, "Carbon Texture"));
        viewItemList.add(new ListViewItem(R.drawable.bg_royal_icon, "Royal Texture"));
        viewItemList.add(new ListViewItem(R.drawable.bg_worldmap_icon, "World Map Texture"));
        viewItemList.add(new ListViewItem(R.drawable.bg_circuit_icon, "Circuit Texture"));
        viewItemList.add(new ListViewItem(R.drawable.bg_pixel_icon, "Pixel Texture"));
        viewItemList.add(new ListViewItem(R.drawable.bg_rugged_icon, "Rugged Texture"));
        viewItemList.add(new ListViewItem(R.drawable.bg_grill_icon, "Grill Texture"));
        viewItemList.add(new ListViewItem(R.drawable.bg_paper_icon, "Paper Texture"));
        viewItemList.add(new ListViewItem(R.drawable.bg_mesh_icon, "Metal Mesh Texture"));

        SharedPreferences myprefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Falls back to 1, the check texture, when nothing has been saved yet; the value is also
        // used as a list position, so it must stay within 0..15.
        Background_texture = myprefs.getInt("Background_switcher", 1);
        // Brings the previously chosen row into view when the screen opens.
        wearableList.scrollToPosition(Background_texture);
        ListViewAdapter listViewAdapter = new ListViewAdapter(BackgroundTextureActivity.this, viewItemList);
        wearableList.setAdapter(listViewAdapter);
        wearableList.setClickListener(this);
    }

    @Override
    public void onClick(WearableListView.ViewHolder viewHolder) {
        // The layout position is the row index, which is also the texture code saved below.
        switch (viewHolder.getLayoutPosition()) {
            case 0:
                Background_texture = 0;
                // finish() only schedules the activity to close, so the code after the switch
                // still runs and the choice is still saved and sent.
                finish();
                break;
            case 1:
                Background_texture = 1;
                finish();
                break;
            case 2:
                Background_texture = 2;
                finish();
                break;
            case 3:
                Background_texture = 3;
                finish();
                break;
            case 4:
                Background_texture = 4;
                finish();
                break;
            case 5:
                Background_texture = 5;
                finish();
                break;
            case 6:
                Background_texture = 6;
                finish();
                break;
            case 7:
                Background_texture = 7;
                finish();
                break;
            case 8:
                Background_texture = 8;
                finish();
                break;
            case 9:
                Background_texture = 9;
                finish();
                break;
            case 10:
                Background_texture = 10;
                finish();
                break;
            case 11:
                Background_texture = 11;
                finish();
                break;
            case 12:
                Background_texture = 12;
                finish();
                break;
            case 13:
                Background_texture = 13;
                finish();
                break;
            case 14:
                Background_texture = 14;
                finish();
                break;
            case 15:
                Background_texture = 15;
                finish();
                break;
        }

        //Save the settings
        SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Uses the same key that onCreate reads; apply() updates the in-memory preferences at once
        // and writes to disk in the background.
        editor.putInt("Background_switcher", Background_texture);
        editor.apply();

        // Runs after the save, so the preference reads inside fire1 see a consistent set of
        // values.
        fire1();
    }



    @Override
    public void onTopEmptyRegionClick() {
    }

    /**
     * Message path under which receiving nodes get the full settings DataMap.
     */
    String datapath1 = "/message_path1";
    /**
     * Scratch fields that fire1 refills from preferences on every call.
     */
    int Bottom_Complication, Right_Complication, Top_Complication, Left_Complication, Clock_Hand_Switcher, Weather_Unit, Weather_Provider, Hourly_sound_switch, Hourly_vibration_switch, Touch_sound_switch, Touch_vibration_switch, Screen_Time, Distance_Switcher;

    /**
     * Collects every setting into one DataMap so that a receiver gets a complete snapshot rather
     * than only the texture change.
     */
    private void fire1() {
        DataMap config = new DataMap();
        SharedPreferences myprefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // These defaults apply only to keys that have never been saved.
        Bottom_Complication = myprefs.getInt("Bottom_Complication", 2);
        Right_Complication = myprefs.getInt("Right_Complication", 8);
        Top_Complication = myprefs.getInt("Top_Complication", 1);
        Left_Complication = myprefs.getInt("Left_Complication", 5);
        Clock_Hand_Switcher = myprefs.getInt("clockhandswitcher", 0);
        Weather_Unit = myprefs.getInt("TempSwitch", 0);
        Weather_Provider = myprefs.getInt("weatherprovider", 0);
        Hourly_sound_switch = myprefs.getInt("hourly_sound_switch", 1);
        Hourly_vibration_switch = myprefs.getInt("hourly_vibration_switch", 1);
        Touch_sound_switch = myprefs.getInt("touch_sound_switch", 1);
        Touch_vibration_switch = myprefs.getInt("touch_vibration_switch", 1);
        Screen_Time = myprefs.getInt("Screentime_switcher", 0);
        Distance_Switcher = myprefs.getInt("distanceswitcher", 0);

        // The local broadcast reaches only receivers inside this app process that registered for
        // this action string, signalling them to reload their settings.
        Intent intent2 = new Intent("com.examplestudio.digitalswag.watchface.AnalogWatchFaceService");
        intent2.putExtra("UpdateActivator", "True");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);

        config.putInt("Bottom_Complication_Wear", Bottom_Complication);
        config.putInt("Right_Complication_Wear", Right_Complication);
        config.putInt("Left_Complication_Wear", Left_Complication);
        config.putInt("Top_Complication_Wear", Top_Complication);
        // Taken from the field rather than from preferences, so it carries the index that onClick
        // just set.
        config.putInt("Background_texture_Wear", Background_texture);
        config.putInt("Clock_Hand_Switcher_Wear", Clock_Hand_Switcher);
        config.putInt("Weather_Unit_Switcher_Wear", Weather_Unit);
        config.putInt("Weather_Provider_Switcher_Wear", Weather_Provider);
        config.putInt("Hourly_Sound_Switcher_Wear", Hourly_sound_switch);
        config.putInt("Hourly_Vibration_Switcher_Wear", Hourly_vibration_switch);
        config.putInt("Touch_Sound_Switcher_Wear", Touch_sound_switch);
        config.putInt("Touch_Vibration_Switcher_Wear", Touch_vibration_switch);
        config.putInt("Screen_Time_Switcher_Wear", Screen_Time);
        config.putInt("Distance_Switcher_Wear", Distance_Switcher);

        // The send runs on a new thread because Tasks.await blocks and may not be called on the
        // main thread.
        new SendThread(datapath1, config).start();
    }

    /**
     * Sends one DataMap to each connected node on a background thread; it keeps a reference to the
     * enclosing activity while it runs.
     */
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
                // Blocks until the node list is ready; if the lookup fails, the exception is
                // caught at the outer handlers and nothing is sent.
                List<Node> nodes = Tasks.await(nodeListTask);
                for (Node node : nodes) {
                    // Each node receives the same serialized bytes of the config on the same path.
                    Task<Integer> sendMessageTask = Wearable.getMessageClient(BackgroundTextureActivity.this).sendMessage(node.getId(), path, config.toByteArray());
                    // The failure is caught for each node separately, so one node that cannot be
                    // reached does not stop delivery to the rest.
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
