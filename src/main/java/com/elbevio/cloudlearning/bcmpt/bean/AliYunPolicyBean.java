/*
 * Wraps the list of upload policies: each entry gives an id, a policy number, an upload type, and
 * an endpoint and bucket name for the cloud storage case. All fields are read-only, so values come
 * only from deserialization.
 */
package com.elbevio.cloudlearning.bcmpt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 上传策略列表
 */
public class AliYunPolicyBean implements Serializable {

    /**
     * Not initialized here, so it stays null unless the data includes a policy list.
     */
    private List<PolicyListBean> policyList;

    public List<PolicyListBean> getPolicyList() {
        return policyList;
    }

    /**
     * 一条上传策略：ALICLOUD 走 OSS，SERVER 走应用服务器
     */
    public static class PolicyListBean implements Serializable {

        private String id;
        private String policyNum;
        private String uploadType;
        private String endpoint;
        private String bucketName;

        public String getId() {
            return id;
        }

        public String getPolicyNum() {
            return policyNum;
        }

        public String getUploadType() {
            return uploadType;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getBucketName() {
            return bucketName;
        }
    }
}
