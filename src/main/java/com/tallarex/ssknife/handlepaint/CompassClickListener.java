/*
 * Handles a tap on the home page's compass tile by marking the compass package as pending, then
 * showing an install prompt if that package is absent, or otherwise opening its compass activity
 * and closing the home page.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class CompassClickListener implements View.OnClickListener {

    CompassClickListener(HomePage homePage)
    {
        super();
        this.homePage = homePage;
    }

    /**
     * 指向其他应用
     */
    public void onClick(View view)
    {
        homePage.compassLayout.setBackgroundResource(R.drawable.bgswitch);
        // Set before the check because the check reads the package name back from the home page.
        this.homePage.pendingPackage = "com.tallarex.ssknife.compass";
        if (!homePage.isPackageInstalled(homePage.context, homePage.pendingPackage))
        {
            String displayName = homePage.getString(R.string.compass);
            homePage.showInstallDialog(displayName, "compass");
        }
        else
        {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.tallarex.ssknife.compass", "com.tallarex.ssknife.compass.CompassActivity");
            intent.setComponent(cn);
            // A negative request code means no result is returned, so this behaves like a plain
            // activity start.
            homePage.startActivityForResult(intent, -1);
            homePage.finish();
        }
    }

    final HomePage homePage;
}
