/*
 * Mutable holder for one player's audio and video counters, rates, dimensions and buffering times;
 * copy produces an independent snapshot.
 */
package com.cytato.weiduan.player;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TALPlayerStaticsModel implements Serializable {
    public long audioRecvFrames;
    public long videoRecvFrames;

    public int audioChannel;
    public int audioSampleRate;
    public float audioRate;
    public float videoRate;
    public float videoFps;
    public int videoWidth;
    public int videoHeight;
    public long audioDecFrames;
    public long videoDecFrames;
    public long audioRecvBytes;
    public long videoRecvBytes;

    public double curBufferingTime;
    public double maxBufferingTime;

    public int mediaType;

    /**
     * Copies the object by writing it through Java serialization and reading it back, which works
     * because every field is primitive. Any failure is printed and null is returned.
     */
    public TALPlayerStaticsModel copy () {
        TALPlayerStaticsModel dup = null;
        try {
            ByteArrayOutputStream bo = null;
            ObjectOutputStream oo = null;

            bo = new ByteArrayOutputStream();

            oo = new ObjectOutputStream(bo);
            oo.writeObject(this);

            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);

            dup = (TALPlayerStaticsModel) oi.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dup;
    }

}
