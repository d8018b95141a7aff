/*
 * Swaps the home page's about button background between the pressed and the normal drawable as a
 * finger goes down and comes up.
 */
package com.tallarex.ssknife.handlepaint;

import android.view.MotionEvent;
import android.view.View;

class AboutTouchListener implements View.OnTouchListener {

    AboutTouchListener(HomePage homePage)
    {
        super();
        this.homePage = homePage;
    }

    /**
     * 按下时显示按下的样子，抬起时恢复
     */
    public boolean onTouch(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            homePage.uiAboutButton.setBackgroundResource(R.drawable.btn_pressed);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            homePage.uiAboutButton.setBackgroundResource(R.drawable.btn_normal);
        }
        // Returning false leaves the event unconsumed, so the button's own handling still runs and
        // its click listener fires on release.
        return false;
    }

    final HomePage homePage;
}
