/*
 * About screen: reads the version name of the package this activity runs in and shows it prefixed
 * with V. It then wires the home and update buttons to listeners built with this activity, and
 * reports resume and pause to StatsAgent.
 */
package com.tallarex.ssknife.handlepaint;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.stats.agent.StatsAgent;

/**
 * Description:关于界面，显示版本并提供更新入口
 */
public class TallarexAbout extends Activity {
    private String versionName;
    private TextView versionText;
    Button updateButton;
    Button homeButton;

    final void startUpdateService() {
        // Starts UpdateDownloadService with no extras, which onStart there treats as nothing to
        // download, so the service stops.
        Intent intent = new Intent(this, UpdateDownloadService.class);
        startService(intent);
    }

    /**
     * 描述：显示版本号，设置按钮监听
     *
     * @see PackageManager;TextView
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tallarex_about);

        // 获取包信息
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;

        // 设置版本文本内容
        try {
            // Looks up the running app by its own package name; if the lookup fails, versionName
            // stays null and the text reads Vnull.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 加载UI
        versionText = (TextView) findViewById(R.id.appversion);
        versionText.setText("V" + versionName);
        homeButton = (Button) findViewById(R.id.handingpaintabouthome);
        updateButton = (Button) findViewById(R.id.handingpaintaboutupdate);

        // 添加监听器
        homeButton.setOnClickListener(new TallarexAboutHomeListener(this));
        updateButton.setOnClickListener(new TallarexAboutUpdateListener(this));
        updateButton.setOnTouchListener(new TallarexAboutUpdateTouchListener(this));
    }

    public void onPause()
    {
        super.onPause();
        StatsAgent.onPause(this);
    }

    public void onResume()
    {
        super.onResume();
        StatsAgent.onResume(this);
    }

}
