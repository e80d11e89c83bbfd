/*
 * Drives an Android camera on a private looper thread and passes frames or capture geometry to
 * native code. start spawns the thread and waits until its Handler exists. It then posts CAM_START
 * and blocks until procStart finishes; run, pause, stop and setRotate also post their command and
 * wait on handleLcok until m_handled is set. procStart opens the camera, derives the rotation and
 * swap flag, picks a preview size, and either uses buffered preview callbacks or routes frames
 * through a CameraProcessor texture when m_captureFmt is 1. stop must come last, since it quits
 * the looper and joins the thread.
 */
package com.garrora.mediasdk;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class CloudVideoCapture implements Camera.ErrorCallback, Camera.PreviewCallback{
	private int m_cameraIndex;
	private Camera.CameraInfo m_camInfo = new Camera.CameraInfo();
	private int m_rotate;
	/**
	 * Rotation reported to native code; updateActualRoate derives it from the sensor orientation
	 * and m_rotate.
	 */
	private int m_actualRotate;
	/**
	 * True when sensor orientation minus m_rotate is an odd multiple of 90 degrees, meaning width
	 * and height must be exchanged for the output.
	 */
	private boolean m_bSwap = false;
	private Camera mCamera;
	/**
	 * Output size equals the capture size, with width and height exchanged when m_bSwap is set.
	 */
	private int mOutputWidth;
	private int mOutputHeight;
	
	/**
	 * Requested size; fixPreviewSize matches the camera's supported sizes against it.
	 */
	private int mVideoWidth;
	private int mVideoHeight;
	
	/**
	 * Size actually chosen from the supported preview sizes and set on the camera.
	 */
	private int mCaptureWidth;
	private int mCaptureHeight;
	
	private int m_frame;
    private CameraProcessor m_processer;
	private SurfaceTexture mSurface;
	/**
	 * Both locks are static, so every instance waits and notifies on the same two monitors; each
	 * waiter rechecks its own condition after notifyAll.
	 */
	public static Object objectLcok = new Object();
	public static Object handleLcok = new Object();
	private Handler m_handler;
	private Looper m_looper;
	private Thread m_procThread;
	/**
	 * Result of procStart; it is written on the looper thread and read by start after the wait on
	 * handleLcok ends.
	 */
	private boolean m_resultTmp = false;
	/**
	 * Completion flag for synchronous commands. The caller resets it under handleLcok before
	 * posting, and the handler sets it before notifyAll.
	 */
	private boolean m_handled = false;
	// 1 selects texture capture through CameraProcessor instead of preview buffers
	int m_captureFmt = ImageFormat.NV21;
	
	//camera callback 
	private long mCapback;
	
	/**
	 * The handler sets m_handled after dispatching codes above 0 and below 200, so their callers
	 * block. It does not set it for codes of 200 and above, so those calls return at once.
	 */
	enum CAM_CONTROL_CMD{
		CAM_START(100),
		CAM_STOP(101),
		CAM_RUN(102),
		CAM_PAUSE(103),
		CAM_SET_ROTATE(104),
		CAM_SET_FILTERT(200);
		
		final int code;
		private CAM_CONTROL_CMD(int vind) {
			code = vind;
		}
	}

	/**
	 * Sets both the requested and the capture size to 640x480 and resolves two Camera methods by
	 * reflection; no camera is opened until start.
	 */
	public CloudVideoCapture(long callback){
		Log.d("CloudSDK", "CloudVideoCapture:"+callback);
		mVideoWidth = 640;
		mCaptureWidth = 640;
		mVideoHeight = 480;
		mCaptureHeight = 480;
		mCapback = callback;
		initForACB();
		initForPCWB();
	}
	public static int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

	public static native void InitJni();
	@Override
	public native void onPreviewFrame(byte[] data, Camera camera);
	public native void onFrameAvailable(Camera camera);
	@Override
	public native void onError(int error, Camera camera);
	public native int onCaptureSize(int width, int height, int rotate, boolean bSwap);
	public native void onSetPreviewSize(int width, int height, int outputWidth, int outputHeight, int fmt, int mirror);

    // For camera.setPreviewCallbackWithBuffer
    private Method setPreviewCallbackWithBufferMethod;
    // For Camera.addCallbackBuffer
    private Method addCallbackBufferMethod;
    /**
     * Looks up setPreviewCallbackWithBuffer by reflection. If the lookup fails, the error is
     * logged and the field stays null, so later invocations fail inside their own catch and are
     * only logged.
     */
    private void initForPCWB() {
        try {
            Class<?> cameraClass = Class.forName("android.hardware.Camera");
            Class<?> parTypes[] = new Class[1];
            parTypes[0] = Camera.PreviewCallback.class;
            setPreviewCallbackWithBufferMethod = cameraClass.getMethod(
                    "setPreviewCallbackWithBuffer", parTypes);
        } catch (Exception e) {
            Log.e("CloudSDK", "Problem setting up for setPreviewCallbackWithBuffer: " + e.toString());
        }
    }
    private void initForACB() {
        try {
            Class<?> cameraClass = Class.forName("android.hardware.Camera");
            Class<?> parTypes[] = new Class[1];
            parTypes[0] = byte[].class;
            addCallbackBufferMethod = cameraClass.getMethod(
                    "addCallbackBuffer", parTypes);
        } catch (Exception e) {
            Log.e("CloudSDK", "Problem setting up for addCallbackBuffer: " + e.toString());
        }
    }

    /**
     * Registers this object as the buffered preview callback, so onPreviewFrame is delivered only
     * for buffers queued through addCallbackBuffer.
     */
    private void setPreviewCallbackWithBuffer() {
        try {
            Object[] argList = new Object[1];
            argList[0] = this;
            setPreviewCallbackWithBufferMethod.invoke(mCamera, argList);
        } catch (Exception e) {
            Log.e("CloudSDK", e.toString());
        }
    }

    /**
     * Passing null unregisters the buffered callback before preview stops.
     */
    private void clearPreviewCallbackWithBuffer() {
        try {
            Object[] clear = new Object[1];
            clear[0] = null;
            setPreviewCallbackWithBufferMethod.invoke(mCamera, clear);
        } catch (Exception e) {
            Log.e("CloudSDK", e.toString());
        }
    }

    /**
     * 
     * @param b
     *            Buffer to add to CallbackBuffer
     */
    public void addCallbackBuffer(byte[] b) {
        // Queues a buffer on the open camera; if there is no camera or the reflected method is
        // missing, the exception is caught and logged.
        try {
            Object[] argList = new Object[1];
            argList[0] = b;
            addCallbackBufferMethod.invoke(mCamera, argList);
        } catch (Exception e) {
            Log.e("CloudSDK", "[CloudVideoCapture] invoking addCallbackBuffer failed: "
                    + e.toString());
        }
    }
	
	/**
	 * Runs on the looper thread. Returns false when a camera is already open, opening fails, size
	 * setup throws, or attaching the preview texture throws IOException. In the last two cases the
	 * camera is released and mCamera is cleared, so a later start can open it again.
	 */
	private boolean procStart(SurfaceTexture surfacetext, int nIndex, int width, int height){
		boolean nRet = false;
		Log.i("CloudSDK", "[CloudVideoCapture]  enter procStart");
		m_cameraIndex = nIndex;
		if(mCamera != null){
			Log.e("CloudSDK", "[CloudVideoCapture] startCam reopened");
			return nRet;			
		}

		mVideoWidth = width;
		mVideoHeight = height;
		
		Log.i("CloudSDK", "[CloudVideoCapture]   startCam nIndex=" + nIndex);
		
		try {
            mCamera = Camera.open(nIndex);
		} catch (Exception e) {
        	Log.e("CloudSDK", "[CloudVideoCapture] open exception");
			e.printStackTrace();
		}
	       
		if(mCamera == null)
	    	return nRet;
		
		try {
			// Rotation must be computed first, because setupPreviewSize reads m_bSwap and reports
			// m_actualRotate.
			updateActualRoate();
			setupPreviewSize();	
		}
		catch (Exception e)
		{
			mCamera.release();
			mCamera = null;
			e.printStackTrace();			
			return nRet;
		}
		

		
		// In texture mode the caller's SurfaceTexture is replaced by one bound to the processor's
		// input texture. Each new frame is latched with updateTexImage and processed before native
		// code is told.
		if(m_captureFmt == 1){
			m_processer = new CameraProcessor(mOutputWidth, mOutputHeight);
			int textId = m_processer.setupInput(mCaptureWidth, mCaptureHeight);
			surfacetext = new SurfaceTexture(textId);
			mSurface = surfacetext;
			
			m_processer.setRotate(m_actualRotate);
			surfacetext.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
				
				@Override
				public void onFrameAvailable(SurfaceTexture texture) {
					try{
						texture.updateTexImage();
						procImage();
					
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

		mCamera.setErrorCallback(this);
		try {
			mCamera.setPreviewTexture(surfacetext);
			setupCamera();
		} catch (IOException e1) {
			e1.printStackTrace();
			mCamera.release();
			mCamera = null;
			e1.printStackTrace();			
			return nRet;
		}

		Log.i("CloudSDK", "[CloudVideoCapture]  leave procStart");
		nRet = true;
		return nRet;
	}

    public void setRotate(int rotate){
    	Log.i("CloudSDK", "[CloudVideoCapture]  setRotate:"+rotate);
		// Stored before posting, so updateActualRoate on the looper thread reads the new value.
		m_rotate = rotate;
    	Message msg = new Message();
    	msg.what = CAM_CONTROL_CMD.CAM_SET_ROTATE.code;
    	msg.arg1 = rotate;
    	synchronized (CloudVideoCapture.handleLcok) {
    		m_handled = false;
    		// Waits only if the handler exists and accepted the message; before start the value is
    		// just stored and applied when the camera opens.
    		if(m_handler != null && m_handler.sendMessage(msg)){
    			try {
					while(!m_handled)
						CloudVideoCapture.handleLcok.wait();
				} catch (Exception e) {
					e.printStackTrace();
				}  
    		}
		} 
    }

    void updateActualRoate(){
		try {
			Camera.getCameraInfo(m_cameraIndex, m_camInfo);
		} catch (Exception e) {
        	Log.e("CloudSDK", "[CloudVideoCapture] getCameraInfo exception");
			e.printStackTrace();
		}
		// Example: a back camera with orientation 90 and m_rotate 0 gives 90. A front camera with
		// orientation 270 and m_rotate 0 gives -(270)+180 = -90.
		m_actualRotate = m_camInfo.orientation - m_rotate;
		if(m_camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
			m_actualRotate = -(m_camInfo.orientation - m_rotate) + 180;
		}
		// Example: orientation 90 with m_rotate 0 gives 270 % 180 = 90, so the size is swapped.
		// Orientation 90 with m_rotate 90 gives 180 % 180 = 0, so it is not.
		if((m_camInfo.orientation + 180- m_rotate)%180 != 0){
			m_bSwap = true;
		}else{
			m_bSwap = false;
		}

		Log.i("CloudSDK", "[CloudVideoCapture]   orientation="+m_camInfo.orientation+",m_rotate="+m_rotate+",actualRotate="+m_actualRotate );
    }

    public void setVideoFilter(int index){
    	Log.i("CloudSDK", "[CloudVideoCapture]  setVideoFilter:"+index);
    	Message msg = new Message();
    	msg.what = CAM_CONTROL_CMD.CAM_SET_FILTERT.code;
    	msg.arg1 = index;
    	// Posted without waiting, because the handler does not set m_handled for codes of 200 and
    	// above.
    	synchronized (CloudVideoCapture.handleLcok) {
    		if(m_handler != null){
    			m_handler.sendMessage(msg);
    		}
    	}
    }

    /**
     * Called on the looper thread for each texture frame: the processor renders the latched frame,
     * then onFrameAvailable notifies native code. Any exception is discarded.
     */
    private void procImage(){
		try{
			System.currentTimeMillis();

			m_processer.processe(null);

			onFrameAvailable(mCamera);

			System.currentTimeMillis();

		}catch (Exception e) {
		}
    }

    /**
     * Callbacks and preview targets are detached in one try block and resources released in
     * another. A failure while detaching therefore still releases the camera, surface and
     * processor.
     */
    private void procStop(){
    	Log.i("CloudSDK", "[CloudVideoCapture]  procStop");
		try{
			if(mCamera != null){

        		Log.i("CloudSDK", "[CloudVideoCapture]  stopCam");
				mCamera.setErrorCallback(null);
				mCamera.setPreviewCallback(null);
				mCamera.setPreviewDisplay(null);
				mCamera.setPreviewTexture(null);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		try{
			if(mCamera != null){
				mCamera.release();
				mCamera = null;
			}
			if(mSurface != null){
				mSurface.release();
				mSurface = null;
			}
			if(m_processer != null){
				Log.i("CloudSDK", "[CloudVideoCapture] destory processer");
				m_processer.destory();
				m_processer = null;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * Only the filter command acts here; other codes of 200 and above are ignored.
	 */
	private void handleAsyncMessage(Message msg){
		if(msg.what == CAM_CONTROL_CMD.CAM_SET_FILTERT.code){
			if(m_processer != null){
				m_processer.setVideoFilter(msg.arg1);
			}
		}
	}

	/**
	 * The final parameters are captured by the thread's handler and used when CAM_START arrives.
	 * The call blocks twice: first until the looper thread publishes m_handler, then until
	 * procStart has run. Afterwards onSetPreviewSize is called on the caller's thread whatever
	 * procStart returned, passing m_camInfo.facing as the mirror argument.
	 */
	public boolean start(final SurfaceTexture surfacetext, final int nIndex, final int width, final int height){
		m_procThread = new Thread(){
			@Override
			public void run(){
				Looper.prepare();
				m_looper = Looper.myLooper();
				// m_handler is assigned while holding objectLcok, pairing with the wait loop in
				// the starting thread so its notify cannot be missed.
				synchronized (CloudVideoCapture.objectLcok) {
					m_handler = new Handler(){
						@Override
						public void handleMessage(Message msg) {
							// Codes of 200 and above run without acknowledgement, and non-positive
							// codes go to the default handler. All others are dispatched and then
							// acknowledged through m_handled.
							if(msg.what>=CAM_CONTROL_CMD.CAM_SET_FILTERT.code){
								handleAsyncMessage(msg);
							}else if(msg.what <= 0){
								super.handleMessage(msg);
							}else{
								if(msg.what == CAM_CONTROL_CMD.CAM_RUN.code){
									runImpl();
								}else if(msg.what == CAM_CONTROL_CMD.CAM_START.code){
									m_resultTmp = procStart(surfacetext, nIndex, width, height);
								}else if(msg.what == CAM_CONTROL_CMD.CAM_STOP.code){
									procStop();
								}else if(msg.what == CAM_CONTROL_CMD.CAM_PAUSE.code){
									pauseImpl();
								}else if(msg.what == CAM_CONTROL_CMD.CAM_SET_ROTATE.code){
									updateActualRoate();
							    	onCaptureSize(mCaptureWidth, mCaptureHeight,  m_actualRotate, m_bSwap);
								}
								synchronized (CloudVideoCapture.handleLcok) {
									m_handled = true;
						    		CloudVideoCapture.handleLcok.notifyAll();
								}
							}
						}
					};
					CloudVideoCapture.objectLcok.notifyAll();
				}
				// Processes messages until stop calls m_looper.quit.
				Looper.loop();
			}
		};
		synchronized (CloudVideoCapture.objectLcok) {
			// Cleared before the thread starts, so the wait loop exits only after the new Handler
			// is assigned.
			m_handler = null;
			m_procThread.start();
			try {
				while(m_handler == null)
					CloudVideoCapture.objectLcok.wait();
			} catch (Exception e) {
			}
		}
		
		synchronized (CloudVideoCapture.handleLcok) {
			m_handled = false;
	    	m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_START.code);
			try {
				while(!m_handled)
					CloudVideoCapture.handleLcok.wait();
			} catch (Exception e) {
			}
		}

		onSetPreviewSize(mVideoWidth, mVideoHeight, mOutputWidth, mOutputHeight, m_captureFmt, m_camInfo.facing);
		
		return m_resultTmp;
    }
	

	/**
	 * Runs on the looper thread. In buffer mode frames arrive through onPreviewFrame once the
	 * buffered callback is set; texture mode relies on the SurfaceTexture listener instead.
	 */
	public boolean runImpl(){
		boolean nRet = true;
		try{
			Log.i("CloudSDK", "[CloudVideoCapture]  run");
    		mCamera.startPreview();
    		if(m_captureFmt != 1)
    			setPreviewCallbackWithBuffer();
    	}catch (Exception e) {
    		e.printStackTrace();
    		nRet = false;
		}
		return nRet;
	}

	/**
	 * Returns true regardless of what runImpl reported.
	 */
	public boolean run(){
		synchronized (CloudVideoCapture.handleLcok) {
			m_handled = false;
			m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_RUN.code);
			try {
				while(!m_handled)
					CloudVideoCapture.handleLcok.wait();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		return true;
	}

    /**
     * The buffered callback is cleared before stopPreview; with no open camera nothing happens and
     * true is returned.
     */
    public boolean pauseImpl(){
        boolean nRet = true;
        try{
        	if(mCamera != null){
        		Log.i("CloudSDK", "[CloudVideoCapture]  pause");
        		clearPreviewCallbackWithBuffer();
        		mCamera.stopPreview();
        	}
        }catch (Exception e) {
    		e.printStackTrace();
    		nRet = false;
		}
		return nRet;
    }

    public boolean pause(){
		synchronized (CloudVideoCapture.handleLcok) {
			m_handled = false;
			m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_PAUSE.code);
			try {
				while(!m_handled)
					CloudVideoCapture.handleLcok.wait();
			} catch (Exception e) {
			}
        }
		return true;
	}

    

    /**
     * Tries, in order: an exact match, the same width with a greater height, the same height with
     * a greater width, then (scanning from the end of the list) an equal aspect ratio, then a size
     * larger in both dimensions. If nothing matches, the capture size keeps its previous value.
     * The target is transposed when m_bSwap is set, so a 640x480 request searches for 480x640.
     */
    private void fixPreviewSize(List<Camera.Size> rawSizes){
    	int w = mVideoWidth;
    	int h = mVideoHeight;
    	
    	if(m_bSwap){
    		w = mVideoHeight;
    		h = mVideoWidth;
    	}
    	
        for(int i = 0; i< rawSizes.size(); i++){
            Camera.Size c = rawSizes.get(i);
            if(c.width == w && c.height == h){
		    	mCaptureWidth = w;
		    	mCaptureHeight = h;
                return;
            }
        }

        for(int i = 0; i< rawSizes.size(); i++){
            Camera.Size c = rawSizes.get(i);
            if(c.width == w && c.height > h){
		    	mCaptureWidth = w;
		    	mCaptureHeight = c.height;
                return;
            }
        }

        for( int i = 0; i< rawSizes.size(); i++){
            Camera.Size c = rawSizes.get(i);
            if(c.width > w && c.height == h){
		    	mCaptureWidth = c.width;
		    	mCaptureHeight = h;
                return;
            }
        }

        // same aspect ratio as the requested size
        for(int i = rawSizes.size() -1; i>= 0; i--){
            Camera.Size c = rawSizes.get(i);
            // Cross-multiplying compares ratios without division: 1280x960 matches 640x480 because
            // 1280*480 == 960*640.
            if(c.width * h == c.height * w){
		    	mCaptureWidth = c.width;
		    	mCaptureHeight = c.height;
                return;
            }
        }

        for(int i = rawSizes.size() -1; i>= 0; i--){
            Camera.Size c = rawSizes.get(i);
            if(c.width > w && c.height > h){
		    	mCaptureWidth = c.width;
		    	mCaptureHeight = c.height;
                return;
            }
        }
    }

    /**
     * The supported sizes and frame rates are only logged. The chosen capture size and the swap
     * flag give the output size, so a 640x480 capture with m_bSwap gives a 480x640 output. The
     * result is reported through onCaptureSize.
     */
    private void setupPreviewSize(){
        Camera.Parameters cameraParam = mCamera.getParameters();
        
        List<Camera.Size> rawSizes = cameraParam.getSupportedPreviewSizes();
        for(int i = 0; i< rawSizes.size(); i++){
            Camera.Size c = rawSizes.get(i);
            Log.i("CloudSDK", "PreviewSize: w=" + c.width + ",h=" + c.height + "\n");
        }
        
        List<Integer> rates =  cameraParam.getSupportedPreviewFrameRates();
        for(int i = rates.size() -1; i>= 0; i--){
            Integer r = rates.get(i);
            Log.i("CloudSDK", "PictureRate: fps=" + r + "\n");
        }   
       
        fixPreviewSize(rawSizes);  
        
        mOutputWidth = mCaptureWidth;
        mOutputHeight = mCaptureHeight;
        
        if(m_bSwap){
        	mOutputWidth = mCaptureHeight;
        	mOutputHeight = mCaptureWidth;
        }
    	
    	onCaptureSize(mCaptureWidth, mCaptureHeight,  m_actualRotate, m_bSwap);
    }

    private void setupCamera(){
        Camera.Parameters cameraParam = mCamera.getParameters();

        Log.i("CloudSDK", "[CloudVideoCapture] ExposureCompensation: " + cameraParam.getMinExposureCompensation() + "<-->" + 
        				cameraParam.getMaxExposureCompensation()+ "\n");

        // Continuous video focus is set only when the camera lists it; otherwise the focus mode is
        // left unchanged.
        List<String> focusModes = cameraParam.getSupportedFocusModes();
        for(int i = 0; i< focusModes.size(); i++){
            String f = focusModes.get(i);
            Log.i("CloudSDK", "SupportedFocusModes: " + f + "\n");
            if(f.equals("continuous-video"))
                cameraParam.setFocusMode("continuous-video");

        }
        
        cameraParam.setPreviewSize(mCaptureWidth, mCaptureHeight);
        mCamera.setParameters(cameraParam);
    }

	/**
	 * Blocks until procStop has run on the looper thread, then quits that looper and joins the
	 * thread; m_procThread is cleared before the join. Exceptions are logged, not thrown.
	 */
	public void stop(){
		Log.i("CloudSDK", "[CloudVideoCapture]  stop");
		try{
			synchronized (CloudVideoCapture.handleLcok) {
				m_handled = false;
				m_handler.sendEmptyMessage(CAM_CONTROL_CMD.CAM_STOP.code);
				try {
					while(!m_handled)
						CloudVideoCapture.handleLcok.wait();
				} catch (Exception e) {
					e.printStackTrace();
				}  
			}
			Thread thread = m_procThread;
	    	m_looper.quit();
	    	m_procThread = null;
	    	thread.join();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
