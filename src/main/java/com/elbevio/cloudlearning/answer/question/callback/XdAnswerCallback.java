package com.elbevio.cloudlearning.answer.question.callback;

import com.elbevio.cloudlearning.answer.question.bean.XdLoadMoreDetail;
import com.elbevio.cloudlearning.answer.question.bean.XdUserAnswer;
import com.elbevio.cloudlearning.answer.view.bridgeview.ResponseCallback;

/**
 * Operations the answer pages ask of their host. Where a ResponseCallback is passed, the result
 * comes back through it instead of a return value.
 */
public interface XdAnswerCallback {

    void saveUserAnswer(XdUserAnswer userAnswer);

    //通过问题类型返回答案
    void requestData(String type, ResponseCallback callback);

    //通过问题类型查询本地是否存有答案
    void queryData(String tpe, ResponseCallback callback);

    //清空答案
    void removeAnswer(String type);

    void sendMessage(String content);

    void loadMoreDetail(XdLoadMoreDetail moreDetail, ResponseCallback callback);

    void requestAnswers(ResponseCallback callback);

}
