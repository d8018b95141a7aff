/*
 * Opens the about screen from the level screen when its about button is clicked, using the stored
 * activity both as the intent's context and as the starter.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.Intent;
import android.view.View;

class AboutButtonClickListener implements View.OnClickListener {

    AboutButtonClickListener(HandlePaintActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * 转向关于界面
     */
    public void onClick(View view)
    {
        // The level screen is not finished, so back returns to it.
        activity.startActivity(new Intent(activity, TallarexAbout.class));
    }

    final HandlePaintActivity activity;
}
