/*
 * Handles a tap on the level tool's row of the home page. It highlights the row, records the
 * tool's package in HomePage.pendingPackage, and then either asks HomePage to show its install
 * dialog or launches the tool's activity by explicit component and closes the home page.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class GradienterClickListener implements View.OnClickListener {

    GradienterClickListener(HomePage homePage)
    {
        super();
        this.homePage = homePage;
    }

    /**
     * 指向其他应用
     */
    public void onClick(View view)
    {
        homePage.gradienterLayout.setBackgroundResource(R.drawable.bgswitch);
        this.homePage.pendingPackage = "com.tallarex.ssknife.gradienter";
        if (!homePage.isPackageInstalled(homePage.context, homePage.pendingPackage))
        {
            String displayName = homePage.getString(R.string.gradienter);
            homePage.showInstallDialog(displayName, "gradienter");
        }
        else
        {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.tallarex.ssknife.gradienter", "com.tallarex.ssknife.gradienter.GradienterActivity");
            intent.setComponent(cn);
            // A negative request code means no result is returned, so this acts as a plain start.
            homePage.startActivityForResult(intent, -1);
            homePage.finish();
        }
    }

    final HomePage homePage;
}
