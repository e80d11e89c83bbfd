package com.stealthcopter.networktools.a;

/**
 * Stand-in for the network tools' PingStats: a() the tries, b() the tries lost, c() the
 * average milliseconds of the tries that came back.
 */
public class c {
    private final long pings;
    private final long lost;
    private final float average;

    public c(long pings, long lost, float average) {
        this.pings = pings;
        this.lost = lost;
        this.average = average;
    }

    public long a() {
        return pings;
    }

    public long b() {
        return lost;
    }

    public float c() {
        return average;
    }

    @Override
    public String toString() {
        return "PingStats{pings=" + pings + ", lost=" + lost + ", average=" + average + "}";
    }
}
