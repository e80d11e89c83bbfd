/*
 * Stand-in for the NetworkBench (Tingyun) monitoring agent, which no registry serves.
 * The agent reports activity starts and stops to its own service; with no such service
 * these calls do nothing.
 */
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {

    private static final NBSApplicationStateMonitor instance = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return instance;
    }

    public void activityStarted(String activityName) {
    }

    public void activityStopped(String activityName) {
    }
}
