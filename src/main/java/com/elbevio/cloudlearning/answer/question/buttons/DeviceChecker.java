/*
 * Probes whether the microphone and a camera can be used, releasing each device it obtained before
 * returning.
 */
package com.elbevio.cloudlearning.answer.question.buttons;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Description：检测麦克风，摄像头是否可用<br/>
 */
public class DeviceChecker {

    private static int[] sampleRates = new int[]{8000, 11025, 22050, 44100};

    /**
     * Returns 1 when recording starts and reads at least one sample, -1 when the recorder is not
     * in the recording state after startRecording, and -2 when starting throws or no data can be
     * read. The recorder's buffer is 100 times the minimum, while a single read asks for the
     * minimum number of shorts.
     */
    public static int testMicrophone() {
        int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size * 100);
        short[] buffer = new short[size];
        try {
            //开始录制
            record.startRecording();
        } catch (Exception e) {
            //开始无法开始录制，则说明麦克风被占用
            if (record != null) {
                record.release();
            }
            return -2;
        }
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            //未开启录制的时候，说明没有给权限
            if (record != null) {
                record.stop();
                record.release();
            }
            return -1;
        }
        //如果开始成功了，判断是否能够读取到音频数据
        int readSize = record.read(buffer, 0, buffer.length);
        if (readSize <= 0) {
            //无法读取数据，说明麦克风也是被占用
            if (record != null) {
                record.stop();
                record.release();
            }
            return -2;
        }
        if (record != null) {
            record.stop();
            record.release();
        }
        return 1;
    }


    /**
     * 检测摄像头
     */
    public static synchronized boolean testCamera(int cameraId) {
        // Synchronized, so two probes through this method never open cameras at the same time.
        boolean touchAble = true;
        Camera mCamera = null;
        try {
            // Opening and round-tripping the parameters must both succeed; an exception or a null
            // camera yields false, and an opened camera is released in the finally block.
            mCamera = Camera.open(cameraId);
            Camera.Parameters mParam = mCamera.getParameters();
            mCamera.setParameters(mParam);
        } catch (Exception e) {
            touchAble = false;
            e.printStackTrace();
        } finally {
            if (mCamera == null) {
                touchAble = false;
            } else {
                mCamera.release();
                mCamera = null;
            }
        }
        return touchAble;
    }


}
