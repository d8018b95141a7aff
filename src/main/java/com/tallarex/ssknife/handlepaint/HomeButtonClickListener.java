/*
 * Opens the home page from the level screen on click; the level screen is not finished, so it
 * stays beneath the home page.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.Intent;
import android.view.View;

class HomeButtonClickListener implements View.OnClickListener {

    HomeButtonClickListener(HandlePaintActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * 转向主界面
     */
    public void onClick(View view)
    {
        activity.startActivity(new Intent(activity, HomePage.class));
    }

    final HandlePaintActivity activity;
}
