package com.elbevio.cloudlearning.bcmpt.bean;

/**
 * 推荐题的题目文件：推荐题接口的返回项，字段见 RecommandXdQuestionBean
 */
public class RecommandQuestionBean extends RecommandXdQuestionBean {
}
