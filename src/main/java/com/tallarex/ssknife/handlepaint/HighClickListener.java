/*
 * Handles a click on the home page's high tile: it highlights the tile, stores that package in the
 * shared pendingPackage, then either prompts to install it or launches that package's activity and
 * closes the home page.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class HighClickListener implements View.OnClickListener {

    HighClickListener(HomePage homePage)
    {
        super();
        this.homePage = homePage;
    }

    /**
     * 指向其他应用
     */
    public void onClick(View view)
    {
        // The bgswitch background marks this tile as chosen while the prompt or the next app
        // appears.
        homePage.highLayout.setBackgroundResource(R.drawable.bgswitch);
        this.homePage.pendingPackage = "com.tallarex.ssknife.high";
        if (!homePage.isPackageInstalled(homePage.context, homePage.pendingPackage))
        {
            String displayName = homePage.getString(R.string.high);
            homePage.showInstallDialog(displayName, "high");
        }
        else
        {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.tallarex.ssknife.high", "com.tallarex.ssknife.high.HighActivity");
            intent.setComponent(cn);
            homePage.startActivityForResult(intent, -1);
            homePage.finish();
        }
    }

    final HomePage homePage;
}
