/*
 * Holds one question as deserialized by Gson and turns it into HTML fragments and flag strings for
 * display and submission. getQuestiontypeid() maps the raw int questiontypeid to an
 * XdAnsQuestionTypeEnum, and the type checks, keyboard keys and commit type all branch on that
 * result. Content text, images and options are wrapped in <li> items, with images written as img
 * tags, and the layout getters return column class names. Answers and analysis come from
 * optionandanswers. The student's answers and the difficulty bean are serialized back to JSON.
 */
package com.elbevio.cloudlearning.answer.question.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.cloudlearning.bcmpt.bean.QueryOpusByLevelBean;
import com.elbevio.cloudlearning.bcmpt.bean.StudentAnswersBean;
import com.elbevio.cloudlearning.bcmpt.bean.SubjectiveAnswerDetailBean;
import com.elbevio.cloudlearning.bcmpt.net.GsonProvider;
import com.elbevio.cloudlearning.bcmpt.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class XdAnsQuestionContentInfo implements Serializable {
    /**
     * Compares questiontypeid with each constant's typeId in turn. Any id that none of the eight
     * constants match yields NONE rather than null, so callers can switch on the result without a
     * null check.
     */
    public XdAnsQuestionTypeEnum getQuestiontypeid() {
        if (XdAnsQuestionTypeEnum.SINGLE_CHOICE.typeId == questiontypeid) {
            return XdAnsQuestionTypeEnum.SINGLE_CHOICE;
        } else if (XdAnsQuestionTypeEnum.MULTIPLE_CHOICE.typeId == questiontypeid) {
            return XdAnsQuestionTypeEnum.MULTIPLE_CHOICE;
        } else if (XdAnsQuestionTypeEnum.SUBJECTIVE.typeId == questiontypeid) {
            return XdAnsQuestionTypeEnum.SUBJECTIVE;
        } else if (XdAnsQuestionTypeEnum.BLANK_WITH_OPTION.typeId == questiontypeid) {
            return XdAnsQuestionTypeEnum.BLANK_WITH_OPTION;
        } else if (XdAnsQuestionTypeEnum.BLANK_WITH_FRACTION_SINGLE_NUM.typeId == questiontypeid) {
            return XdAnsQuestionTypeEnum.BLANK_WITH_FRACTION_SINGLE_NUM;
        } else if (XdAnsQuestionTypeEnum.BLANK_WITH_FRACTION_DOUBLE_NUM.typeId == questiontypeid) {
            return XdAnsQuestionTypeEnum.BLANK_WITH_FRACTION_DOUBLE_NUM;
        } else if (XdAnsQuestionTypeEnum.BLANK_WITH_DISORDER.typeId == questiontypeid) {
            return XdAnsQuestionTypeEnum.BLANK_WITH_DISORDER;
        } else if (XdAnsQuestionTypeEnum.ORAL_ACCOUNT.typeId == questiontypeid) {
            return XdAnsQuestionTypeEnum.ORAL_ACCOUNT;
        }

        return XdAnsQuestionTypeEnum.NONE;
    }

    /**
     * 是否为主观题
     */
    public boolean isMainQuestion() {
        // Only SUBJECTIVE counts. Every other type, including NONE, falls through the switch and
        // leaves the result false.
        boolean isMain = false;
        switch (getQuestiontypeid()) {
            case SUBJECTIVE:
                isMain = true;
                break;
        }
        return isMain;
    }

    /**
     * 是否为听说题
     */
    public boolean isOralaccountQuestion() {
        boolean isOral = false;
        switch (getQuestiontypeid()) {
            case ORAL_ACCOUNT:
                isOral = true;
                break;
        }
        return isOral;
    }

    /**
     * Wraps the text in a single <li> item. Empty text gives "" rather than an empty <li></li>.
     */
    public String getQuestionContentTxt() {
        if (!StringUtils.isEmpty(qescont))
            return LI_START + qescont + LI_END;
        else
            return "";
    }

    /**
     * A list gives one <li><img src='…'/></li> item per non-empty entry, and a single string gives
     * one such item. Null or any other type gives "". For example, ["a.png", "", "b.png"] produces
     * two items.
     */
    public String getQuestionContentImg() {
        String re = "";
        if (quescontimg != null) {
            try {
                if (quescontimg instanceof List) {
                    // The cast is unchecked. An element that is not a String throws
                    // ClassCastException inside the loop; the catch prints the trace, and the
                    // method returns the items built so far.
                    List<String> contImages = (List<String>) quescontimg;
                    if (contImages != null && contImages.size() > 0) {
                        for (String s : contImages) {
                            if (!StringUtils.isEmpty(s)) re += LI_START + IMG_START + s + IMG_END + LI_END;
                        }
                    }
                } else if (quescontimg instanceof String) {
                    re = LI_START + IMG_START + (String) quescontimg + IMG_END + LI_END;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return re;
    }

    /**
     * Returns quesImgCol2 for a list of two or more entries, quesImgCol1 for a one-entry list or a
     * plain string, and "" for null, an empty list or any other type. Unlike
     * getQuestionContentImg, empty entries still count here, so ["a.png", ""] gives quesImgCol2.
     */
    public String getQuestionContentImgCol() {
        String re = "";
        if (quescontimg != null) {
            try {
                if (quescontimg instanceof List) {
                    List<String> contImages = (List<String>) quescontimg;
                    if (contImages != null && contImages.size() > 0) {
                        if (contImages.size() > 1) {
                            return "quesImgCol2";
                        } else {
                            return "quesImgCol1";
                        }
                    }
                } else if (quescontimg instanceof String) {
                    return "quesImgCol1";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return re;
    }

    /**
     * 获得选项信息
     */
    public String getSelectOption() {
        // Flattens the options of every entry into <li> items. When both are present, the content
        // comes first and the image follows; otherwise the item holds just the image or just the
        // text. Options with neither are skipped. For example, content "A" with image "x.png"
        // gives <li>A<img src='x.png'/></li>.
        String option = "";

        if (optionandanswers != null && optionandanswers.size() > 0) {
            for (XdAnsQuestionContentOptionandInfo ans : optionandanswers) {
                if (ans != null) {
                    List<XdAnsQuestionContentOptionInfo> options = ans.options;
                    if (options != null && options.size() > 0) {
                        for (XdAnsQuestionContentOptionInfo optionInfo : options) {
                            if (optionInfo != null) {
                                if (!StringUtils.isEmpty(optionInfo.optioncontimg) && !StringUtils.isEmpty(optionInfo.optioncontent))
                                    option += LI_START + optionInfo.optioncontent + IMG_START + optionInfo.optioncontimg + IMG_END + LI_END;
                                else if (!StringUtils.isEmpty(optionInfo.optioncontimg))
                                    option += LI_START + IMG_START + optionInfo.optioncontimg + IMG_END + LI_END;
                                else if (!StringUtils.isEmpty(optionInfo.optioncontent))
                                    option += LI_START + optionInfo.optioncontent + LI_END;
                            }
                        }
                    }
                }
            }
        }

        return option;
    }

    /**
     * 1：4列显示;2：2列显示;3：1列显示
     */
    public String getOptionTag() {
        // Maps "1" to col4, "2" to col2, and "3", null or empty to col1. Any other value comes
        // back unchanged, so "5" returns "5".
        String tag = optionTag;

        if (StringUtils.isEmpty(tag)) tag = "3";

        if (tag.equals("1")) {
            tag = COL4;
        } else if (tag.equals("2")) {
            tag = COL2;
        } else if (tag.equals("3")) {
            tag = COL1;
        }

        return tag;
    }

    /**
     * Uses only the first non-null entry and removes every literal "<span>"; closing tags are left
     * as they are.
     */
    public String getAnswer() {
        if (optionandanswers != null && optionandanswers.size() > 0) {
            for (XdAnsQuestionContentOptionandInfo info : optionandanswers) {
                if (info != null) {
                    return StringUtils.nullToEmpty(info.rightanswer).replaceAll("<span>", "");
                }
            }
        }
        return "";
    }

    /**
     * Unlike getAnswer, the loop keeps overwriting, so the analysis of the last non-null entry
     * wins. With no entries, the result is "".
     */
    public String getAnalysis() {
        String analysis = "";
        if (optionandanswers != null && optionandanswers.size() > 0) {
            for (XdAnsQuestionContentOptionandInfo info : optionandanswers) {
                if (info != null) {
                    analysis = StringUtils.nullToEmpty(info.analysis);
                }
            }
        }
        return analysis;
    }

    /**
     * Only the four blank-filling types produce keys; every other type returns an empty list. Each
     * non-null option adds exactly one key, in entry order and then option order, and duplicates
     * are kept.
     */
    public ArrayList<String> getKeyBoardArray() {

        ArrayList<String> keyboardData = new ArrayList<>();

        switch (getQuestiontypeid()) {
            case BLANK_WITH_OPTION:
            case BLANK_WITH_FRACTION_SINGLE_NUM:
            case BLANK_WITH_FRACTION_DOUBLE_NUM:
            case BLANK_WITH_DISORDER:
                if (optionandanswers != null && optionandanswers.size() > 0) {
                    for (XdAnsQuestionContentOptionandInfo info : optionandanswers) {
                        if (info != null) {
                            List<XdAnsQuestionContentOptionInfo> options = info.options;
                            if (options != null && options.size() > 0) {
                                for (XdAnsQuestionContentOptionInfo optionInfo : options) {
                                    if (optionInfo != null) {
                                        keyboardData.add(StringUtils.nullToEmpty(optionInfo.optioncontent));
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }

        return keyboardData;
    }

    /**
     * Encodes true as "1" and false as "2", not "0".
     */
    public String getIsAnalysisFeedbacked() {
        return isAnalysisFeedbacked ? "1" : "2";
    }

    /**
     * 获得客观题答案
     */
    public String getKeGuanAns() {
        // Returns "" when the bean is null or its content is empty.
        String ans = "";
        if (keGuanAnswers != null && !TextUtils.isEmpty(keGuanAnswers.getAnswerContent())) {
            ans = keGuanAnswers.getAnswerContent();
        }
        return ans;
    }

    /**
     * 获得主观题答案
     */
    public String getZhuGuanAns() {
        // Serializes the subjective answer rows to JSON. Any exception, including a
        // NullPointerException if getPage() returns null, is caught and leaves ans as "".
        String ans = "";
        if (zhuGuanAnswers != null) {
            try {
                List<SubjectiveAnswerDetailBean.PageBean.RowsBean> rowsBean = zhuGuanAnswers.getPage().getRows();
                Gson gson = GsonProvider.getGson();
                ans = !(gson instanceof Gson) ? gson.toJson(rowsBean) : NBSGsonInstrumentation.toJson((Gson) gson, rowsBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ans;
    }

    /**
     * 主观题难易度 Json
     */
    public String getOpusByLevelBeanStr() {
        // Returns "1" when no difficulty bean is set, and the bean's JSON otherwise.
        String opus = "1";
        if (opusByLevelBean != null) {
            Gson gson = GsonProvider.getGson();
            opus = !(gson instanceof Gson) ? gson.toJson(opusByLevelBean) : NBSGsonInstrumentation.toJson((Gson) gson, opusByLevelBean);
        }

        return opus;
    }

    /**
     * 提交的问题类型
     */
    public String getCommitQueType() {
        // Returns "1" for subjective, "2" for oral, and "0" otherwise.
        String type = "0";
        if (isMainQuestion()) {
            type = "1";
        } else if (getQuestiontypeid().typeId == XdAnsQuestionTypeEnum.ORAL_ACCOUNT.typeId) {
            type = "2";
        }

        return type;
    }

    /**
     * Client-side flags that live on the question object next to the server data. The resubmit
     * flag starts out true.
     */
    public boolean isMainQuestionCanReSubmit = true;

    public boolean isOralRetractHasClicked;
    // 主观题难易度
    public QueryOpusByLevelBean opusByLevelBean;
    //客观题答案
    public StudentAnswersBean keGuanAnswers;
    //主观题答案
    public SubjectiveAnswerDetailBean zhuGuanAnswers;

    /**
     * IMG_START opens a single-quoted src attribute, and IMG_END closes it along with the
     * self-closing tag.
     */
    final String LI_START = "<li>";
    final String LI_END = "</li>";
    final String IMG_START = "<img src='";
    final String IMG_END = "'/>";

    final String COL1 = "col1";
    final String COL2 = "col2";
    final String COL4 = "col4";

    @SerializedName(value = "isAnalysisFeedbacked")
    public boolean isAnalysisFeedbacked;

    @SerializedName(value = "optionTag")
    public String optionTag;

    @SerializedName(value = "videoId")
    public String videoId;

    @SerializedName(value = "videoUrl")
    public String videoUrl;

    @SerializedName(value = "areaname")
    public String areaname;

    @SerializedName(value = "knowledgepointname")
    public List<String> knowledgepointname;

    @SerializedName(value = "orderid")
    public String orderid;

    @SerializedName(value = "difficultyid")
    public String difficultyid;

    @SerializedName(value = "departmentgradename")
    public String departmentgradename;

    @SerializedName(value = "id")
    public String id;

    /**
     * The raw type code. getQuestiontypeid() shares this name but returns the enum instead.
     */
    @SerializedName(value = "questiontypeid")
    public int questiontypeid;

    @SerializedName(value = "questionid")
    public String questionid;

    @SerializedName(value = "areacode")
    public String areacode;

    /**
     * Supplies the options, the right answer and the analysis. Every getter that reads this list
     * skips null entries.
     */
    @SerializedName(value = "optionandanswers")
    public List<XdAnsQuestionContentOptionandInfo> optionandanswers;

    @SerializedName(value = "knowledgepointid")
    public String knowledgepointid;

    @SerializedName(value = "yearname")
    public String yearname;

    @SerializedName(value = "isCorrectFeedbacked")
    public String isCorrectFeedbacked;

    @SerializedName(value = "questiontypename")
    public String questiontypename;

    @SerializedName(value = "qescont")
    public String qescont;

    @SerializedName(value = "createTime")
    public String createTime;

    @SerializedName(value = "useMathjax")
    public String useMathjax;

    @SerializedName(value = "sudokuNum")
    public String sudokuNum;

    @SerializedName(value = "quescontimgHeight")
    public List<String> quescontimgHeight;

    /**
     * Either a List of image URL strings or a single URL string, matching the two cases the image
     * getters handle.
     */
    @SerializedName(value = "quescontimg")
    public Object quescontimg;

    @SerializedName(value = "quescontimgWidth")
    public List<String> quescontimgWidth;

    @SerializedName(value = "departmentgradeid")
    public String departmentgradeid;
}
