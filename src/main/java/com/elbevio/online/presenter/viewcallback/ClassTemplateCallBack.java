/*
 * Declares what the class-list screen must provide to its presenter: closing itself, showing a
 * notice page by URL and the class template cards, and checking runtime permissions.
 */
package com.elbevio.online.presenter.viewcallback;

import com.elbevio.online.model.bean.ClassTemplateBean;

import java.util.List;

/**
 * 课程列表回调接口
 */

public interface ClassTemplateCallBack extends BaseCallBack{
    void finishPage();

    void showNotice(String url);

    void showClassTemplates(List<ClassTemplateBean> data);

    /**
     * ClassOnLineActivity checks only the first entry of permissions, so the array must not be
     * empty; it returns true only when that permission is already granted, and otherwise it
     * requests the whole array and returns false.
     */
    boolean checkPermissions(int requestCode, String[] permissions);
}
