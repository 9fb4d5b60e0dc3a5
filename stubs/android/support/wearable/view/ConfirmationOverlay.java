/*
 * Stand-in for ConfirmationOverlay of com.google.android.support:wearable, which no registry here
 * serves: lays a word over the activity, "Success" on green or "Failed" on red.
 */
package android.support.wearable.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class ConfirmationOverlay {
    public static final int FAILURE_ANIMATION = 1;
    private int type;

    public ConfirmationOverlay setType(int type) {
        this.type = type;
        return this;
    }

    public void showOn(Activity activity) {
        TextView word = new TextView(activity);
        word.setGravity(Gravity.CENTER);
        word.setTextColor(Color.WHITE);
        word.setText(type == FAILURE_ANIMATION ? "Failed" : "Success");
        word.setBackgroundColor(type == FAILURE_ANIMATION ? 0xFFC62828 : 0xFF2E7D32);
        activity.addContentView(word, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
