/*
 * Shows the back camera's live preview, plus helpers that pick black or white for contrast against
 * a bitmap's brightness. The holder callbacks drive the camera. surfaceCreated opens it, attaches
 * the surface, applies settings and installs a CameraPreviewCallback built with this view.
 * surfaceChanged sets the preview size and restarts the preview, and surfaceDestroyed stops and
 * releases the camera and clears the field. A camera that cannot be opened hides the view.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Description:显示相机预览的SurfaceView
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    SurfaceHolder holder;
    Camera camera;
    Camera.Parameters cameraParameters;
    Context context;
    int color;
    private int screenWidth;
    private int screenHeight;

    public MySurfaceView(Context context) {
        super(context);
        holder = getHolder();
        holder.addCallback(this);
        this.context = context;

        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        this.context = context;

        DisplayMetrics dm = getResources().getDisplayMetrics();//获取分辨率
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * 描述：根据整体的平均亮度选出对比颜色
     *
     * @return 亮的图片返回黑色，否则返回白色
     */
    public static int pickContrastColor(Bitmap bitmap) {
        int avg = averageBrightness(bitmap);

        // Example: an image averaging 150 gives white, one averaging 151 or more gives black; a
        // null bitmap averages 0 and gives white.
        return (avg >= 151 ? Color.BLACK : Color.WHITE);
    }

    /**
     * 设置照相设备的参数并开始预览
     */
    private void applyCameraSettings() {
        // Reads the camera's current parameters, changes them and writes them back, so settings
        // made earlier, such as the preview size, are kept.
        cameraParameters = camera.getParameters();
        // 设置格式
        cameraParameters.setPictureFormat(PixelFormat.JPEG);
        // 聚焦图片，相机支持连续对焦时
        if (cameraParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // 设置方向
        setOrientation(cameraParameters, camera);
        // 完成设置
        camera.setParameters(cameraParameters);
        // 执行预览
        camera.startPreview();
        camera.cancelAutoFocus();
    }

    /**
     * On API level 8 and up it calls setDisplayOrientation(0) by reflection. On older levels it
     * only sets rotation in the parameters, which applyCameraSettings then writes with
     * setParameters.
     */
    private void setOrientation(Camera.Parameters parameters, Camera camera) {
        int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        if (sdkVersion >= Build.VERSION_CODES.FROYO) {
            invokeSetDisplayOrientation(camera, 0);
        } else {
            parameters.setRotation(0);
        }
    }

    private void invokeSetDisplayOrientation(Camera camera, int degrees) {
        try {
            // Any failure, including a missing method, is swallowed, leaving the default
            // orientation.
            Method method = camera.getClass().getMethod("setDisplayOrientation", int.class);
            if (method != null) {
                method.invoke(camera, degrees);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 描述：计算图片的平均亮度
     *
     * @return 返回平均亮度
     */
    public static int averageBrightness(Bitmap bmp) {
        if (bmp != null) {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            double sum = 0;
            int count = 0;
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    // Counts every pixel; each adds 0.299 red + 0.587 green + 0.114 blue, e.g.
                    // pure red 255 adds about 76 and pure white adds 255.
                    count++;
                    int color = bmp.getPixel(i, j);
                    sum += 0.299 * Color.red(color);
                    sum += 0.587 * Color.green(color);
                    sum += 0.114 * Color.blue(color);
                }
            }
            // A bitmap with no pixels gives 0/0, which is NaN and casts to 0.
            return (int) (sum / count);
        }
        return 0;
    }

    public int getColor() {
        return color;
    }

    // 当surface发生改变时触发
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();

            try {
                // The surface size may not be a supported preview size; then an exception sends
                // control to the fallback, which picks the widest supported size, e.g. 1920x1080
                // out of 640x480, 1280x720 and 1920x1080. Equal widths keep the first seen, and an
                // empty list leaves 0x0.
                parameters.setPreviewSize(width, height);
                // 设置参数中的宽度及高度
                camera.setParameters(parameters);
                applyCameraSettings();
            } catch (Exception e) {
                try {
                    List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
                    int maxWidth = 0;
                    int maxHeight = 0;
                    for (int i = 0; i < sizes.size(); i++) {
                        if (sizes.get(i).width > maxWidth) {
                            maxWidth = sizes.get(i).width;
                            maxHeight = sizes.get(i).height;
                        }
                    }
                    // The fallback does not rerun applyCameraSettings, so focus mode is not
                    // reapplied here.
                    parameters.setPreviewSize(maxWidth, maxHeight);
                    // 设置参数中的宽度及高度
                    camera.setParameters(parameters);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            camera.startPreview();
        }
    }

    // 开始surface的时候
    public void surfaceCreated(SurfaceHolder holder) {
        //在Surface创建时激发
        //开启相机,注意：必须在得到权限之后才能打开，不然会崩溃
        if (camera == null) {
            try {
                // Throws when the camera is missing, in use or not permitted; the view then hides
                // and shows a message instead of crashing.
                camera = Camera.open();
            } catch (RuntimeException exception) {
                setVisibility(View.GONE);
                Toast.makeText(context, getContext().getString(R.string.no_camera_permission), 2000).show();
                return;
            }
            try {
                camera.setPreviewDisplay(holder);
                applyCameraSettings();

                // Installed after the preview is running, and cleared in surfaceDestroyed before
                // release.
                camera.setPreviewCallback(new CameraPreviewCallback(this));

            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Other setup failures hide the view; the opened camera stays in the field and is
                // released in surfaceDestroyed.
                setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    // 销毁surface的时候
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();//停止预览
            camera.setPreviewCallback(null);
            camera.release();//释放照相机
        }
        // Cleared even when already null, so the next surfaceCreated opens a fresh camera.
        camera = null;
    }

}
