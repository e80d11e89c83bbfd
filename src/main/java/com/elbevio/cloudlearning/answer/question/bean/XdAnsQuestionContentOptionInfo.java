/*
 * Holds one answer option as strings mapped by Gson. XdAnsQuestionContentInfo builds option <li>
 * items from optioncontent and optioncontimg.
 */
package com.elbevio.cloudlearning.answer.question.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XdAnsQuestionContentOptionInfo implements Serializable {
    @SerializedName(value = "convertOptioncontent")
    public String convertOptioncontent;

    @SerializedName(value = "optioncontimg")
    public String optioncontimg;

    @SerializedName(value = "optioncontimgHeight")
    public String optioncontimgHeight;

    @SerializedName(value = "optioncontimgWidth")
    public String optioncontimgWidth;

    @SerializedName(value = "optionno")
    public String optionno;

    /**
     * getKeyBoardArray also uses this text as a keyboard key for blank-filling questions.
     */
    @SerializedName(value = "optioncontent")
    public String optioncontent;
}
