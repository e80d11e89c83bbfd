/*
 * Declares the Java side of a native player. Every operation is a native method, and the
 * constructor hands the callback to native Create so that native code can report events through
 * IPlayerCallback.
 */
package com.garrora.mediasdk;

class UIPlayer {
	long mInstance = 0;
	long windowToken = 0;
	public UIPlayer(IPlayerCallback cb)
	{
		Create(cb);	
	 }	
	native int Create(IPlayerCallback cb);
	public native int setup(String url);
	public native int play();
	public native int stop();
	public native int destory();
	public native int setMaxCacheTime(int time);
	public native int setMinCacheTime(int time);
	public native int setPreviewSurface(Object obj);
	public native void SetClearWindowWhenStop(boolean b);
	public native PlayMediaStatistics[] getStatistics();
	public native int getCacheTime();

	public native int setVolume(int volume);
	public native boolean IsLoaded();
	public native boolean IsPlaying();
	
	/**
	 * Returns a long handle of the type that RemovePreviewSurface takes.
	 */
	public native long AddPreviewSurface(Object obj);
	public native int RemovePreviewSurface(long surface);
	
	/**
	 * TALPlayer implements this interface and turns each event into a Handler message.
	 */
	public interface IPlayerCallback
	{
	    void onTsStart();
	    void onStartBuffer();
	    void onStopBuffer();
	    void onTsStop();
	    void onNetworkConnected();
	    void onFirstPacket();
	    void onVideoSize(int width, int height);
	    void onEndOfSource();
	    void onError(int error);
	}
	
}
