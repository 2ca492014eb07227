package cn.com.dravolio.chinesecinema.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities; App's addActivity/removeActivity/closeApplication use this same list.
 */
public class ActivityManage {

    private static List<Activity> activities = new ArrayList<>();

    /**
     * BaseActivity registers here and through App, so an activity is kept once.
     */
    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
