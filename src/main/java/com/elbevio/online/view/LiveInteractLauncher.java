/*
 * Opens the live interactive classroom activity for one class template. The activity is started
 * from the stored Context, and the template, its index and a button state are passed as intent
 * extras.
 */
package com.elbevio.online.view;

import android.content.Context;
import android.content.Intent;

import com.elbevio.online.model.bean.ClassTemplateBean;
import com.elbevio.online.view.activity.LiveInteractActivity;

public class LiveInteractLauncher {
    private Context context;

    public LiveInteractLauncher(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The extra keys "classIndex", "btnState" and "data" must match what LiveInteractActivity
     * reads. The putExtra overload that accepts data requires ClassTemplateBean to be Serializable
     * or Parcelable.
     */
    public void startLiveInteract(ClassTemplateBean data, String classIndex, String btnState) {

        Intent intent = new Intent(context, LiveInteractActivity.class);
        intent.putExtra("classIndex", classIndex);
        intent.putExtra("btnState", btnState);
        intent.putExtra("data", data);

        context.startActivity(intent);
    }

}
