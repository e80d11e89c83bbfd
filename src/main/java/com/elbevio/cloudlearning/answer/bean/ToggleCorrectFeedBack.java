/*
 * Parameter for toggleCorrectFeedBack. The constructor packs the question id, div id and
 * all-correct flag into a nested OptionsBean under options.
 */
package com.elbevio.cloudlearning.answer.bean;

import java.io.Serializable;

/**
 * toggleCorrectFeedBack 的参数：controlType 显示或隐藏，options 指明哪道题的哪个区域
 */
public class ToggleCorrectFeedBack implements Serializable {

    private String controlType;
    private OptionsBean options;

    /**
     * Builds options at once, so getOptions is non-null unless setOptions later replaces it with
     * null.
     */
    public ToggleCorrectFeedBack(String controlType, int id, String divId, String isAllCorrect) {
        this.controlType = controlType;
        this.options = new OptionsBean(id, divId, isAllCorrect);
    }

    public OptionsBean getOptions() {
        return options;
    }

    public void setOptions(OptionsBean options) {
        this.options = options;
    }

    /**
     * Says which question (an int id) and which div the toggle applies to.
     */
    public static class OptionsBean implements Serializable {
        private int id;
        private String divId;
        /**
         * A string flag, matching the field of the same name in CorrectFeedBackCallbackBean.
         */
        private String isAllCorrect;

        public OptionsBean(int id, String divId, String isAllCorrect) {
            this.id = id;
            this.divId = divId;
            this.isAllCorrect = isAllCorrect;
        }
    }
}
