/*
 * Upgrade screen that checks, through a capability query, whether a paired phone has the companion
 * app, and sends the user there. onResume connects a GoogleApiClient; onConnected registers a
 * capability listener and starts an asynchronous query, and both of these set
 * mAndroidPhoneNodeWithApp. A button tap then shows an open-on-phone confirmation and messages
 * every connected node when such a node is known; otherwise it opens a store listing on the phone
 * through RemoteIntent, and mResultReceiver shows whether that worked. onPause removes the
 * listener and disconnects. In both branches the activity closes itself shortly after the tap.
 */
package com.priteren.retrofree.interactive.watchface.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.view.ConfirmationOverlay;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityApi.GetCapabilityResult;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.wearable.intent.RemoteIntent;
import com.priteren.retrofree.interactive.watchface.R;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class BuyProActivity extends Activity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        CapabilityApi.CapabilityListener {
    private static final String TAG = "Constraints";
    /**
     * Capability name that the phone-side app must advertise for the check to find a node.
     */
    private static final String CAPABILITY_PHONE_APP = "verify_remote_example_phone_app";
    private static final String ANDROID_MARKET_APP_URI = "market://details?id=com.priteren.hexane.interactive.watchface";

    private GoogleApiClient mGoogleApiClient;
    /**
     * Null until a capability result lists at least one node; a null value makes the button take
     * the store branch.
     */
    private Node mAndroidPhoneNodeWithApp;
    private Button mRemoteOpenButton;


    // Custom ResultReceiver to handle the responses from the RemoteIntent
    private final ResultReceiver mResultReceiver = new ResultReceiver(new Handler()) {
        // Override onReceiveResult to listen for responses from the remote device
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            switch (resultCode) {
                case RemoteIntent.RESULT_OK:
                    new ConfirmationOverlay().showOn(BuyProActivity.this);
                    break;
                case RemoteIntent.RESULT_FAILED:
                    new ConfirmationOverlay().setType(ConfirmationOverlay.FAILURE_ANIMATION).showOn(BuyProActivity.this);
                    break;
                default:
                    // Any result code other than OK or FAILED is treated as impossible and crashes
                    // the activity.
                    throw new IllegalStateException("Unexpected result " + resultCode);
            }
        }
    };

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        setContentView(R.layout.buy_activity);

        mRemoteOpenButton = findViewById(R.id.remote_open_button);

        // With the app on the phone, show an "open on phone" confirmation and message the phone;
        // otherwise open the store listing on the phone via a remote intent
        mRemoteOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no capability result has arrived yet, the field is still null and the tap
                // falls through to the store branch.
                if (mAndroidPhoneNodeWithApp != null) {
                    Intent intent = new Intent(BuyProActivity.this, ConfirmationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE,
                            ConfirmationActivity.OPEN_ON_PHONE_ANIMATION);
                    startActivity(intent);
                    // Sends an empty message on "/message_path_open"; only the path tells the
                    // receiving node what to do.
                    fire1();
                    // Delays closing for 1300 ms so that the confirmation animation can play
                    // first.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1300);

                } else {
                    // Our Android app isn't present on the nodes, open their store with a remote intent.
                    openAppInStoreOnPhone();
                    // Waits 1000 ms before closing, which gives the remote intent time to be
                    // dispatched; its result can still arrive through mResultReceiver.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
            }
        });

        // Built once here; onResume connects it and onPause disconnects it, so it is connected
        // only while the screen is in the foreground.
        mGoogleApiClient =
                new GoogleApiClient.Builder(this)
                        .addApi(Wearable.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
        // Acts only when connected, because the listener is registered in onConnected and removing
        // it needs a live client.
        if ((mGoogleApiClient != null) && mGoogleApiClient.isConnected()) {
            Wearable.CapabilityApi.removeCapabilityListener(mGoogleApiClient, this, CAPABILITY_PHONE_APP);
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected()");
        // The listener is registered before the one-off query, so a change that happens while the
        // query is running is still picked up.
        Wearable.CapabilityApi.addCapabilityListener(
                mGoogleApiClient, this, CAPABILITY_PHONE_APP);

        // Make an async check to see if the phone has the app or not
        checkIfPhoneHasApp();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended(): connection to location client suspended: " + cause);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.e(TAG, "onConnectionFailed(): " + result);
    }

    @Override // CapabilityListener
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        Log.d(TAG, "onCapabilityChanged(): " + capabilityInfo);
        // Replaces the node each time the capability changes; if no nodes remain, the field
        // becomes null.
        mAndroidPhoneNodeWithApp = pickBestNodeId(capabilityInfo.getNodes());
        verifyNodeAndUpdateUI();
    }

    private void checkIfPhoneHasApp() {
        Log.d(TAG, "checkIfPhoneHasApp()");

        // FILTER_ALL includes nodes that are not currently connected as well as connected ones.
        PendingResult<GetCapabilityResult> pendingResult = Wearable.CapabilityApi.getCapability(
                mGoogleApiClient, CAPABILITY_PHONE_APP, CapabilityApi.FILTER_ALL);

        pendingResult.setResultCallback(new ResultCallback<GetCapabilityResult>() {
            @Override
            public void onResult(GetCapabilityResult result) {
                Log.d(TAG, "onResult(): " + result);

                // On failure the node field keeps its previous value, which stays null if nothing
                // has been found yet.
                if (result.getStatus().isSuccess()) {
                    CapabilityInfo capabilityInfo = result.getCapability();
                    mAndroidPhoneNodeWithApp = pickBestNodeId(capabilityInfo.getNodes());
                    verifyNodeAndUpdateUI();
                } else {
                    Log.d(TAG, "Failed CapabilityApi: " + result.getStatus());
                }
            }
        });

    }

    // Keeps the open button visible whether or not the phone has the app
    private void verifyNodeAndUpdateUI() {
        // Both branches show the button, so its visibility does not depend on whether the phone
        // has the app.
        if (mAndroidPhoneNodeWithApp != null) {
            mRemoteOpenButton.setVisibility(View.VISIBLE);
        } else {
            mRemoteOpenButton.setVisibility(View.VISIBLE);
        }
    }

    /*
    Opens the app's store listing on the paired phone through a remote intent
     */
    private void openAppInStoreOnPhone() {
        Log.d(TAG, "openAppInStoreOnPhone()");
        // A BROWSABLE VIEW intent with a market URI, which the phone resolves to its store app.
        final Intent intent = new Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.parse(ANDROID_MARKET_APP_URI));
        RemoteIntent.startRemoteActivity(getApplicationContext(),
                intent,
                mResultReceiver);
    }

    /**
     * Returns the last node in the set's iteration order, or null for an empty set; with two
     * nodes, the one iterated second wins.
     */
    private Node pickBestNodeId(Set<Node> nodes) {
        Log.d(TAG, "pickBestNodeId(): " + nodes);
        Node bestNodeId = null;
        // takes the last node in the set
        for (Node node : nodes) {
            bestNodeId = node;
        }
        return bestNodeId;
    }




    String datapath = "/message_path_open";
    private void fire1() {
        DataMap config = new DataMap();
        // The DataMap is empty, so every node receives a zero-length payload on this path.
        new SendThread(datapath, config).start();
    }
    /**
     * Background sender mirroring the one on the settings screens: it blocks on the node list,
     * then sends to each node in turn.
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
                List<Node> nodes = Tasks.await(nodeListTask);
                for (Node node : nodes) {
                    Task<Integer> sendMessageTask = Wearable.getMessageClient(BuyProActivity.this).sendMessage(node.getId(), path, config.toByteArray());
                    // A failed or interrupted send is logged and the loop moves on to the next
                    // node.
                    try {
                        Tasks.await(sendMessageTask);
                        Log.v(TAG, "SendThread: message send to " + node.getDisplayName());
                    } catch (ExecutionException exception) {
                        Log.e(TAG, "Task failed: " + exception);
                    } catch (InterruptedException exception) {
                        Log.e(TAG, "Interrupt occurred: " + exception);
                    }
                }
            } catch (ExecutionException exception) {
                Log.e(TAG, "Task failed: " + exception);

            } catch (InterruptedException exception) {
                Log.e(TAG, "Interrupt occurred: " + exception);
            }
        }
    }}
