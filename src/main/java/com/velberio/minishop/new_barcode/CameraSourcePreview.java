package com.velberio.minishop.new_barcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Shows the camera preview under its overlay; the camera starts as soon as both it and the
 * preview surface are ready. A camera that fails to start then is released.
 */
public class CameraSourcePreview extends FrameLayout {
    private final SurfaceView surfaceView;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay<?> overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, 0);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException e) {
                    cameraSource.release();
                    cameraSource = null;
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceAvailable = false;
            }
        });
    }

    public void start(CameraSource cameraSource, GraphicOverlay<?> overlay) throws IOException {
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        startIfReady();
    }

    /** Stops the camera and clears the overlay; the source can be started again. */
    public void stop() {
        if (cameraSource != null) cameraSource.stop();
        cameraSource = null;
        if (overlay != null) overlay.clear();
    }

    private void startIfReady() throws IOException {
        if (surfaceAvailable && cameraSource != null) cameraSource.start(surfaceView.getHolder());
    }
}
