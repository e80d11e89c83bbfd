package com.garrora.mediasdk;

/**
 * Stand-in for the media SDK's entry, whose native library (the renderer behind UIPlayer) is not
 * here. It keeps the calls the player makes; the players it makes are the SDK's TALPlayer.
 */
public class TALMediaFactory {

    private String logDirectory;

    public int initMedia() {
        return 0;
    }

    public String getVersion() {
        return "stand-in";
    }

    public void setLogDirectory(String directory) {
        logDirectory = directory;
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
