/*
 * Decides what happens after each answered question in a level. onAnswerSubmitted counts which
 * questions the shared AnswerQuestionHelpUtils state already marks with status 1, records the
 * current question, picks a result type and shows the result dialog. The dialog's continue button
 * then does one of four things: moves the GameActivity to another question, ends the level by
 * fetching the rank and re-showing the dialog for the reward, claims reward points, or finishes
 * the activity. moveToNext reads the allAnswered flag set during submission, so the same instance
 * must handle the submission before the click.
 */
package com.elbevio.cloudlearning.games.controller;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.cloudlearning.bcmpt.bean.AddScoreBean;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionHelpUtils;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.bean.RankBean;
import com.elbevio.cloudlearning.bcmpt.bean.StudentAnswersBean;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.net.request.AddScoreRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.RankRequest;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;
import com.elbevio.cloudlearning.bcmpt.util.CustomToast;
import com.elbevio.cloudlearning.bcmpt.util.ToastUtils;
import com.elbevio.cloudlearning.games.R;
import com.elbevio.cloudlearning.games.activity.GameActivity;
import com.elbevio.cloudlearning.games.bean.GameAnswerInfo;
import com.elbevio.cloudlearning.viewtools.dialog.DialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerFlowController {

    /**
     * True when every level question already had status 1 before the latest submission, meaning a
     * replay of a finished level. In that case moveToNext cycles through questions instead of
     * searching for unanswered ones.
     */
    private boolean allAnswered = false;
    /**
     * False when the submitted question was already answered earlier; no score is added then.
     */
    private boolean canContinue = true;
    /**
     * True when the level counts as complete after the latest submission. It is passed to the
     * dialog as mFlag.
     */
    private boolean levelDone = false;

    /**
     * Static, so it outlives controller and activity instances for the life of the process. It
     * holds the ids replayed while allAnswered is true, and no code in this class removes entries.
     */
    public static Map<String, StudentAnswersBean> answerRecords = new HashMap<>();

    /**
     * 0 and 2 move to the next question, 1 ends the level and fetches the rank, 3 exits, and 4
     * claims the reward (see the continue-button switch).
     */
    private int resultType = 0;

    /**
     * 答题后走的逻辑流程
     */
    public void onAnswerSubmitted(final GameActivity gameActivity, final List<GameAnswerInfo> list, int stars) {
        // This count runs before the current answer is stored, so allAnswered reflects the state
        // before this submission.
        int count = 0;
        for (LevelQuestionsBean questionsBean : AnswerQuestionHelpUtils.levelQuestionsBeans) {
            for (Map.Entry<String, StudentAnswersBean> entry : AnswerQuestionHelpUtils.studentAnswersMap.entrySet()) {
                if (entry.getKey().equals(questionsBean.getId())) {
                    if (1 == entry.getValue().getAnswerStatus()) {
                        count++;
                    }
                }
            }
        }
        allAnswered = AnswerQuestionHelpUtils.levelQuestionsBeans.size() == count;
        StudentAnswersBean answersBean = new StudentAnswersBean();
        answersBean.setId(AnswerQuestionHelpUtils.levelQuestionsBeans.get(gameActivity.currentIndex).getId());
        answersBean.setAnswerStatus(1);

        boolean between = true;
        if (allAnswered) {
            canContinue = false;
            between = false;
            // Each id is recorded only once. With 3 questions, a replay counts as done once three
            // distinct ids have been replayed.
            if (!answerRecords.containsKey(answersBean.getId())) {
                answerRecords.put(answersBean.getId(), answersBean);
            }
            levelDone = (AnswerQuestionHelpUtils.levelQuestionsBeans.size() == answerRecords.size());
        } else {
            canContinue = true;
            between = true;
            // Checked before the put below, so it detects a repeat answer to an already-answered
            // question and withholds continuation and scoring.
            for (Map.Entry<String, StudentAnswersBean> entry : AnswerQuestionHelpUtils.studentAnswersMap.entrySet()) {
                if (entry.getKey().equals(answersBean.getId())) {
                    if (1 == entry.getValue().getAnswerStatus()) {
                        canContinue = false;
                        between = false;
                    }
                }
            }
            AnswerQuestionHelpUtils.studentAnswersMap.put(AnswerQuestionHelpUtils.levelQuestionsBeans.get(gameActivity.currentIndex).getId(), answersBean);
            // Recounts after storing the current answer. With 3 questions and 2 answered earlier,
            // answering the third gives count1 = 3, so levelDone becomes true.
            int count1 = 0;
            for (LevelQuestionsBean questionsBean : AnswerQuestionHelpUtils.levelQuestionsBeans) {
                for (Map.Entry<String, StudentAnswersBean> entry : AnswerQuestionHelpUtils.studentAnswersMap.entrySet()) {
                    if (entry.getKey().equals(questionsBean.getId())) {
                        if (1 == entry.getValue().getAnswerStatus()) {
                            count1++;
                        }
                    }
                }
            }
            levelDone = (AnswerQuestionHelpUtils.levelQuestionsBeans.size() == count1);
        }

        final String curQuestionCount = String.valueOf(list.size());
        String rightQuestionCount = String.valueOf(countCorrect(list));
        final String dailyPoints = String.valueOf(stars);
        // An empty stored score counts as 0; parseInt throws on a non-numeric value.
        final String sumPoints = String.valueOf(Integer.parseInt(TextUtils.isEmpty(ClUserInfo.getInstance().getScore()) ?
                "0" : ClUserInfo.getInstance().getScore()) + stars);
        String continueName = levelDone ? "完成" : "继续游戏";

        String mapName = "返回地图";
        // The score is credited locally only for a first-time answer outside a replay; levelDone
        // then picks between ending the level (1) and going to the next question (0). Replays and
        // repeat answers get 3 or 2 and leave the score unchanged.
        if (!allAnswered && canContinue) {
            if (levelDone) {
                //领取奖励
                resultType = 1;
            } else {
                //跳转下一题
                resultType = 0;
            }
            ClUserInfo.getInstance().setScore(sumPoints);
        } else {
            if (levelDone) {
                //退出游戏
                resultType = 3;
            } else {
                //跳转下一题
                resultType = 2;
            }
        }
        // between goes to the dialog as flag and levelDone as mFlag. endLevel later reuses the
        // fixed tag text.
        showResultDialog(gameActivity, false, "", "领取奖励", between,levelDone,
                dailyPoints, sumPoints, curQuestionCount, rightQuestionCount, mapName, continueName, resultType);
    }

    /**
     * 计算答对数量
     */
    private int countCorrect(List<GameAnswerInfo> list) {
        int count = 0;
        for (GameAnswerInfo result : list) {
            // Only the exact string "1" counts as correct; any other status, including null, is
            // skipped.
            if ("1".equals(result.answerStatus)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 回答结果弹框
     * @param resultType 点击继续按钮后的处理方式
     */
    private void showResultDialog(@NonNull final GameActivity context, boolean showTitleTag, String titleMsg,
                                  String mTagName, boolean flag, boolean mFlag,
                                  String dailyPoints, String sumPoints, String curQuestionCount,
                                  String rightQuestionCount, String mapName, String continueName, final int resultType) {
        DialogUtils.getInstance().showGameSuccessDialog(context, showTitleTag, titleMsg, mTagName, flag, mFlag,
                dailyPoints, sumPoints, curQuestionCount, rightQuestionCount, mapName,continueName,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int id = v.getId();
                        // The back-to-map button finishes the activity whatever resultType is.
                        if (id == R.id.btn_back_map) {
                            //返回地图
                            exitToMap(context);
                        } else if (id == R.id.btn_continue_game) {
                            //继续游戏
                            switch (resultType) {
                                // mFlag is levelDone, which is always false when resultType 0 or 2
                                // was chosen, so moveToNext does change the question here.
                                case 0:
                                    //跳转下一题
                                    moveToNext(context, mFlag);
                                    break;
                                // Case 1 is only chosen for a first-time answer that completes the
                                // level. Case 4 is only reached from the dialog that endLevel
                                // shows.
                                case 1:
                                    //获取排行后展示领取奖励弹框
                                    endLevel(context, mTagName, flag, mFlag,
                                            dailyPoints, sumPoints, curQuestionCount, rightQuestionCount,
                                            mapName, continueName);
                                    break;
                                case 2:
                                    //跳转下一题
                                    moveToNext(context, mFlag);
                                    break;
                                case 3:
                                    //退出关卡
                                    exitToMap(context);
                                    break;
                                case 4:
                                    //领取奖励
                                    claimReward(context);
                                    break;
                            }
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
    }

    /**
     * 跳转下一题，继续游戏
     * @param context     上下文
     * @param flag        为true时不切换题目
     */
    private void moveToNext(@NonNull GameActivity context, boolean flag) {
        // Replay: advance cyclically. For example, with 3 questions, index 2 wraps to 0.
        if (allAnswered) {
            //答完所有题目
            if (!flag) {
                if (context.currentIndex < AnswerQuestionHelpUtils.levelQuestionsBeans.size() - 1) {
                    ++context.currentIndex;
                } else {
                    context.currentIndex = 0;
                }
            }
        } else {
            if (!flag) {
                int nextIndex = -1;
                boolean isAll = false;
                // Forward scan from the current index. Because the loop keeps overwriting
                // nextIndex, it ends on the highest unanswered index at or after the current one.
                // For example, with 4 questions, current index 1 and questions 2 and 3 unanswered,
                // nextIndex becomes 3.
                if (context.currentIndex < AnswerQuestionHelpUtils.levelQuestionsBeans.size() - 1) {
                    for (int i = context.currentIndex; i < AnswerQuestionHelpUtils.levelQuestionsBeans.size(); i++) {
                        if (!AnswerQuestionHelpUtils.studentAnswersMap.containsKey(AnswerQuestionHelpUtils.levelQuestionsBeans.get(i).getId()) ||
                                AnswerQuestionHelpUtils.studentAnswersMap.get(AnswerQuestionHelpUtils.levelQuestionsBeans.get(i).getId()).getAnswerStatus() != 1) {
                            nextIndex = i;
                            isAll = true;
                        }
                    }
                }
                // Scans the whole list when nothing unanswered lies ahead or the current question
                // is the last. If every question has status 1, nextIndex stays -1.
                if (!isAll || context.currentIndex >= AnswerQuestionHelpUtils.levelQuestionsBeans.size() - 1) {
                    for (int i = 0; i < AnswerQuestionHelpUtils.levelQuestionsBeans.size(); i++) {
                        if (!AnswerQuestionHelpUtils.studentAnswersMap.containsKey(AnswerQuestionHelpUtils.levelQuestionsBeans.get(i).getId()) ||
                                AnswerQuestionHelpUtils.studentAnswersMap.get(AnswerQuestionHelpUtils.levelQuestionsBeans.get(i).getId()).getAnswerStatus() != 1) {
                            nextIndex = i;
                        }
                    }
                }
                context.currentIndex = nextIndex;
            }
        }

        // -1 means nothing is left to answer, so the player is told the game is cleared and the
        // activity finishes instead of loading a question.
        if (context.currentIndex > -1) {
            context.bgIv.setVisibility(View.VISIBLE);
            context.loadGame(context.currentIndex);
        } else {
            ToastUtils.showToast(context, "游戏已通关");
            exitToMap(context);
        }
    }

    /**
     * 结束关卡，获取排行后展示结束弹框
     * @param context     上下文
     * @param mapName     返回按钮文案
     * @param continueName 继续按钮文案
     */
    public void endLevel(@NonNull final GameActivity context, final String mTagName, final boolean flag, final boolean mFlag,
                         final String dailyPoints, final String sumPoints, final String curQuestionCount,
                         final String rightQuestionCount, final String mapName, final String continueName) {
        // The rank request needs the current exercise. Without it the player sees a generic error
        // toast and returns to the map.
        if (AnswerQuestionHelpUtils.curExercisesMapBean != null) {
            String exercisesId = AnswerQuestionHelpUtils.curExercisesMapBean.getId();
            String gradeType = "" + ClassCourseInfo.getInstance().getGradeType();
            RankRequest request = new RankRequest(exercisesId, AnswerQuestionHelpUtils.curExercisesMapBean.getLevelTypeId(), gradeType, "1");
            request.execute(new LoadingCallback<RankBean>(context, true, true, true) {
                @Override
                public void onSuccess(RankBean response) {
                    // Re-shows the dialog with the rank response's text as title and the stored
                    // score, which onAnswerSubmitted already raised on this path. resultType 4
                    // makes the continue button claim the reward.
                    showResultDialog(context, true, response.getAppContext(), mTagName,
                            flag, mFlag,
                            dailyPoints, ClUserInfo.getInstance().getScore(), curQuestionCount, rightQuestionCount,
                            mapName, continueName, 4);
                }

                @Override
                public void onFailure(ClHttpException e, String reason) {
                    // On failure the error is only shown as a toast, and the activity stays open.
                    CustomToast.getInstance().showTextToast(context, e.getMessage(), false);
                }
            });

        } else {
            CustomToast.getInstance().showTextToast(context, "系统开小差", false);
            exitToMap(context);
        }
    }

    /**
     * 领取奖励
     */
    private void claimReward(@NonNull final GameActivity mContext) {
        if (AnswerQuestionHelpUtils.curExercisesMapBean != null) {
            String code = AnswerQuestionHelpUtils.curExercisesMapBean != null?
                    AnswerQuestionHelpUtils.curExercisesMapBean.getPointTypeId().getCardScoreTypeId()+"":"";
            AddScoreRequest request = new AddScoreRequest(AnswerQuestionHelpUtils.curExercisesMapBean, "6", code);
            request.execute(new LoadingCallback<AddScoreBean>(mContext, true, true, true) {
                @Override
                public void onSuccess(AddScoreBean response) {
                    // Adds the granted points to the stored score, treating an empty score as 0.
                    // The activity finishes only after the confirmation dialog is dismissed.
                    int score = Integer.parseInt(TextUtils.isEmpty(ClUserInfo.getInstance().getScore())?
                            "0":ClUserInfo.getInstance().getScore());
                    score = score+response.getPoints();
                    ClUserInfo.getInstance().setScore(score+"");
                    //领取奖励成功，退出游戏
                    DialogUtils.getInstance().showAnswerCompleteToast(mContext, "领取积分成功！",
                            String.valueOf(response.getPoints()), ClUserInfo.getInstance().getScore(), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    //加分成功后，回调退出游戏页，返回地图
                                    exitToMap(mContext);
                                }
                            });
                }

                @Override
                public void onFailure(ClHttpException e, String reason) {
                    // A failed claim still finishes the activity after the toast.
                    CustomToast.getInstance().showTextToast(mContext, e.getMessage(), false);
                    //加分失败后，回调退出游戏页，返回地图
                    exitToMap(mContext);
                }
            });
        } else {
            // Without the current exercise only a toast is shown and the activity stays open,
            // unlike the matching branch in endLevel.
            CustomToast.getInstance().showTextToast(mContext, "系统开小差", false);
        }
    }

    /**退出当前页，返回地图*/
    private void exitToMap(GameActivity context) {
        // Skips a null activity or one that is already finishing, so repeated exits from dialogs
        // and callbacks call finish at most once through this method.
        if (context != null && !context.isFinishing()) { context.finish(); }
    }

}
