package com.elbevio.online.model.bean;

/**
 * An EventBus event of the live room: 33 wifi, 34 mobile data, 35 no network.
 */
public class Event {
    public int code;

    public Event(int code) {
        this.code = code;
    }
}
