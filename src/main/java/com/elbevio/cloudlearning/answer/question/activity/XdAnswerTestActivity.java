/*
 * Test screen that opens the answer page through the AnswerQuestionManager singleton, picking the
 * page mode from the id of the view that was tapped.
 */
package com.elbevio.cloudlearning.answer.question.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elbevio.cloudlearning.answer.R;
import com.elbevio.cloudlearning.answer.question.manager.AnswerQuestionManager;

import butterknife.ButterKnife;

/**
 * 答题页（测试）：用已载入的关卡题目打开答题页，ans_bt 作答，testBt 测试（model 1），analysisBt 解析
 */
public class XdAnswerTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ans_activity_xd_answer_test);
        ButterKnife.bind(this);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        // analysisBt maps to mode 2, testBt to mode 1, and any other view, such as ans_bt, falls
        // through to mode 0.
        int model = id == R.id.analysisBt ? 2 : id == R.id.testBt ? 1 : 0;
        AnswerQuestionManager.getInstance().startAnswerPage(this, model, false, 0, 0);
    }
}
