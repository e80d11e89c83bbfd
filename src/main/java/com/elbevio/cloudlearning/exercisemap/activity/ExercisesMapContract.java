/*
 * Declares the two callback contracts of the exercises map screen. ExercisesMapView lists what a
 * screen must offer: toasts and dialogs, error reporting, level and course selection, course title
 * changes, treasure box opening, level status changes, loading dismissal and access to its
 * activity. LevelStatusListener lists the events reported while level status is refreshed:
 * loading, progress, empty, loaded, level opened, level completed, finish and treasure box reset.
 * Neither interface holds state; implementors decide how each event is shown.
 */
package com.elbevio.cloudlearning.exercisemap.activity;

import android.support.v7.app.AppCompatActivity;

import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesLevelStatusBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesMapBean;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.exercisemap.bean.TreasureBoxBean;

/**
 * 地图页面的视图接口与关卡状态监听接口
 */
public interface ExercisesMapContract {

    /**
     * 页面视图接口
     */
    interface ExercisesMapView {
        /**
         * 展示提示信息
         * @param msg 提示信息
         */
        void showToast(String msg);

        /**
         * 展示提示信息
         *
         * @param title 提示标题
         * @param msg 提示信息
         * @param btn 按钮文字
         */
        void showDialog(String title, String msg, String btn);

        /**
         * 显示网络访问错误信息
         */
        void onRequestFailedWithDialog(ClHttpException he, String title);


        /**
         * 网络异常
         */
        void onRequestFailed(ClHttpException he, String title);


        /**
         * 点击地图关卡
         * @param bean 地图关卡实体
         *  @param position 点击的是第几关
         */
        void onLevelClicked(ExercisesMapBean bean, int position);

        /**
         * 选中课程
         */
        void onCourseLevelSelected(CourseBean course, ExercisesMapBean bean);


        /**
         * 课程标题变化
         */
        void onCourseTitle(CourseBean course, String levelTypeId);

        /**
         * 宝箱开启
         */
        void onTreasureBoxOpened(TreasureBoxBean bean, CourseBean course);


        /**
         * 关卡状态变更
         * @param status 关卡状态
         * @param index 关卡索引
         */
        void onLevelStatusChanged(ExercisesLevelStatusBean status, int index, boolean showPop);

        /**
         * Loading对话框消失
         */
        void dismissLoading();

        /**
         * 获取隶属Activity对象
         */
        AppCompatActivity getActivity();

        /**
         * 展示关卡状态弹窗
         */
        void showLevelDialog(ExercisesLevelStatusBean status, String title, String button, int whichOne);

        /**
         * Takes the same arguments as showLevelDialog plus a score to show in the dialog.
         */
        void showLevelDialogWithScore(ExercisesLevelStatusBean status, String title, String button, int whichOne, int score);
    }


    /**
     * 关卡状态监听,关卡信息加载
     */
    interface LevelStatusListener {
        /**
         * 更新关卡状态开始
         */
        void onLoading();

        /**
         * 更新关卡状态完成
         */
        void onStatusLoaded(ExercisesLevelStatusBean e);
        /**
         * Variant of onStatusLoaded that also reports the position of the loaded status.
         */
        void onStatusLoadedAt(ExercisesLevelStatusBean bean,int position);
        /**
         * 更新关卡状态过程中的进度
         *
         * @param progress 当前进度
         */
        void onProgress(int progress);

        /**
         * 更新关卡状态操作为空
         */
        void onEmpty();

        /**
         * 新关卡解锁
         */
        void onLevelOpened(ExercisesLevelStatusBean bean);
        /**
         * Variant of onLevelOpened that also reports a position, named closePosition here.
         */
        void onLevelOpenedAt(ExercisesLevelStatusBean bean,int closePosition);
        /**
         * 关卡加载完成
         */
        void onFinish();

        /**
         * 单关完成事件
         */
        void onLevelCompleted(ExercisesLevelStatusBean bean, int currentLevel);

        /**
         * 宝盒状态复位
         */
        void onComplete();
    }
}
