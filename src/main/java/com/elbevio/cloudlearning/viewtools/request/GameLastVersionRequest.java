/*
 * Fetches the latest game version for a question's module and library with a GET request, and
 * gives the base HttpRequest its base URL, path and response type. A caller builds it from a
 * LevelQuestionsBean and calls load with a callback.
 */
package com.elbevio.cloudlearning.viewtools.request;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.cloudlearning.bcmpt.bean.LevelQuestionsBean;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.viewtools.bean.GameGetLastVersionBean;

import java.lang.reflect.Type;

public class GameLastVersionRequest extends HttpRequest<GameGetLastVersionBean> {

    private LevelQuestionsBean levelQuestion;

    /**
     * A null bean is replaced by an empty LevelQuestionsBean so load can read moduleId and
     * libraryId without a null check.
     */
    public GameLastVersionRequest(LevelQuestionsBean questionsBean) {
        //对questionsBean 判空
        if (questionsBean != null) {
            levelQuestion = questionsBean;
        } else {
            levelQuestion = new LevelQuestionsBean();
        }
    }

    public void load(ResponseCallback<GameGetLastVersionBean> callback) {
        // environment is sent as "2" when AppConfig.environment equals 3 and as "1" for any other
        // value.
        new RequestBuilder(HttpMethod.GET)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addFormField("moduleId", levelQuestion.getModuleId())
                .addFormField("environment", AppConfig.environment == 3 ? "2" : "1")
                .addFormField("libraryId", levelQuestion.getLibraryId())
                .execute(this, callback);
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    protected String getPath() {
        return "game/getLastVersion";
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic type
        // BaseResponse<GameGetLastVersionBean> for Gson, which a plain class literal would erase.
        return new TypeToken<BaseResponse<GameGetLastVersionBean>>() {
        }.getType();
    }
}
