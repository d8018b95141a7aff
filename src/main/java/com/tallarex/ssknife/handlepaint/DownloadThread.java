/*
 * Downloads the file at the service's webPage into its storagePath on a background thread,
 * reporting through the service's handler: START first, PROGRESS whenever the whole percent
 * changes, CANCEL when the transfer ends or fails. On success it asks the system installer to open
 * the file; on every path the service stops itself at the end.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Description:下载更新包，完成后请求安装
 */
class DownloadThread extends Thread {
    private int progress;

    DownloadThread(UpdateDownloadService service)
    {
        super();
        this.service = service;
    }

    int getProgress()
    {
        return progress;
    }

    public void run()
    {
        service.handler.sendEmptyMessage(ServiceHandler.START);
        String statusText = service.getString(R.string.tallarex_update) + ":" + service.productName;
        try {
            URLConnection connection = new URL(service.webPage).openConnection();
            long length = connection.getContentLength();
            // The file name is the text after the last slash of the address, appended directly to
            // storagePath, so storagePath needs its own trailing separator.
            File file = new File(service.storagePath + service.webPage.substring(service.webPage.lastIndexOf('/') + 1));
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
                done += count;
                // An unknown length (-1) keeps the percent at 0; multiplying as long avoids
                // overflow: 1,000,000 of 2,000,000 bytes gives 50.
                int percent = length > 0 ? (int) (done * 100 / length) : 0;
                if (percent != progress) {
                    progress = percent;
                    service.handler.obtainMessage(ServiceHandler.PROGRESS, statusText).sendToTarget();
                }
            }
            out.close();
            in.close();
            service.handler.sendEmptyMessage(ServiceHandler.CANCEL);

            // 请求安装
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // A service has no activity task, so the new-task flag is needed to start the
            // installer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            service.handler.sendEmptyMessage(ServiceHandler.CANCEL);
        }
        service.stopSelf();
    }

    final UpdateDownloadService service;
}
