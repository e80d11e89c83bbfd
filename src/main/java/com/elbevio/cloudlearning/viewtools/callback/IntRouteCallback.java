/*
 * Int route handler, exposed as an ARouter IProvider service for lookup.
 */
package com.elbevio.cloudlearning.viewtools.callback;

public interface IntRouteCallback extends com.alibaba.android.arouter.facade.template.IProvider {
    void onRoute(int route);
}
