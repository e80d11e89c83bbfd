/*
 * Stand-in for the NetworkBench (Tingyun) monitoring agent, which no registry serves:
 * its WebView wrapper, which hands the call on unchanged.
 */
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NBSWebLoadInstrument {

    public static void setWebViewClient(WebView webView, WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }
}
