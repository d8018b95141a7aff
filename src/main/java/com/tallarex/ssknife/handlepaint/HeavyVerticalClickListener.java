/*
 * Handles a click on the home page's heavy-vertical tile: it highlights the tile, stores that
 * tool's package in the shared pendingPackage, then either prompts to install it or launches that
 * package's activity and closes the home page.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class HeavyVerticalClickListener implements View.OnClickListener {

    HeavyVerticalClickListener(HomePage homePage)
    {
        super();
        this.homePage = homePage;
    }

    /**
     * 指向其他应用
     */
    public void onClick(View view)
    {
        homePage.heavyVerticalLayout.setBackgroundResource(R.drawable.bgswitch);
        this.homePage.pendingPackage = "com.tallarex.ssknife.heavyvertical";
        if (!homePage.isPackageInstalled(homePage.context, homePage.pendingPackage))
        {
            String displayName = homePage.getString(R.string.heavyvertical);
            homePage.showInstallDialog(displayName, "heavyvertical");
        }
        else
        {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.tallarex.ssknife.heavyvertical", "com.tallarex.ssknife.heavyvertical.HeavyVerticalActivity");
            intent.setComponent(cn);
            // A negative request code asks for no result, so this behaves like a plain start.
            homePage.startActivityForResult(intent, -1);
            homePage.finish();
        }
    }

    final HomePage homePage;
}
