/*
 * Maps the marking history of one subjective question: the question id, an answer detail id, and a
 * page of rows. Each row is one submitted answer with the tutor's image, text and audio feedback,
 * the marking teacher, and extra video fields. AnswerQuestionHelpUtils.subjectiveAnswerDetailMap
 * keeps one of these per question. All members are read-only, so values come from deserialization.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectiveAnswerDetailBean implements Serializable {

    private String questionId;
    private String answerDetailId;
    private PageBean page;

    public String getQuestionId() {
        return questionId;
    }

    public String getAnswerDetailId() {
        return answerDetailId;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * 一页批改记录
     */
    public static class PageBean implements Serializable {
        /**
         * Not initialized here, so it stays null unless the data includes rows; check it before
         * reading a row.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * 一次作答和老师的批改：detailStatus 2 已批改，3 不显示进度，其余批改中；corrType 1 带批改视频
         */
        public static class RowsBean implements Serializable {
            /**
             * Timestamps held as longs; their unit is not stated here.
             */
            private long modifyTime;
            private long createTime;
            private String answerUrl;
            private String tutorImgUrl;
            private String tutorContent;
            private String tutorAudioUrl;
            /**
             * Audio length as an int; the unit is not stated here.
             */
            private int tutorAudioTime;
            private String teacherImgUrl;
            private String teacherName;
            /**
             * Only 2 and 3 have their own meaning, so any other code, including a new one, counts
             * as still being marked.
             */
            private int detailStatus;
            /**
             * The video in additionalFields matters only when this is 1.
             */
            private int corrType;
            private VideoBean additionalFields;

            public long getModifyTime() {
                return modifyTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getAnswerUrl() {
                return answerUrl;
            }

            public String getTutorImgUrl() {
                return tutorImgUrl;
            }

            public String getTutorContent() {
                return tutorContent;
            }

            public String getTutorAudioUrl() {
                return tutorAudioUrl;
            }

            public int getTutorAudioTime() {
                return tutorAudioTime;
            }

            public String getTeacherImgUrl() {
                return teacherImgUrl;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public int getDetailStatus() {
                return detailStatus;
            }

            public int getCorrType() {
                return corrType;
            }

            public VideoBean getAdditionalFields() {
                return additionalFields;
            }

            /**
             * Extra fields of a marked row: a marking video link and a picture link.
             */
            public static class VideoBean implements Serializable {
                private String correctVedio;
                private String picture;

                public String getCorrectVedio() {
                    return correctVedio;
                }

                public String getPicture() {
                    return picture;
                }
            }
        }
    }
}
