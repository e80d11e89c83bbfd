/*
 * Nothing synchronizes these fields. policyList starts empty and tokenBean stays null until it is
 * assigned.
 */
package com.elbevio.cloudlearning.bcmpt.config;

import com.elbevio.cloudlearning.bcmpt.bean.AliYunPolicyBean;
import com.elbevio.cloudlearning.bcmpt.bean.AliYunTokenBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传策略和 STS 凭证，进程内缓存，多次上传共用
 */
public class UploadCredentials {

    public static List<AliYunPolicyBean.PolicyListBean> policyList = new ArrayList<>();

    public static AliYunTokenBean tokenBean;
}
