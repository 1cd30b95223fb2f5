/*
 * Keeps one shared floating player and moves it between activities. register hooks the application
 * lifecycle once: each resumed activity joins a queue and gets the float, and on pause it leaves
 * the queue and the float moves to the activity at the queue's head. An activity can opt out
 * through isAudioFloatDisable, found either through AudioFloatMaskInterface or by reflection.
 */
package cn.torvavel.news.listen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Queue;

public class SideFloatHelper2 {
    private static MediaSideFloat2 sharedFloat;
    /**
     * Held in resume order; peek returns the earliest resumed activity that has not yet paused.
     */
    public static Queue<Activity> activityQueue = new LinkedList<Activity>();
    static Application appContext;
    private static boolean registered = false;

    /**
     * Built lazily from the Application stored by register, so register must run before the first
     * call.
     */
    public static MediaSideFloat2 getSharedFloat() {
        if (sharedFloat == null) {
            sharedFloat = new MediaSideFloat2(appContext);
        }
        return sharedFloat;
    }

    public static void register(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        appContext = (Application) context.getApplicationContext();
        appContext.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {


            @Override
            public void onActivityResumed(Activity activity) {
                // Activities whose simple class name contains this text are neither queued nor
                // given the float.
                if (activity.getClass().getSimpleName().contains("HotStartActivity"))
                    return;
                activityQueue.offer(activity);
                tryShow(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity.getClass().getSimpleName().contains("HotStartActivity"))
                    return;
                activityQueue.remove(activity);
                Activity next = activityQueue.peek();
                if (next != null) {
                    tryShow(next);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

        });
    }

    /**
     * The interface is checked first. Otherwise reflection looks for a public no-argument
     * isAudioFloatDisable. A missing method, any exception or a non-Boolean result gives false. An
     * empty queue in showCurrent passes null, which fails inside the try and also gives false.
     */
    private static boolean tryShow(Activity activity) {
        if (activity instanceof AudioFloatMaskInterface) {
            boolean disable = ((AudioFloatMaskInterface) activity).isAudioFloatDisable();
            if (!disable) {
                return getSharedFloat().attachTo(activity);
            }
        } else {
            try {
                Method isAudioFloatDisable = activity.getClass().getMethod("isAudioFloatDisable");
                Object ret = isAudioFloatDisable.invoke(activity);
                if (ret instanceof Boolean) {
                    if (!((Boolean) ret).booleanValue()) {
                        return getSharedFloat().attachTo(activity);
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public static boolean showCurrent() {
        return tryShow(activityQueue.peek());
    }
}
