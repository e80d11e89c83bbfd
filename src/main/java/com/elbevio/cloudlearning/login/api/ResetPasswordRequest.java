/*
 * Resets a password under AppConfig.usUrl. The phone, new password and code are each DES-encrypted
 * with DesCipher, and the three ciphertexts are posted as form fields. A "sign" value goes with
 * them, an MD5 hex digest that isSuccessCode builds from ciphertexts plus AppConfig.apiSecret. If
 * any ciphertext comes out empty, the callback gets a failure and nothing is sent.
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
import com.elbevio.cloudlearning.login.bean.ResetPasswordBean;

import java.lang.reflect.Type;

/**
 * 重置密码
 */
public class ResetPasswordRequest extends HttpRequest<ResetPasswordBean> {

    private String phone;
    private String password;
    private String code;

    public ResetPasswordRequest(String phone, String password, String code) {
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    @Override
    protected String getBaseUrl() {
        return AppConfig.usUrl;
    }

    @Override
    protected String getPath() {
        return "User/ResetPass";
    }

    public void execute(ResponseCallback<ResetPasswordBean> callback) {
        // These locals are declared outside the try so the builder code after the catch can still
        // use them.
        String encrypPhone = null;
        String encrypPassword = null;
        String encrypCode = null;
        try {
            encrypPhone = DesCipher.encryptDes(phone);
            encrypPassword = DesCipher.encryptDes(password);
            encrypCode = DesCipher.encryptDes(code);
            // TextUtils.isEmpty is true for both null and "", so either result from encryptDes
            // ends the call here with a ClHttpException. That exception carries an empty code and
            // a fixed user-facing message, and the callback's second argument is empty.
            if (TextUtils.isEmpty(encrypPhone)|| TextUtils.isEmpty(encrypPassword)|| TextUtils.isEmpty(encrypCode)){
                callback.onFailure(new ClHttpException("", "系统出问题了，请稍后再试", null), "");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST).setUrl(getFullUrl())
                .setParams(HttpHeaders.getHeaders());
        // The sign is computed before the form fields are added, from the phone ciphertext alone.
        // isSuccessCode encrypts password and code again itself, so the sign matches the posted
        // fields only if encryptDes gives the same output for the same input.
        requestBuilder.addParam("sign", isSuccessCode(encrypPhone));
        requestBuilder.addFormField("phone", encrypPhone);
        requestBuilder.addFormField("pwd", encrypPassword);
        requestBuilder.addFormField("code", encrypCode);
        requestBuilder.execute(this, callback);
    }

    // Request signature: MD5 of encrypted code + phone + password + secret
    private String isSuccessCode(String encrypPhone) {
        // These shadow the ciphertexts in execute and are filled again from the password and code
        // fields.
        String encrypPassword = null;
        String encrypCode = null;
        try {
            encrypPassword = DesCipher.encryptDes(password);
            encrypCode = DesCipher.encryptDes(code);
            if (TextUtils.isEmpty(encrypPhone)){
                callback.onFailure(new ClHttpException("", "系统出问题了，请稍后再试", null), "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The digest input order is code, phone, password, secret, which is not the form-field
        // order phone, pwd, code. For ciphertexts "C", "P", "W" the input is
        // "C"+"P"+"W"+apiSecret. The hex digest is lowercased before use.
        return DigestUtils.md5Hex(encrypCode + encrypPhone + encrypPassword + AppConfig.apiSecret).toLowerCase();
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<ResetPasswordBean>>() {
        }.getType();
    }
}
