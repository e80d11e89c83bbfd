package com.stealthcopter.networktools;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for the network tools' Ping (not served), under the names its caller uses: pings a
 * host a number of times on a background thread, each try with InetAddress.isReachable, and
 * reports each result and then the statistics.
 */
public class b {

    public interface a_2 {
        void onResult(com.stealthcopter.networktools.a.b result);

        void onFinished(com.stealthcopter.networktools.a.c stats);
    }

    private final InetAddress address;
    private int timeoutMillis = 1000;
    private int times = 1;

    private b(InetAddress address) {
        this.address = address;
    }

    /**
     * The host to ping.
     */
    public static b a(String host) throws UnknownHostException {
        return new b(InetAddress.getByName(host));
    }

    /**
     * The time out of each try.
     */
    public b a(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /**
     * The number of tries.
     */
    public b b(int times) {
        this.times = times;
        return this;
    }

    public b a(final a_2 listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long lost = 0;
                float total = 0;
                for (int i = 0; i < times; i++) {
                    long start = System.nanoTime();
                    boolean reachable;
                    try {
                        reachable = address.isReachable(timeoutMillis);
                    } catch (IOException e) {
                        reachable = false;
                    }
                    float millis = (System.nanoTime() - start) / 1e6f;
                    if (reachable) {
                        total += millis;
                    } else {
                        lost++;
                    }
                    listener.onResult(new com.stealthcopter.networktools.a.b(address, reachable, millis));
                }
                long received = times - lost;
                listener.onFinished(new com.stealthcopter.networktools.a.c(times, lost, received == 0 ? 0 : total / received));
            }
        }, "Ping").start();
        return this;
    }
}
