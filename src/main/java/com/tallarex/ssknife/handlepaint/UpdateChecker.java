/*
 * Checks on a background thread whether a newer build of this app is published, then reports the
 * outcome on the main thread. check starts run, which reads a properties file and sets webPage
 * when the published versionCode is higher; showResult then offers a dialog whose OK button,
 * handled by onClick, passes webPage to UpdateDownloadService. With no update found, only a manual
 * check shows a toast.
 */
package com.tallarex.ssknife.handlepaint;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

/**
 * Description:检查更新，从更新服务器读出本应用在该产品下的最新版本，比已安装的新时提示下载
 */
public class UpdateChecker implements Runnable, DialogInterface.OnClickListener {
    private final Activity activity;
    private final String appName;
    private final String product;
    // 手动检查时提示检查结果
    private final boolean byHand;
    private String webPage;
    private boolean failed;

    public UpdateChecker(Activity activity, String appName, String product, boolean byHand) {
        this.activity = activity;
        this.appName = appName;
        this.product = product;
        this.byHand = byHand;
    }

    public void check() {
        new Thread(this).start();
    }

    /**
     * 描述：版本文件 服务器地址/产品/包名.properties，含 versionCode 与相对服务器地址的 apk
     */
    public void run() {
        try {
            URL server = new URL(activity.getString(R.string.update_server));
            // The path product/packageName.properties is resolved against the server URL, so the
            // server address must end in a slash, or its last segment is replaced.
            URLConnection connection = new URL(server, product + "/" + activity.getPackageName() + ".properties").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            Properties version = new Properties();
            InputStream in = connection.getInputStream();
            version.load(in);
            in.close();
            int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // Only a strictly higher code counts: 12 published against 12 installed leaves webPage
            // null. The apk entry is resolved against the server the same way.
            if (Integer.parseInt(version.getProperty("versionCode").trim()) > installed) {
                webPage = new URL(server, version.getProperty("apk").trim()).toString();
            }
        } catch (Exception e) {
            // Any failure, including no network, a missing versionCode or a value that is not a
            // number, lands here and makes a manual check report failure.
            failed = true;
        }
        // Dialogs and toasts need the main thread, hence the hop.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                showResult();
            }
        });
    }

    private void showResult() {
        if (webPage != null) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.tallarex_update)
                    .setMessage(R.string.update_found)
                    .setPositiveButton(android.R.string.ok, this)
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else if (byHand) {
            Toast.makeText(activity, failed ? R.string.update_failed : R.string.update_latest, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 描述：确定后开始下载
     */
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, UpdateDownloadService.class);
        intent.putExtra("sWebPage", webPage);
        intent.putExtra("sProductDisplayName", appName);
        activity.startService(intent);
    }
}
