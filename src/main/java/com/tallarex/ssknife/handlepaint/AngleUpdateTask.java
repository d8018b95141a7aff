package com.tallarex.ssknife.handlepaint;

/**
 * Description:显示角度，文字颜色与预览画面对比
 */
class AngleUpdateTask implements Runnable {

    AngleUpdateTask(HandlePaintActivity activity, double d)
    {
        super();
        this.activity = activity;
        this.d = d;
    }

    public void run()
    {
        MySurfaceView surfaceView = (MySurfaceView) activity.findViewById(R.id.mysurface);
        activity.angleText.setTextColor(surfaceView.getColor());
        activity.angleText.setText(Math.round(d) + "°");
    }

    final HandlePaintActivity activity;
    final double d;
}
