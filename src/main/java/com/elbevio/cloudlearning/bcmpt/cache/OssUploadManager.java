/*
 * Uploads one local file either to an OSS bucket using temporary STS credentials or as a multipart
 * POST to the app server, working through an ordered list of upload policies and falling back to
 * the server when the policies run out. upload checks the network and the file, then
 * tryCachedPolicies either reuses the policy list cached in UploadCredentials or fetches it and
 * sorts it. dispatchUpload then routes the current policy to fetchToken, uploadToOss or
 * uploadToServer. Each failed attempt advances the shared policyIndex and dispatches again, so
 * control loops through dispatchUpload until an attempt succeeds or a non-switching server upload
 * ends the chain. All per-upload parameters, the callback, the cursor and the diagnostics live in
 * fields of a single instance, and every call to upload overwrites them. Results reach the caller
 * only as messages to the Handler, and the terminal paths reset policyIndex and lastReportedSize.
 */
package com.elbevio.cloudlearning.bcmpt.cache;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.elbevio.bclib.log.LogUtils;
import com.elbevio.bclib.network.HttpClient;
import com.elbevio.bclib.network.core.CallResult;
import com.elbevio.bclib.network.core.RequestBuilder;
import com.elbevio.bclib.network.callback.GsonParser;
import com.elbevio.bclib.network.model.Progress;
import com.elbevio.bclib.util.DigestUtils;
import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;
import com.elbevio.cloudlearning.bcmpt.bean.AliYunPolicyBean;
import com.elbevio.cloudlearning.bcmpt.bean.AliYunTokenBean;
import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.bean.FileUploadSuccessModule;
import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.bcmpt.config.UploadCredentials;
import com.elbevio.cloudlearning.bcmpt.util.CryptoUtils;
import com.elbevio.cloudlearning.bcmpt.util.DeviceUtils;
import com.elbevio.cloudlearning.bcmpt.util.LoadingDialogUtils;
import com.elbevio.cloudlearning.bcmpt.util.Logger;
import com.elbevio.cloudlearning.bcmpt.util.StringUtils;
import com.elbevio.cloudlearning.bcmpt.util.TimeUtils;
import com.elbevio.cloudlearning.bcmpt.net.BaseResponse;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.ErrorCode;
import com.elbevio.cloudlearning.bcmpt.net.HttpHeaders;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.net.request.AliCloudLogRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.AliYunPolicyRequest;
import com.elbevio.cloudlearning.bcmpt.net.request.AliYunTokenRequest;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * uploadToOss writes the client fields through the static instance rather than this, so those
 * writes land on the same object only when the manager was obtained from getInstance.
 */
public class OssUploadManager {

    private static OssUploadManager instance;
    /**
     * The no-argument Handler binds to the looper of the thread that created the singleton, so
     * every UploadCallback method runs on that thread. Message code 1000 carries a success, 1001
     * carries progress and 1002 carries an error, each with its values packed in a Bundle by the
     * notify methods.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    LogUtils.debug("thread=" +Thread.currentThread().getName());
                    // The result object travels as a Serializable in the Bundle, under the same
                    // key that notifySuccess uses.
                    callback.onSuccess((FileUploadSuccessModule) msg.getData().getSerializable("successModule"));
                    break;
                case 1001:
                    callback.onProgress(msg.getData().getLong("currentLength"), msg.getData().getLong("totalLength"));
                    break;
                case 1002:
                    LogUtils.warn("没网络失败了");
                    // Both strings can be empty, because handleUploadError passes an empty code
                    // when the response has none or cannot be parsed.
                    callback.onError(msg.getData().getString("codeServerError")
                            , msg.getData().getString("messageServerError"));
                    break;
            }
        }
    };
    /**
     * This is the cursor into the sorted policy list. Failed attempts advance it, and several
     * methods clamp it to size-1 before they read the list. notifyError and the success paths
     * reset it to 0 so the next upload starts from the first policy.
     */
    private int policyIndex = 0;

    /**
     * Creates the single instance on the first call, using a plain null check.
     */
    public static OssUploadManager getInstance() {
        if (instance == null) {
            instance = new OssUploadManager();
        }
        return instance;
    }

    //region 上传

    private String fileType;
    private String businessType;
    private String localPath;
    private UploadCallback callback;
    private String studentId;
    private String classId;
    private String courseId;
    private String courseLevelId;
    private String businessCode;
    /**
     * The next three fields hold the STS key id, secret and token decrypted from
     * UploadCredentials.tokenBean on each OSS attempt, and endpoint holds the current policy's
     * endpoint.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String endpoint;

    /**
     * The callback is stored before anything else, so even the no-network error goes to this
     * caller. The parameters are stored only when the network is available. An empty path and a
     * missing file both end with the same error code and message, and neither reaches the policy
     * logic.
     */
    public void upload(final String fileType, final String businessType, final String classId, final String courseId,
                       final String courseLevelId, final String localPath, final String businessCode, final UploadCallback callback) {
        this.callback = callback;

        if (!DeviceUtils.isNetworkAvailable(AppInitializer.application)) {
            notifyError(ErrorCode.ERROR_NETWORK_FAILURE, "网络出问题了，请检查网络");
            // Both dialogs are dismissed only on this branch, and only the no-network error does
            // it here.
            LoadingDialogUtils.getInstance().dismissLoadingDialog();
            LoadingDialogUtils.getInstance().dismissDownloadDialog();
        } else {
            this.fileType = fileType;
            this.businessType = businessType;
            this.classId = classId;
            this.localPath = localPath;
            this.courseId = courseId;
            this.courseLevelId = courseLevelId;
            this.businessCode = businessCode;
            // These diagnostics are cleared so the server fallback for this upload does not report
            // the first-policy error of an earlier upload.
            this.firstErrorCode = null;
            this.firstErrorMessage = null;
            this.requestId = null;
            if (TextUtils.isEmpty(localPath)) {
                notifyError(ErrorCode.ERROR_NETWORK, "文件内容为空");
            } else {
                File local = new File(localPath);
                if (!local.exists()) {
                    notifyError(ErrorCode.ERROR_NETWORK, "文件内容为空");
                } else {
                    tryCachedPolicies();
                }
            }
        }
    }

    /**
     * The policy list cached in UploadCredentials outlives a single upload and is fetched only
     * while it is empty. The dispatch starts from the current policyIndex, which the terminal
     * paths have reset to 0.
     */
    private void tryCachedPolicies() {
        if (UploadCredentials.policyList.size() > 0) {
            dispatchUpload(UploadCredentials.policyList);
        } else {
            fetchPolicies();
        }
    }

    /**
     * On success the fetched policies are sorted, the shared cache is replaced with them and
     * dispatch begins. On failure, a request error whose code is ERROR_UNKNOWN ends the upload
     * with that error. Any other request error sends the file to the server with no policy list,
     * in which case buildParams fills the policy fields with fixed fallback values.
     */
    private void fetchPolicies() {
        new AliYunPolicyRequest().execute(new LoadingCallback<AliYunPolicyBean>() {
            @Override
            public void onSuccess(AliYunPolicyBean o) {
                if (o.getPolicyList().size() >= 0) {
                    // The list is sorted in place by the natural ordering of getPolicyNum, so the
                    // cache and the list being dispatched share one order and index 0 always means
                    // the lowest policyNum.
                    Collections.sort(o.getPolicyList(), new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return comparePolicyNum((AliYunPolicyBean.PolicyListBean) o1, (AliYunPolicyBean.PolicyListBean) o2);
                        }

                        public int comparePolicyNum(AliYunPolicyBean.PolicyListBean lhs, AliYunPolicyBean.PolicyListBean rhs) {
                            return lhs.getPolicyNum().compareTo(rhs.getPolicyNum());
                        }
                    });
                    UploadCredentials.policyList.clear();
                    UploadCredentials.policyList.addAll(o.getPolicyList());
                    dispatchUpload(o.getPolicyList());
                } else {
                    uploadToServer(o.getPolicyList(), false);
                }
            }

            @Override
            public void onError(ClHttpException e, String errorMsg) {
                if (e.getCode().equals(ErrorCode.ERROR_UNKNOWN)) {
                    notifyError(e.getCode(), e.getMessage());
                } else {
                    uploadToServer(null, false);
                }
            }
        });
    }

    /**
     * The token request uses the id of the current, clamped policy. On success the token is stored
     * in UploadCredentials, where later uploads reuse it, and dispatchUpload is called again; now
     * that a token exists, it routes to uploadToOss. On failure the next policy is tried, and once
     * the last policy has failed the file goes to the server without switching. For example, with
     * three policies and a token failure at index 0, the index moves to 1 and dispatch runs again,
     * which fetches a token again if that policy is also ALICLOUD.
     */
    private void fetchToken(final List<AliYunPolicyBean.PolicyListBean> data) {
        if (data != null && data.size() > 0) {
            if (policyIndex >= data.size()) {
                policyIndex = data.size() - 1;
            }
        }
        new AliYunTokenRequest(data.get(policyIndex).getId()).execute(new LoadingCallback<AliYunTokenBean>() {
            @Override
            public void onSuccess(AliYunTokenBean response) {
                UploadCredentials.tokenBean = response;
                dispatchUpload(data);
            }

            @Override
            public void onError(ClHttpException e, String errorMsg) {
                if (policyIndex >= data.size() - 1) {
                    uploadToServer(data, false);
                } else {
                    policyIndex++;
                    dispatchUpload(data);
                }
            }
        });
    }

    /**
     * dispatchUpload is the routing hub that every retry re-enters. Trace with policies [ALICLOUD,
     * SERVER]: a non-403 OSS failure moves to index 1, which calls uploadToServer(data, true). If
     * that upload fails, index 2 comes back here, is clamped to 1, and calls uploadToServer(data,
     * false). A failure of that final attempt is reported to the callback.
     */
    private void dispatchUpload(final List<AliYunPolicyBean.PolicyListBean> data) {
        // A null list arrives only from the policy-fetch error path, and it goes straight to a
        // final server attempt.
        if (data == null) {
            uploadToServer(data, false);
        } else if (policyIndex >= data.size()) {
            policyIndex = data.size() - 1;
            uploadToServer(data, false);
        } else if (data.get(policyIndex).getUploadType().equals("ALICLOUD")) {
            // A cached token is reused across policies and uploads. fetchToken replaces it only
            // when no token exists yet, or after a 403 from OSS.
            if (UploadCredentials.tokenBean == null) {
                fetchToken(data);
            } else {
                uploadToOss(data);
            }
        } else if (data.get(policyIndex).getUploadType().equals("SERVER")) {
            // The server policy passes canSwitchPolicy as true, so its failure moves on to the
            // next policy instead of ending the upload.
            uploadToServer(data, true);
        } else {
            // An upload type that matches neither value is skipped. If it is the last policy, the
            // final server attempt runs instead.
            if (policyIndex >= data.size() - 1) {
                uploadToServer(data, false);
            } else {
                // 不支持的上传方式，换下一个策略
                policyIndex++;
                dispatchUpload(data);
            }
        }
    }

    /**
     * This single map is cleared and refilled on every build, and buildParams returns this same
     * object.
     */
    private Map<String,String > params=new HashMap();
    /**
     * buildParams collects the form fields that describe the upload and the state of the policy
     * walk, passing each value through StringUtils.orDefault with a fallback. For example, with
     * localPath "/sdcard/x/b.jpg", fileType "image" and businessType "work", imgName becomes
     * "b.jpg" and fileType becomes "image/work". sentNumber is the current policyIndex, and the
     * three first-policy fields carry what onUploadFailure captured when OSS failed at index 0.
     */
    private Map<String, String> buildParams(List<AliYunPolicyBean.PolicyListBean> data) {
        params.clear();
        params.put("areaCode", StringUtils.orDefault(ClUserInfo.getInstance().getAreaCode(), "-1"));
        params.put("studentId", StringUtils.orDefault(ClUserInfo.getInstance().getStudentId(), "abc"));
        params.put("classId", StringUtils.orDefault(classId, "abc"));
        params.put("courseId", StringUtils.orDefault(courseId, "abc"));
        params.put("courseLevelId", StringUtils.orDefault(courseLevelId, "abc"));
        params.put("businessCode", StringUtils.orDefault(businessCode, "abc"));
        params.put("policyNum", "-1");
        // The MD5 digest is computed over the whole file at localPath and lowercased, so it is
        // recalculated on every server attempt.
        String md5 = DigestUtils.fileMd5HexByPath(localPath).toLowerCase();
        params.put("md5", StringUtils.orDefault(md5, "abc"));
        String imgName = "abc";
        if (!TextUtils.isEmpty(localPath)) {
            String arr[] = localPath.split("/");
            imgName = arr[arr.length - 1];
        }
        params.put("imgName", StringUtils.orDefault(imgName, "abc"));
        params.put("fileType", StringUtils.orDefault(fileType + "/" + businessType, "abc"));
        params.put("sentNumber", StringUtils.orDefault(String.valueOf(policyIndex), "-1"));
        params.put("uploadType", StringUtils.orDefault(fileType, "abc"));
        params.put("requestId", StringUtils.orDefault(requestId, "abc"));
        params.put("errorCodeFirstPolicy", StringUtils.orDefault(firstErrorCode, "-1"));
        params.put("errorMessageFirstPolicy", StringUtils.orDefault(firstErrorMessage, "abc"));
        // The "First" values always come from index 0 and the "Now" values from policyIndex, which
        // the callers have already clamped below the list size.
        if (data != null && data.size() > 0) {
            params.put("endpointFirst", StringUtils.orDefault(data.get(0).getEndpoint(), "abc"));
            params.put("bucketNameFirst", StringUtils.orDefault(data.get(0).getBucketName(), "abc"));
            params.put("endpointNow", StringUtils.orDefault(data.get(policyIndex).getEndpoint(), "abc"));
            params.put("bucketNameNow", StringUtils.orDefault(data.get(policyIndex).getBucketName(), "abc"));
            params.put("policyId", StringUtils.orDefault(data.get(policyIndex).getPolicyNum(), "abc"));
        } else {
            params.put("endpointFirst", "abc");
            params.put("bucketNameFirst", "abc");
            params.put("endpointNow", "abc");
            params.put("bucketNameNow", "abc");
            params.put("policyId", "-1");
        }
        // The shared headers are merged last, so a header key that matches one of the names above
        // replaces that parameter's value.
        params.putAll(HttpHeaders.getHeaders());
        return params;
    }

    /**
     * Sends the file as the multipart part "answerFile" together with the fields from buildParams.
     * A successful response goes to handleServerResponse and a transport failure goes to
     * handleUploadError, both with the same canSwitchPolicy flag. Progress is forwarded on every
     * callback, unlike the OSS path, which throttles its reports.
     */
    private void uploadToServer(final List<AliYunPolicyBean.PolicyListBean> data, final boolean canSwitchPolicy) {
        HttpClient.post(AppConfig.apiBaseUrl + "uploadFileServerApp/fileServerUploadAndroid")
                .tag(this)
                .params(buildParams(data))
                .addFile("answerFile",new File(localPath))
                .execute(new GsonParser<BaseResponse<Map<String,String>>>() {
                    @Override
                    public void onStart(RequestBuilder request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(CallResult result) {
                        super.onSuccess(result);
                        handleServerResponse(data,canSwitchPolicy,result);
                    }

                    @Override
                    public void onFailure(CallResult errorInfo) {
                        super.onFailure(errorInfo);
                        handleUploadError(data,canSwitchPolicy,errorInfo);
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        super.onProgress(progress);
                        // This percentage is only logged. For example, 300 of 1200 bytes logs 25.
                        LogUtils.debug("progress="+(int)(progress.currentSize*100/progress.totalSize));

                        notifyProgress(progress.currentSize, progress.totalSize);
                    }




                });

    }

    /**
     * An upload counts as successful only when the body is JSON, its code is one of the accepted
     * values and it has a data object. For example, {"code":"0","data":{"serverPath":"p"}}
     * succeeds with remote URL "p", while {"code":"500"} or a body without data goes to
     * handleUploadError with the response attached. A null response, null data or an empty body
     * goes there with no response.
     */
    private void handleServerResponse(List<AliYunPolicyBean.PolicyListBean> data, boolean canSwitchPolicy, CallResult response) {
        if (response == null || response.getData() == null || TextUtils.isEmpty(response.body)) {
            handleUploadError(data,canSwitchPolicy, null);
        } else {
            try {
                JSONObject object = new JSONObject(response.body);
                String code = object.optString("code");
                if (TextUtils.isEmpty(code)) {
                    handleUploadError(data,canSwitchPolicy, response);
                } else {
                    if (!"0".equals(code) && !"10000".equals(code) && !"0000".equals(code) && !"00000".equals(code)
                            && !"000000".equals(code) && !"A00000".equals(code)) {
                        handleUploadError(data,canSwitchPolicy, response);
                    } else {
                        JSONObject dataObject = object.optJSONObject("data");
                        if (dataObject != null) {
                            String serverPath = dataObject.optString("serverPath");

                            LogUtils.warn("success"+Thread.currentThread().getName());
                            FileUploadSuccessModule successModule = new FileUploadSuccessModule();
                            successModule.setLocalURL(localPath);
                            successModule.setFileType(fileType);
                            successModule.setBusinessType(businessType);
                            successModule.setAreaCode(ClUserInfo.getInstance().getAreaCode());
                            successModule.setStudentId(ClUserInfo.getInstance().getStudentId());
                            successModule.setClassId(classId);
                            successModule.setCourseId(courseId);
                            successModule.setCourseLevelId(courseLevelId);
                            successModule.setBusinessCode(businessCode);
                            // Status "1" marks a server upload, while the OSS success path sets
                            // "0".
                            successModule.setImgSourceStatus("1");
                            successModule.setRemoteURL(serverPath);
                            if (data != null && data.size() > 0) {
                                if (policyIndex >= data.size()) {
                                    policyIndex = data.size() - 1;
                                }
                                // The policy recorded is the policyNum of the clamped current
                                // policy. When no policy list exists, no policy is set.
                                successModule.setPolicy(data.get(policyIndex).getPolicyNum());
                            }
                            // requestId holds the OSS request id captured when the first policy
                            // failed, or null.
                            successModule.setAliyunRequestId(requestId);
                            notifySuccess(successModule);
                            // The cursor and the progress baseline are reset so the next upload
                            // starts from the first policy.
                            policyIndex = 0;
                            lastReportedSize = 0;
                        } else {
                            handleUploadError(data,canSwitchPolicy, response);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A body that cannot be parsed counts as a failed upload, with the response still
                // attached.
                handleUploadError(data,canSwitchPolicy, response);
            }
        }
    }

    /**
     * No network ends the upload regardless of canSwitchPolicy. When switching is allowed, the
     * next policy is dispatched, and dispatchUpload handles an index that has moved past the end.
     * Otherwise the code and user message are read from the fields "code" and "showMessageApp" of
     * the body and reported as the final error.
     */
    private void handleUploadError(List<AliYunPolicyBean.PolicyListBean> data,
                                   boolean canSwitchPolicy, CallResult  response) {
        LogUtils.warn("error"+Thread.currentThread().getName());
        if (!DeviceUtils.isNetworkAvailable(AppInitializer.application)) {
            notifyError(ErrorCode.ERROR_NETWORK_FAILURE, "网络出问题了，请检查网络");
        } else {
            if (data != null && data.size() > 0) {
                if (policyIndex >= data.size()) {
                    policyIndex = data.size() - 1;
                }
            }
            if (canSwitchPolicy) {
                policyIndex++;
                dispatchUpload(data);
            } else {
                String codeServerError = "";
                String messageServerError = "";

                try {
                    // With no response there is no code, so only the fixed failure message is
                    // sent.
                    if (response == null) {
                        messageServerError = "上传失败";
                    } else {
                        String bodyString = response.body;
                        JSONObject jsonObject = new JSONObject(bodyString);
                        messageServerError = jsonObject.optString("showMessageApp");
                        codeServerError = jsonObject.optString("code");
                    }
                } catch (Exception e) {
                    messageServerError = "上传失败";
                    e.printStackTrace();
                }
                // notifyError already resets both values, so the two assignments that follow leave
                // them unchanged.
                notifyError(codeServerError, messageServerError);
                policyIndex = 0;
                lastReportedSize = 0;
            }
        }
    }
    //endregion

    //region 阿里云
    private OSS ossClient;
    /**
     * The configuration and the credential provider are rebuilt on every OSS attempt, together
     * with ossClient.
     */
    private ClientConfiguration clientConfiguration;
    private OSSCredentialProvider credentialProvider;

    /**
     * Every OSS attempt builds a fresh client from the current policy's endpoint and newly
     * decrypted STS values, so switching policies also switches the endpoint. The attempt falls
     * back to a final server upload, without switching, in two cases: putObjectAsync returns null
     * because there is no client or the bucket name is empty, or anything here throws, including a
     * decryption failure.
     */
    private void uploadToOss(final List<AliYunPolicyBean.PolicyListBean> data) {
        try {
            if (data != null && data.size() > 0) {
                if (policyIndex >= data.size()) {
                    policyIndex = data.size() - 1;
                }
            }
            instance.endpoint = data.get(policyIndex).getEndpoint();

            instance.accessKeyId = CryptoUtils.decrypt(UploadCredentials.tokenBean.getAccessKeyId());
            instance.accessKeySecret = CryptoUtils.decrypt(UploadCredentials.tokenBean.getAccessKeySecret());
            instance.securityToken = CryptoUtils.decrypt(UploadCredentials.tokenBean.getToken());
            instance.credentialProvider = new OSSStsTokenCredentialProvider(instance.accessKeyId, instance.accessKeySecret, instance.securityToken);

            instance.clientConfiguration = new ClientConfiguration();
            instance.clientConfiguration.setConnectionTimeout(15 * 1000); // 连接超时，15秒
            instance.clientConfiguration.setSocketTimeout(15 * 1000); // socket超时，15秒
            instance.clientConfiguration.setMaxConcurrentRequest(5); // 最大并发请求数，5个
            instance.clientConfiguration.setMaxErrorRetry(2); // 失败后最大重试次数，2次

            instance.ossClient = new OSSClient(AppInitializer.application, instance.endpoint, instance.credentialProvider, instance.clientConfiguration);
            // 打开OSSLog日志
            OSSLog.enableLog();

            // The key is built again on each attempt, so retrying on another policy gets a new
            // random file name.
            String objectKey = buildObjectKey();

            if (putObjectAsync(data.get(policyIndex).getBucketName(), objectKey, localPath, data) == null) {
                uploadToServer(data, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            uploadToServer(data, false);
        }

    }

    /**
     * putObjectAsync returns null, without uploading, when no client exists or the bucket name is
     * empty. Otherwise it starts an asynchronous put with the content type
     * application/octet-stream and returns the SDK task. Its callbacks feed the same policyIndex
     * loop: a confirmed success notifies the caller, and a failure either advances to another
     * policy or falls back to the server.
     */
    public OSSAsyncTask putObjectAsync(final String bucketName, final String objectKey, final String filePath
            , final List<AliYunPolicyBean.PolicyListBean> data) {
        if (ossClient == null || StringUtils.isEmpty(bucketName)) {
            LogUtils.debug("oss is null or bucketName is null");
            return null;
        }

        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        try {
            // The Content-MD5 header lets OSS reject a body that arrives corrupted. If hashing the
            // file fails, the header is left off and the upload still proceeds.
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(filePath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        put.setMetadata(metadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                reportProgress(request, currentSize, totalSize);
            }

            // Progress is throttled to steps of more than 500 KB (512000 bytes) plus a final
            // report. With a total of 2,000,000 bytes: a report at 300,000 is skipped, 600,000 is
            // sent and becomes the baseline, 1,000,000 is skipped, and 2,000,000 is sent and
            // resets the baseline to 0.
            public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (currentSize == 0 || currentSize == totalSize) {
                    Logger.debug("currentSize=" + currentSize + ";totalSize=" + totalSize
                            + ";originalCurrentSize=" + lastReportedSize);
                }
                // A baseline larger than the total can only be left over from a bigger earlier
                // file, so it restarts at 0.
                if (lastReportedSize > totalSize) {
                    lastReportedSize = 0;
                }
                if (currentSize - lastReportedSize > 500 * 1024 || currentSize == totalSize) {
                    if (currentSize == totalSize) {
                        lastReportedSize = 0;
                    } else {
                        lastReportedSize = currentSize;
                    }
                    notifyProgress(currentSize, totalSize);
                }
            }
        });
        // 由于是异步任务，putObjectTask可以用于取消
        OSSAsyncTask putObjectTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onUploadSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                onUploadFailure(request, clientException, serviceException);
            }

            public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.warn("onSuccess");
                try {
                    // 检测oss上是否成功
                    requestId = "";
                    // The SDK callback alone is not taken as success; the object's existence is
                    // confirmed first. If it is absent or the check throws, the next policy is
                    // tried. requestId is cleared
                    // so a later server fallback does not carry an id from an earlier failure.
                    if (ossClient.doesObjectExist(bucketName, objectKey)) {

                        // The remote URL is derived from the current policy's endpoint, the bucket
                        // and the key. The request id comes from the put result, and status "0"
                        // marks an OSS upload.
                        LogUtils.debug("UploadSuccess"+Thread.currentThread().getName());
                        // The index is clamped here as well, because the policy is read twice
                        // below.
                        if (data != null && data.size() > 0) {
                            if (policyIndex >= data.size()) {
                                policyIndex = data.size() - 1;
                            }
                        }
                        FileUploadSuccessModule successModule = new FileUploadSuccessModule();
                        successModule.setLocalURL(filePath);
                        successModule.setFileType(fileType);
                        successModule.setBusinessType(businessType);
                        successModule.setAreaCode(ClUserInfo.getInstance().getAreaCode());
                        successModule.setStudentId(ClUserInfo.getInstance().getStudentId());
                        successModule.setClassId(classId);
                        successModule.setCourseId(courseId);
                        successModule.setCourseLevelId(courseLevelId);
                        successModule.setBusinessCode(businessCode);
                        successModule.setRemoteURL(buildRemoteUrl(data.get(policyIndex).getEndpoint(),bucketName, objectKey));
                        successModule.setPolicy(data.get(policyIndex).getPolicyNum());
                        successModule.setAliyunRequestId(result.getRequestId());
                        successModule.setImgSourceStatus("0");

                        LogUtils.debug("successModule="+successModule);
                        notifySuccess(successModule);
                        // Both values are reset on success, matching the server success path.
                        policyIndex = 0;
                        lastReportedSize = 0;
                        LogUtils.debug("policyIndex="+policyIndex);
                    } else {
                        policyIndex++;
                        dispatchUpload(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.warn("e.printStackTrace()="+e.toString());
                    policyIndex++;
                    dispatchUpload(data);
                }
            }

            // With no network the upload ends with an error. A service exception is reported to
            // telemetry and moves on to another policy. A client-side exception without a service
            // exception goes straight to a final server upload that cannot switch.
            public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                LogUtils.warn("失败了"+Thread.currentThread().getName());
                if (!DeviceUtils.isNetworkAvailable(AppInitializer.application)) {
                    notifyError(ErrorCode.ERROR_NETWORK_FAILURE, "网络出问题了，请检查网络");
                } else if (serviceException != null) {
                    // Only a failure on the first policy is captured, so these fields describe why
                    // index 0 failed even after several more policies have been tried.
                    if (policyIndex == 0) {
                        requestId = serviceException.getRequestId();
                        firstErrorCode = String.valueOf(serviceException.getStatusCode());
                        firstErrorMessage = serviceException.getMessage();
                    }

                    if (data != null && data.size() > 0) {
                        if (policyIndex >= data.size()) {
                            policyIndex = data.size() - 1;
                        }
                    }

                    // The telemetry call sends the full object path as endpoint + "/" + objectKey
                    // and the current index as the send number, and it does not wait for the
                    // result.
                    reportUpload(data.get(policyIndex).getBucketName(), classId
                            , courseId, courseLevelId
                            , endpoint, String.valueOf(serviceException.getStatusCode()), serviceException.getMessage()
                            , objectKey, endpoint + "/" + objectKey
                            ,data.get(policyIndex).getId(),data.get(policyIndex).getPolicyNum()
                            , serviceException.getRequestId(), String.valueOf(policyIndex)
                            ,fileType,businessCode);
                    // The index moves on before either branch. A 403 means the STS credentials
                    // were rejected, so a new token is fetched for the next policy; past the end
                    // the file goes to the server instead. Other service errors reuse the
                    // current token on the next policy.
                    policyIndex++;
                    if (serviceException != null && serviceException.getStatusCode() == 403) {
                        LogUtils.warn("403了");
                        // For example, with two policies, a 403 at index 1 moves the index to 2,
                        // and dispatchUpload clamps it to 1 and posts to the server. A 403 at
                        // index 0 moves to 1 and fetches a token for policy 1's id.
                        if (policyIndex >= data.size()) {
                            dispatchUpload(data);
                        } else {
                            fetchToken(data);
                        }
                    } else {
                        LogUtils.warn("继续下一个策略");
                        dispatchUpload(data);
                    }
                } else {
                    // This branch is reached only by a client exception, so no further policy is
                    // tried.
                    uploadToServer(data, false);
                }
            }
        });

        return putObjectTask;
    }

    //endregion

    //region 阿里云埋点上报

    private String requestId;
    /**
     * requestId and the two first-error fields are captured from the OSS failure at policy 0 and
     * sent with the server fallback. lastReportedSize is the progress-throttle baseline.
     */
    private String firstErrorCode;
    private String firstErrorMessage;
    private long lastReportedSize;
    /**
     * Sends one OSS failure record to the log endpoint. Both callbacks are empty, so the result of
     * this request never affects the upload.
     */
    private void reportUpload(String bucketName, String classId, String courseId, String courseLevelId
            , String endpoint,String errorCode, String errorMessage, String fileName, String filePath, String policyId
            , String policyNum,String requestId,String sendNumber,String uploadType,String businessCode) {
        new AliCloudLogRequest(bucketName, classId, courseId, courseLevelId,
                endpoint, errorCode, errorMessage, fileName, filePath, policyId, policyNum, requestId, sendNumber,uploadType,businessCode).execute(new LoadingCallback<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(ClHttpException e, String errorMsg) {

            }
        });
    }

    //endregion

    private void notifySuccess(FileUploadSuccessModule successModule) {
        // The success message goes to the front of the queue, so it is delivered before any
        // progress messages still waiting. The index is not reset here, so the callers reset it.
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putSerializable("successModule", successModule);
        msg.setData(bundle);
        msg.what = 1000;
        handler.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * The error message is queued normally, so progress messages posted earlier are delivered
     * before it.
     */
    private void notifyError(String codeServerError, String messageServerError) {
        //清空policyindex
        policyIndex = 0;
        lastReportedSize=0;
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("codeServerError", codeServerError);
        bundle.putString("messageServerError", messageServerError);
        msg.setData(bundle);
        msg.what = 1002;
        LogUtils.warn("codeServerError="+codeServerError+";messageServerError="+messageServerError);
        handler.sendMessage(msg);
    }

    /**
     * The percentage is only logged, with a total of zero taken as 100. For example, 512000 of
     * 2048000 gives 25, which is not logged because only 0 and 100 are.
     */
    private void notifyProgress(long currentSize, long totalSize) {
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putLong("currentLength", currentSize);
        bundle.putLong("totalLength", totalSize);
        msg.setData(bundle);
        msg.what = 1001;
        handler.sendMessage(msg);
        long progress=totalSize==0?100:currentSize*100/totalSize;
        if (progress==0||progress==100){
            LogUtils.debug("progress="+progress);
        }

    }

    /**
     * All three methods run on the Handler's thread. onError receives strings that may be empty.
     */
    public interface UploadCallback {
        void onProgress(long currentSize, long totalSize);

        void onSuccess(FileUploadSuccessModule successModule);

        void onError(String code, String message);
    }

    /**
     * buildObjectKey produces areaCode/fileType/businessType/date as yyyyMMdd, followed by
     * /classId, /studentId and /uuid.ext. Each of the last three is appended only when the segment
     * before it was added. For example, area "31", type "image", business "hw", class "c1",
     * student "s9" and a path ending "b.jpg" give "31/image/hw/<date>/c1/s9/<uuid>.jpg". As a side
     * effect it stores the student id in the studentId field.
     */
    private String buildObjectKey() {
        String objectKey = "";
        try {
            String areaCode = ClUserInfo.getInstance().getAreaCode();
            if (fileType.equals("ips-app-logs") || fileType.equals("ips-app-highlights")) {
                if (!TextUtils.isEmpty(areaCode)) {
                }
            } else {
                if (!TextUtils.isEmpty(areaCode)) {
                    objectKey = areaCode + "/" + fileType + "/" + businessType + "/"
                            + TimeUtils.formatCurrentTime("yyyyMMdd");
                    if (!TextUtils.isEmpty(classId)) {
                        objectKey += "/" + classId;
                        studentId = ClUserInfo.getInstance().getStudentId();
                        if (!TextUtils.isEmpty(studentId)) {
                            objectKey += "/" + studentId;
                            if (!TextUtils.isEmpty(localPath)) {
                                // The extension is the text after the last dot, so "/a/b.c.mp3"
                                // gives "mp3".
                                String arr[] = localPath.split("\\.");
                                String filename = UUID.randomUUID().toString() + "." + arr[arr.length-1];
                                objectKey += "/" + filename;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After an exception, the key is a bare UUID with a suffix chosen from fileType.
            objectKey = UUID.randomUUID().toString() + suffixForFileType();
        }
        return objectKey;
    }

    /**
     * Maps each known fileType to a fixed suffix. "other" and any unknown type give an empty
     * suffix.
     */
    private String suffixForFileType() {
        String suffixForFileType = "";
        if (fileType.equals("other")) {
            suffixForFileType = "";
        } else if (fileType.equals("image")) {
            suffixForFileType = ".image";
        } else if (fileType.equals("audio")) {
            suffixForFileType = ".audio";
        } else if (fileType.equals("video")) {
            suffixForFileType = ".video";
        } else if (fileType.equals("txt")) {
            suffixForFileType = ".txt";
        } else if (fileType.equals("web")) {
            suffixForFileType = ".html";
        } else if (fileType.equals("ips-app-logs")) {
            suffixForFileType = ".log";
        } else if (fileType.equals("ips-app-highlights")) {
            suffixForFileType = ".log";
        }
        return suffixForFileType;
    }

    private String buildRemoteUrl(String endpoint,String bucketName, String objectKey) {
        String result = "";
        if (endpoint.contains("aliyuncs.com") && endpoint.contains("oss-cn")) {
            if (endpoint.contains("//")) {
                String a[] = endpoint.split("//");
                if (a.length >= 2) {
                    result = a[0] + "//" + bucketName + "." + a[1] + "/" + objectKey;
                } else {
                    result = endpoint + "/" + objectKey;
                }
            } else {
                result = "https://" + bucketName + "." + endpoint + "/" + objectKey;
            }
        } else {
            result = endpoint + "/" + objectKey;
        }
        return result;
    }
}
