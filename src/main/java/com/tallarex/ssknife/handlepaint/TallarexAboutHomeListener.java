package com.tallarex.ssknife.handlepaint;

import android.content.Intent;
import android.view.View;

/**
 * Returns from the about screen to the home page and finishes the about screen, so it does not
 * stay on the back stack.
 */
class TallarexAboutHomeListener implements View.OnClickListener {

    TallarexAboutHomeListener(TallarexAbout about)
    {
        super();
        this.about = about;
    }

    /**
     * 返回主界面
     */
    public void onClick(View view)
    {
        about.startActivity(new Intent(about, HomePage.class));
        about.finish();
    }

    final TallarexAbout about;
}
