package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;

/**
 * 推荐题的题目文件
 */
public class RecommandQuestionBean implements Serializable {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
