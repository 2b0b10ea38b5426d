package com.velberio.minishop.new_barcode;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Opens the camera facing the chosen way, shows its preview and hands each preview frame (NV21)
 * to the detector on a thread of its own. Frames that arrive while one is being detected are
 * dropped. The preview size and frame rate are the supported ones nearest to those requested;
 * a focus or flash mode the camera lacks is left unset.
 */
@SuppressWarnings("deprecation")
public class CameraSource {
    private final Detector<?> detector;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int requestedWidth = 1024;
    private int requestedHeight = 768;
    private float requestedFps = 30.0f;
    private String focusMode;
    private String flashMode;
    private Camera camera;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final AtomicBoolean busy = new AtomicBoolean(false);

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public synchronized void start(SurfaceHolder holder) throws IOException {
        if (camera != null) return;
        Camera opened = Camera.open(cameraId());
        if (opened == null) throw new IOException("The camera could not be opened");
        camera = opened;
        Camera.Parameters parameters = opened.getParameters();
        Camera.Size size = nearestSize(parameters.getSupportedPreviewSizes());
        if (size != null) parameters.setPreviewSize(size.width, size.height);
        int[] fps = nearestFpsRange(parameters.getSupportedPreviewFpsRange());
        if (fps != null) parameters.setPreviewFpsRange(fps[0], fps[1]);
        parameters.setPreviewFormat(ImageFormat.NV21);
        if (supported(parameters.getSupportedFocusModes(), focusMode)) parameters.setFocusMode(focusMode);
        if (supported(parameters.getSupportedFlashModes(), flashMode)) parameters.setFlashMode(flashMode);
        opened.setParameters(parameters);
        final Camera.Size preview = opened.getParameters().getPreviewSize();
        opened.setPreviewDisplay(holder);
        opened.setPreviewCallback((data, cam) -> detect(data, preview.width, preview.height));
        opened.startPreview();
    }

    public synchronized void stop() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /** Stops the camera and the detection thread for good. */
    public void release() {
        stop();
        executor.shutdown();
    }

    private void detect(byte[] data, int width, int height) {
        if (!busy.compareAndSet(false, true)) return;
        executor.execute(() -> {
            try {
                detector.receiveFrame(new Frame.Builder()
                        .setImageData(ByteBuffer.wrap(data), width, height, ImageFormat.NV21).build());
            } finally {
                busy.set(false);
            }
        });
    }

    private int cameraId() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) return id;
        }
        throw new IOException("No camera faces " + facing);
    }

    private Camera.Size nearestSize(List<Camera.Size> sizes) {
        Camera.Size nearest = null;
        int best = Integer.MAX_VALUE;
        for (Camera.Size size : sizes == null ? List.<Camera.Size>of() : sizes) {
            int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
            if (diff < best) {
                best = diff;
                nearest = size;
            }
        }
        return nearest;
    }

    /** Ranges are in frames per 1000 seconds. */
    private int[] nearestFpsRange(List<int[]> ranges) {
        int wanted = (int) (requestedFps * 1000.0f);
        int[] nearest = null;
        int best = Integer.MAX_VALUE;
        for (int[] range : ranges == null ? List.<int[]>of() : ranges) {
            int diff = Math.abs(wanted - range[0]) + Math.abs(wanted - range[1]);
            if (diff < best) {
                best = diff;
                nearest = range;
            }
        }
        return nearest;
    }

    private static boolean supported(List<String> modes, String mode) {
        return mode != null && modes != null && modes.contains(mode);
    }

    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            source = new CameraSource(detector);
        }

        /** One of Camera.CameraInfo's CAMERA_FACING_ values. */
        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            source.requestedWidth = width;
            source.requestedHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            source.requestedFps = fps;
            return this;
        }

        /** One of Camera.Parameters' FOCUS_MODE_ values, or null for the camera's own. */
        public Builder setFocusMode(String mode) {
            source.focusMode = mode;
            return this;
        }

        /** One of Camera.Parameters' FLASH_MODE_ values, or null for the camera's own. */
        public Builder setFlashMode(String mode) {
            source.flashMode = mode;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
