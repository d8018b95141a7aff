/*
 * Handles a click on the home page's magnifier tile: it highlights the tile, stores the magnifier
 * package in the shared pendingPackage, then either prompts to install it or launches that
 * package's activity and closes the home page.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class MagnifierClickListener implements View.OnClickListener {

    MagnifierClickListener(HomePage homePage)
    {
        super();
        this.homePage = homePage;
    }

    /**
     * 指向其他应用
     */
    public void onClick(View view)
    {
        homePage.magnifierLayout.setBackgroundResource(R.drawable.bgswitch);
        // The install prompt's OK listener reads pendingPackage later, so it is set before
        // showInstallDialog runs.
        this.homePage.pendingPackage = "com.tallarex.ssknife.magnifier";
        if (!homePage.isPackageInstalled(homePage.context, homePage.pendingPackage))
        {
            String displayName = homePage.getString(R.string.magnifier);
            homePage.showInstallDialog(displayName, "magnifier");
        }
        else
        {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.tallarex.ssknife.magnifier", "com.tallarex.ssknife.magnifier.MagnifierActivity");
            intent.setComponent(cn);
            homePage.startActivityForResult(intent, -1);
            homePage.finish();
        }
    }

    final HomePage homePage;
}
