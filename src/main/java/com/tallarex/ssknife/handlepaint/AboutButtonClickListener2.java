package com.tallarex.ssknife.handlepaint;

import android.content.Intent;
import android.view.View;

class AboutButtonClickListener2 implements View.OnClickListener {

    AboutButtonClickListener2(HomePage homePage)
    {
        super();
        this.homePage = homePage;
    }

    /**
     * 转向关于界面
     */
    public void onClick(View view)
    {
        homePage.startActivity(new Intent(homePage, TallarexAbout.class));
    }

    final HomePage homePage;
}
