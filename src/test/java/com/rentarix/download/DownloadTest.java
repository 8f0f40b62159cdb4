/*
 * Tests the APK download in two halves. The first half is the module's downloadApk, which starts
 * DownloadApkService with the url, name and version unless the url is empty or that service is
 * already running. The second half is the service itself, which fetches from a loopback server. On
 * success it opens the installer, and on failure it stops itself; it clears its progress
 * notification either way.
 */
package com.rentarix.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.rentarix.TestApp;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
  /**
   * Any bytes will do, because the test only compares the saved file with what the server sent.
   */
  private static final byte[] APK = "not really an apk".getBytes(StandardCharsets.UTF_8);
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void jsStartsTheDownloadOnceAtATime() {
    TestApp.start();
    DownloadModule module = TestApp.module(DownloadModule.class);
    module.downloadApk("", "mmxq", "1.2.0");
    // An empty url starts no service.
    assertNull(startedDownload());

    module.downloadApk("http://127.0.0.1/mmxq.apk", "mmxq", "1.2.0");
    Intent started = startedDownload();
    assertEquals("http://127.0.0.1/mmxq.apk", started.getStringExtra("downloadUrl"));
    assertEquals("mmxq", started.getStringExtra("fileName"));
    assertEquals("1.2.0", started.getStringExtra("versionName"));

    // A fake running entry with the service's class name makes ActivityUtils.isServiceRunning
    // match, so the third call only shows the waiting toast.
    ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
    running.service = new ComponentName(app, DownloadApkService.class);
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
        .setServices(Collections.singletonList(running));
    module.downloadApk("http://127.0.0.1/mmxq.apk", "mmxq", "1.2.0");
    assertNull(startedDownload());
    assertEquals("正在下载,请等待,通知栏查看进度", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void serviceDownloadsThenOpensTheInstaller() throws Exception {
    HttpServer server = TestApp.serve(200, APK);
    try {
      // With a version the file is named mmxq_1.2.0.apk, and with an empty version just mmxq.apk,
      // both under download on external storage.
      for (String version : new String[] {"1.2.0", ""}) {
        run(TestApp.url(server, "/mmxq.apk"), version);
        // The download runs off the main thread, so the test polls until the installer intent
        // appears.
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        File apk = new File(Environment.getExternalStorageDirectory(),
            version.isEmpty() ? "download/mmxq.apk" : "download/mmxq_1.2.0.apk");
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(Uri.fromFile(apk), installer.getData());
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        // The progress notification that run checked for is gone after success.
        assertTrue(notifications().getAllNotifications().isEmpty());
      }
    } finally {
      server.stop(0);
    }
  }

  @Test
  public void failedDownloadCancelsTheNotificationAndStops() throws Exception {
    // A 404 makes the download fail: the service stops itself, cancels the notification and opens
    // no installer.
    HttpServer server = TestApp.serve(404, APK);
    try {
      DownloadApkService service = run(TestApp.url(server, "/mmxq.apk"), "1.2.0");
      TestApp.waitFor(() -> shadowOf(service).isStoppedBySelf());
      assertTrue(shadowOf(service).isStoppedBySelf());
      assertTrue(notifications().getAllNotifications().isEmpty());
      assertNull(shadowOf(app).getNextStartedActivity());
    } finally {
      server.stop(0);
    }
  }

  /** The DownloadApkService that JS started, if any; other services (AMap's) are passed over. */
  private Intent startedDownload() {
    // Drains the queue of started services, so a service seen here is not seen again by a later
    // call.
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
      if (intent.getComponent().getClassName().equals(DownloadApkService.class.getName())) {
        return intent;
      }
    }
    return null;
  }

  /** Starts the service as Android does; its progress notification is posted at once. */
  private DownloadApkService run(String url, String version) {
    Intent intent = new Intent(app, DownloadApkService.class)
        .putExtra("downloadUrl", url).putExtra("fileName", "mmxq").putExtra("versionName", version);
    // create does not deliver the intent, so onStartCommand is called by hand with start id 1.
    DownloadApkService service = Robolectric.buildService(DownloadApkService.class, intent).create().get();
    service.onStartCommand(intent, 0, 1);
    // The notification exists before any download work, and the failure test later sees it
    // removed.
    assertEquals(1, notifications().getAllNotifications().size());
    return service;
  }

  private org.robolectric.shadows.ShadowNotificationManager notifications() {
    return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
  }
}
