/*
 * Tests the tile home screen under Robolectric, reached the way a user reaches it: open() starts
 * the level screen, clicks its home button and builds HomePage from the intent that click started,
 * running it through setup(). Each test then works on that live HomePage, reading its fields and
 * the Robolectric shadows of its package manager, started activities and dialogs. Robolectric
 * gives each test a fresh package manager, so a tool package or store resolver added in one test
 * does not carry over to the next.
 */
package com.tallarex.ssknife.handlepaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    static HomePage open() {
        HandlePaintActivity level = HandlePaintActivityTest.start();
        level.homeButton.performClick();
        // getNextStartedActivity is null if the click started nothing, and building from it would
        // then fail, so this also checks that the home button opens HomePage.
        return Robolectric.buildActivity(HomePage.class, shadowOf(level).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTilesInstalledLookAboutAndBack() {
        HomePage homePage = open();
        ViewGroup tiles = (ViewGroup) homePage.scrollView.getChildAt(0);
        // Counts the direct children of the scroll view's first child, so the test breaks if a
        // tile is wrapped in another layout or removed.
        assertEquals(13, tiles.getChildCount());
        assertEquals(R.drawable.gh_icon_down, shadowOf(homePage.pictureButton.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.sdt_icon, shadowOf(homePage.torchButton.getBackground()).getCreatedFromResId());

        homePage.uiAboutButton.performClick();
        assertEquals(TallarexAbout.class.getName(), shadowOf(homePage).getNextStartedActivity().getComponent().getClassName());
        // Sending the back key straight to onKeyDown, rather than through the window, tests
        // HomePage's own handling, which finishes the page.
        homePage.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(homePage.isFinishing());
    }

    @Test
    public void installedToolTileStartsIt() {
        PackageInfo torch = new PackageInfo();
        torch.packageName = "com.tallarex.ssknife.torch";
        HomePage homePage = open();
        // The package is installed only after open() has built the page, so this passes only if
        // HomePage looks for the package when the tile is clicked.
        shadowOf(homePage.getPackageManager()).installPackage(torch);

        homePage.torchLayout.performClick();
        // Launching a tool means starting an activity in the tool's own package, and the home page
        // finishes itself after the launch.
        assertEquals("com.tallarex.ssknife.torch.TorchActivity", shadowOf(homePage).getNextStartedActivity().getComponent().getClassName());
        assertTrue(homePage.isFinishing());
    }

    @Test
    public void missingToolOffersStoreOrWebPage() {
        HomePage homePage = open();
        homePage.compassLayout.performClick();
        // No compass package is installed, so the click shows a dialog naming the tool instead of
        // launching it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Compass"));

        // no store app: the tool's web page
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the dialog button before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // With no store app, the web page comes from the web_page string, formatted with the
        // locale tag and the tool's short name, here "compass".
        assertEquals(homePage.getString(R.string.web_page, homePage.getLocaleTag(), "compass"),
                shadowOf(homePage).getNextStartedActivity().getDataString());

        // a store app: the store page
        Intent market = HomePage.buildMarketIntent(homePage, "com.tallarex.ssknife.compass");
        shadowOf(homePage.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        homePage.compassLayout.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.tallarex.ssknife.compass", shadowOf(homePage).getNextStartedActivity().getDataString());
    }
}
