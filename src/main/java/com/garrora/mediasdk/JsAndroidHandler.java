/*
 * Gives native script code timers that run on the creating thread's looper. setTimeout and
 * setInterval post a delayed message with a delay of arg1 milliseconds. When it fires and
 * m_userPtr is non-zero, onTimer receives both arguments, and an interval re-arms itself with the
 * same arguments whenever onTimer returns 0.
 */
package com.garrora.mediasdk;

import android.os.Handler;
import android.os.Message;

public class JsAndroidHandler{
    
    private long m_userPtr;
    
    /**
     * A Handler built without arguments binds to the looper of the constructing thread, so timer
     * callbacks run on that thread.
     */
    private Handler m_handler = new Handler(){
        
        @Override
        public void handleMessage(Message msg) {
            if(m_userPtr != 0){
                if(msg.what == 3){// interval timer
                    int ret = onTimer(msg.arg1, msg.arg2);
                    // Any non-zero return from onTimer ends the interval, because it is not
                    // rescheduled.
                    if(ret == 0){
                        setInterval(msg.arg1, msg.arg2);
                    }
                }else if(msg.what == 2){// timeout timer
                    onTimer(msg.arg1, msg.arg2);
                }
            }
        }
    };

    public static native void InitJni();
    private native long create(long publiserHanlde);
    private native void destory();
    public native int onCaptureEvent(int arg1, int arg2, int arg3);
    private native int onTimer(int arg1, int arg2);
    public native int setOverlayConfigFileName(String fileName);
    public native int setOverlayMediafileFolder(String filefolder);

    /**
     * Creates the native counterpart from the publisher's native handle.
     */
    JsAndroidHandler(UIPublisher graphic){
        create(graphic.getNativeHanle());
    }

    ////////////////////////implement function for js//////////////////////////
    public int setTimeout(int arg1, int arg2){
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        m_handler.sendMessageDelayed(msg, arg1);
        return 0;
    }

    public int clearTimeout(int para){
        return 0;
    }

    public int setInterval(int arg1, int arg2){
        Message msg = new Message();
        msg.what = 3;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        m_handler.sendMessageDelayed(msg, arg1);
        return 0;
    }

    public int clearInterval(int para){
        return 0;
    }

    public int sendMessage(int id, int arg1, int arg2){
        Message msg = new Message();
        msg.what = 1;
        msg.obj = id;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        m_handler.sendMessage(msg);
        return 0;
    }
    ///////////////////////////////////////////////////////////////////////////

    public void release(){
        // destory is called only when m_userPtr is non-zero.
        if(m_userPtr != 0){
           destory();
        }
    }
}
