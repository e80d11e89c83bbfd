/*
 * Lazily created singleton that holds a stack of activities. pushActivity adds one on top and
 * popActivity removes one without finishing it, while the finish methods call finish and remove
 * activities from the top down. The stack is created on the first push, so the lookups check it
 * for null.
 */
package com.elbevio.cloudlearning.bcmpt.views;

import android.support.v7.app.AppCompatActivity;

import java.util.Stack;

public class ActivityStack {

    private Stack<AppCompatActivity> activityStack;
    private static ActivityStack instance;

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void finishActivity(AppCompatActivity activity) {
        if (activity != null) {
            activity.finish();
            // The finish loops advance only because of this removal. Stack.remove drops only the
            // first equal entry, so an activity pushed twice is still on top afterwards and gets
            // finished again on the next pass.
            activityStack.remove(activity);
        }
    }

    public AppCompatActivity getTopActivity() {
        if (activityStack != null && !activityStack.empty()) {
            return activityStack.lastElement();
        }
        return null;
    }

    public void pushActivity(AppCompatActivity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * Drops an activity that has ended, without finishing it again.
     */
    public void popActivity(AppCompatActivity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    public void finishActivitiesUntil(Class<?> cls) {
        AppCompatActivity activity = getTopActivity();
        // The class match is exact, so a subclass of cls does not stop the loop; if no activity of
        // that class is present, the whole stack is finished.
        while (activity != null && (!activity.getClass().equals(cls))) {
            finishActivity(activity);
            activity = getTopActivity();
        }
    }

    /**
     * 清空activity栈,结束栈中所有页面
     */
    public void finishAllActivities() {
        AppCompatActivity activity = getTopActivity();
        while (activity != null) {
            finishActivity(activity);
            activity = getTopActivity();
        }
    }

}
