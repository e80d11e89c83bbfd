/*
 * Loading the judge script calls runJudgeScript with an empty method, so judge.js is read into the
 * shared cache and run once in a throwaway V8 runtime without judging anything.
 */
package com.elbevio.cloudlearning.answer.service;

import android.content.Context;

import com.elbevio.cloudlearning.answer.judge.AnswerWebBridge;
import com.elbevio.cloudlearning.bcmpt.route.service.LoadJudgeJS;

public class JudgeJsLoader implements LoadJudgeJS {

    @Override
    public void init(Context applicationContext) {
    }

    @Override
    public void loadJudgeJs() {
        AnswerWebBridge.getInstance().runJudgeScript("", null, null);
    }
}
