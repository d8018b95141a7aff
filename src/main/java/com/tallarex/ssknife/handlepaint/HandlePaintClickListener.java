/*
 * Handles a tap on the hand-drawn level row of the home page. It highlights pictureLayout and
 * stores the package name in HomePage.pendingPackage. When isPackageInstalled reports it missing
 * it shows the install dialog; otherwise it starts HandlePaintActivity by explicit component and
 * finishes the home page.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class HandlePaintClickListener
    implements View.OnClickListener
{

    HandlePaintClickListener(HomePage homePage)
    {
        super();
        this.homePage = homePage;
    }

    /**
     * 指向其他应用
     */
    public void onClick(View view)
    {
        homePage.pictureLayout.setBackgroundResource(R.drawable.bgswitch);
        this.homePage.pendingPackage = "com.tallarex.ssknife.handlepaint";
        if (!homePage.isPackageInstalled(homePage.context, homePage.pendingPackage))
        {
            String displayName = homePage.getString(R.string.handingpaint);
            homePage.showInstallDialog(displayName, "handlepaint");
        }
        else
        {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.tallarex.ssknife.handlepaint", "com.tallarex.ssknife.handlepaint.HandlePaintActivity");
            intent.setComponent(cn);
            homePage.startActivityForResult(intent, -1);
            // The home page finishes right after the launch, so going back from the tool does not
            // return to it.
            homePage.finish();
        }
    }

    final HomePage homePage;
}
