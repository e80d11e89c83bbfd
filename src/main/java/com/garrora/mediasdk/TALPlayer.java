/*
 * Wraps a native player behind a listener-based API and moves its events onto one Android Handler
 * thread. The native callbacks given to UIPlayer only log and post messages, and the Handler then
 * updates mCurrentState and notifies status or error listeners. The control methods forward to
 * UIPlayer after checking that it has not been destroyed. play() reads mCurrentState to decide
 * whether to stop first, and it reapplies the volume. A SurfaceHolder callback attaches the view's
 * Surface to the player and detaches it as the surface comes and goes.
 */
package com.garrora.mediasdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashSet;

public class TALPlayer implements ITALPlayer {

	/**
	 * These codes are both the Handler's message codes and the values of mCurrentState, which
	 * holds the code of the last message handled.
	 */
	private static final int STATE_IDEL = 0;
	private static final int STATE_START = 1;
	private static final int STATE_STOP = 2;
	private static final int STATE_START_BUFFERING = 3;
	private static final int STATE_STOP_BUFFERING = 4;
	private static final int STATE_NETWORK_CONNECTED = 5;
	private static final int STATE_FIRST_PACKET = 6;
	private static final int STATE_VIDEO_SIZE = 7;
	private static final int STATE_ERROR = 8;
	private static final String TAG = "TALPlayer";

	/**
	 * 构造函数，设置player的回调函数
	 */
	public TALPlayer() {
		Log.w(TAG, "create iTALPlayer!");
		// Each callback only logs and posts a message, so listener code runs on the Handler's
		// thread rather than on the thread that calls the callback.
		mUiplayer = new UIPlayer(new UIPlayer.IPlayerCallback() {
			@Override
			public void onTsStart() {
				Log.w(TAG, "onTsStart()....");
				m_MessageDispatch.sendEmptyMessage(STATE_START);
			}

			@Override
			public void onStartBuffer() {
				Log.w(TAG, "onStartBuffer()....");
				m_MessageDispatch.sendEmptyMessage(STATE_START_BUFFERING);
			}

			@Override
			public void onStopBuffer() {
				Log.w(TAG, "onStopBuffer()....");
				m_MessageDispatch.sendEmptyMessage(STATE_STOP_BUFFERING);
			}

			@Override
			public void onTsStop() {
				Log.w(TAG, "onTsStop()....");
				m_MessageDispatch.sendEmptyMessage(STATE_STOP);
			}

			@Override
			public void onNetworkConnected() {
				Log.w(TAG, "onNetworkConnected()....");
				m_MessageDispatch.sendEmptyMessage(STATE_NETWORK_CONNECTED);
			}

			@Override
			public void onFirstPacket() {
				Log.w(TAG, "onFirstPacket()....");
				m_MessageDispatch.sendEmptyMessage(STATE_FIRST_PACKET);
			}

			@Override
			public void onVideoSize(int width, int height) {
				Log.w(TAG, "onVideoSize(): " + width + " x " + height);
				// The size travels in arg1 and arg2; for example, 1280 x 720 arrives at the
				// listeners as onVideoSize(1280, 720).
				Message message = new Message();
				message.what = STATE_VIDEO_SIZE;
				message.arg1 = width;
				message.arg2 = height;
				m_MessageDispatch.sendMessage(message);
			}

			@Override
			public void onEndOfSource() {
				Log.i(TAG, "onEndOfSource()......");
				// End of source is reported as an error with the EndOfStream value, so it reaches
				// the error listeners even when no status listener is registered.
				Message message = new Message();
				message.what = STATE_ERROR;
				message.obj = TALPlayerError.TALMediaErrorEndOfStream;
				m_MessageDispatch.sendMessage(message);
			}

			@Override
			public void onError(int error) {
				Log.w(TAG, "onError(int " + error + ")....");
				// The state is set right away on the calling thread; the Handler sets it again
				// when it delivers the message.
				mCurrentState = STATE_ERROR;
				TALPlayerError errorId = null;
				// Codes outside 13, 0, -1, 1 and 2 leave errorId null, so for example code 3
				// reaches the error listeners as null.
				switch (error) {
				case 13:
					errorId = TALPlayerError.TALMediaErrorInternalError;
					break;
				case 0:
					errorId = TALPlayerError.TALMediaErrorNoError;
					break;
				case -1:
					errorId = TALPlayerError.TALMediaErrorUnknown;
					break;
				case 1:
					errorId = TALPlayerError.TALMediaErrorBadStream;
					break;
				case 2:
					errorId = TALPlayerError.TALMediaErrorConnectStreamFailed;
					break;
				}
				Message message = new Message();
				message.what = STATE_ERROR;
				message.obj = errorId;
				m_MessageDispatch.sendMessage(message);

			}
		});

		mSurfaceView = null;
		mSurface = null;
		mOnStatusChangedListeners = new HashSet<OnStatusChangedListener>();
		mOnErrorListeners = new HashSet<OnErrorListener>();
		mUrl = null;
		mCurrentState = STATE_IDEL;
		isMuted = false;
	}

	/**
	 * A Handler built without a Looper binds to the Looper of the thread that constructs
	 * TALPlayer, so that thread needs a Looper. As a field initializer it runs before the
	 * constructor body, so it exists before UIPlayer can call back.
	 */
	private Handler m_MessageDispatch = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// With no status listener registered, every message but an error is dropped and
			// mCurrentState stays unchanged.
			if (mOnStatusChangedListeners.size() == 0 && msg.what != STATE_ERROR) {
				Log.w(TAG, "the OnStatusChangedListener is not set");
				return false;
			}
			// Any handled message becomes the state; after onVideoSize, for example, the state is
			// 7, which play() treats as active.
			mCurrentState = msg.what;
			if (msg.what == STATE_START) {
				for (OnStatusChangedListener listener : mOnStatusChangedListeners) {
					listener.onStarted();
				}

			} else if (msg.what == STATE_START_BUFFERING) {
				for (OnStatusChangedListener listener : mOnStatusChangedListeners) {
					listener.onStartBuffering();
				}
			} else if (msg.what == STATE_STOP_BUFFERING) {
				for (OnStatusChangedListener listener : mOnStatusChangedListeners) {
					listener.onStopBuffering();
				}
			} else if (msg.what == STATE_STOP) {
				for (OnStatusChangedListener listener : mOnStatusChangedListeners) {
					listener.onStoped();
				}
			} else if (msg.what == STATE_NETWORK_CONNECTED) {
				for (OnStatusChangedListener listener : mOnStatusChangedListeners) {
					listener.onNetworkConnected();
				}
			} else if (msg.what == STATE_FIRST_PACKET) {
				for (OnStatusChangedListener listener : mOnStatusChangedListeners) {
					listener.onFirstPacket();
				}
			} else if (msg.what == STATE_VIDEO_SIZE) {
				for (OnStatusChangedListener listener : mOnStatusChangedListeners) {
					listener.onVideoSize(msg.arg1, msg.arg2);
				}
			} else if (msg.what == STATE_ERROR) {
				for (OnErrorListener listener : mOnErrorListeners) {
					listener.onError((TALPlayerError) msg.obj);
				}
			}
			// Returning false lets the Handler fall through to its own handleMessage, which does
			// nothing for a plain Handler.
			return false;
		}
	});

	private UIPlayer mUiplayer;
	private SurfaceView mSurfaceView;
	private Surface mSurface;
	/**
	 * Being sets, these collections ignore a listener that is added twice, and they notify
	 * listeners in no fixed order.
	 */
	private HashSet<OnStatusChangedListener> mOnStatusChangedListeners;
	private HashSet<OnErrorListener> mOnErrorListeners;
	private String mUrl;
	private int mCurrentState;
	private boolean isMuted;

	/**
	 * 监听surface的变化，在surface创建和销毁时更新uiplayer的Surface
	 */
	private SurfaceHolder.Callback surfaceHolderListener = new SurfaceHolder.Callback() {

		/**
		 * 在surface创建的时候,把surface设置到player里，使之可以显示视频，并设置停止时是否清屏
		 * 
		 */
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			Log.i(TAG, "surfaceCreated()......");
			if (mUiplayer == null) {
				Log.e(TAG, "surfaceCreated(), invalid player.");
				return;
			}
			// This re-attaches the Surface captured in setSurfaceView and applies the clear flag
			// stored by setClearWindowWhenStop.
			mUiplayer.setPreviewSurface(mSurface);
			mUiplayer.SetClearWindowWhenStop(m_clearWhenstop);
		}

		/**
		 * 在surface变化的时候，只记录日志
		 * 
		 */
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			Log.i(TAG, "surfaceChanged()......setPreviewSurface()");
		}

		/**
		 * surface销毁时，置空
		 * 
		 */
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			Log.i(TAG, "surfaceDestroyed()......");
			if (mUiplayer == null) {
				Log.e(TAG, "surfaceDestroyed(), invalid player.");
				return;
			}

			// After this, getPlaySurfaceView returns null, while mSurface keeps the old Surface.
			mSurfaceView = null;
			mUiplayer.setPreviewSurface(null);
		}
	};

	/**
	 * 添加状态改变监听器
	 * 
	 * @param listener
	 *            状态改变监听器
	 */
	@Override
	public void addStatusChangedListener(OnStatusChangedListener listener) {
		mOnStatusChangedListeners.add(listener);
	}

	/**
	 * 删除状态改变监听器
	 * 
	 * @param listener
	 *            状态改变监听器
	 */
	@Override
	public void removeStatusChangedListener(OnStatusChangedListener listener) {
		mOnStatusChangedListeners.remove(listener);
	}

	/**
	 * 删除所有状态改变监听器
	 */
	public void removeAllStatusChangedListeners() {
		// Removing a set from itself leaves it empty.
		mOnStatusChangedListeners
				.removeAll(mOnStatusChangedListeners);
	}

	/**
	 * 添加错误监听器
	 * 
	 * @param listener
	 *            错误监听器
	 */
	public void addErrorListener(OnErrorListener listener) {
		mOnErrorListeners.add(listener);
	}

	/**
	 * 删除错误监听器
	 * 
	 * @param listener
	 *            错误监听器
	 */
	public void removeErrorListener(OnErrorListener listener) {
		mOnErrorListeners.remove(listener);
	}

	/**
	 * 删除所有错误监听器
	 */
	public void removeAllErrorListeners() {
		mOnErrorListeners.removeAll(mOnErrorListeners);
	}

	/**
	 * 得到播放的SurfaceView
	 * 
	 * @return playSurface
	 */
	public SurfaceView getPlaySurfaceView() {
		return mSurfaceView;
	}

	/**
	 * 给播放器设置播放的SurfaceView
	 * 
	 * @param surface
	 *            播放SurfaceView
	 */
	public void setSurfaceView(SurfaceView surface) {
		Log.i(TAG, "setSurfaceView()......");
		if (mUiplayer == null) {
			Log.e(TAG, "setSurfaceView(), invalid player.");
			return;
		}

		// The callback is taken off the previous view so that its surface events no longer reach
		// the player.
		if (mSurfaceView != null) {
			mSurfaceView.getHolder().removeCallback(surfaceHolderListener);
		}
		this.mSurfaceView = surface;
		// The view must be non-null, because getHolder is called on it here.
		mSurfaceView.getHolder().addCallback(surfaceHolderListener);
		mSurface = mSurfaceView.getHolder().getSurface();
		// The Surface is handed over at once, in case the holder's surface already exists;
		// surfaceCreated covers a surface that is created later.
		mUiplayer.setPreviewSurface(mSurface);
	}

	/**
	 * 设置播放的地址
	 * 
	 * @param url
	 *            -播放的地址
	 * 
	 */
	public void setURL(String url) {
		if (mUiplayer == null) {
			Log.e(TAG, "setURL(), invalid player.");
			return;
		}
		// A null or empty URL leaves the previous URL and the player's setup unchanged.
		if (TextUtils.isEmpty(url)) {
			Log.w(TAG, "setURL():url is empty or null");
			return;
		}
		mUrl = url;
		mUiplayer.setup(url);
		Log.w(TAG, "setURL():setURL ok:" + url);
	}

	/**
	 * 设置最大缓冲的时长
	 * 
	 * @param time
	 *            -设置的缓冲时长
	 * 
	 */
	public void setMaxBufferingTime(int time) {
		if (mUiplayer == null) {
			Log.e(TAG, "setMaxBufferingTime(), invalid player.");
			return;
		}
		// Zero and negative values are rejected here and never reach the player.
		if (time <= 0) {
			Log.w(TAG, "setMaxBufferingTime():illegal value");
			return;
		}
		Log.i(TAG, "setMaxBufferingTime = " + time);
		mUiplayer.setMaxCacheTime(time);

	}

	/**
	 * 设置展示的时间（最小缓冲时长）
	 * 
	 * @param time
	 *            -设置的缓冲时长
	 * 
	 */
	public void setPresentTime(int time) {
		if (mUiplayer == null) {
			Log.e(TAG, "setPresentTime(), invalid player.");
			return;
		}
		if (time <= 0) {
			Log.w(TAG, "SetPresentTime():illegal value");
			return;
		}
		Log.i(TAG, "SetPresentTime = " + time);
		mUiplayer.setMinCacheTime(time);
	}

	/**
	 * 开始播放
	 */
	public void play() {
		if (mUiplayer == null) {
			Log.e(TAG, "play(), invalid player.");
			return;
		}

		Log.w(TAG, "mCurrentState = " + mCurrentState);
		// Any state other than STOP or IDLE stops the player before it plays again, for example
		// START, buffering, VIDEO_SIZE or ERROR. With no status listener, only errors change the
		// state, so the stop is skipped.
		if ((mCurrentState != STATE_STOP) && (mCurrentState != STATE_IDEL)) {
			mUiplayer.stop();
		}
		mUiplayer.play();
		Log.w(TAG, "uiPlay()....");

		// Every play() sets this volume, unless muted, and mute(false) restores it.
		volume = 999;
		mUiplayer.setVolume(isMuted ? 0 : volume);
	}

	/**
	 * 停止播放
	 */
	public void stop() {
		if (mUiplayer == null) {
			Log.e(TAG, "stop(), invalid player.");
			return;
		}

		// 停止播放
		mUiplayer.stop();
		Log.w(TAG, "uiStop()......");
	}

	/**
	 * 释放播放器资源
	 */
	public void destroy() {
		if (mUiplayer == null) {
			Log.e(TAG, "destroy(), invalid player.");
			return;
		}
		Log.i(TAG, "destory().......");
		// Once this is null, every other method only logs: isPlaying returns false, getStatistics
		// returns null, and a second destroy does nothing more.
		mUiplayer.destory();
		mUiplayer = null;
	}

	/**
	 * The volume starts at 0, so mute(false) before the first play() sets volume 0; play() then
	 * sets 999.
	 */
	private int volume = 0;

	@Override
	public void mute(boolean isMuted) {
		if (mUiplayer == null) {
			Log.e(TAG, "mute(), invalid player.");
			return;
		}

		if (isMuted) {
			mUiplayer.setVolume(0);
		} else {
			mUiplayer.setVolume(volume);
		}

		// The flag is stored so that the next play() sets volume 0 while muted.
		this.isMuted = isMuted;
	}

	@Override
	public boolean isMuted() {
		return isMuted;
	}

	@Override
	public boolean isPlaying() {
		if (mUiplayer == null) {
			Log.e(TAG, "isPlaying(), invalid player.");
			return false;
		}

		// This asks the native player directly rather than reading mCurrentState.
		return mUiplayer.IsPlaying();
	}

	@Override
	public PlayMediaStatistics[] getStatistics() {
		if (mUiplayer == null) {
			Log.e(TAG, "PlayMediaStatistics(), invalid player.");
			return null;
		}

		return mUiplayer.getStatistics();
	}

	/**
	 * The default is true. The flag is kept here so that surfaceCreated can apply it to each new
	 * surface.
	 */
	private boolean m_clearWhenstop = true;

	@Override
	public void setClearWindowWhenStop(boolean clear) {
		// The flag is stored before the null check, so it is kept even when the player is gone.
		m_clearWhenstop = clear;
		if (mUiplayer == null) {
			Log.e(TAG, "PlayMediaStatistics(), invalid player.");
			return;
		}
		mUiplayer.SetClearWindowWhenStop(clear);
	}
}
