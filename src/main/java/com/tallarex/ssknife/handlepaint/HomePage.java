/*
 * Home screen listing twelve tools, each a LinearLayout row holding an icon Button. onCreate looks
 * up every row and button and swaps icons for tools whose package is installed. It then disables
 * clicks on the buttons and gives each row its own click listener built with this activity. Those
 * listeners read the layouts, context and isPackageInstalled from here; for a missing tool they
 * store its package in pendingPackage and call showInstallDialog, whose button listeners also
 * receive this activity. Back closes the screen, and resume and pause are reported to StatsAgent.
 */
package com.tallarex.ssknife.handlepaint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.stats.agent.StatsAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description:应用主页面，包括初始化，跳转到其他工具应用或者转向关于界面，以及本地安装包的判断
 *
 * @see Activity
 */
public class HomePage extends Activity {
    /**
     * Row containers; the per-tool click listeners are attached to these and change their
     * background when tapped.
     */
    LinearLayout torchLayout;
    LinearLayout compassLayout;
    LinearLayout gradienterLayout;
    LinearLayout pictureLayout;
    LinearLayout heavyVerticalLayout;
    LinearLayout rulerLayout;
    LinearLayout magnifierLayout;
    LinearLayout highLayout;
    LinearLayout alarmLayout;
    LinearLayout noiseLayout;
    LinearLayout heartLayout;
    LinearLayout protractorLayout;

    /**
     * Icons inside the rows; updateIconStates changes their background, and onCreate makes them
     * non-clickable.
     */
    Button torchButton;
    Button compassButton;
    Button gradienterButton;
    Button pictureButton;
    Button heavyVerticalButton;
    Button rulerButton;
    Button magnifierButton;
    Button highButton;
    Button alarmButton;
    Button noiseButton;
    Button heartButton;
    Button protractorButton;
    // 关于按钮
    Button uiAboutButton;

    /**
     * Set to this in onCreate so listeners can pass it to isPackageInstalled.
     */
    Context context;
    /**
     * Package of the tool last tapped; a click listener writes it just before checking
     * installation, so it is only meaningful after a tap.
     */
    String pendingPackage;
    ScrollView scrollView;

    public static Intent buildMarketIntent(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static boolean isNotResolvable(Context context, Intent intent) {
        // Returns true when no activity answers the intent, e.g. a market link on a device with no
        // app for that scheme; a null list counts the same as an empty one.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        return (list == null || list.size() <= 0);
    }

    /**
     * 描述：根据当前区域设置得到语言标记
     *
     * @return 语言标记，如 zh-CN、pt-BR
     */
    final String getLocaleTag() {
        // Only Chinese and Portuguese get a region suffix: zh with CN gives zh-CN and pt with BR
        // gives pt-BR, while zh with HK, or any other language such as en-US, returns just the
        // language code, e.g. en.
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        // Lowercased so the comparisons below match regardless of case; the returned tag writes
        // the region in upper case.
        String country = locale.getCountry().toLowerCase();

        if ("zh".equals(lang)) {
            if ("cn".equals(country)) {
                lang = "zh-CN";
            } else if ("tw".equals(country)) {
                lang = "zh-TW";
            }
        } else if ("pt".equals(lang)) {
            if ("br".equals(country)) {
                lang = "pt-BR";
            } else if ("pt".equals(country)) {
                lang = "pt-PT";
            }
        }
        return lang;
    }

    /**
     * 描述：判断设备上是否安装了指定包
     *
     * @return 已安装返回 true
     */
    final boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 requests basic package info, which is enough since only packageName is read.
        List<PackageInfo> list = packageManager.getInstalledPackages(0);
        // Names are collected into a list and searched linearly, so each call scans every
        // installed package; a null list from the manager means false.
        List<String> packageNames = new ArrayList<String>();
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                packageNames.add(list.get(i).packageName);
            }
            return packageNames.contains(packageName);
        } else {
            return false;
        }
    }

    /**
     * 描述：已安装的应用显示对应的图标状态
     */
    public void updateIconStates() {
        // 判断是否安装
        if (isPackageInstalled(context, "com.tallarex.ssknife.torch")) {
            // Each check rescans installed packages, and only installed tools get the _down
            // drawable while the rest keep the layout's icon. This runs from onCreate, so a later
            // install shows only once the activity is recreated.
            torchButton.setBackgroundResource(R.drawable.sdt_icon_down);
        }
        if (isPackageInstalled(context, "com.tallarex.ssknife.compass")) {
            compassButton.setBackgroundResource(R.drawable.znz_icon_down);
        }
        if (isPackageInstalled(context, "com.tallarex.ssknife.gradienter")) {
            gradienterButton.setBackgroundResource(R.drawable.spy_icon_down);
        }
        if (isPackageInstalled(context, "com.tallarex.ssknife.handlepaint")) {
            pictureButton.setBackgroundResource(R.drawable.gh_icon_down);
        }
        if (isPackageInstalled(context, "com.tallarex.ssknife.heavyvertical")) {
            heavyVerticalButton.setBackgroundResource(R.drawable.qc_icon_down);
        }
        if (isPackageInstalled(context, "com.tallarex.ssknife.ruler")) {
            rulerButton.setBackgroundResource(R.drawable.zc_icon_down);
        }
        if (isPackageInstalled(context, "com.tallarex.ssknife.magnifier")) {
            magnifierButton.setBackgroundResource(R.drawable.fdj_icon_down);
        }
        if (isPackageInstalled(context, "com.tallarex.ssknife.high")) {
            highButton.setBackgroundResource(R.drawable.gdcl_icon_down);
        }
        if (isPackageInstalled(context, "com.tallarex.ssknife.alarm")) {
            alarmButton.setBackgroundResource(R.drawable.jl_icon_down);
        }
        if (isPackageInstalled(context, "com.tallarex.ssknife.noise")) {
            noiseButton.setBackgroundResource(R.drawable.zycs_icon_down);
        }
        if (isPackageInstalled(context, "com.tallarex.ssknife.heartbeat")) {
            heartButton.setBackgroundResource(R.drawable.xl_icon_down);
        }
        if (isPackageInstalled(context, "com.tallarex.ssknife.protractor")) {
            protractorButton.setBackgroundResource(R.drawable.ljq_icon_down);
        }
    }

    /**
     * 显示框
     */
    public void showInstallDialog(String name, final String productPath) {
        // 设置消息，标题，按键
        InstallDialog dialog = new InstallDialog(this);
        // All texts come from resources, so the dialog follows the device language.
        String messageHead = getString(R.string.message1);
        String messageNotInstalled = getString(R.string.message2);
        String messageAsk = getString(R.string.message3);
        String title = getString(R.string.message4);
        String okText = getString(R.string.message5);
        String cancelText = getString(R.string.message6);
        // Built as head, space, name, space, then the not-installed and question parts joined with
        // no separator.
        dialog.setMessage(messageHead + " " + name + " " + messageNotInstalled + messageAsk);
        dialog.setTitle(title);

        // productPath, such as gradienter, goes to the OK listener; the cancel and neutral
        // listeners receive only this activity.
        dialog.setPositiveButton(okText, new InstallDialogOkListener(this, productPath));
        dialog.setNegativeButton(cancelText, new InstallDialogCancelListener(this));
        dialog.setNeutralButton("", new InstallDialogNeutralListener(this));
        dialog.create().show();
    }

    /**
     * 描述：主界面跳转到其他应用的入口，跳转关于界面的入口
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_homepage);

        // Must be set before updateIconStates below, which passes it to isPackageInstalled.
        context = this;

        // 初始化
        scrollView = (ScrollView) findViewById(R.id.scrollView1);
        torchLayout = (LinearLayout) findViewById(R.id.torchlayout);
        compassLayout = (LinearLayout) findViewById(R.id.compasslayout);
        gradienterLayout = (LinearLayout) findViewById(R.id.gradienterlayout);
        pictureLayout = (LinearLayout) findViewById(R.id.picturelayout);
        heavyVerticalLayout = (LinearLayout) findViewById(R.id.heavyverticallayout);
        rulerLayout = (LinearLayout) findViewById(R.id.rulerlayout);
        magnifierLayout = (LinearLayout) findViewById(R.id.magnifierlayout);
        highLayout = (LinearLayout) findViewById(R.id.highlayout);
        alarmLayout = (LinearLayout) findViewById(R.id.alarmlayout);
        noiseLayout = (LinearLayout) findViewById(R.id.noiselayout);
        heartLayout = (LinearLayout) findViewById(R.id.heartlayout);
        protractorLayout = (LinearLayout) findViewById(R.id.protractorlayout);
        //初始化图标
        torchButton = (Button) findViewById(R.id.torchbtn);
        compassButton = (Button) findViewById(R.id.compassbtn);
        gradienterButton = (Button) findViewById(R.id.gradienterbtn);
        pictureButton = (Button) findViewById(R.id.picturebtn);
        heavyVerticalButton = (Button) findViewById(R.id.heavyverticalbtn);
        rulerButton = (Button) findViewById(R.id.rulerbtn);
        magnifierButton = (Button) findViewById(R.id.magnifierbtn);
        highButton = (Button) findViewById(R.id.highbtn);
        alarmButton = (Button) findViewById(R.id.alarmbtn);
        noiseButton = (Button) findViewById(R.id.noisebtn);
        heartButton = (Button) findViewById(R.id.heartbtn);
        protractorButton = (Button) findViewById(R.id.protractorbtn);
        // Runs only after every button is looked up, since it sets button backgrounds.
        updateIconStates();

        // 关于按钮
        uiAboutButton = (Button) findViewById(R.id.uiabout);
        uiAboutButton.setOnClickListener(new HomePageAboutClickListener(this));
        uiAboutButton.setOnTouchListener(new AboutTouchListener(this));

        // A non-clickable button does not consume the tap, so it reaches the row and every tap
        // goes through the row's listener.
        torchButton.setClickable(false);
        torchLayout.setOnClickListener(new TorchClickListener(this));

        compassButton.setClickable(false);
        compassLayout.setOnClickListener(new CompassClickListener(this));

        gradienterButton.setClickable(false);
        gradienterLayout.setOnClickListener(new GradienterClickListener(this));

        pictureButton.setClickable(false);
        pictureLayout.setOnClickListener(new HandlePaintClickListener(this));

        heavyVerticalButton.setClickable(false);
        heavyVerticalLayout.setOnClickListener(new HeavyVerticalClickListener(this));

        rulerButton.setClickable(false);
        rulerLayout.setOnClickListener(new RulerClickListener(this));

        magnifierButton.setClickable(false);
        magnifierLayout.setOnClickListener(new MagnifierClickListener(this));

        highButton.setClickable(false);
        highLayout.setOnClickListener(new HighClickListener(this));

        alarmButton.setClickable(false);
        alarmLayout.setOnClickListener(new AlarmClickListener(this));

        noiseButton.setClickable(false);
        noiseLayout.setOnClickListener(new NoiseClickListener(this));

        heartButton.setClickable(false);
        heartLayout.setOnClickListener(new HeartClickListener(this));

        protractorButton.setClickable(false);
        protractorLayout.setOnClickListener(new ProtractorClickListener(this));

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity itself and returns false; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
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
