/*
 * Stand-in for the NetworkBench (Tingyun) monitoring agent, which no registry serves:
 * the agent's WebViewClient base class, here a plain WebViewClient that adds nothing.
 */
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
