/*
 * Stand-in for the NetworkBench (Tingyun) monitoring agent, which no registry serves.
 * The agent attaches these tags to the crash reports it sends to its own service; with no
 * such service there is nothing to attach them to, so the call does nothing.
 */
package com.networkbench.agent.impl;

public class NBSAppAgent {

    public static void setUserCrashMessage(String key, String value) {
    }
}
