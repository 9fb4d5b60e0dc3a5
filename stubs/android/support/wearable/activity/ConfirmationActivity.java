/*
 * Stand-in for ConfirmationActivity of com.google.android.support:wearable, which no registry here
 * serves: shows its confirmation as a word, then closes itself.
 */
package android.support.wearable.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

public class ConfirmationActivity extends Activity {
    public static final String EXTRA_ANIMATION_TYPE = "animation_type";
    public static final int OPEN_ON_PHONE_ANIMATION = 2;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        TextView word = new TextView(this);
        word.setGravity(Gravity.CENTER);
        boolean onPhone = getIntent().getIntExtra(EXTRA_ANIMATION_TYPE, 0) == OPEN_ON_PHONE_ANIMATION;
        // A plain word stands in for the library's animation.
        word.setText(onPhone ? "Open on phone" : "Success");
        setContentView(word);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }
}
