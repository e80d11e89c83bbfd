/*
 * Configures a WebView for in-app pages and routes its callbacks to two listener interfaces.
 * setupWebView turns on JavaScript, DOM storage, wide viewport and no-cache loading. It installs
 * CustomWebViewClient, which keeps http links in the view and hands other schemes to the system,
 * and registers JsBridge under the name js so page scripts can ask for a reload or a new height.
 * ProgressListener hears from both the chrome client while the page loads and the web view client
 * when a page finishes or fails, so it can receive 100 more than once.
 */
package com.elbevio.bclib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

@NBSInstrumented
public class WebViewUtils {
    public static void setupWebView(final Activity activity, WebView webView, final ReloadListener reloadListener, final ProgressListener progressListener) {
        WebSettings webSettings = webView.getSettings();

        // JavaScript must be on for page scripts to reach JsBridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(-1);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollContainer(false);

        // Every load goes to the network, never to the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.setTransitionGroup(true);
        }

        CustomWebViewClient webViewClient = new CustomWebViewClient(activity, progressListener);
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(webViewClient);
        }else {
            // The client is registered through the instrumentation helper instead of a direct
            // setWebViewClient call.
            NBSWebLoadInstrument.setWebViewClient(webView, webViewClient);
        }

        // Exposed to page scripts as js, for example js.reloadPage() or js.resize(320).
        webView.addJavascriptInterface(new JsBridge(activity, webView, reloadListener), "js");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Called repeatedly with values from 0 to 100 while a page loads, and a null
                // listener is allowed.
                if (progressListener != null) {
                    progressListener.onProgress(newProgress);
                }
            }
        });
    }

    public interface ReloadListener {
        void onReload();
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }


    public static class JsBridge {
        private Activity activity;
        private WebView webView;
        private ReloadListener reloadListener;

        public JsBridge(Activity activity, WebView webView, ReloadListener reloadListener) {
            this.activity = activity;
            this.webView = webView;
            this.reloadListener = reloadListener;
        }

        @JavascriptInterface
        public void reloadPage() {
            // The listener runs on the bridge thread, so any view work it does must be posted to
            // the UI thread.
            if (reloadListener != null) {
                reloadListener.onReload();
            }
        }

        @JavascriptInterface
        public void resize(final float height) {
            // Layout changes must happen on the UI thread, hence the post.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // height is scaled by screen density and truncated to int: 300.7 at density
                    // 2.0 gives 601 px, with width set to the full screen width. The parent layout
                    // has to accept LinearLayout params.
                    webView.setLayoutParams(new LinearLayout.LayoutParams(
                            activity.getResources().getDisplayMetrics().widthPixels,
                            (int) (height * activity.getResources().getDisplayMetrics().density)));
                }
            });
        }
    }


    @NBSInstrumented
    public static class CustomWebViewClient extends NBSWebViewClient {
        private ProgressListener progressListener;
        private Context context;

        public CustomWebViewClient(Context context, final ProgressListener progressListener) {
            this.progressListener = progressListener;
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from handling the URL on its own. URLs starting
            // with http are loaded into this same view, and any other scheme, such as tel: or
            // mailto:, goes to openExternalUrl.
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
            } else {
                openExternalUrl(url);
            }
            return true;
        }

        private void openExternalUrl(final String url) {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    // Nothing happens when no installed app handles the URL, and any exception
                    // from launching is printed and ignored.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Completion is reported as 100 here as well as by the chrome client.
            if (progressListener != null) {
                progressListener.onProgress(100);
            }
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error is reported as finished progress, so the listener gets 100 and no
            // separate error signal.
            if (progressListener != null) {
                progressListener.onProgress(100);
            }
        }
    }
}
