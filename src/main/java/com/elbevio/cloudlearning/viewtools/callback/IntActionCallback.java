/*
 * No-argument action, exposed as an ARouter IProvider service for lookup.
 */
package com.elbevio.cloudlearning.viewtools.callback;

public interface IntActionCallback extends com.alibaba.android.arouter.facade.template.IProvider {
    void onAction();
}
