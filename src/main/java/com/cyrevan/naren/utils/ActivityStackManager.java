package com.cyrevan.naren.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's open activities, newest last. view/viewcontroller/BaseActivity pushes each one on
 * create and pops it on destroy; SystemHelper.closeApp finishes them all.
 */
public class ActivityStackManager {

    private static ActivityStackManager instance;

    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static synchronized ActivityStackManager getScreenManager() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack (it is being destroyed).
     */
    public synchronized void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every activity on the stack, newest first, and empties it.
     */
    public synchronized void popAllActivity() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
