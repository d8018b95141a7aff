/*
 * Handles a click on the home page's heartbeat tile: it highlights the tile, stores the heartbeat
 * package in the shared pendingPackage, then either prompts to install it or launches that
 * package's activity and closes the home page.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class HeartClickListener implements View.OnClickListener {

    HeartClickListener(HomePage homePage)
    {
        super();
        this.homePage = homePage;
    }

    /**
     * 指向其他应用
     */
    public void onClick(View view)
    {
        homePage.heartLayout.setBackgroundResource(R.drawable.bgswitch);
        this.homePage.pendingPackage = "com.tallarex.ssknife.heartbeat";
        if (!homePage.isPackageInstalled(homePage.context, homePage.pendingPackage))
        {
            String displayName = homePage.getString(R.string.heartbeat);
            homePage.showInstallDialog(displayName, "heartbeat");
        }
        else
        {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.tallarex.ssknife.heartbeat", "com.tallarex.ssknife.heartbeat.HeartbeatActivity");
            intent.setComponent(cn);
            homePage.startActivityForResult(intent, -1);
            // Finishing the home page takes it off the back stack once the heartbeat tool is open.
            homePage.finish();
        }
    }

    final HomePage homePage;
}
