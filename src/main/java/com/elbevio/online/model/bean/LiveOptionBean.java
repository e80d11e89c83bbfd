/*
 * Describes one option in a live interaction: a title, content, an integer status and a type of
 * LiveInteractView.TYPE.
 */
package com.elbevio.online.model.bean;

import com.elbevio.online.view.costom.liveinteract.LiveInteractView;

import java.io.Serializable;

public class LiveOptionBean implements Serializable {
    public String title;
    public String content;
    public LiveInteractView.TYPE type;
    public int status;
}
