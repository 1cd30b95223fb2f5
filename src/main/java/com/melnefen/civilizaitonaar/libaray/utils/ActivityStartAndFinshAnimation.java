package com.melnefen.civilizaitonaar.libaray.utils;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.melnefen.anyi.volunteer.R;

/**
 * 描述：
 * Activity 动画
 */

public class ActivityStartAndFinshAnimation {


    /**
     * 关闭 两个
     * @param activity
     */
    public static void ActivityFinish(Activity activity){
        // Call immediately after finish(); overridePendingTransition only affects the transition
        // just requested. The right-side animations mark going back.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 打开 两个
     * @param activity
     */
    public static void ActivityStartAnimation(Activity activity){

        // Call immediately after startActivity(); the left-side animations mark going forward.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    /**
     * 自定义动画
     * @param oldview
     * @param newview
     * @param activity
     */
    public static void startShowNextAnimation(View oldview , View newview, Activity activity)
    {
        // setAnimation only attaches the animation. It plays the next time each view is drawn,
        // e.g. after a visibility change.
        newview.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_in));
        oldview.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_out));
    }


    /**
     * Title 左右滚动 动画
     *
     * @param enter
     * @param left_out
     * @param activity
     */
    public static void startShowTopAnimation(View enter, View left_out, Activity activity) {
        enter.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_right_in));
        left_out.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_right_out));
    }
}
