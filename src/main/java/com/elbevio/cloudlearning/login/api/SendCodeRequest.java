/*
 * Asks AppConfig.usUrl's User/SendCode to send a code to a phone number. The phone is
 * DES-encrypted with DesCipher, and if the result is empty the callback gets a failure and no
 * request is made. Otherwise the phone ciphertext is posted with a fixed mode of "resetPwd" and a
 * "sign" param. isSuccessCode builds that sign as the lowercased MD5 hex of mode, ciphertext and
 * AppConfig.apiSecret.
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

import java.lang.reflect.Type;

/**
 * 获取验证码
 */
public class SendCodeRequest extends HttpRequest<Object> {

    private String phone;

    public SendCodeRequest(String phone) {
        this.phone = phone;
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.usUrl;
    }

    @Override
    protected String getPath() {
        return "User/SendCode";
    }

    public void execute(ResponseCallback<Object> callback) {
        String encrypPhone = null;
        try {
            encrypPhone = DesCipher.encryptDes(phone);

            // isEmpty catches both null and "" from encryptDes, and the return keeps the request
            // from going out with a missing phone.
            if (TextUtils.isEmpty(encrypPhone)){
                callback.onFailure(new ClHttpException("", "系统出问题了，请稍后再试", null), "");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This literal is sent as the mode field, and isSuccessCode repeats it as the first part
        // of the digest. The two must stay equal or the sign no longer matches the posted mode.
        String resetPwd = "resetPwd";
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders());
        // The sign is computed from the same encrypted phone that is posted below.
        requestBuilder.addParam("sign", isSuccessCode(encrypPhone));
        requestBuilder.addFormField("mode", resetPwd);
        requestBuilder.addFormField("phone", encrypPhone);
        requestBuilder.execute(this, callback);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<Object>>() {}.getType();
    }

    // Request signature: MD5 of mode + encrypted phone + secret
    private String isSuccessCode(String encrypPhone) {
        String resetPwd = "resetPwd";
        // For phone ciphertext "P", the digest input is "resetPwd" + "P" + apiSecret, and the
        // lowercased MD5 hex of that string becomes the sign.
        return DigestUtils.md5Hex(resetPwd + encrypPhone + AppConfig.apiSecret).toLowerCase();
    }

}
