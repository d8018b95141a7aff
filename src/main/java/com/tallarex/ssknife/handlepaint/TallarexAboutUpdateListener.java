/*
 * Starts a manual update check for this app, so that either a found update or a toast is shown,
 * then asks the about screen to start its update service.
 */
package com.tallarex.ssknife.handlepaint;

import android.view.View;

class TallarexAboutUpdateListener implements View.OnClickListener {

    TallarexAboutUpdateListener(TallarexAbout about)
    {
        super();
        this.about = about;
    }

    /**
     * 手动检查更新
     */
    public void onClick(View view)
    {
        UpdateChecker checkforTallarex = new UpdateChecker(about, about.getString(R.string.app_name), "SwissArmyKnife", true);
        checkforTallarex.check();
        about.startUpdateService();
    }

    final TallarexAbout about;
}
