/*
 * Dismisses the install prompt when its cancel button is pressed, leaving the home page and its
 * pendingPackage as they were.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.DialogInterface;

class InstallDialogCancelListener implements DialogInterface.OnClickListener {

    InstallDialogCancelListener(HomePage homePage)
    {
        super();
        this.homePage = homePage;
    }

    /**
     * 关闭对话框
     */
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final HomePage homePage;
}
