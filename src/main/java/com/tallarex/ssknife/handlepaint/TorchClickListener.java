/*
 * Handles a click on the home page's torch tile: it highlights the tile, stores the torch package
 * in the shared pendingPackage, then either prompts to install it or launches that package's
 * activity and closes the home page.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class TorchClickListener implements View.OnClickListener {

    TorchClickListener(HomePage homePage)
    {
        super();
        this.homePage = homePage;
    }

    /**
     * 指向其他应用
     */
    public void onClick(View view)
    {
        homePage.torchLayout.setBackgroundResource(R.drawable.bgswitch);
        this.homePage.pendingPackage = "com.tallarex.ssknife.torch";
        if (!homePage.isPackageInstalled(homePage.context, homePage.pendingPackage))
        {
            String displayName = homePage.getString(R.string.torch);
            homePage.showInstallDialog(displayName, "torch");
        }
        else
        {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.tallarex.ssknife.torch", "com.tallarex.ssknife.torch.TorchActivity");
            intent.setComponent(cn);
            // A negative request code asks for no result, so this acts as a plain start.
            homePage.startActivityForResult(intent, -1);
            homePage.finish();
        }
    }

    final HomePage homePage;
}
