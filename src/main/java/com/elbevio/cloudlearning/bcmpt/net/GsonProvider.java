/*
 * Hands out one shared Gson, created lazily on the first getGson call through the holder class's
 * static initialization.
 */
package com.elbevio.cloudlearning.bcmpt.net;

import com.google.gson.Gson;

public class GsonProvider {
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    public static Gson getGson() {
        return GsonHolder.gson;
    }
}
