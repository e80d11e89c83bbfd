package com.garrora.mediasdk;

/**
 * Stand-in for the media SDK's entry, whose engine is native and not here. It loads the native
 * player library, which here is the stand-in built from stubs/native (libuiplayer), and makes the
 * SDK's own TALPlayer over it; the engine's set-up, version and log folder stay in Java.
 */
public class TALMediaFactory {

    static {
        System.loadLibrary("uiplayer");
    }

    public int initMedia() {
        return 0;
    }

    public String getVersion() {
        return "stand-in";
    }

    /**
     * The stand-in player writes no log, so the folder is not kept.
     */
    public void setLogDirectory(String directory) {
    }

    public ITALPlayer createPlayer() {
        return new TALPlayer();
    }

    public void destroyPlayer(ITALPlayer player) {
        if (player instanceof TALPlayer) {
            ((TALPlayer) player).destroy();
        }
    }

    public void uninitMedia() {
    }
}
