/*
 * Redeems points cards by scanning their QR codes with the camera. onCreate inflates the layout
 * and appends a camera preview with a tip overlay. onResume asks for the camera permission, and
 * the camera opens when it is granted. Each preview frame's luminance goes to ZXing's
 * QRCodeReader; decoded text is parsed as a query string, and a card with batchNo and pass is sent
 * through RichScanRequest. redeeming drops frames while a request is open, and lastCode skips text
 * identical to the last one read. On success the earned points and RICHSCAN_SUCCED go back to the
 * caller and the screen finishes; on failure the tip shows the error and scanning goes on.
 */
package com.elbevio.cloudlearning.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.bean.ClUserInfo;
import com.elbevio.cloudlearning.bcmpt.net.ClHttpException;
import com.elbevio.cloudlearning.bcmpt.net.LoadingCallback;
import com.elbevio.cloudlearning.bcmpt.util.StringUtils;
import com.elbevio.cloudlearning.mine.bean.MineConstants;
import com.elbevio.cloudlearning.mine.bean.RichScanBean;
import com.elbevio.cloudlearning.mine.request.RichScanRequest;
import com.elbevio.test.mine.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;

import butterknife.ButterKnife;
import io.reactivex.functions.Consumer;

/**
 * 扫一扫：用相机扫积分卡的二维码（"batchNo=批次号&id=卡号&pass=通行证"）充值积分，
 * 成功后把获得的积分交回个人中心
 */
public class RichScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    ImageView ivLeftBack;
    TextView tvMiddleTitle;

    private TextView tipView;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /** a card is being redeemed */
    private boolean redeeming;
    /** the last code sent or refused: the same card in front of the camera is not sent again */
    private String lastCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the layout's root becomes the content view, and the
        // preview is appended below its views.
        LinearLayout content = (LinearLayout) getLayoutInflater().inflate(R.layout.mine_activity_rich_scan, null);
        FrameLayout preview = new FrameLayout(this);
        SurfaceView surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        preview.addView(surfaceView);
        tipView = new TextView(this);
        tipView.setText(R.string.mine_richscan_tips);
        // ARGB colours: opaque white text on black at 0x99 alpha, so the preview shows through
        // behind the tip.
        tipView.setTextColor(0xFFFFFFFF);
        tipView.setBackgroundColor(0x99000000);
        tipView.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not dp.
        tipView.setPadding(16, 16, 16, 16);
        preview.addView(tipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // A height of 0 with weight 1 lets the preview fill whatever height the inflated views
        // leave.
        content.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        ButterKnife.bind(this);
        tvMiddleTitle.setText(R.string.mine_richscan_title);
        ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked on every resume because onPause releases the camera. When the permission is
        // already granted, RxPermissions emits true without showing a dialog.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    openCamera();
                } else {
                    // When the permission is denied, only the tip changes; the next resume asks
                    // again.
                    tipView.setText(R.string.mine_richscan_no_camera);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on pause so other apps can use it. The preview callback is
        // cleared first so no frame arrives during release, and nulling the field lets openCamera
        // open the camera again on resume.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void openCamera() {
        // Guards against opening the camera a second time while this screen already holds it.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() returns null when the device has no back-facing camera and throws
            // RuntimeException when the camera is in use or fails. Both cases end in the no-camera
            // tip.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            tipView.setText(R.string.mine_richscan_no_camera);
            return;
        }
        // The callback is set before the preview starts, so every preview frame reaches
        // onPreviewFrame.
        camera.setPreviewCallback(this);
        startPreview();
    }

    /**
     * Called from both openCamera and surfaceCreated, because the camera and the surface can
     * become ready in either order. Only the second call, when both are present, starts the
     * preview.
     */
    private void startPreview() {
        if (camera != null && surfaceHolder != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (IOException e) {
                tipView.setText(R.string.mine_richscan_no_camera);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops when the surface goes away; the camera itself is kept until
        // onPause.
        surfaceHolder = null;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size is read from the camera parameters for each frame and passed on as the
        // frame's width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        onFrame(data, size.width, size.height);
    }

    /**
     * One preview frame, whose first width*height bytes are its luminance (NV21, the preview
     * default): a card's code found in it is redeemed.
     */
    void onFrame(byte[] frame, int width, int height) {
        // Frames that arrive while a card is being redeemed are dropped, so only one request is
        // open at a time.
        if (redeeming) {
            return;
        }
        String code;
        try {
            // PlanarYUVLuminanceSource reads only the first width*height bytes, so the chroma that
            // follows in NV21 is ignored. The crop covers the whole frame, and false means the
            // image is not mirrored.
            code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false)))).getText();
        } catch (ReaderException e) {
            // A ReaderException only means no readable code in this frame; the next frame tries
            // again.
            return;
        }
        // Text equal to the last code, whether it was sent or refused, is skipped, so a card held
        // still is read once.
        if (code.equals(lastCode)) {
            return;
        }
        lastCode = code;
        // The "?" prefix turns the code into a URI whose query is the code itself. For example,
        // "batchNo=B1&id=7&pass=X" gives batchNo "B1", id "7" and pass "X".
        Uri card = Uri.parse("?" + code.trim());
        String batchNo = card.getQueryParameter("batchNo");
        String pass = card.getQueryParameter("pass");
        // batchNo and pass are required; id may be missing and is then sent as an empty string.
        if (TextUtils.isEmpty(batchNo) || TextUtils.isEmpty(pass)) {
            tipView.setText(R.string.mine_richscan_not_card);
            return;
        }
        redeem(batchNo, StringUtils.nullToEmpty(card.getQueryParameter("id")), pass);
    }

    private void redeem(String batchNo, String id, String pass) {
        // Set before the request goes out, so frames decoded in the meantime are dropped.
        redeeming = true;
        ClUserInfo user = ClUserInfo.getInstance();
        new RichScanRequest(user.getAreaCode(), batchNo, id, pass, user.getStudentId())
                .execute(new LoadingCallback<RichScanBean>(this, true, true, true) {
                    @Override
                    public void onSuccess(RichScanBean bean) {
                        Intent result = new Intent();
                        // A null response body counts as 0 points.
                        result.putExtra(MineConstants.RICHSCAN_POINT_NUM, bean == null ? 0 : bean.getPoints());
                        result.putExtra(MineConstants.RICHSCAN_TIPS, MineConstants.RICHSCAN_SUCCED);
                        // MineCentreActivity.onActivityResult checks RESULT_OK and the tips extra
                        // before it adds RICHSCAN_POINT_NUM to the score.
                        setResult(RESULT_OK, result);
                        finish();
                    }

                    @Override
                    public void onFailure(ClHttpException e, String body) {
                        // Scanning resumes, but lastCode still holds the refused code, so the same
                        // card is sent again only after a different code has been read.
                        redeeming = false;
                        tipView.setText(e.getMessage());
                    }
                });
    }
}
