/*
 * Tests the About screen, the update check and the download service against a JDK HttpServer on
 * the port named in update_server. Each test puts the response bodies into files, keyed by request
 * path, and then drives the app. The app fetches in the background, so await() sleeps and idles
 * the main looper until the expected toast, dialog or state shows up. serve() runs before each
 * test and stop() after it, so every test gets a fresh server on the same port.
 */
package com.tallarex.ssknife.handlepaint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The About screen, the update check and the download, against an update server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * The path at which the app requests its version properties, and under which serveVersion
     * stores them.
     */
    private static final String VERSION_FILE = "/SwissArmyKnife/com.tallarex.ssknife.handlepaint.properties";
    /**
     * Read on the server's handler thread, so tests fill it before the action that makes the app
     * fetch.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;
    private Context context;

    @Before
    public void serve() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The server must listen where the app connects, so update_server must name a port on this
        // machine; without a port getPort gives -1 and creating the server fails.
        int port = new URL(context.getString(R.string.update_server)).getPort();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // An unknown path gets 404 with length -1, meaning no body, so the app sees a failed
            // fetch and not an empty file.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        // Stopping with no delay frees the port at once for the next test's server.
        server.stop(0);
    }

    private void serveVersion(int versionCode) {
        // For example, serveVersion(2) serves "versionCode=2" and the apk path. In the tests
        // below, 1 counts as already installed and 2 counts as newer.
        files.put(VERSION_FILE, ("versionCode=" + versionCode + "\napk=SwissArmyKnife/handlepaint.apk\n").getBytes());
    }

    /** Runs the main looper until done, for at most ten seconds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms, ten seconds in all. The sleep lets the background fetch
        // finish, and idling then runs the results it posted.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A condition that is still false after the wait fails the test here.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aboutShowsVersionAndGoesHome() {
        TallarexAbout about = Robolectric.buildActivity(TallarexAbout.class).setup().get();
        assertEquals("V1.0", ((android.widget.TextView) about.findViewById(R.id.appversion)).getText().toString());
        about.homeButton.performClick();
        assertEquals(HomePage.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    @Test
    public void updateByHandSaysLatestOrFailed() throws Exception {
        serveVersion(1);
        TallarexAbout about = Robolectric.buildActivity(TallarexAbout.class).setup().get();
        about.updateButton.performClick();
        // The toast comes from the background check, so the test waits for it.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(about.getString(R.string.update_latest), ShadowToast.getTextOfLatestToast());
        // When the version is not newer, no update dialog may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the server stopped the connection fails, so the second click must end in the
        // update_failed toast.
        server.stop(0);
        about.updateButton.performClick();
        await(() -> about.getString(R.string.update_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startOffersNewerVersionAndOkStartsDownload() throws Exception {
        serveVersion(2);
        HandlePaintActivity activity = HandlePaintActivityTest.start();
        // Starting the level screen runs the update check by itself, with no click.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.tallarex_update), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent download = shadowOf(activity).getNextStartedService();
        // Services started without extras are skipped until the download service's intent turns
        // up; if none was started, getNextStartedService gives null and the loop throws.
        while (download.getExtras() == null) {
            download = shadowOf(activity).getNextStartedService();
        }
        // The download URL is the server base followed by the apk path from the version file.
        assertEquals(context.getString(R.string.update_server) + "SwissArmyKnife/handlepaint.apk", download.getStringExtra("sWebPage"));
        assertEquals(context.getString(R.string.app_name), download.getStringExtra("sProductDisplayName"));
    }

    @Test
    public void downloadWritesFileNotifiesAndAsksToInstall() throws Exception {
        byte[] apk = new byte[200000];
        // Seed 1 makes the bytes the same on every run, so a failure can be repeated.
        new java.util.Random(1).nextBytes(apk);
        files.put("/SwissArmyKnife/handlepaint.apk", apk);
        // The service writes to external storage only in the mounted state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(context, UpdateDownloadService.class)
                .putExtra("sWebPage", context.getString(R.string.update_server) + "SwissArmyKnife/handlepaint.apk")
                .putExtra("sProductDisplayName", "Camera Level");
        UpdateDownloadService service = Robolectric.buildService(UpdateDownloadService.class, intent).create().get();
        // started without the controller's idling, so that the thread's notifications wait in the main looper
        service.onStartCommand(intent, 0, 1);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This waits up to ten seconds for the download thread to stop the service, without
        // running the main looper, so the notifications it posts stay queued.
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
        boolean notified = false;
        // Running one task at a time catches notification 1000000 while it shows, because a later
        // task removes it, as the next check expects.
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            notified |= shadowOf(notifications).getNotification(1000000) != null;
        }
        assertTrue(notified);
        assertNull(shadowOf(notifications).getNotification(1000000));

        // The test expects the file under the external storage root, named after the apk's file
        // name.
        File file = new File(Environment.getExternalStorageDirectory(), "handlepaint.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Install asks the system to open the written file as a package archive.
        assertEquals(file.getPath(), install.getData().getPath());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void serviceWithoutExtrasStops() {
        // With no intent extras there is nothing to download, so the service must stop itself at
        // once.
        UpdateDownloadService service = Robolectric.buildService(UpdateDownloadService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
