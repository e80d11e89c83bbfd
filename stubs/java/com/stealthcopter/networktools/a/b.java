/*
 * Unlike the network tools' PingResult, this stub keeps no error text or ping output.
 */
package com.stealthcopter.networktools.a;

import java.net.InetAddress;

/**
 * Stand-in for the network tools' PingResult: one try of a ping.
 */
public class b {
    private final InetAddress address;
    private final boolean reachable;
    private final float timeTaken;

    public b(InetAddress address, boolean reachable, float timeTaken) {
        this.address = address;
        this.reachable = reachable;
        this.timeTaken = timeTaken;
    }

    @Override
    public String toString() {
        return "PingResult{address=" + address + ", reachable=" + reachable + ", timeTaken=" + timeTaken + "}";
    }
}
