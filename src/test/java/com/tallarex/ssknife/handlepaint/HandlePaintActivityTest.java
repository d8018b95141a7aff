/*
 * Robolectric tests that drive the level screen through its real launch path and check the camera
 * preview, tilt handling and buttons. start builds the activity from the launcher intent, and
 * custom shadows replace Camera to mimic a strict device or one without a camera.
 */
package com.tallarex.ssknife.handlepaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HandlePaintActivityTest {

    /** The activity as the launcher starts it. */
    static HandlePaintActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // This makes every test fail if the level screen stops being the launch activity.
        assertEquals(HandlePaintActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HandlePaintActivity.class, intent).setup().get();
    }

    @Test
    public void startShowsTheLevelScreen() {
        HandlePaintActivity activity = start();
        assertEquals("Home", activity.homeButton.getText().toString());
        assertEquals("About", activity.aboutButton.getText().toString());
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.rl);
        // The angle overlay must be the root's last child so it is drawn above the camera preview.
        assertEquals(AngleView.class, root.getChildAt(root.getChildCount() - 1).getClass());
    }

    @Test
    public void previewFramePicksContrastColour() {
        MySurfaceView view = (MySurfaceView) start().findViewById(R.id.mysurface);
        view.surfaceCreated(view.getHolder());
        Camera.Size size = view.camera.getParameters().getPreviewSize();
        // NV21 needs width*height luma bytes plus half as many chroma bytes, hence *3/2; filling
        // with 128 makes every chroma value zero after centring.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        java.util.Arrays.fill(frame, 0, size.width * size.height, (byte) 220);
        shadowOf(view.camera).invokePreviewCallback(frame);
        // A bright grey frame (luma 220) must give black, and a dark one (luma 40) below must give
        // white.
        assertEquals(0xff000000, view.getColor());
        java.util.Arrays.fill(frame, 0, size.width * size.height, (byte) 40);
        shadowOf(view.camera).invokePreviewCallback(frame);
        assertEquals(0xffffffff, view.getColor());
    }

    /** Refuses, as a device does, a focus mode that the camera does not support. */
    @Implements(Camera.class)
    public static class ShadowStrictCamera extends ShadowCamera {
        @Implementation
        @Override
        protected void setParameters(Camera.Parameters parameters) {
            // A focus mode missing from the supported list throws, as on real hardware, so the
            // test catches code that forces an unsupported mode.
            if (!parameters.getSupportedFocusModes().contains(parameters.getFocusMode())) {
                throw new RuntimeException("setParameters failed");
            }
            super.setParameters(parameters);
        }
    }

    @Test
    @Config(shadows = ShadowStrictCamera.class)
    public void cameraWithoutContinuousFocusPreviews() {
        // Robolectric's camera offers the auto focus mode alone
        MySurfaceView view = (MySurfaceView) start().findViewById(R.id.mysurface);
        view.surfaceCreated(view.getHolder());
        // The preview staying visible shows that setup got through with the auto focus mode alone.
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Implements(Camera.class)
    public static class ShadowNoCamera {
        @Implementation
        protected static Camera open() {
            // Every attempt to open the camera fails, like a device with no camera or no
            // permission.
            throw new RuntimeException("no camera");
        }
    }

    @Test
    @Config(shadows = ShadowNoCamera.class)
    public void noCameraHidesPreviewAndSays() {
        HandlePaintActivity activity = start();
        MySurfaceView view = (MySurfaceView) activity.findViewById(R.id.mysurface);
        view.surfaceCreated(view.getHolder());
        // Without a camera, the preview is removed from layout and a toast explains why.
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(activity.getString(R.string.no_camera_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tiltTurnsLinesAndSetsAngle() {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered before start so the activity finds it when it
        // subscribes.
        shadowOf(sensorManager).addSensor(accelerometer);
        HandlePaintActivity activity = start();
        MySurfaceView surface = (MySurfaceView) activity.findViewById(R.id.mysurface);
        // Fixing the colour makes the expected text colour known, whatever the preview frames
        // hold.
        surface.color = 0xff000000;

        // rolled by 30 degrees: gravity splits between x and y
        double roll = Math.toRadians(30);
        // The values are about 4.905 along x and 8.496 along y, which atan2 turns into 30 degrees.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{(float) (9.81 * Math.sin(roll)), (float) (9.81 * Math.cos(roll)), 0f}).build());
        // Idling the main looper runs posted UI work, such as the angle text update, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30°", activity.angleText.getText().toString());
        assertEquals(0xff000000, activity.angleText.getCurrentTextColor());

        ViewGroup root = (ViewGroup) activity.findViewById(R.id.rl);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // Drawing the overlay onto a small canvas records its lines in the shadow canvas for
        // inspection.
        root.getChildAt(root.getChildCount() - 1).draw(canvas);
        // lines 0 and 1 are the cross, 2 the dashed horizontal line
        ShadowCanvas.LinePaintHistoryEvent line = shadowOf(canvas).getDrawnLine(2);
        double slope = (line.stopY - line.startY) / (line.stopX - line.startX);
        // A 30 degree roll should tilt the dashed line to a slope of tan 30, about 0.577, within
        // 0.001.
        assertEquals(Math.tan(roll), slope, 1e-3);
    }

    @Test
    public void buttonsOpenHomeAndAboutWithPressedLook() {
        HandlePaintActivity activity = start();
        Button about = activity.aboutButton;
        // Touches at (1,1) pass through the touch listener, which swaps the background drawable.
        about.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(R.drawable.btn_pressed, shadowOf(about.getBackground()).getCreatedFromResId());
        about.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(R.drawable.btn_normal, shadowOf(about.getBackground()).getCreatedFromResId());
        // The release also triggers a click, which the view posts, so the looper is idled before
        // the about screen's start is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TallarexAbout.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.homeButton.performClick();
        assertEquals(HomePage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening home must not finish the level screen.
        assertFalse(activity.isFinishing());
    }
}
