/*
 * Runs notification updates sent from the download thread on the main looper: START shows the
 * start notice, PROGRESS shows the status text carried in obj, and any other code, CANCEL
 * included, clears the notification.
 */
package com.tallarex.ssknife.handlepaint;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Description:在主线程上替下载线程显示、清除通知
 */
class ServiceHandler extends Handler {
    static final int START = 0;
    static final int PROGRESS = 1;
    static final int CANCEL = 2;

    ServiceHandler(UpdateDownloadService service)
    {
        super(Looper.getMainLooper());
        this.service = service;
    }

    public void handleMessage(Message msg)
    {
        if (msg.what == START) {
            service.showStartNotification();
        } else if (msg.what == PROGRESS) {
            service.showProgressNotification((String) msg.obj);
        } else {
            service.cancelNotification();
        }
    }

    final UpdateDownloadService service;
}
