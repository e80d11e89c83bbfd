/*
 * Holds a list of URL strings exposed through a single getter.
 */
package com.cytato.weiduan.player;

import java.util.List;

public class LineUrls {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
