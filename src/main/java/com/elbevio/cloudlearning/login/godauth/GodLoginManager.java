/*
 * Admin-mode logout. It clears user data, starts GodLoginActivity as the root of a fresh task from
 * the application context, then finishes stacked activities up to it. Any exception is only
 * logged.
 */
package com.elbevio.cloudlearning.login.godauth;

import android.content.Intent;

import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;
import com.elbevio.cloudlearning.bcmpt.views.ActivityStack;
import com.elbevio.cloudlearning.login.activity.GodLoginActivity;

/**
 * 管理员模式下的退出登录：清理用户数据后回到管理员登录页
 */
public class GodLoginManager {

    public static void returnToGodLogin() {
        try {
            LoginHelper.clearUserData();
            Intent i = new Intent(AppInitializer.application, GodLoginActivity.class);
            // NEW_TASK is required when starting an activity from a non-activity context;
            // CLEAR_TASK removes the old task's activities.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AppInitializer.application.startActivity(i);
            ActivityStack.getInstance().finishActivitiesUntil(GodLoginActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
