/*
 * Swaps the about screen's update button background between the pressed and the normal drawable as
 * a finger goes down and comes up.
 */
package com.tallarex.ssknife.handlepaint;

import android.view.MotionEvent;
import android.view.View;

class TallarexAboutUpdateTouchListener implements View.OnTouchListener {

    TallarexAboutUpdateTouchListener(TallarexAbout about)
    {
        super();
        this.about = about;
    }

    /**
     * 按下时显示按下的样子，抬起时恢复
     */
    public boolean onTouch(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            about.updateButton.setBackgroundResource(R.drawable.btn_pressed);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            about.updateButton.setBackgroundResource(R.drawable.btn_normal);
        }
        // Returning false leaves the event unconsumed, so the button's own handling still runs and
        // its click listener fires on release.
        return false;
    }

    final TallarexAbout about;
}
