/*
 * Handles a click on the home page's protractor tile: it highlights the tile, stores the
 * protractor package in the shared pendingPackage, then either prompts to install it or launches
 * that package's activity and closes the home page.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class ProtractorClickListener implements View.OnClickListener {

    ProtractorClickListener(HomePage homePage)
    {
        super();
        this.homePage = homePage;
    }

    /**
     * 指向其他应用
     */
    public void onClick(View view)
    {
        homePage.protractorLayout.setBackgroundResource(R.drawable.bgswitch);
        this.homePage.pendingPackage = "com.tallarex.ssknife.protractor";
        if (!homePage.isPackageInstalled(homePage.context, homePage.pendingPackage))
        {
            String displayName = homePage.getString(R.string.protractor);
            homePage.showInstallDialog(displayName, "protractor");
        }
        else
        {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.tallarex.ssknife.protractor", "com.tallarex.ssknife.protractor.ProtractorActivity");
            intent.setComponent(cn);
            homePage.startActivityForResult(intent, -1);
            // Finishing the home page takes it off the back stack once the protractor tool is
            // open.
            homePage.finish();
        }
    }

    final HomePage homePage;
}
