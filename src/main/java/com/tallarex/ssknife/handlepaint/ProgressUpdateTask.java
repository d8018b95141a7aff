/*
 * Writes a progress number into the activity's progressText; since it touches a view, it has to be
 * posted to the main thread.
 */
package com.tallarex.ssknife.handlepaint;

/**
 * Description:显示进度
 */
class ProgressUpdateTask implements Runnable {

    ProgressUpdateTask(HandlePaintActivity activity, int progress)
    {
        super();
        this.activity = activity;
        this.progress = progress;
    }

    public void run()
    {
        activity.progressText.setText(String.valueOf(progress));
    }

    final HandlePaintActivity activity;
    final int progress;
}
