/*
 * Sends one score claim for a level and, on success, keeps the cached student score, the on-screen
 * counter and the map in step. The new sum is written to ClUserInfo before any dialog opens, so
 * the onRefresh that the dialog's dismissal triggers reads the updated value and passes it to the
 * presenter.
 */
package com.elbevio.cloudlearning.exercisemap.views;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.bean.AddScoreBean;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesMapBean;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.net.request.AddScoreRequest;
import com.elbevio.cloudlearning.bcmpt.util.ViewAnimHelper;
import com.elbevio.cloudlearning.exercisemap.activity.ExercisesMapActivity;
import com.elbevio.cloudlearning.exercisemap.activity.MapRefreshCallback;
import com.elbevio.cloudlearning.exercisemap.bean.ExercisesConstants;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;

/**
 * @描述 : 地图上领取通关积分
 */
public class ExerciseMapHelper {

    /**
     * 领取关卡的积分：play 为 false 时领固定积分，为 true 时翻牌领翻牌积分。领到后加到学生的积分上，
     * 积分数字涨到新值，弹窗关闭后刷新地图。
     */
    public static void addScore(final MapRefreshCallback callback, final ExercisesMapActivity activity,
                                ExercisesMapBean bean, CourseBean course, final boolean play, final TextView goldView) {
        // The point type holds two award ids. play picks the card id together with the card rule
        // type; otherwise the fixed id goes with the fixed rule type. Both are sent as strings.
        ExercisesMapBean.PointTypeId pointType = bean.getPointTypeId();
        String ruleTypeId = String.valueOf(play ? ExercisesConstants.SCORE_TYPE_CARDS_POINTS : ExercisesConstants.SCORE_TYPE_FIX_POINTS);
        String award = String.valueOf(play ? pointType.getCardScoreTypeId() : pointType.getFixedScoreTypeId());
        new AddScoreRequest(bean, ruleTypeId, award).execute(new LoadingCallback<AddScoreBean>(activity, true, true, true) {
            @Override
            public void onSuccess(AddScoreBean response) {
                String old = ClUserInfo.getInstance().getScore();
                String points = String.valueOf(response.getPoints());
                // An empty cached score counts as 0: a cached "120" plus 30 returned points gives
                // "150". A cached score that is not an integer makes parseInt throw
                // NumberFormatException.
                String sum = String.valueOf((TextUtils.isEmpty(old) ? 0 : Integer.parseInt(old)) + response.getPoints());
                ClUserInfo.getInstance().setScore(sum);
                // Counts the gold view up from the old string to the new sum.
                ViewAnimHelper.animateNumber(goldView, old, sum);
                // The map is refreshed only once the reward dialog closes.
                DialogInterface.OnDismissListener refresh = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        callback.onRefresh();
                    }
                };
                // Card-flip claims get the card game dialog, and fixed claims get the plain reward
                // toast; both show the points and the new total.
                if (play) {
                    DialogUtils.getInstance().showCardGameDialog(activity, points, sum, refresh);
                } else {
                    DialogUtils.getInstance().showAnswerCompleteToast(activity, "领取积分成功！", points, sum, refresh);
                }
            }

            @Override
            public void onFailure(ClHttpException e, String message) {
                // A failed claim only shows the error text: the cached score and the view stay
                // unchanged.
                DialogUtils.getInstance().showMapToast(activity, e.getMessage());
            }
        });
    }
}
