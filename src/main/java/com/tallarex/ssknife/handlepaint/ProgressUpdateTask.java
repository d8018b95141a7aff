package com.tallarex.ssknife.handlepaint;

/**
 * Description:显示进度
 */
class ProgressUpdateTask implements Runnable {

    ProgressUpdateTask(HandlePaintActivity activity, int i)
    {
        super();
        this.activity = activity;
        this.i = i;
    }

    public void run()
    {
        activity.progressText.setText(String.valueOf(i));
    }

    final HandlePaintActivity activity;
    final int i;
}
