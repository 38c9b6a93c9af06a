package com.slh.library.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities (each BaseActivity adds itself in onCreate and leaves in onDestroy).
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    private ActivityCollector() {
    }

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity not already finishing and empties the list.
     */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
