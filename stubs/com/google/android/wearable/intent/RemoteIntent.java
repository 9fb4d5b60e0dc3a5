/*
 * Stand-in for RemoteIntent of com.google.android.support:wearable, which no registry here serves.
 * The paired phone is a device that is not here, so the intent opens on this device in its place.
 */
package com.google.android.wearable.intent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

public class RemoteIntent {
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 1;

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver) {
        try {
            context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            resultReceiver.send(RESULT_OK, null);
        } catch (ActivityNotFoundException e) {
            resultReceiver.send(RESULT_FAILED, null);
        }
    }
}
