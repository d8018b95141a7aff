/*
 * Turns accelerometer readings into a roll angle and passes it both to the angle view and to the
 * activity that owns that view.
 */
package com.tallarex.ssknife.handlepaint;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Description:加速度传感器监听器，算出手机的横滚角度
 */
class OrientationListener implements SensorEventListener {

    OrientationListener(AngleView angleView)
    {
        super();
        this.angleView = angleView;
    }

    /**
     * 描述：由x、y方向的加速度求出角度，手机竖直放平时为0
     */
    public void onSensorChanged(SensorEvent event)
    {
        // atan2(x, y) is 0 when gravity lies along y and 30 for x=4.905, y=8.496, with results
        // from -180 to 180.
        double angle = Math.toDegrees(Math.atan2(event.values[0], event.values[1]));
        // angleView.context must be a HandlePaintActivity, or the cast that follows throws.
        angleView.setAngle(angle);
        ((HandlePaintActivity) angleView.context).setAngle(angle);
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    final AngleView angleView;
}
