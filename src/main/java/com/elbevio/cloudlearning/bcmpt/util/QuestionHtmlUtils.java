/*
 * Builds one HTML page per question by reading a local template file and substituting the
 * question's answer string into a placeholder. buildQuestionHtml chooses the template for each
 * question and reads it through readFileText.
 */
package com.elbevio.cloudlearning.bcmpt.util;

import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class QuestionHtmlUtils {

    /**
     * Computed once when the class loads, from the tiku_html_url preference with an empty default,
     * so AppInitializer.application must be set first and later preference changes are not seen.
     */
    private final static String webviewIndexUrl = (String) DeviceUtils.getSharedPreference(AppInitializer.application,
            "sp_login_xes", "tiku_html_url", String.class, "")
            + "/mobile_webview/index.html";

    public static String readFileText(String fileName) {
        StringBuilder fileText = new StringBuilder();
        File file = new File(fileName);
        try (FileInputStream instream = new FileInputStream(file);
             BufferedReader reader = new BufferedReader(new InputStreamReader(instream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with no separator; on an
                // IOException the partial text is discarded and an empty string is returned.
                fileText.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            fileText.delete(0, fileText.length());
        }
        return fileText.toString();
    }

    public static ArrayList<String> buildQuestionHtml(List<LevelQuestionsBean> questionsBeanList) {
        ArrayList<String> arrayList = new ArrayList<>();
        String content;
        for (LevelQuestionsBean bean : questionsBeanList) {
            String tal = bean.getAnswerQuestionStr();
            if (bean.isInteractive()) {
                content = readFileText(bean.getNativeSDKUrl() + "/index.html");
                if (tal != null) {
                    // Drops the first and last character, so xabcx becomes abc; an answer string
                    // shorter than two characters throws here.
                    tal = tal.substring(1, tal.length() - 1);// 去掉首尾各一个字符
                    content = content.replace("%TALtopicJson%TAL", tal);
                } else {
                    // A null answer still adds an empty entry, keeping result positions aligned
                    // with the input list.
                    content = "";
                }
            } else {
                content = readFileText(webviewIndexUrl);
                if (tal != null) {
                    content = content.replace("%TAL", tal);
                } else {
                    content = "";
                }
            }
            arrayList.add(content);
        }
        return arrayList;
    }
}
