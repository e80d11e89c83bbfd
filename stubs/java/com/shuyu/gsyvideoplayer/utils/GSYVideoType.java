/*
 * Stand-in for the GSYVideoPlayer library, which no registry serves: the display type that
 * every player shares. 1 is 16:9, 2 is 4:3, 4 fills the player, -4 fills it and crops, and
 * anything else (0) is the default fit.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    private static int showType = 0;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
