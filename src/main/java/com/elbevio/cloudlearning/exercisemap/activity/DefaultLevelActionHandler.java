/*
 * Handles a tap on a map level by requesting rank data for it and then showing a reward dialog
 * whose buttons award points through ExerciseMapHelper.addScore. Game levels (getIsGame() == 1)
 * get a single-button dialog that calls addScore with true. Other levels get a pass dialog whose
 * two buttons call addScore with false or true. The refresh callback, activity, course and
 * TextView passed in are not used here beyond being handed on to addScore. A failed request shows
 * its message as a map toast instead.
 */
package com.elbevio.cloudlearning.exercisemap.activity;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesMapBean;
import com.elbevio.cloudlearning.bcmpt.bean.RankBean;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.net.request.RankRequest;
import com.elbevio.cloudlearning.exercisemap.views.ExerciseMapHelper;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;
import com.elbevio.exercisemap.R;

public class DefaultLevelActionHandler implements LevelActionHandler {

    @Override
    public void handleLevelClick(final MapRefreshCallback callback, final ExercisesMapActivity activity, final TextView iv_goldIcon, final int position, final ExercisesMapBean bean, final CourseBean course) {
        // The position is sent as a string, and the fourth argument is "1" for game levels and an
        // empty string for all others.
        RankRequest rankRequest = new RankRequest(bean.getId(),
                bean.getLevelTypeId(),
                position + "",
                bean.getIsGame() == 1 ? "1" : "");
        rankRequest.execute(new LoadingCallback<RankBean>() {
            @Override
            public void onSuccess(RankBean o) {
                // A null RankBean on success shows no dialog and awards nothing.
                if (o != null) {
                    if (bean.getIsGame() == 1) {
                        String text = o.getAppContext();
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                // Passes true, the same flag the non-game dialog's play button
                                // uses.
                                ExerciseMapHelper.addScore(callback, activity, bean, course, true, iv_goldIcon);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        };


                        DialogUtils.getInstance().showGameSuccessDialog(activity,
                                true,
                                text,
                                "领取奖励",
                                false, true,"", "", "", "", "", "", clickListener);
                    } else {
                        String title = "";
                        String text1 = "";
                        String text2 = "";
                        // Position 1 gets a rank title such as "第3名通关!" when getNum() is 3, the
                        // low text and no points line. Any other position gets no title, the high
                        // text and a points line such as "领20积分" for a stable score of 20.
                        if (position == 1) {
                            title = "第" + o.getNum() + "名通关!";
                            text1 = o.getContextLow1();
                        } else {
                            text1 = o.getContextHigh2();
                            text2 = "领" + o.getStableScore() + "积分";
                        }

                        String leftText = "";
                        String rightText = "玩一把";
                        DialogUtils.getInstance().showPassSuccessDialog(activity, title, text1, leftText + text2, rightText, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                int id = view.getId();
                                // The award path is chosen by the clicked button's view id; a
                                // click reaching this listener from any other view awards nothing.
                                if (id == R.id.btn_get_points) {
                                    ExerciseMapHelper.addScore(callback, activity, bean, course, false, iv_goldIcon);
                                } else if (id == R.id.btn_play) {
                                    ExerciseMapHelper.addScore(callback, activity, bean, course, true, iv_goldIcon);
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }//end of not game
                }
            }

            @Override
            public void onFailure(ClHttpException he, String requestUrl) {
                // Only the exception message is shown; no dialog opens and no score changes.
                DialogUtils.getInstance().showMapToast(activity, he.getMessage());
            }
        });
    }

}
