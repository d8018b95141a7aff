/*
 * Draws a fixed white cross through the screen centre and a blue dashed cross tilted by an angle,
 * as an overlay view. The constructor hands this view to an OrientationListener and registers it
 * for accelerometer events. It registers again on attach and unregisters on detach. setAngle
 * stores the angle, recomputes the line offsets in computeGeometry and invalidates, so onDraw
 * always reads offsets from the latest angle. All sizes come from the display metrics, not from
 * the view's own bounds.
 */
package com.tallarex.ssknife.handlepaint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Description:角度视图
 *
 * @see View;Context
 */
public class AngleView extends View {
    Context context;
    private SensorManager sensorManager;
    private OrientationListener orientationListener;
    /**
     * Degrees; after computeGeometry it holds the input plus 90, but setAngle overwrites it before
     * each recomputation, so the offsets depend only on the value passed in.
     */
    private double angle;
    private float radius;
    /**
     * Half the rise of the dashed horizontal line across the screen width; horizontalShift is the
     * matching half-run of the dashed vertical line down the screen height.
     */
    private float verticalShift;
    private float horizontalShift;
    private int screenWidth;
    private int screenHeight;

    /**
     * 描述：传感器监听器、传感器管理器
     *
     * @see SensorManager;SensorEventListener
     */
    @SuppressLint({"NewApi"})
    public AngleView(Context context) {
        super(context);
        this.context = context;
        angle = -90.0;

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 获取sensor服务
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // 实例化监听器
        orientationListener = new OrientationListener(this);
        // 注册加速度传感器
        sensorManager.registerListener(orientationListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // Fills the offset fields from the initial angle so the first draw has values before any
        // sensor reading arrives.
        computeGeometry();
    }

    /**
     * 描述：计算比例
     */
    private void computeGeometry() {
        DisplayMetrics dm = getResources().getDisplayMetrics(); //get分辨率
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        radius = (float) Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight) / 2; // 求出对角线长的一半作为半径
        // Example on a 1080x1920 display with angle 45: tan is 1, so horizontalShift is 1920/2 =
        // 960 and verticalShift is 1080/2 = 540.
        double radians = (angle * Math.PI) / 180; // 求出的弧度
        horizontalShift = (float) (screenHeight * Math.tan(radians)) / 2; // 求出的水平位移
        verticalShift = (float) (Math.tan(radians) * screenWidth) / 2; // 求出的竖直位移
        angle = angle + 90;
    }

    /**
     * 描述：设定角度
     *
     */
    public void setAngle(double angle) {
        // 设定角度
        this.angle = angle;
        // 计算比例
        computeGeometry();
        // onDraw() 可以有很多种调用方法，
        // 而 invalidate() 只会导致相应的 onDraw() 在 UI 线程中被以一种异步方式调用。
        super.invalidate();
    }

    /**
     * 描述：注册注销传感器
     *
     */
    @Override
    protected void onAttachedToWindow() {
        // Pairs with the unregister in onDetachedFromWindow, so sensor events stop while the view
        // is off screen.
        sensorManager.registerListener(orientationListener, // 注册监听器
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), // 加速度传感器
                SensorManager.SENSOR_DELAY_NORMAL); // 指定传感器事件发送到应用程序的频率
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        sensorManager.unregisterListener(orientationListener); // 注销传感器监听
        super.onDetachedFromWindow();
    }

    /**
     * 描述：画线
     */
    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        Paint angleViewPaint = new Paint(); // 初始化画笔
        angleViewPaint.setColor(Color.parseColor("#ffffff")); // 画笔颜色
        angleViewPaint.setStrokeWidth(3f); // 线宽
        angleViewPaint.setAntiAlias(true); // 去除锯齿

        // screenHeight / 2 and screenWidth / 2 are integer divisions, so an odd size rounds down,
        // e.g. 1921 gives 960.
        canvas.drawLine(0f, screenHeight / 2, screenWidth, screenHeight / 2,
                angleViewPaint); // 画横线，参数确定线端点xy坐标，最后一个参数时画笔
        canvas.drawLine(screenWidth / 2, 0f, screenWidth / 2, screenHeight,
                angleViewPaint); // 画竖线

        // 可变线，与位移相关
        Paint variableLine = new Paint(); // 实例化画笔
        variableLine.setColor(Color.parseColor("#3ea6df"));// 虚线颜色
        //第一个是实线的长度、第二个是空隙的长度、第三个是偏移量
        PathEffect effects = new DashPathEffect(new float[]{20, 10},
                1); // 虚线
        variableLine.setStyle(Paint.Style.STROKE);
        variableLine.setPathEffect(effects);
        variableLine.setAntiAlias(true); // 去除锯齿
        // 设置2.0f为线宽
        variableLine.setStrokeWidth(DensityUtil.dpToPx(context, 2.0f));
        // 画水平线
        canvas.drawLine(0f, screenHeight / 2 - verticalShift, screenWidth,
                screenHeight / 2 + verticalShift, variableLine);
        // 画垂直线
        canvas.drawLine(screenWidth / 2 + horizontalShift, 0f, screenWidth / 2
                - horizontalShift, screenHeight, variableLine);
    }
}
