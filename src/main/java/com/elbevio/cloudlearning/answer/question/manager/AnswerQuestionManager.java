/*
 * Turns the level-question JSON cached in AnswerQuestionHelpUtils into parsed question contents,
 * renders each one into an HTML page from an asset template, judges pending answers, and builds
 * the request parameters for commit, feedback, resubmission, oral-recording upload and lock/unlock
 * calls. init() must run first: it stores the Context used to read templates and the mode that
 * decides which placeholders get filled. It then runs loadQuestions, mergeFeedback,
 * mergeStudentAnswers and buildHtmlList in that order, and each later step reads the maps the
 * first one fills. Question data lives in static maps shared by every instance, keyed either by a
 * content's own questionid or by its level question id, and levelQuestionIds translates the first
 * key into the second. Network results go back to callers through EventBus events or callbacks,
 * and reset() clears the static state and drops the singleton.
 */
package com.elbevio.cloudlearning.answer.question.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elbevio.cloudlearning.answer.bean.CommitAnswerParamsModule;
import com.elbevio.cloudlearning.answer.bean.QstStatusBean;
import com.elbevio.cloudlearning.answer.bean.ResubmitSubjectiveBean;
import com.elbevio.cloudlearning.answer.c.FixUpObjectiveRequest;
import com.elbevio.cloudlearning.answer.c.QuestionStatusRequest;
import com.elbevio.cloudlearning.answer.c.RecommendSubjectiveAnswerRequest;
import com.elbevio.cloudlearning.answer.c.ResubmitAnswerRequest;
import com.elbevio.cloudlearning.answer.c.UnlockQstStatusRequest;
import com.elbevio.cloudlearning.answer.question.activity.XdAnswerPageActivity;
import com.elbevio.cloudlearning.answer.question.bean.AnalysisFeedbackParams;
import com.elbevio.cloudlearning.answer.question.bean.XdAnsQuestionContentInfo;
import com.elbevio.cloudlearning.answer.question.bean.XdAnsQuestionTypeEnum;
import com.elbevio.cloudlearning.answer.question.bean.XdCorrectionQuestion;
import com.elbevio.cloudlearning.answer.question.bean.XdLoadMoreDetail;
import com.elbevio.cloudlearning.answer.question.bean.XdQuestionRightOrError;
import com.elbevio.cloudlearning.answer.question.bean.XdResubmitStudentOpusParams;
import com.elbevio.cloudlearning.answer.question.bean.XdUserAnswer;
import com.elbevio.cloudlearning.answer.question.buttons.BridgeRegistry;
import com.elbevio.cloudlearning.answer.view.bridgeview.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;
import com.elbevio.cloudlearning.bcmpt.bean.AnalysisFeedbackBean;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerCommitTempsBean;
import com.elbevio.cloudlearning.bcmpt.bean.AnswerQuestionHelpUtils;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.bean.QueryOpusByLevelBean;
import com.elbevio.cloudlearning.bcmpt.bean.StudentAnswersBean;
import com.elbevio.cloudlearning.bcmpt.bean.SubjectiveAnswerDetailBean;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.GsonProvider;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.net.request.SubjectiveAnswerDetailRequest;
import com.elbevio.cloudlearning.bcmpt.util.ClassCourseInfo;
import com.elbevio.cloudlearning.bcmpt.util.LoadingDialogUtils;
import com.elbevio.cloudlearning.bcmpt.util.StringUtils;
import com.elbevio.cloudlearning.bcmpt.util.TimeUtils;
import com.elbevio.cloudlearning.bcmpt.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 题目管理类（题目、答案等）
 */
@NBSInstrumented
public class AnswerQuestionManager {
    /**
     * Lazily created singleton. The static maps declared below belong to the class, not to this
     * object. reset() clears them and sets this field back to null, so the next getInstance()
     * builds an instance with fresh instance lists.
     */
    private static AnswerQuestionManager instance;

    //题目内容列表，只读
    public static List<XdAnsQuestionContentInfo> questionContents = new ArrayList<>();
    //改错的父题目列表，只读
    public static Map<String, XdCorrectionQuestion> correctionQuestions = new HashMap<>();
    //questionId<->levelQuestionId列表，只读
    public static Map<String, String> levelQuestionIds = new HashMap<>();
    //questionId<->content列表，只读
    public static Map<String, XdAnsQuestionContentInfo> contentByQuestionId = new HashMap<>();
    //levelQuestionId<->content列表，只读
    public static Map<String, XdAnsQuestionContentInfo> contentByLevelId = new HashMap<>();
    // 已确定输入的答案
    public static Map<String, XdUserAnswer> userAnswers = new HashMap<>();
    //题目的对错状态
    public static Map<String, XdQuestionRightOrError> rightOrErrors = new HashMap<>();
    //题目的答案数据
    public static Map<String, StudentAnswersBean> studentAnswers = new HashMap<>();

    //Context
    private Context context;

    //模式
    private int model;

    //标签
    private final String fontSizeTag = "*fontSize*";
    private final String fontFamilyTag = "*fontFamily*";
    private final String fontColorTag = "*fontColor*";
    /**
     * Placeholders are written as *name* inside the HTML templates, and buildHtml swaps the ones
     * it handles for question data. String.replace replaces every occurrence, so a tag that
     * appears twice in one template gets the same value both times.
     */
    private final String analysisTag = "*analysis*";// 解析标记
    private final String answerTag = "*answer*";// 答案标记
    private final String operationTag = "*operation*";// 模式标记
    private final String questionTag = "*question*";// 题目主体
    private final String optionsTag = "*options*";// 选项区域
    private final String colTag = "*col*";// 选项展现形式
    private final String topicIdTag = "*topicId*";// jsonTopicId
    private final String questionImageTag = "*questionImage*";// 题目图片
    private final String quesImgColTag = "*quesImgCol*";// 题目图片展示列数
    private final String checkJsonTag = "*checkJson*";//点评数据
    private final String checkbackTag = "*checkback*";//点评标签
    private final String checkDictateJsonTag = "*checkDictateJson*";// 口算记录

    //html模板
    private final String multipleChoicePage = "multipleChoice.html";// 多选题模板
    /**
     * Asset file names read through BridgeRegistry.readAssetFile. Several question types share one
     * file: multipleBlank.html serves three blank types, and multipleChoice.html also serves as
     * the fallback for unlisted types.
     */
    private final String singleChoicePage = "singleChoice.html";// 单选题模板
    private final String multipleBlankPage = "multipleBlank.html";// 多空填空题模板
    private final String singleBlankPage = "singleBlank.html";// 单空填空题模板
    private final String answerPage = "answer.html";// 简答题模板
    private final String dictatePage = "dictate.html";// 口算题模板

    public List<CommitAnswerParamsModule> commitParams = new ArrayList<>();
    /**
     * Filled by buildHtmlList in the sorted order of questionContents, with one entry per non-null
     * content. A question that cannot be rendered still takes a slot as an empty string.
     */
    public ArrayList<String> questionHtmls = new ArrayList<>();// html列表
    /**
     * Answers waiting to be judged or reported. judgeAnswer and buildReportParams read only this
     * map, while buildCommitParams reads the static userAnswers map instead.
     */
    public Map<String, XdUserAnswer> pendingAnswers = new HashMap<>();//等待暂存的答案列表
    public Map<Integer, String> stepNames = new HashMap<>();//step名称列表

    /**
     * Creates the instance on first use and returns the same object until reset() clears it.
     */
    public static AnswerQuestionManager getInstance() {
        if (instance == null) {
            instance = new AnswerQuestionManager();
        }

        return instance;
    }

    /**
     * Must be called before any rendering, because buildHtml reads templates through this context
     * and buildHtmlList uses the stored model. It then loads everything at once.
     */
    public void init(Context context, int model) {
        this.context = context;
        this.model = model;

        load();
    }

    /**
     * Calling load() again after the helper caches change rebuilds contents and HTML in place,
     * using the context and model from the last init().
     */
    public void load() {
        loadAll();
    }

    /**
     * The order matters. mergeFeedback and mergeStudentAnswers look up contentByLevelId, which
     * only loadQuestions fills, and both do nothing when no question was parsed. HTML is built
     * last so that mode 2 and mode 3 pages can include the merged feedback and answer data.
     */
    public void loadAll() {
        loadQuestions();

        mergeFeedback();

        mergeStudentAnswers();

        // When no question was parsed, questionHtmls keeps whatever the previous build left in it.
        if (hasQuestions()) {
            buildHtmlList();
        }

    }

    /**
     * 加载考点、试题和答案
     */
    private void loadQuestions() {
        //问题列表
        Map<String, LevelQuestionsBean> questionBeans = AnswerQuestionHelpUtils.levelQuestionMap;
        // Copies the values out of the helper's map so they can be sorted. The map's own iteration
        // order is discarded by the sort below.
        List<LevelQuestionsBean> dataList = new ArrayList<>();

        if (questionBeans != null && !questionBeans.isEmpty()) {
            for (Map.Entry<String, LevelQuestionsBean> entry : questionBeans.entrySet()) {
                if (entry != null) {
                    dataList.add(entry.getValue());
                }
            }
        }

        //按题号排序
        Collections.sort(dataList, new Comparator<LevelQuestionsBean>() {
            @Override
            public int compare(LevelQuestionsBean beanA, LevelQuestionsBean beanB) {
                if (beanA != null && beanB != null) {
                    // Sorts ascending by question number. For example, beans numbered 3, 1, 2
                    // become 1, 2, 3, so questionContents and questionHtmls follow question
                    // numbering.
                    return Integer.valueOf(beanA.getNum()).compareTo(Integer.valueOf(beanB.getNum()));
                }
                return -1;
            }
        });

        // questionContents is cleared only when there is new data. The lookup maps filled below
        // are never cleared here, so entries from an earlier load remain until reset().
        if (dataList != null && dataList.size() > 0) {
            questionContents.clear();

            //加载题目内容列表
            for (LevelQuestionsBean bean : dataList) {
                if (bean != null) {
                    String levelQuestionId = bean.getId();
                    String answerQuestionStr = bean.getAnswerQuestionStr();

                    // A bean missing either its id or its JSON string is skipped and appears in
                    // none of the maps.
                    if (!StringUtils.isEmpty(levelQuestionId) && !StringUtils.isEmpty(answerQuestionStr)) {
                        //Json解析，获取考点、试题和答案信息
                        XdAnsQuestionContentInfo info = null;

                        try {
                            Gson gson = GsonProvider.getGson();
                            // Parses the JSON string into a content object through the shared Gson
                            // instance from GsonProvider.
                            info = (XdAnsQuestionContentInfo) (!(gson instanceof Gson)
                                    ? gson.fromJson(answerQuestionStr, XdAnsQuestionContentInfo.class)
                                    : NBSGsonInstrumentation.fromJson(gson, answerQuestionStr,
                                    XdAnsQuestionContentInfo.class));
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        // A parse failure leaves info null, so a malformed question is dropped
                        // from the list and every map without stopping the rest of the load.
                        if (info != null) {
                            // 保存数据
                            questionContents.add(info);
                            // The same content object is indexed three ways. The level id comes
                            // from the bean, and questionid comes from inside the parsed JSON. A
                            // repeated questionid overwrites the map entries, but both objects
                            // stay in questionContents.
                            contentByLevelId.put(levelQuestionId, info);
                            levelQuestionIds.put(info.questionid, levelQuestionId);
                            contentByQuestionId.put(info.questionid, info);
                        }
                    }
                }
            }
        }

        //加载答案列表
        if (studentAnswers == null || studentAnswers.isEmpty()) {
            // This assigns the helper's map itself rather than a copy, so from then on both names
            // refer to one map, and reset() clearing studentAnswers also empties the helper's map.
            // An already non-empty studentAnswers is kept.
            studentAnswers = AnswerQuestionHelpUtils.studentAnswersMap;
        }
    }

    /**
     * 判断是否有试题队列
     *
     * @return true：有，false：无
     */
    public boolean hasQuestions() {
        return (questionContents != null && questionContents.size() > 0) ? true : false;
    }

    /**
     * 通过问题id获取考点队列中对应问题的id
     *
     * @param questionId 问题id
     * @return 考点队列中对应问题的id
     */
    public String getLevelQuestionId(String questionId) {
        // Returns an empty string when the id is unknown, giving the same result as
        // findLevelQuestionId.
        return (levelQuestionIds != null && levelQuestionIds.containsKey(questionId)) ? levelQuestionIds.get(questionId) : "";
    }

    /**
     * 分析点评
     */
    public void mergeFeedback() {
        // Feedback is attached to the parsed contents, so nothing happens before questions are
        // loaded.
        if (hasQuestions()) {
            List<AnalysisFeedbackBean> feedbacks = AnswerQuestionHelpUtils.analysisFeedbacks;//点评

            // Each feedback's question id is matched against level question ids, the keys of
            // contentByLevelId, not against the content's own questionid.
            if (feedbacks != null && feedbacks.size() > 0) {//有点评
                for (AnalysisFeedbackBean bean : feedbacks) {
                    if (bean != null && !StringUtils.isEmpty(bean.getQuestionId())) {
                        //查找问题id
                        String levelQuestionId = bean.getQuestionId();

                        if (!StringUtils.isEmpty(levelQuestionId) && contentByLevelId != null
                                && !contentByLevelId.isEmpty() && contentByLevelId.containsKey(levelQuestionId)) {
                            //通过问题id查找对应题目内容
                            XdAnsQuestionContentInfo info = contentByLevelId.get(levelQuestionId);

                            // Marks the question as having feedback and keeps the feedback text in
                            // isCorrectFeedbacked. Empty text leaves any text set earlier.
                            // Questions with no matching feedback keep their previous flag.
                            info.isAnalysisFeedbacked = true;
                            String content = bean.getContent();

                            if (!StringUtils.isEmpty(content)) {
                                info.isCorrectFeedbacked = content;
                            }
                        }
                    }
                }
            } else {//没有点评
                // Only when the feedback list is null or empty are all flags reset to false.
                for (XdAnsQuestionContentInfo info : questionContents) {
                    info.isAnalysisFeedbacked = false;
                }
            }

            //主观题
            Map<String, Integer> isCorrections = AnswerQuestionHelpUtils.subjectiveIsCorrection;

            // Correction status comes from subjectiveIsCorrection, keyed by level id, which
            // lockQuestion also writes. Status 1 allows resubmitting, and any other value
            // disallows it. Levels missing from the map keep their current setting.
            if (isCorrections != null && !isCorrections.isEmpty()) {
                if (contentByLevelId != null && !contentByLevelId.isEmpty()) {
                    for (Map.Entry<String, XdAnsQuestionContentInfo> entry : contentByLevelId.entrySet()) {
                        if (entry != null) {
                            String levelId = entry.getKey();
                            XdAnsQuestionContentInfo info = entry.getValue();

                            if (!StringUtils.isEmpty(levelId) && info != null) {
                                if (isCorrections.containsKey(levelId)) {
                                    int scoreStatus = isCorrections.get(levelId);//批改状态

                                    if (scoreStatus == 1) {
                                        info.isMainQuestionCanReSubmit = true;
                                    } else if (scoreStatus == 2) {
                                        info.isMainQuestionCanReSubmit = false;
                                    } else {
                                        info.isMainQuestionCanReSubmit = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Attaches the cached objective answers, subjective correction details and oral recording
     * records to the parsed contents by level id. All three sources are helper maps or lists
     * filled outside this class.
     */
    public void mergeStudentAnswers() {
        if (hasQuestions()) {
            Map<String, StudentAnswersBean> maps = AnswerQuestionHelpUtils.studentAnswersMap;

            if (maps != null && !maps.isEmpty()) {
                for (Map.Entry<String, StudentAnswersBean> entry : maps.entrySet()) {
                    if (entry != null) {
                        String questionId = entry.getKey();
                        StudentAnswersBean value = entry.getValue();

                        if (!StringUtils.isEmpty(questionId) && value != null) {
                            // The inner scan amounts to a lookup of contentByLevelId by key. A
                            // studentAnswersMap key only lands on a content when it equals a level
                            // question id exactly.
                            for (Map.Entry<String, XdAnsQuestionContentInfo> en : contentByLevelId.entrySet()) {
                                if (en != null) {
                                    String levelId = en.getKey();
                                    XdAnsQuestionContentInfo info = en.getValue();

                                    if (!StringUtils.isEmpty(levelId) && en != null) {
                                        if (levelId.equals(questionId)) {
                                            info.keGuanAnswers = value;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //主观题批改详情
            Map<String, SubjectiveAnswerDetailBean> details = AnswerQuestionHelpUtils.subjectiveAnswerDetailMap;

            // Subjective correction details are matched the same way. getQuestionStatus and the
            // mode 2 and mode 3 HTML then read them through the content.
            if (details != null && !details.isEmpty()) {
                for (Map.Entry<String, SubjectiveAnswerDetailBean> entry : details.entrySet()) {
                    if (entry != null) {
                        String questionId = entry.getKey();
                        SubjectiveAnswerDetailBean value = entry.getValue();

                        if (!StringUtils.isEmpty(questionId) && value != null) {
                            for (Map.Entry<String, XdAnsQuestionContentInfo> en : contentByLevelId.entrySet()) {
                                if (en != null) {
                                    String levelId = en.getKey();
                                    XdAnsQuestionContentInfo info = en.getValue();

                                    if (!StringUtils.isEmpty(levelId) && en != null) {
                                        if (levelId.equals(questionId)) {
                                            info.zhuGuanAnswers = value;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //口算题上传记录
            List<QueryOpusByLevelBean> beans = AnswerQuestionHelpUtils.queryOpusByLevelBeans;

            // Oral recording records carry their own question id, which is also a level id, and
            // are looked up directly in contentByLevelId.
            if (beans != null && beans.size() > 0) {
                if (contentByLevelId != null && !contentByLevelId.isEmpty()) {
                    for (QueryOpusByLevelBean bean : beans) {
                        if (bean != null) {
                            if (bean.getQuestionId() != null) {
                                if (contentByLevelId.containsKey(bean.getQuestionId())) {
                                    XdAnsQuestionContentInfo info = contentByLevelId.get(bean.getQuestionId());

                                    if (info != null) {
                                        info.opusByLevelBean = bean;

                                        // getResumited() of 0 marks the resubmit as not yet
                                        // clicked, and every other value, including unexpected
                                        // ones, marks it as clicked.
                                        if (bean.getResumited() == 0) {//未重新提交
                                            info.isOralRetractHasClicked = false;
                                        } else if (bean.getResumited() == 1) {//重新提交过
                                            info.isOralRetractHasClicked = true;
                                        } else {//否则算是重新提交过
                                            info.isOralRetractHasClicked = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Regenerates every page with the model stored by init(), replacing the whole list.
     */
    public void buildHtmlList() {
        questionHtmls.clear();

        for (XdAnsQuestionContentInfo info : questionContents) {
            if (info != null) {
                //获取html
                String questionData = buildHtml(info, model);
                questionHtmls.add(questionData);
            }
        }
    }

    /**
     * 获取一道题的html
     *
     * @param content    题目内容
     * @param questModel 模式
     * @return html页面内容
     */
    public String buildHtml(XdAnsQuestionContentInfo content, int questModel) {
        // A null content yields an empty page. Template choice depends on the question type, and
        // placeholder filling depends on questModel, so the same content renders differently per
        // mode. loadCorrection uses this by rendering in modes 3 and 0.
        if (content == null) {
            return "";
        }

        String htmlContent = "";
        String questionContentTxt = content.getQuestionContentTxt();
        String questionContentImg = content.getQuestionContentImg();
        String questionContentImgCol = content.getQuestionContentImgCol();
        String selectOption = content.getSelectOption();

        //试题类型id
        XdAnsQuestionTypeEnum questionTypeId = content.getQuestiontypeid();

        //获取html模板
        switch (questionTypeId) {
            // Oral questions use dictate.html, the disorder, two-fraction and option blank types
            // use multipleBlank.html, single-fraction blanks use singleBlank.html, subjective
            // questions use answer.html, and the choice types use their own files.
            case ORAL_ACCOUNT:
                //口算
                htmlContent = BridgeRegistry.getInstance().readAssetFile(context, dictatePage);
                break;
            case BLANK_WITH_DISORDER:
                //乱序填空
                htmlContent = BridgeRegistry.getInstance().readAssetFile(context, multipleBlankPage);
                break;
            case BLANK_WITH_FRACTION_SINGLE_NUM:
                //填空，一个分母
                htmlContent = BridgeRegistry.getInstance().readAssetFile(context, singleBlankPage);
                break;
            case BLANK_WITH_FRACTION_DOUBLE_NUM:
                //填空，两个分母
                htmlContent = BridgeRegistry.getInstance().readAssetFile(context, multipleBlankPage);
                break;
            case BLANK_WITH_OPTION:
                //选择填空
                htmlContent = BridgeRegistry.getInstance().readAssetFile(context, multipleBlankPage);
                break;
            case SUBJECTIVE:
                //主观
                htmlContent = BridgeRegistry.getInstance().readAssetFile(context, answerPage);
                break;
            case SINGLE_CHOICE:
                //单选
                htmlContent = BridgeRegistry.getInstance().readAssetFile(context, singleChoicePage);
                break;
            case MULTIPLE_CHOICE:
                //复选
                htmlContent = BridgeRegistry.getInstance().readAssetFile(context, multipleChoicePage);
                break;
            // Any question type not listed above falls back to the multiple-choice template.
            default:
                //默认多选
                htmlContent = BridgeRegistry.getInstance().readAssetFile(context, multipleChoicePage);
                break;
        }

        // A question with no text, or a template that could not be read, gives an empty page
        // instead of a page with unreplaced tags.
        if (StringUtils.isEmpty(questionContentTxt) || StringUtils.isEmpty(htmlContent)) {
            return "";
        }

        //替换题目主体标签
        if (htmlContent.contains(topicIdTag)) {
            // The topic id tag receives the content's questionid.
            htmlContent = htmlContent.replace(topicIdTag, content.questionid);
        }
        if (htmlContent.contains(questionTag)) {
            htmlContent = htmlContent.replace(questionTag, questionContentTxt);
        }
        // Image URL and image column count are inserted as they are, whatever the question type.
        if (htmlContent.contains(questionImageTag)) {
            htmlContent = htmlContent.replace(questionImageTag, questionContentImg);
        }
        if (htmlContent.contains(quesImgColTag)) {
            htmlContent = htmlContent.replace(quesImgColTag, questionContentImgCol);
        }

        //替换选项标签
        switch (questionTypeId) {
            // Options and the column layout tag are filled only for option blanks and the two
            // choice types. Other templates keep any such tags as written.
            case BLANK_WITH_OPTION://当填空题含有options
            case SINGLE_CHOICE:
            case MULTIPLE_CHOICE:
                if (htmlContent.contains(optionsTag)) {
                    htmlContent = htmlContent.replace(optionsTag, selectOption);
                }
                if (htmlContent.contains(colTag)) {
                    htmlContent = htmlContent.replace(colTag, content.getOptionTag());
                }
                break;
            default:
                break;
        }

        //替换标签
        switch (questModel) {
            // Modes 0, 1 and 4 put "1" into the operation, oral-record and check tags, and do not
            // fill answer, analysis or feedback tags.
            case 0:
            case 1:
            case 4:
                if (htmlContent.contains(operationTag)) {
                    htmlContent = htmlContent.replace(operationTag, "1");
                }
                if (htmlContent.contains(checkDictateJsonTag)) {
                    htmlContent = htmlContent.replace(checkDictateJsonTag, "1");
                }
                if (htmlContent.contains(checkJsonTag)) {
                    htmlContent = htmlContent.replace(checkJsonTag, "1");
                }
                break;
            // Analysis mode sets operation to "2" and fills in the correct answer, analysis,
            // feedback flag and oral record JSON merged earlier by mergeFeedback and
            // mergeStudentAnswers.
            case 2:// 模式：解析
                if (htmlContent.contains(operationTag)) {
                    htmlContent = htmlContent.replace(operationTag, "2");
                }
                if (htmlContent.contains(answerTag)) {
                    htmlContent = htmlContent.replace(answerTag, content.getAnswer());
                }
                if (htmlContent.contains(analysisTag)) {
                    htmlContent = htmlContent.replace(analysisTag, content.getAnalysis());
                }
                if (htmlContent.contains(checkbackTag)) {
                    htmlContent = htmlContent.replace(checkbackTag, content.getIsAnalysisFeedbacked());
                }
                if (htmlContent.contains(checkDictateJsonTag)) {
                    htmlContent = htmlContent.replace(checkDictateJsonTag, content.getOpusByLevelBeanStr());
                }
                if (htmlContent.contains(checkJsonTag)) {
                    // For a subjective question, the check tag gets the correction detail JSON, or
                    // "[]" when there is none. Other questions get "1".
                    String jsonStr = content.getZhuGuanAns();

                    if (content.isMainQuestion()) {//主观题
                        htmlContent = htmlContent.replace(checkJsonTag, StringUtils.isEmpty(jsonStr) ? "[]" : jsonStr);
                    } else {
                        htmlContent = htmlContent.replace(checkJsonTag, "1");
                    }
                }
                break;
            // Correction mode keeps the operation tag at "1" like answering mode, but still fills
            // answer, analysis, feedback and oral record data.
            case 3:// 模式：改错
                if (htmlContent.contains(operationTag)) {
                    htmlContent = htmlContent.replace(operationTag, "1");
                }
                if (htmlContent.contains(answerTag)) {
                    htmlContent = htmlContent.replace(answerTag, content.getAnswer());
                }
                if (htmlContent.contains(analysisTag)) {
                    htmlContent = htmlContent.replace(analysisTag, content.getAnalysis());
                }
                if (htmlContent.contains(checkbackTag)) {
                    htmlContent = htmlContent.replace(checkbackTag, content.getIsAnalysisFeedbacked());
                }
                if (htmlContent.contains(checkDictateJsonTag)) {
                    htmlContent = htmlContent.replace(checkDictateJsonTag, content.getOpusByLevelBeanStr());
                }
                if (htmlContent.contains(checkJsonTag)) {
                    // Unlike mode 2, the subjective detail JSON is inserted without an empty-list
                    // fallback, and non-subjective questions get an empty string.
                    if (content.isMainQuestion()) {
                        htmlContent = htmlContent.replace(checkJsonTag, content.getZhuGuanAns());
                    } else {
                        htmlContent = htmlContent.replace(checkJsonTag, "");
                    }
                }
                // Any other mode value leaves the operation and data tags in the page as written.
                break;
        }

        //返回html页面内容
        return htmlContent;
    }

    /**
     * 得到一道题的作答状态
     *
     * @param questionId 问题id
     * @return 作答状态
     */
    public int getQuestionStatus(String questionId) {
        // Returns 2 for an empty or unknown question id, and also as the final default below.
        if (StringUtils.isEmpty(questionId) || contentByQuestionId == null
                || contentByQuestionId.isEmpty() || !contentByQuestionId.containsKey(questionId)) {
            return 2;
        }

        XdAnsQuestionContentInfo info = contentByQuestionId.get(questionId);

        if (info == null) {
            return 2;
        }

        // Subjective status comes from the commit cache in AnswerQuestionHelpUtils, keyed by level
        // question id rather than questionid.
        if (info.isMainQuestion()) {

            // 通过考点id在缓存数据中查找
            String levelQuestionId = getLevelQuestionId(questionId);
            if (!StringUtils.isEmpty(levelQuestionId)) {
                if (AnswerQuestionHelpUtils.answerCommitTempsMap.containsKey(levelQuestionId)) {
                    AnswerCommitTempsBean commitBean = AnswerQuestionHelpUtils.answerCommitTempsMap.get(levelQuestionId);

                    if (commitBean != null) {
                        // A cached status of 5 is reported as 4, and every other cached status
                        // passes through. For example, 5 gives 4 and 3 stays 3.
                        return commitBean.getStatus() == 5 ? 4 : commitBean.getStatus();
                    }
                }
            }
        } else {// 非主观题

            // Oral questions always report 1, whatever was recorded.
            if (info.isOralaccountQuestion()) {
                return 1;
            }

            if (info.keGuanAnswers != null) {
                // An objective answer with status 2 that has getIsFixup() equal to 1 is reported
                // as 1. Status 2 with isFixup 0 stays 2, and any other status is returned
                // unchanged.
                return (2 == info.keGuanAnswers.getAnswerStatus()
                        && 1 == info.keGuanAnswers.getIsFixup()) ? 1 : info.keGuanAnswers.getAnswerStatus();
            }
        }

        return 2;
    }

    /**
     * 得到主观题状态
     *
     * @return "1"：含主观题，"0"：不含主观题
     */
    public String getMainQuestionFlag() {
        // Returns "1" as soon as one subjective question is found. buildCommitParams sends this
        // same flag for every question.
        String levelQuestionStatus = "0";

        if (hasQuestions()) {
            for (XdAnsQuestionContentInfo info : questionContents) {
                if (info != null) {
                    if (info.isMainQuestion()) {
                        levelQuestionStatus = "1";// 1为主观
                        break;
                    }
                }
            }
        }

        return levelQuestionStatus;
    }

    /**
     * 判断题目内容列表中答案对错情况
     */
    public void judgeAllAnswers(String questionId) {
        // Passes every content to judgeAnswer, which ignores all but those whose questionid equals
        // the given id. If several contents share that id, the last one judged wins in
        // rightOrErrors.
        if (!StringUtils.isEmpty(questionId) && hasQuestions()) {
            for (XdAnsQuestionContentInfo info : questionContents) {
                judgeAnswer(questionId, info);
            }
        }
    }

    /**
     * 保存单题作答对错情况
     *
     * @param questionId 问题id
     * @param content    题目内容
     */
    public void judgeAnswer(String questionId, XdAnsQuestionContentInfo content) {
        // Nothing is stored when the id does not match or the question has no correct answer, so a
        // previous result for that id stays in rightOrErrors.
        if (content == null || content.questionid == null || !content.questionid.equals(questionId)) {
            return;
        }

        String trueAnswer = content.getAnswer();// 正确答案
        if (StringUtils.isEmpty(trueAnswer)) {
            return;
        }

        // Strips span tags before comparing. For example, "<span>A</span>" becomes "A".
        trueAnswer = trueAnswer.replaceAll("<span>", "").replaceAll("</span>", "");
        XdUserAnswer answer;

        // 只从待暂存的作答记录中判断对错
        if (pendingAnswers != null && pendingAnswers.containsKey(questionId)) {
            answer = pendingAnswers.get(questionId);

            if (answer != null) {
                XdQuestionRightOrError error = new XdQuestionRightOrError();
                error.queId = content.questionid;

                // Oral questions are stored as 1 and subjective ones as 4 without comparing
                // anything. getQuestionStatus returns 4 for subjective questions as well.
                if (content.isOralaccountQuestion()) {//口算题不判断对错
                    error.state = 1;
                } else if (content.isMainQuestion()) {// 主观题不判断对错
                    error.state = 4;
                } else { // 判断用户作答类型，进行逻辑处理
                    if (XdAnsQuestionTypeEnum.SINGLE_CHOICE == content.getQuestiontypeid()) {// 单选
                        // Single choice needs an exact string match. For example, "B" against
                        // correct "B" gives 1, and anything else gives 2.
                        error.state = trueAnswer.equals(answer.data) ? 1 : 2;
                    } else if (XdAnsQuestionTypeEnum.MULTIPLE_CHOICE == content.getQuestiontypeid()) {// 多选
                        // Multiple-choice answers are joined without commas before comparing. For
                        // example, "A,C" becomes "AC" and matches a correct "AC", but "C,A"
                        // becomes "CA" and does not.
                        String resultAnswers = TextUtils.isEmpty(answer.data) ? "" : answer.data.replaceAll(",", "");
                        error.state = trueAnswer.equals(resultAnswers) ? 1 : 2;
                    } else if (XdAnsQuestionTypeEnum.BLANK_WITH_OPTION == content.getQuestiontypeid()
                            || XdAnsQuestionTypeEnum.BLANK_WITH_FRACTION_DOUBLE_NUM == content.getQuestiontypeid()) {// 选择填空或者两个分母填空
                        // Option blanks and two-fraction blanks are compared blank by blank, and
                        // disorder blanks ignore order. Every other type falls back to exact
                        // equality.
                        judgeOptionBlank(trueAnswer, answer, error);
                    } else if (XdAnsQuestionTypeEnum.BLANK_WITH_DISORDER == content.getQuestiontypeid()) {// 乱序填空
                        judgeDisorderBlank(trueAnswer, answer, error);
                    } else {
                        error.state = trueAnswer.equals(answer.data) ? 1 : 2;
                    }
                }

                // Overwrites any earlier result for the question, so the latest judgement is what
                // isAllCorrect, getQuestionState and buildCommitParams see.
                rightOrErrors.put(content.questionid, error);// 用question id做键值存起来
            }
        }
    }

    // 乱序填空
    private void judgeDisorderBlank(String trueAnswer, XdUserAnswer answer, XdQuestionRightOrError error) {
        // An empty answer is compared whole against the correct answer, which judgeAnswer has
        // already required to be non-empty, so it is judged 2.
        if (answer == null || TextUtils.isEmpty(answer.data)) {
            error.state = trueAnswer.equals(answer.data) ? 1 : 2;
        } else {
            // Drops the first and last characters, then checks that every comma-separated value
            // occurs somewhere in the correct answer. For example, "[3,5]" gives "3" and "5", and
            // against "5^^3" both are found, so the state is 1 whatever the order.
            String localAnswers = answer.data.substring(1, answer.data.length() - 1);// 去掉首尾字符
            String[] ways = localAnswers.split(",");
            boolean rightAnswer = true;
            for (String way : ways) {
                if (!trueAnswer.contains(way)) {
                    rightAnswer = false;
                    break;
                }
            }
            error.state = rightAnswer ? 1 : 2;
        }
    }

    // 填空题判断：选择填空||两个分母填空
    private void judgeOptionBlank(String trueAnswer, XdUserAnswer answer, XdQuestionRightOrError error) {
        // Correct answers not in the "[[" form, and empty answers, are compared for exact
        // equality.
        if (answer == null || TextUtils.isEmpty(answer.data) || !trueAnswer.startsWith("[[")) {
            error.state = trueAnswer.equals(answer.data) ? 1 : 2;
        } else {
            // Both strings lose their outer characters. The correct answer splits on "^^" and the
            // user answer on ",". For example, "[[1/2]^^[3]]" gives "[1/2]" and "[3]", while
            // "[1/2,3]" gives "1/2" and "3". Each blank passes when the user's text occurs inside
            // the matching segment, so the state here is 1.
            String trueAnswers = trueAnswer.substring(1, trueAnswer.length() - 1);
            String localAnswers = answer.data.substring(1, answer.data.length() - 1);
            String[] ways1 = trueAnswers.split("\\^\\^");
            String[] ways2 = localAnswers.split(",");

            // A different number of blanks, such as two correct segments against three user
            // values, is judged 2 without comparing.
            if (ways1 != null && ways2 != null && ways1.length == ways2.length) {
                boolean result = true;
                for (int i = 0; i < ways1.length; i++) {
                    if (!ways1[i].contains(ways2[i])) {
                        result = false;
                        break;
                    }
                }
                error.state = result ? 1 : 2;
            } else {
                error.state = 2;
            }
        }
    }

    /**
     * 通过问题id获取考点队列中对应问题的id
     *
     * @param questionId 问题id
     * @return 考点队列中对应问题的id
     */
    public String findLevelQuestionId(String questionId) {
        // Returns "" when the question id is unknown. Every parameter builder below goes through
        // this, so an unknown id is sent as an empty level id.
        return (levelQuestionIds != null && !levelQuestionIds.isEmpty() && levelQuestionIds.containsKey(questionId))
                ? levelQuestionIds.get(questionId) : "";
    }

    /**
     * 重置模块
     */
    public static void reset() {
        // The helper's score and correction-status map are cleared even when no instance exists.
        // The static question maps are cleared only if an instance was created.
        AnswerQuestionHelpUtils.correctScore = 0;
        AnswerQuestionHelpUtils.subjectiveIsCorrection.clear();

        if (instance != null) {
            questionContents.clear();
            correctionQuestions.clear();
            levelQuestionIds.clear();
            contentByQuestionId.clear();
            contentByLevelId.clear();
            userAnswers.clear();
            rightOrErrors.clear();
            // When studentAnswers was taken over from the helper in loadQuestions, this also
            // empties AnswerQuestionHelpUtils.studentAnswersMap.
            studentAnswers.clear();

            // pendingAnswers and commitParams are not cleared one by one, but dropping the
            // instance below means the next instance starts with new ones.
            instance.questionHtmls.clear();
            instance.stepNames.clear();
            instance.model = 0;

            instance = null;
        }
    }

    //根据questionId，从userAnswers中取到data数据
    private String getAnswerData(String questionId) {
        // Returns an empty string when no confirmed answer exists for the id.
        XdUserAnswer answer = userAnswers.get(questionId);
        return answer != null ? answer.data : "";
    }

    //根据questionId，从pendingAnswers中取到data数据
    private String getPendingAnswerData(String questionId) {
        // Same as getAnswerData, but reads answers still waiting in pendingAnswers.
        XdUserAnswer answer = pendingAnswers.get(questionId);
        return answer != null ? answer.data : "";
    }

    // 组装stepStatus参数：中间步骤为1，最后一步为2，最后一步且isLesson或modelFlag为1时为3
    private String getLevelStepStatus(int index, int length, boolean isLesson, int modelFlag) {
        // For three questions, indexes 0 and 1 give "1", and index 2 gives "2", or "3" when
        // isLesson is true or modelFlag is 1.
        String levelStepStatus = "1";

        if (index == length - 1) {
            levelStepStatus = "2";
            if (isLesson || modelFlag == 1) {
                levelStepStatus = "3";
            }
        }
        return levelStepStatus;
    }

    /**
     * 构建提交答案请求参数
     *
     * @param delectTime 答题时长
     * @param isLesson   用于stepStatus参数
     * @param modelFlag  用于stepStatus参数
     * @return 参数json
     */
    public String buildCommitParams(long delectTime, boolean isLesson, int modelFlag) {
        // One formatter serves both classOverTime and every startTime in this request.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        List<CommitAnswerParamsModule> inputs = new ArrayList<>();

        // Builds one parameter object per question in questionContents order, so the last step
        // status and the elapsed time fall on the highest-numbered question.
        int length = questionContents.size();
        String levelQuestionStatus = getMainQuestionFlag();
        for (int i = 0; i < length; i++) {
            XdAnsQuestionContentInfo info = questionContents.get(i);
            String questionId = info.questionid;
            // Parameters are sent under the level question id, and the answer and judgement are
            // looked up under the content's questionid.
            String levelQuestionId = levelQuestionIds.get(questionId);
            CommitAnswerParamsModule params = new CommitAnswerParamsModule();

            params.studentId = ClUserInfo.getInstance().getStudentId();
            params.studentName = ClUserInfo.getInstance().getName();
            params.cityCode = ClUserInfo.getInstance().getAreaCode();
            params.gradeType = ClUserInfo.getInstance().getGradeType();// 年级类别

            String classId = ClassCourseInfo.getInstance().getClassId();
            String classLevelId = ClassCourseInfo.getInstance().getClassLevelId();// 班级等级id
            String className = ClassCourseInfo.getInstance().getClassName();

            params.classId = classId;
            params.classLevelId = classLevelId;// 班级等级id
            params.className = className;

            String curriculumId = ClassCourseInfo.getInstance().getCurriculumId();// 系统id
            String curriculumOrder = ClassCourseInfo.getInstance().getCourseOrder() + "";// 系统排序
            String courseId = ClassCourseInfo.getInstance().getCourseId();// 课程id
            String courseYear = ClassCourseInfo.getInstance().getCourseYear();// 年份
            String termId = ClassCourseInfo.getInstance().getTermId();// 季度id
            String courseGradeId = ClassCourseInfo.getInstance().getCourseGradeId();// 年级id
            String subjectId = ClassCourseInfo.getInstance().getSubjectId();// 科目id
            String courseLevelOrder = ClassCourseInfo.getInstance().getSortOrder() + "";//课次排序
            long courseClassTime = ClassCourseInfo.getInstance().getEndTime();// 下课时间

            params.curriculumId = curriculumId;// 系统id
            params.curriculumOrder = curriculumOrder;// 系统排序
            params.courseId = courseId;// 课程id
            params.year = courseYear;// 年份
            params.termId = termId;// 季度id
            params.gradeId = courseGradeId;// 年级id
            params.subjectId = subjectId;// 科目id
            params.courseLevelOrder = courseLevelOrder;// 课次排序
            params.classOverTime = format.format(new Date(courseClassTime));// 下课时间

            // Score, number and knowledge ids come from the matching level bean. When no bean
            // matches, only courseLevelId is set, and it is set to an empty string.
            if (AnswerQuestionHelpUtils.levelQuestionMap != null) {
                LevelQuestionsBean levelBean = AnswerQuestionHelpUtils.levelQuestionMap.get(levelQuestionId);

                if (levelBean != null) {
                    params.courseLevelId = levelBean.getCourseLevelId();
                    params.score = levelBean.getScore() + "";// 分数
                    params.questionNum = levelBean.getNum() + "";// 题号
                    params.knowledgeId = levelBean.getSecondKwlgId();// 第二考点ID
                    params.knowledgeId2 = levelBean.getThirdKwlgId();// 第三考点ID
                } else {
                    params.courseLevelId = "";
                }
            }

            params.courseLevelTypeId = AnswerQuestionHelpUtils.levelTypeId;// 课程节点类型id
            params.levelQuestionStatus = levelQuestionStatus;// 是否主观
            params.levelVersion = AnswerQuestionHelpUtils.levelVersion;// 版本
            params.padVersion = "3";// Pad版本
            params.fromSys = "2";// 来源系统
            params.courseLevelTime = delectTime + "";// 总用时
            XdQuestionRightOrError error = rightOrErrors.get(questionId);
            // Questions never judged are sent as "2".
            params.answerStatus = (error != null ? (error.state + "") : "2");//默认2
            params.questionId = levelQuestionId;// 问题id
            params.answerContent = getAnswerData(questionId);// 用户作答数据
            // The whole duration goes on the last question only. For example, with 3 questions and
            // 120 seconds, the entries send "0", "0" and "120", while courseLevelTime carries
            // "120" on all three.
            params.elapsedTime = (i == length - 1) ? (delectTime + "") : "0";// 用时
            params.startTime = format.format(new Date());// 开始时间
            params.questionTypeStatus = info.getCommitQueType();//试题类型

            XdUserAnswer answer = userAnswers.get(questionId);
            // For a subjective question the answer data is sent as the answer URL, along with its
            // source and request id.
            if (info.isMainQuestion() && answer != null) {// 主观题
                params.answerUrl = answer.data;// url
                params.imgSourceStatus = answer.from;//图片来源
                params.requestId = answer.requestId;
            }

            // For an oral question the recording data goes in opusUrl and its file path in
            // opusImgUrl, labelled with the current course name.
            if (info.isOralaccountQuestion() && answer != null) {// 口算题
                params.opusImgUrl = answer.filePath;
                params.opusLength = answer.duration + "";// 时长
                params.opusName = ClassCourseInfo.getInstance().getCourseName();// 课程名字
                params.opusUrl = answer.data;
                params.imgSourceStatus = answer.from;//图片来源
                params.requestId = answer.requestId;
            }

            // Step status depends only on position in the list, as worked through in
            // getLevelStepStatus.
            params.levelStepStatus = getLevelStepStatus(i, length, isLesson, modelFlag);
            params.planTime = AnswerQuestionHelpUtils.levelTotalTime;// 基础时长

            inputs.add(params);
        }

        Gson gson = GsonProvider.getGson();
        // Serializes the whole list as one JSON array string.
        return !(gson instanceof Gson) ? gson.toJson(inputs) : NBSGsonInstrumentation.toJson(gson, inputs);
    }

    /**
     * 构建点评请求参数
     *
     * @param questionId    问题id
     * @param opusLength    未使用
     * @param opusImgUrl    图片
     * @param answerContent 回答内容
     */
    public AnalysisFeedbackParams buildQuestionBean(String questionId, String opusLength, String opusImgUrl, String answerContent) {
        // Builds the feedback request for one question from its content type, its level bean's
        // course level and the current user and class.
        AnalysisFeedbackParams params = new AnalysisFeedbackParams();

        String psQuestionId = findLevelQuestionId(questionId);
        XdAnsQuestionContentInfo content = contentByQuestionId.get(questionId);

        // When the question id is unknown, questionType is left unset rather than defaulted.
        if (content != null) {
            params.questionType = content.getCommitQueType();
        }


        params.levelQuestionId = psQuestionId;//问题Id
        params.opusImgUrl = opusImgUrl;

        // Looks the bean up by level id, which is empty when the question id is unknown.
        LevelQuestionsBean bean = AnswerQuestionHelpUtils.levelQuestionMap.get(psQuestionId);
        if (bean != null) {
            params.courseLevelId = bean.getCourseLevelId();
        }

        params.courseLevelTypeId = AnswerQuestionHelpUtils.levelTypeId;
        params.answerContent = answerContent;//回答内容（text）


        params.studentId = ClUserInfo.getInstance().getStudentId();
        //老师id->"-1"
        params.teacherId = "-1";
        params.cityCode = ClUserInfo.getInstance().getAreaCode();

        String classId = ClassCourseInfo.getInstance().getClassId();
        String classLevelId = ClassCourseInfo.getInstance().getClassLevelId();
        String gradeId = ClassCourseInfo.getInstance().getGradeId();
        String year = ClassCourseInfo.getInstance().getYear();
        String courseId = ClassCourseInfo.getInstance().getCourseId();
        String curriculumId = ClassCourseInfo.getInstance().getCurriculumId();
        String subjectId = ClassCourseInfo.getInstance().getSubjectId();
        String termId = ClassCourseInfo.getInstance().getTermId();

        params.classId = classId;
        params.classLevelId = classLevelId;
        params.gradeId = gradeId;
        params.year = year;
        params.courseId = courseId;
        params.curriculumId = curriculumId;
        params.subjectId = subjectId;
        params.termId = termId;

        return params;
    }

    /**
     * 构建同步主观题参数
     *
     * @param questionId  父题目id
     * @param questionId2 作答题目id
     * @param detaTime    用时
     * @param isButton    未使用
     */
    public Map<String, String> buildReportParams(String questionId, String questionId2, long detaTime, boolean isButton) {
        // The answered question (questionId2) supplies the answer, state and default
        // recommendation id, and the parent question (questionId) supplies the correction record
        // and course level.
        Map<String, String> params = new HashMap<>();

        String rcmQstId = findLevelQuestionId(questionId2);
        String errAsrId = "";
        String psQuestionId = findLevelQuestionId(questionId);

        // Correction records are keyed by the parent's level id. When one is found, its
        // recommended question id replaces the default, and its errAsrId is sent, which is
        // otherwise empty.
        if (!StringUtils.isEmpty(psQuestionId) && correctionQuestions != null && !correctionQuestions.isEmpty()) {
            XdCorrectionQuestion bean = correctionQuestions.get(psQuestionId);

            if (bean != null) {
                //主观题推荐唯一标识
                errAsrId = bean.getErrAsrId();

                if (bean.getRecommandQuestionBean() != null) {
                    rcmQstId = bean.getRecommandQuestionBean().getId();
                }
            }
        }

        // The judged state for the answered question, or 2 if it was never judged.
        int state = getQuestionState(questionId2);

        params.put(FixUpObjectiveRequest.rcmQstIdKey, rcmQstId);//推荐id
        params.put(FixUpObjectiveRequest.errAsrIdKey, errAsrId);//主观题推荐唯一标识
        // Takes the answer from pendingAnswers, so it must be put there before this call.
        String answerContent = getPendingAnswerData(questionId2);

        params.put(FixUpObjectiveRequest.answerContentKey, answerContent);
        params.put(FixUpObjectiveRequest.startTimeKey, TimeUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));//开始时间
        params.put(FixUpObjectiveRequest.elapsedTimeKey, detaTime + "");//用时
        params.put(FixUpObjectiveRequest.answerStatusKey, state + "");//作答状态

        /*课程参数*/
        String courseYear = ClassCourseInfo.getInstance().getCourseYear();
        String termId = ClassCourseInfo.getInstance().getTermId();
        String gradeId = ClassCourseInfo.getInstance().getCourseGradeId();
        String subjectId = ClassCourseInfo.getInstance().getSubjectId();
        String courseId = ClassCourseInfo.getInstance().getCourseId();
        String curriculumId = ClassCourseInfo.getInstance().getCurriculumId();

        params.put(FixUpObjectiveRequest.yearKey, courseYear);//年
        params.put(FixUpObjectiveRequest.termIdKey, termId);//季节
        params.put(FixUpObjectiveRequest.gradeIdKey, gradeId);//年级
        params.put(FixUpObjectiveRequest.subjectIdKey, subjectId);//科目
        params.put(FixUpObjectiveRequest.courseIdKey, courseId);//课程
        params.put(FixUpObjectiveRequest.curriculumIdKey, curriculumId);//体系

        /*班级信息*/
        String classId = ClassCourseInfo.getInstance().getClassId();
        String classLevelId = ClassCourseInfo.getInstance().getClassLevelId();
        String className = ClassCourseInfo.getInstance().getClassName();
        int gradeType = ClassCourseInfo.getInstance().getGradeType();

        params.put(FixUpObjectiveRequest.classLevelIdKey, classLevelId);//班级等级id
        params.put(FixUpObjectiveRequest.classIdKey, classId);//班级id
        params.put(FixUpObjectiveRequest.classNameKey, className);//班级名称
        params.put(FixUpObjectiveRequest.gradeTypeKey, gradeType + "");

        // courseLevelIdKey is added only when the parent's level bean exists, and otherwise the
        // key is missing from the map.
        if (AnswerQuestionHelpUtils.levelQuestionMap != null) {
            LevelQuestionsBean levelQuestionBean = AnswerQuestionHelpUtils.levelQuestionMap.get(psQuestionId);

            if (levelQuestionBean != null) {
                params.put(FixUpObjectiveRequest.courseLevelIdKey, levelQuestionBean.getCourseLevelId());//课次id
            }
        }

        params.put(FixUpObjectiveRequest.courseLevelTypeIdKey, AnswerQuestionHelpUtils.levelTypeId);//课程节点类型
        params.put(FixUpObjectiveRequest.cityCodeKey, ClUserInfo.getInstance().getAreaCode());//地区编码

        return params;
    }

    /**
     * 同步主观题构建重新提交答案参数
     *
     * @param questionId 问题id
     * @param opusUrl    答案地址
     * @param opusLength requestId
     */
    public Map<String, String> buildResubmitParams(String questionId, String opusUrl, String opusLength) {
        // The third argument is sent under the key requestId.
        Map<String, String> params = new HashMap<>();

        String psQuestionId = findLevelQuestionId(questionId);
        params.put("levelQuestionId", psQuestionId);
        params.put("answerUrl", opusUrl);
        params.put("requestId", opusLength);

        // answerDetailId is included only when correction details exist for this level id.
        if (AnswerQuestionHelpUtils.subjectiveAnswerDetailMap != null) {
            SubjectiveAnswerDetailBean answerDetail = AnswerQuestionHelpUtils.subjectiveAnswerDetailMap.get(psQuestionId);

            if (answerDetail != null) {
                params.put("answerDetailId", AnswerQuestionHelpUtils.subjectiveAnswerDetailMap.get(psQuestionId).getAnswerDetailId());
            }
        }

        // Number and course level are read from the level bean for this id, and the bean is
        // expected to be present in the map.
        if (AnswerQuestionHelpUtils.levelQuestionMap != null) {
            params.put("questionNum", AnswerQuestionHelpUtils.levelQuestionMap.get(psQuestionId).getNum() + "");//当前提交题目题号
            params.put("courseLevelId", AnswerQuestionHelpUtils.levelQuestionMap.get(psQuestionId).getCourseLevelId());//当前提交题目所属课次
        }

        String courseId = ClassCourseInfo.getInstance().getCourseId();
        String subjectId = ClassCourseInfo.getInstance().getSubjectId();
        String termId = ClassCourseInfo.getInstance().getTermId();

        params.put("courseId", courseId);
        params.put("subjectId", subjectId);
        params.put("termId", termId);

        String classId = ClassCourseInfo.getInstance().getClassId();
        String classLevelId = ClassCourseInfo.getInstance().getClassLevelId();
        String className = ClassCourseInfo.getInstance().getClassName();

        String gradeId = ClassCourseInfo.getInstance().getGradeId();
        String year = ClassCourseInfo.getInstance().getYear();

        params.put("classLevelId", classLevelId);
        params.put("year", year);
        params.put("className", className);
        params.put("classId", classId);
        params.put("gradeId", gradeId);

        return params;
    }

    /**
     * 构建口算题上传服务参数
     *
     * @param opusUrl     音频路径
     * @param opusLength  音频时长
     * @param opusImgUrl  图片地址
     * @param levelStatus 未使用
     * @param questionId  问题id
     * @return 参数
     */
    public XdResubmitStudentOpusParams buildOpusParams(String opusUrl, String opusLength, String opusImgUrl, String levelStatus, String questionId) {
        // Uses the current exercise bean for courseLevelId instead of the question's level bean,
        // and getSortOrder() for courseOrder.
        XdResubmitStudentOpusParams params = new XdResubmitStudentOpusParams();

        params.opusUrl = opusUrl;//音频路径
        params.opusLength = opusLength;//音频时长
        params.opusImgUrl = opusImgUrl;//图片地址

        String psQuestionId = findLevelQuestionId(questionId);
        params.questionId = psQuestionId;

        //课程参数
        String courseOrder = ClassCourseInfo.getInstance().getSortOrder() + "";
        String termId = ClassCourseInfo.getInstance().getTermId();
        String subjectId = ClassCourseInfo.getInstance().getSubjectId();
        String courseId = ClassCourseInfo.getInstance().getCourseId();
        String curriculumId = ClassCourseInfo.getInstance().getCurriculumId();
        String opusName = ClassCourseInfo.getInstance().getCourseName();
        params.courseOrder = courseOrder;//课程次序
        params.termId = termId;//期id
        params.subjectId = subjectId;//科目id
        params.courseId = courseId;//课程id
        params.curriculumId = curriculumId;//系列课id
        params.opusName = opusName;


        String classSectionClass = ClassCourseInfo.getInstance().getClassId();
        String classLevelClass = ClassCourseInfo.getInstance().getClassLevelId();//等级班id
        String gradeId = ClassCourseInfo.getInstance().getGradeId();
        String year = ClassCourseInfo.getInstance().getYear();

        params.classLevelId = classLevelClass;//等级班id
        params.year = year;//年份
        params.classId = classSectionClass;
        params.gradeId = gradeId;//年级

        // When the current exercise bean is null, courseLevelId stays unset.
        if (AnswerQuestionHelpUtils.curExercisesMapBean != null) {
            params.courseLevelId = AnswerQuestionHelpUtils.curExercisesMapBean.getId();//课次id
        }

        params.cityCode = ClUserInfo.getInstance().getAreaCode();//city code
        params.studentName = ClUserInfo.getInstance().getName();//学生姓名
        params.studentId = ClUserInfo.getInstance().getStudentId();//学生id

        return params;
    }

    /**
     * 获取题目的对错状态，默认2
     *
     * @return 对错状态
     */
    public int getQuestionState(String questionId) {
        // Returns 2 when no judgement was stored for the id.
        XdQuestionRightOrError error = rightOrErrors.get(questionId);

        return error != null ? error.state : 2;
    }

    /**
     * 锁题请求提交
     *
     * @param questionId 问题id
     */
    public void lockQuestion(String questionId) {
        // Sends lock status 1 for the question's level id. The result is reported only through
        // QstStatusBean events, plus a toast on failure.
        String lessionClassId = ClassCourseInfo.getInstance().getClassId();//当前课程班级编号
        final String psQuesionId = findLevelQuestionId(questionId);
        LevelQuestionsBean bean = AnswerQuestionHelpUtils.levelQuestionMap.get(psQuesionId);
        String courseLevelId = bean != null ? bean.getCourseLevelId() : "";//课程编号
        int status = 1;
        new QuestionStatusRequest(lessionClassId, courseLevelId, psQuesionId, status + "").execute(new LoadingCallback<Integer>() {
            @Override
            public void onSuccess(Integer mark) {
                if (mark != null) {
                    // A returned mark of 1 posts a successful lock event.
                    if (mark == 1) {//锁题成功
                        QstStatusBean bean = new QstStatusBean(QstStatusBean.LOCK_TYPE);
                        bean.setIsSuccess("1");
                        EventBus.getDefault().post(bean);
                    } else {
                        QstStatusBean bean = new QstStatusBean(QstStatusBean.LOCK_TYPE);
                        bean.setIsSuccess("0");
                        EventBus.getDefault().post(bean);
                        // Any other mark posts a failed lock event and is stored as the question's
                        // correction status. The next mergeFeedback turns 1 into resubmittable and
                        // any other value into not resubmittable.
                        AnswerQuestionHelpUtils.subjectiveIsCorrection.put(psQuesionId, mark);
                    }
                }
            }

            @Override
            public void onFailure(ClHttpException e, String err_msg) {
                // A request failure shows a toast saying the subjective answer has already entered
                // the queue and cannot be changed. No event is posted, so subscribers waiting for
                // a lock event get nothing.
                ToastUtils.showToast(AppInitializer.application, "主观题答案已经进入队列不能修改");
            }

        });
    }

    /**
     * 解锁操作
     *
     * @param courseLevelId
     */
    public void unlockQuestion(String courseLevelId) {
        // Unlocks by class and course level rather than by question.
        String lessionClassId = ClassCourseInfo.getInstance().getClassId();//当前课程班级编号
        new UnlockQstStatusRequest(lessionClassId, courseLevelId).execute(new LoadingCallback<Object>() {
            @Override
            public void onSuccess(Object mark) {
                QstStatusBean bean = new QstStatusBean(QstStatusBean.UNLOCK_TYPE);
                bean.setIsSuccess("1");
                EventBus.getDefault().post(bean);
            }

            // The failure path posts the same success event as onSuccess, so subscribers always
            // see isSuccess "1" after an unlock attempt.
            @Override
            public void onFailure(ClHttpException e, String err_msg) {
                QstStatusBean bean = new QstStatusBean(QstStatusBean.UNLOCK_TYPE);
                bean.setIsSuccess("1");
                EventBus.getDefault().post(bean);
            }

        });
    }

    /**
     * 主观题重提
     *
     * @param questionId
     * @param opusUrl
     * @param opusLength
     */
    public void resubmitSubjective(String questionId, String opusUrl, String opusLength) {
        // Sends the same keys as buildResubmitParams, but through ResubmitAnswerRequest, and
        // always includes answerDetailId, using an empty string when there is no detail.
        Map<String, String> params = new HashMap<>();

        final String psQuestionId = findLevelQuestionId(questionId);
        String courseId = ClassCourseInfo.getInstance().getCourseId();
        String subjectId = ClassCourseInfo.getInstance().getSubjectId();
        String termId = ClassCourseInfo.getInstance().getTermId();

        String questionNum = "";
        String courseLevelId = "";

        if (AnswerQuestionHelpUtils.levelQuestionMap != null) {
            // The level bean for this id is expected to be present, since its number and course
            // level are read directly.
            questionNum = AnswerQuestionHelpUtils.levelQuestionMap.get(psQuestionId).getNum() + "";//当前提交题目题号
            courseLevelId = AnswerQuestionHelpUtils.levelQuestionMap.get(psQuestionId).getCourseLevelId();//当前提交题目所属课次
        }

        String studentAnswerDetailId = "";//主观题详情学生答案id

        if (AnswerQuestionHelpUtils.subjectiveAnswerDetailMap != null) {
            SubjectiveAnswerDetailBean answerDetail = AnswerQuestionHelpUtils.subjectiveAnswerDetailMap.get(psQuestionId);
            if (answerDetail != null) {
                studentAnswerDetailId = answerDetail.getAnswerDetailId();
            }
        }

        String classId = ClassCourseInfo.getInstance().getClassId();
        String classLevelId = ClassCourseInfo.getInstance().getClassLevelId();
        String className = ClassCourseInfo.getInstance().getClassName();

        String gradeId = ClassCourseInfo.getInstance().getGradeId();
        String year = ClassCourseInfo.getInstance().getYear();

        params.put("levelQuestionId", psQuestionId);
        params.put("answerUrl", opusUrl);
        params.put("requestId", opusLength);
        params.put("termId", termId);
        params.put("questionNum", questionNum);
        params.put("subjectId", subjectId);
        params.put("courseLevelId", courseLevelId);
        params.put("courseId", courseId);
        params.put("answerDetailId", studentAnswerDetailId);
        params.put("classLevelId", classLevelId);
        params.put("year", year);
        params.put("className", className);
        params.put("classId", classId);
        params.put("gradeId", gradeId);

        // Success and failure are both reported as ResubmitSubjectiveBean events carrying the
        // level id and answer URL.
        new ResubmitAnswerRequest(params).execute(new LoadingCallback<Object>() {
            @Override
            public void onSuccess(Object mark) {
                ResubmitSubjectiveBean bean = new ResubmitSubjectiveBean(psQuestionId, opusUrl);
                bean.setIsSuccess("1");
                EventBus.getDefault().post(bean);
            }

            @Override
            public void onFailure(ClHttpException e, String err_msg) {
                // A failure with an exception posts a failed event with its message. Without one,
                // only the loading dialog is dismissed and no event is posted.
                if (e != null) {
                    ResubmitSubjectiveBean bean = new ResubmitSubjectiveBean(psQuestionId, opusUrl);
                    bean.setIsSuccess("0");
                    bean.setFailText(e.getMessage());
                    EventBus.getDefault().post(bean);
                } else {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                }
            }

        });
    }

    /**
     * 服务端记录主观题重提
     *
     * @param questionId
     * @param opusUrl
     * @param opusLength
     */
    public void resubmitAnswer(final String questionId, final String opusUrl, String opusLength) {
        // Same reporting as resubmitSubjective, but through RecommendSubjectiveAnswerRequest, with
        // parameters from buildResubmitParams.
        Map<String, String> params = buildResubmitParams(questionId, opusUrl, opusLength);

        if (params != null) {
            new RecommendSubjectiveAnswerRequest(params).execute(new LoadingCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean mark) {
                    // The level id is looked up again when the callback runs, so a reset() in the
                    // meantime makes it an empty string.
                    ResubmitSubjectiveBean bean = new ResubmitSubjectiveBean(findLevelQuestionId(questionId), opusUrl);
                    bean.setIsSuccess("1");
                    EventBus.getDefault().post(bean);


                }

                @Override
                public void onFailure(ClHttpException e, String err_msg) {
                    // Without an exception, only the loading dialog is dismissed and no event is
                    // posted.
                    if (e != null) {
                        ResubmitSubjectiveBean bean = new ResubmitSubjectiveBean(findLevelQuestionId(questionId), opusUrl);
                        bean.setIsSuccess("0");
                        bean.setFailText(e.getMessage());
                        EventBus.getDefault().post(bean);
                    } else {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    }
                }

            });
        }
    }

    /**
     * 请求更多点评-查看更多点评界面加载数据
     *
     * @param loadMore
     */
    public void loadMoreDetail(XdLoadMoreDetail loadMore, final ResponseCallback callback) {
        // Defaults of page size "10" and page "2" are used if loadMore or its data is null. Any
        // exception in the block keeps the values assigned before it.
        String psQuestionId = "";
        String schoolId = "";
        String courseLevelId = "";
        String currentPage = "10";
        String pageNum = "2";

        // The page size goes into currentPage and the page number into pageNum. schoolId is filled
        // from the course id.
        try {
            psQuestionId = findLevelQuestionId(loadMore.id);
            schoolId = ClassCourseInfo.getInstance().getCourseId();
            courseLevelId = ClassCourseInfo.getInstance().getCourseLevelId();
            currentPage = loadMore.data.pageSize + "";
            pageNum = loadMore.data.page + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Arguments go in the order course id, course level id, level question id, page size,
        // page.
        new SubjectiveAnswerDetailRequest(schoolId, courseLevelId, psQuestionId, currentPage, pageNum).execute(new LoadingCallback<SubjectiveAnswerDetailBean>() {
            @Override
            public void onSuccess(SubjectiveAnswerDetailBean mark) {
                if (mark != null) {
                    List<SubjectiveAnswerDetailBean.PageBean.RowsBean> rowsBean = mark.getPage().getRows();

                    // The rows are sent to the callback as a JSON array only when there is at
                    // least one. An empty page or a request failure never calls the callback.
                    if (rowsBean.size() > 0) {
                        Gson gson = GsonProvider.getGson();
                        String str = !(gson instanceof Gson) ? gson.toJson(rowsBean) : NBSGsonInstrumentation.toJson(gson, rowsBean);

                        if (callback != null) {
                            callback.respond(str);
                        }
                    }
                }
            }

            @Override
            public void onFailure(ClHttpException e, String err_msg) {
            }
        });

    }

    /**
     * 打开页面
     *
     * @param context
     * @param model
     * @param isValidation
     * @param index        打开几级题
     */
    public void startAnswerPage(Context context, int model, boolean isValidation, int index, int currSubjectId) {
        // The page activity reads the mode, level index, validation flag and selected subject from
        // these extras.
        Intent intent = new Intent(context, XdAnswerPageActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("index", index);//打开几级题
        intent.putExtra("isService", isValidation);
        intent.putExtra("selectorIndex", currSubjectId);
        // Reuses an existing XdAnswerPageActivity in the task and clears the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 判断所有题目是否全对
     *
     * @return true：对，false：错
     */
    public boolean isAllCorrect() {
        //正确错误状态，可以用长度直接判断
        if (rightOrErrors.size() == questionContents.size()) {
            // Needs one stored judgement per question and every state equal to 1. With 3 questions
            // and judgements 1, 1, 1 it returns true, while only two judgements or any state 2
            // gives false. With no questions and no judgements it returns true.
            for (XdQuestionRightOrError value : rightOrErrors.values()) {
                if (value.state != 1) {//如果是1就是对，否则有错的
                    return false;
                }
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * 根据问题Id查询对应的课次Id
     *
     * @param psQuestionId 问题Id
     * @return 返回对应课次Id
     */
    public String getCourseLevelId(String psQuestionId) {
        // Translates to the level id and reads that level bean's course level, expecting the bean
        // to exist.
        String psQId = findLevelQuestionId(psQuestionId);

        return AnswerQuestionHelpUtils.levelQuestionMap.get(psQId).getCourseLevelId();
    }

    /**
     * Callback for loadCorrection.
     */
    public interface CorrectionCallback {
        void onSuccess();

        void onError(String errorCode, String message);

        void onFinish();
    }

    /**
     * Loads the wrong-question data for the question's level id through WrongQuestionLoader. If
     * the id is unknown, no load starts and no callback fires.
     */
    public void loadCorrection(Activity activity, String questionId, final CorrectionCallback correctionCallback) {
        final String levelQuestionId = findLevelQuestionId(questionId);

        if (!StringUtils.isEmpty(levelQuestionId)) {
            WrongQuestionLoader loader = new WrongQuestionLoader(activity, levelQuestionId, new WrongQuestionLoader.LoadListener() {
                @Override
                public void onStart() {
                    // The loader's start notification is passed to the caller as onFinish.
                    if (correctionCallback != null) {
                        correctionCallback.onFinish();
                    }
                }

                @Override
                public void onSuccess(String id, List<XdAnsQuestionContentInfo> questions) {
                    if (questions != null && questions.size() > 0) {
                        XdAnsQuestionContentInfo content = questions.get(0);

                        if (content != null) {
                            // Renders the first returned question twice, in correction mode 3 and
                            // in answering mode 0, using this manager's context.
                            String data = buildHtml(content, 3);//构建html字符串
                            String answerQuestionData = buildHtml(content, 0);//构建html字符串

                            // Results are stored only on a correction record that already exists
                            // under the id the loader returns. Otherwise the rendered pages are
                            // discarded and onSuccess is not called.
                            if (correctionQuestions != null && !correctionQuestions.isEmpty()) {
                                if (correctionQuestions.containsKey(id)) {
                                    XdCorrectionQuestion question = correctionQuestions.get(id);

                                    if (question != null) {
                                        question.setQuestionData(data);
                                        question.setAnswerQuestionData(answerQuestionData);
                                        question.setQuestionContentInfo(content);

                                        if (correctionCallback != null) {
                                            correctionCallback.onSuccess();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String errorCode, String message) {
                    // Loader errors pass straight to the caller with their code and message.
                    if (correctionCallback != null) {
                        correctionCallback.onError(errorCode, message);
                    }
                }
            });

            // Nothing is loaded until start() is called, after the listener is in place.
            loader.start();
        }
    }
}
