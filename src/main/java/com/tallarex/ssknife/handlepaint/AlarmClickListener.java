/*
 * Handles a click on the home page's alarm tile: it highlights the tile, stores the alarm package
 * in the shared pendingPackage, then either prompts to install it or launches that package's
 * activity and closes the home page.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

class AlarmClickListener implements View.OnClickListener {

    AlarmClickListener(HomePage homePage)
    {
        super();
        this.homePage = homePage;
    }

    /**
     * 指向其他应用
     */
    public void onClick(View view)
    {
        homePage.alarmLayout.setBackgroundResource(R.drawable.bgswitch);
        this.homePage.pendingPackage = "com.tallarex.ssknife.alarm";
        if (!homePage.isPackageInstalled(homePage.context, homePage.pendingPackage))
        {
            String displayName = homePage.getString(R.string.alarm);
            homePage.showInstallDialog(displayName, "alarm");
        }
        else
        {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.tallarex.ssknife.alarm", "com.tallarex.ssknife.alarm.AlarmActivity");
            intent.setComponent(cn);
            // A negative request code asks for no result, so this acts as a plain start.
            homePage.startActivityForResult(intent, -1);
            homePage.finish();
        }
    }

    final HomePage homePage;
}
