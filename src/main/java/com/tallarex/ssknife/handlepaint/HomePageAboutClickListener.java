/*
 * Opens the about screen from the home page on click; the home page is not finished, so back
 * returns to it.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.Intent;
import android.view.View;

class HomePageAboutClickListener implements View.OnClickListener {

    HomePageAboutClickListener(HomePage homePage)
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
