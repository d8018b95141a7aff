/*
 * Handles a click on the home page's ruler tile: it highlights the tile, stores the ruler package
 * in the shared pendingPackage, then either prompts to install it or launches that package's
 * activity and closes the home page.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class RulerClickListener implements View.OnClickListener {

    RulerClickListener(HomePage homePage)
    {
        super();
        this.homePage = homePage;
    }

    /**
     * 指向其他应用
     */
    public void onClick(View view)
    {
        homePage.rulerLayout.setBackgroundResource(R.drawable.bgswitch);
        this.homePage.pendingPackage = "com.tallarex.ssknife.ruler";
        if (!homePage.isPackageInstalled(homePage.context, homePage.pendingPackage))
        {
            String displayName = homePage.getString(R.string.ruler);
            homePage.showInstallDialog(displayName, "ruler");
        }
        else
        {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.tallarex.ssknife.ruler", "com.tallarex.ssknife.ruler.RulerActivity");
            intent.setComponent(cn);
            // A negative request code asks for no result, so this acts as a plain start.
            homePage.startActivityForResult(intent, -1);
            homePage.finish();
        }
    }

    final HomePage homePage;
}
