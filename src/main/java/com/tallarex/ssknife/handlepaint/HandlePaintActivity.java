/*
 * Screen of the hand-drawn level: it shows the camera SurfaceView from the layout and stacks an
 * AngleView over it in the root RelativeLayout. On creation it runs an update check, starts
 * UpdateDownloadService, initialises CmccSdk and wires the home and about buttons to their
 * listeners. setAngle and updateProgress post their tasks to a Handler created along with the
 * activity, so that work runs on the thread that built the activity rather than the caller's.
 */
package com.tallarex.ssknife.handlepaint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stats.agent.StatsAgent;
import com.tallarex.android.cmcc.uu.CmccSdk;

/**
 * Description:手绘水平仪主界面
 *
 * @see SurfaceView
 */
public class HandlePaintActivity extends Activity {
    // 主界面
    Button homeButton;
    // 转向关于界面
    Button aboutButton;
    TextView progressText;
    TextView angleText;

    private Handler handler = new Handler();
    private RelativeLayout rootLayout;
    // 显示的内容view
    private SurfaceView surfaceView;

    private void startUpdateService() {
        Intent intent = new Intent(this, UpdateDownloadService.class);
        // The intent carries no extras, so UpdateDownloadService.onStart finds none and stops
        // itself.
        startService(intent);
    }

    public void setAngle(double angle) {
        handler.post(new AngleUpdateTask(this, angle));
    }

    public void updateProgress(int progress) {
        handler.post(new ProgressUpdateTask(this, progress));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_handlepaint);

        // 更新提示
        UpdateChecker checkforTallarex = new UpdateChecker(HandlePaintActivity.this, getResources().getString(R.string.app_name), "SwissArmyKnife", false);
        checkforTallarex.check();
        startUpdateService();

        // cmcc
        CmccSdk.getInstance().init(this);

        // 添加按钮监听器，主界面、转向关于界面
        homeButton = (Button) findViewById(R.id.handlepainthome);
        aboutButton = (Button) findViewById(R.id.handlepaintabout);

        // 点位父布局
        rootLayout = (RelativeLayout) findViewById(R.id.rl);

        // 加载UI
        surfaceView = (SurfaceView) findViewById(R.id.mysurface);
        // The AngleView created below is appended to rootLayout after this SurfaceView, so it
        // draws on top of the preview.
        surfaceView.setVisibility(View.VISIBLE);

        // 画布，画线
        AngleView angleView = new AngleView(this);

        angleText = (TextView) findViewById(R.id.txt);
        progressText = (TextView) findViewById(R.id.txt2);

        // 把画线视图加到父布局中，叠在SurfaceView上
        rootLayout.addView(angleView);

        homeButton.setOnClickListener(new HomeButtonClickListener(this));

        aboutButton.setOnClickListener(new AboutButtonClickListener(this));
        aboutButton.setOnTouchListener(new AboutButtonTouchListener(this));
        homeButton.setOnTouchListener(new HomeButtonTouchListener(this));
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
