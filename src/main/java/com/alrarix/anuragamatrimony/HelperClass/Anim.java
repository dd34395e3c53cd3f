/*
 * Replays the R.anim.alpha animation on a view. The target is found again in the activity by the
 * view's id; getViewID supplies that id, and every one of its branches ends in getId() whatever
 * the view's type.
 */
package com.alrarix.anuragamatrimony.HelperClass;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alrarix.anuragamatrimony.R;

public class Anim {

    public static void runAlphaAnimation(AppCompatActivity activity, View view) {
        int id = getViewID(view);

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.alpha);
        if (animation == null)
            return;

        // Rewinds the loaded animation so it starts from its first frame.
        animation.reset();

        // The lookup searches the activity's hierarchy by id. A view outside it, such as one in a
        // dialog, is not animated, and if ids repeat, the first match is the one that flashes.
        View largeControl = (View) activity.findViewById(id);
        if (largeControl != null) {
            // Clearing any running animation first lets repeated taps restart the flash instead of
            // leaving it part-way.
            largeControl.clearAnimation();
            largeControl.startAnimation(animation);
        }
    }

    /**
     * The view must not be null, since the final branch calls getId on it directly.
     */
    private static int getViewID(View view) {
        if (view instanceof Button) {
            return ((Button) view).getId();
        } else if (view instanceof ImageButton) {
            return ((ImageButton) view).getId();
        } else if (view instanceof ImageView) {
            return ((ImageView) view).getId();
        } else if (view instanceof RelativeLayout) {
            return ((RelativeLayout) view).getId();
        } else if (view instanceof LinearLayout) {
            return ((LinearLayout) view).getId();
        } else if (view instanceof TableLayout) {
            return ((TableLayout) view).getId();
        } else if (view instanceof TableRow) {
            return ((TableRow) view).getId();
        } else if (view instanceof FrameLayout) {
            return ((FrameLayout) view).getId();
        } else if (view instanceof TextView) {
            return ((TextView) view).getId();
        } else if (view instanceof EditText) {
            return ((EditText) view).getId();
        } else {
            return view.getId();
        }
    }
}
