/*
 * Shows the angle rounded to whole degrees with a degree sign, so 29.6 reads as 30°, coloured with
 * the contrast colour the preview surface picked; it touches views, so it has to run on the main
 * thread.
 */
package com.tallarex.ssknife.handlepaint;

/**
 * Description:显示角度，文字颜色与预览画面对比
 */
class AngleUpdateTask implements Runnable {

    AngleUpdateTask(HandlePaintActivity activity, double angle)
    {
        super();
        this.activity = activity;
        this.angle = angle;
    }

    public void run()
    {
        MySurfaceView surfaceView = (MySurfaceView) activity.findViewById(R.id.mysurface);
        activity.angleText.setTextColor(surfaceView.getColor());
        activity.angleText.setText(Math.round(angle) + "°");
    }

    final HandlePaintActivity activity;
    final double angle;
}
