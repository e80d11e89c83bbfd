/*
 * Plain event holder posted through EventBus. GameActivity reads isSuccess and, when it is false,
 * shows failureString as a toast.
 */
package com.elbevio.cloudlearning.games.bean;

/**
 * 游戏答案提交的结果，经 EventBus 发给游戏页
 */
public class CommitResult {

    private boolean success;
    private String failureString;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getFailureString() {
        return failureString;
    }

    public void setFailureString(String failureString) {
        this.failureString = failureString;
    }
}
