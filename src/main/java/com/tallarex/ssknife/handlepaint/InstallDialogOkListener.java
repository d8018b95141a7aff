/*
 * When the install prompt's OK button is pressed, opens a store page for the package that the tile
 * click stored in pendingPackage.
 */
package com.tallarex.ssknife.handlepaint;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class InstallDialogOkListener implements DialogInterface.OnClickListener {

    InstallDialogOkListener(HomePage homePage, String productPath)
    {
        super();
        this.homePage = homePage;
        this.productPath = productPath;
    }

    /**
     * 打开应用市场的下载页，没有应用市场时打开工具的网页
     */
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = HomePage.buildMarketIntent(homePage, homePage.pendingPackage);
        if (HomePage.isNotResolvable(homePage, intent))
        {
            // When no app can handle the market intent, the tool's web page is formatted from the
            // locale tag and the tool's path, such as alarm, and opened in a browser instead.
            String webPage = homePage.getString(R.string.web_page, homePage.getLocaleTag(), productPath);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webPage));
        }
        homePage.startActivity(intent);
    }

    final HomePage homePage;
    final String productPath;
}
