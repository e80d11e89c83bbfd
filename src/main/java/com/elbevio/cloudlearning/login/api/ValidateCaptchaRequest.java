/*
 * Sends a phone number and a verification code to the user service's User/AddValidateCode path in
 * "resetPwd" mode, and passes the parsed ValidateCaptchaBean to a callback. The constructor stores
 * the phone and code. request encrypts the phone with DesCipher and signs code, mode, encrypted
 * phone and app secret with MD5. It then posts these as form fields, with the shared headers as
 * params. getFullUrl reads getBaseUrl and getPath, and getResponseType tells the base class to
 * parse a BaseResponse that wraps the bean.
 */
package com.elbevio.cloudlearning.login.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.elbevio.bclib.network.model.HttpMethod;
import com.elbevio.bclib.util.DigestUtils;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.HttpRequest;
import com.elbevio.cloudlearning.bcmpt.net.RequestBuilder;
import com.elbevio.cloudlearning.bcmpt.net.ResponseCallback;
import com.elbevio.cloudlearning.bcmpt.util.DesCipher;
import com.elbevio.cloudlearning.login.bean.ValidateCaptchaBean;

import java.lang.reflect.Type;

public class ValidateCaptchaRequest extends HttpRequest<ValidateCaptchaBean> {
    private String phone;
    private String code;

    public ValidateCaptchaRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public void request(ResponseCallback<ValidateCaptchaBean> callback) {
        String mobile = null;
        try {
            // If encryption gives an empty result, the callback gets a generic "something went
            // wrong, try again later" error and no request is sent.
            mobile = DesCipher.encryptDes(phone);
            if (TextUtils.isEmpty(mobile)) {
                callback.onError(new ClHttpException("", "系统出问题了，请稍后再试", null), "");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same encrypted mobile value goes into both the sign and the phone field, so the
        // signature matches the form values the server receives.
        RequestBuilder builder = new RequestBuilder(HttpMethod.POST)
                .setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders())
                .addParam("sign", buildSign(mobile))
                .addFormField("mode", "resetPwd")
                .addFormField("phone", mobile)
                .addFormField("code", code);
        builder.execute(this,callback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<ValidateCaptchaBean>>(){}.getType();
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.usUrl;
    }

    @Override
    protected String getPath() {
        return "User/AddValidateCode";
    }

    // signature over code, mode, phone and the app secret
    private String buildSign(String mobile) {
        // The "resetPwd" literal here must match the mode form field, or the signature will not
        // match the request; the hex digest is lowercased.
        return DigestUtils.md5Hex(code + "resetPwd" + mobile + AppConfig.apiSecret).toLowerCase();
    }
}
