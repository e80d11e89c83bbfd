/*
 * Maps each question kind to the numeric type id used in question data; the constructor stores the
 * id in the public typeId field.
 */
package com.elbevio.cloudlearning.answer.question.bean;

public enum XdAnsQuestionTypeEnum {
    NONE(0),
    SINGLE_CHOICE(0x3A),//58,单选
    MULTIPLE_CHOICE(4),//多选
    SUBJECTIVE(0x3D),//61,主观题
    BLANK_WITH_OPTION(0x40),// 64,备选空
    BLANK_WITH_FRACTION_SINGLE_NUM(0x41), //65,单横线分数空
    BLANK_WITH_FRACTION_DOUBLE_NUM(0x42),// 66,双横线分数空
    BLANK_WITH_DISORDER(0x43), //67,乱序填空
    ORAL_ACCOUNT(80); //口算

    XdAnsQuestionTypeEnum(int id) {
        typeId = id;
    }

    public int typeId;
}
