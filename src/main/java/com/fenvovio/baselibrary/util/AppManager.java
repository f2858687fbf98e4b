/*
 * Tracks screens in a static stack that screens must register with through addActivity. Each
 * finish path goes through finishActivity(Activity), which removes the screen from the stack and
 * then calls finish only if the screen is not already finishing. The single instance holds no
 * state of its own.
 */
package com.fenvovio.baselibrary.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open screens in the order they were opened, so that one, a kind, or all of them can
 * be closed.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * The screen opened last.
     */
    public Activity currentActivity() {
        // Null when nothing is tracked, which makes finishActivity() do nothing on an empty stack.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity() {
        finishActivity(currentActivity());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // remove drops only the first matching entry, so a screen added twice stays tracked
            // once more.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        // Iterates a copy because finishActivity removes entries from activityStack; removing
        // while iterating the stack itself would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Exact class match: subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        // The loop ends because each round removes the top entry.
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    public void AppExit(Context context) {
        finishAllActivity();
    }
}
