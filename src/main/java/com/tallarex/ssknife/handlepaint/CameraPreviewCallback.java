/*
 * Turns each camera preview frame, read as NV21 at the camera's current preview size, into a
 * bitmap and stores the colour picked from it in the surface view's color field.
 */
package com.tallarex.ssknife.handlepaint;

import android.graphics.Bitmap;
import android.hardware.Camera;

/**
 * Description:相机预览回调，把每一帧（NV21）转成图片并选出对比颜色
 */
class CameraPreviewCallback implements Camera.PreviewCallback {

    CameraPreviewCallback(MySurfaceView surfaceView)
    {
        super();
        this.surfaceView = surfaceView;
    }

    public void onPreviewFrame(byte[] data, Camera camera)
    {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Bitmap bitmap = Bitmap.createBitmap(toArgb(data, size.width, size.height), size.width, size.height, Bitmap.Config.ARGB_8888);
        surfaceView.color = MySurfaceView.pickContrastColor(bitmap);
    }

    /**
     * 描述：NV21（YCrCb 4:2:0）转 ARGB
     */
    private static int[] toArgb(byte[] data, int width, int height)
    {
        int[] argb = new int[width * height];
        for (int j = 0; j < height; j++) {
            // After the full Y plane of width*height bytes, NV21 holds one row of interleaved V,U
            // pairs per two image rows; i&~1 selects the pair shared by columns i and i+1, so with
            // width 4 pixel (3,1) reads V at 10 and U at 11.
            int uv = width * height + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = data[j * width + i] & 0xff;
                int v = (data[uv + (i & ~1)] & 0xff) - 128;
                int u = (data[uv + (i & ~1) + 1] & 0xff) - 128;
                // Chroma is centred on 128, so u=v=0 makes all channels equal y; 220+1.402*127
                // gives 398 and is clamped to 255.
                int r = clamp(y + 1.402 * v);
                int g = clamp(y - 0.344 * u - 0.714 * v);
                int b = clamp(y + 1.772 * u);
                argb[j * width + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }

    private static int clamp(double c)
    {
        return (int) Math.max(0, Math.min(255, c));
    }

    final MySurfaceView surfaceView;
}
