/*
 * Stand-in for the NetworkBench (Tingyun) monitoring agent, which no registry serves:
 * its OkHttp wrapper, which gives a plain OkHttpClient.Builder with no monitoring added.
 */
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public class NBSOkHttp3Instrumentation {

    public static OkHttpClient.Builder builderInit() {
        return new OkHttpClient.Builder();
    }
}
