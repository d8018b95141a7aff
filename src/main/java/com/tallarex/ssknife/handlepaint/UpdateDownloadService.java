/*
 * Started service that runs a DownloadThread for the product name and web page given in its start
 * intent, and reports it through one ongoing notification. onStart validates the extras, stops the
 * service when either is missing or empty, and otherwise creates and starts the thread. The start,
 * progress and cancel methods share one notification id, so each replaces or removes the previous
 * one. Both show methods need context and productName, set in onStart, and the progress one also
 * reads the thread, so it must run after onStart created it.
 */
package com.tallarex.ssknife.handlepaint;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.io.File;

/**
 * Description:下载提示服务
 *
 * @see Service
 */
public class UpdateDownloadService extends Service {
    Context context;
    Handler handler = new ServiceHandler(this);
    String productName;
    /**
     * Refreshed on every start from getStoragePath.
     */
    String storagePath = "";
    String unusedPath;
    private DownloadThread downloadThread;

    /**
     * Value of the sWebPage extra.
     */
    String webPage;

    public UpdateDownloadService() {

    }

    /**
     * 描述：获取当前存储路径
     *
     * @return 返回当前存储路径，未挂载外部存储时为空串
     */
    public static String getStoragePath() {
        String path = "";
        if (isStorageMounted()) {
            File rootFile = Environment.getExternalStorageDirectory().getAbsoluteFile();
            // Example: a root of /storage/emulated/0 becomes /storage/emulated/0/, so file names
            // can be appended directly.
            path = rootFile.getAbsolutePath() + "/";
        }
        return path;
    }

    /**
     * 描述：显示下载进度通知
     * NotificationManager 管理通知工作 Notification 创建通知，决定通知的样式和消息内容
     *
     * @param statusText 状态文本
     */
    final void showProgressNotification(String statusText) {
        Notification notification;
        NotificationManager notiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String fullName = productName + context.getString(R.string.tallarex_update);   // 更新
        Intent intent = new Intent(context, HomePage.class);
        // 添加标志位FLAG_ACTIVITY_SINGLE_TOP，若该Activity已在栈顶则不再新建实例
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // PendingIntent：一个IntentSender的封装类，Notification使用该PendingIntent来获取用户自定义的Intent对象
        final PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

        RemoteViews contentView;
        notification = new Notification(android.R.drawable.stat_sys_download, fullName, System.currentTimeMillis());
        // Ongoing, so the user cannot swipe it away; cancelNotification removes it.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        contentView = new RemoteViews(context.getPackageName(), R.layout.tallarex_update_nofitification);
        contentView.setTextViewText(R.id.notificationTitle, statusText);
        // Progress is read as a percentage matching the bar maximum of 100; e.g. 42 shows 42% and
        // fills the bar to 42 of 100.
        contentView.setTextViewText(R.id.notificationPercent, downloadThread.getProgress() + "%");
        contentView.setProgressBar(R.id.notificationProgress, 100, downloadThread.getProgress(), false);
        notification.contentView = contentView;
        notification.contentIntent = contentIntent;
        // Same id as showStartNotification and cancelNotification, so this replaces the start
        // notification instead of adding a second one.
        notiManager.notify(1000000, notification);
    }

    /**
     * 描述：检查外部存储，是否已挂载
     *
     * @return 它将包含 true 的值，否则为 false
     */
    public static boolean isStorageMounted() {
        String externalStorageState = Environment.getExternalStorageState();
        return externalStorageState.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 描述：清除通知
     */
    final void cancelNotification() {
        NotificationManager notiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notiManager.cancel(1000000);
    }

    /**
     * 描述：启动通知
     */
    final void showStartNotification() {
        Notification notification;
        NotificationManager notiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String fullName = productName + context.getString(R.string.tallarex_update);
        Intent intent = new Intent(context, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        final PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

        RemoteViews contentView;
        notification = new Notification(android.R.drawable.stat_sys_download, fullName, System.currentTimeMillis());
        // Only this first notification plays the default sound; progress updates are silent.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        contentView = new RemoteViews(context.getPackageName(), R.layout.tallarex_update_nofitification);
        contentView.setTextViewText(R.id.notificationTitle, context.getString(R.string.tallarex_update) + ":" + productName);
        contentView.setTextViewText(R.id.notificationPercent, "0%");
        contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        notification.contentView = contentView;
        notification.contentIntent = contentIntent;
        notiManager.notify(1000000, notification);
    }


    /**
     * 描述：不支持绑定
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 描述：开始下载
     *
     */
    @Override
    public void onStart(Intent intent, final int startId) {
        // Must be set before any notification method runs, since they all read it.
        this.context = this;
        storagePath = getStoragePath();
        // A null intent, or one without extras, stops the service at once.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            stopSelf();
            return;
        }
        try {
            // getString returns null for a missing key, so a missing extra makes equalsIgnoreCase
            // throw; the catch below then stops the service just as for empty values.
            webPage = extras.getString("sWebPage");
            productName = extras.getString("sProductDisplayName");
            if (webPage.equalsIgnoreCase("") || productName.equalsIgnoreCase("")) {
                stopSelf();
                return;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            stopSelf();
            return;
        }
        // Each valid start creates and starts a new thread in this field, which the notification
        // methods read progress from.
        downloadThread = new DownloadThread(this);
        downloadThread.start();
        super.onStart(intent, startId);
    }
}
