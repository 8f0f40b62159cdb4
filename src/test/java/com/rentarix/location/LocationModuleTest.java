/*
 * Checks LocationModule.location from the JS side. With permission and a GPS fix, it answers
 * SUCCESS with the coordinates as strings and non-null place fields. Without permission, it
 * answers FAIL with every field empty.
 */
package com.rentarix.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.rentarix.TestApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationModuleTest {

  @Test
  public void locationAnswersTheGpsFix() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Both location permissions are granted, so the request is allowed.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    gps.setLocationEnabled(true);
    gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(39.9042);
    fix.setLongitude(116.4074);
    fix.setAccuracy(5);
    fix.setTime(System.currentTimeMillis());

    // simulateLocation runs on every poll of waitFor, so the fix keeps arriving until the answer
    // comes.
    List<Object[]> answers = locate(() -> gps.simulateLocation(fix));
    // Index 0 of the callback arguments is the status, and index 1 is the map of values.
    assertEquals("SUCCESS", answers.get(0)[0]);
    Map<?, ?> map = (Map<?, ?>) answers.get(0)[1];
    // The coordinates come back as strings, so they are parsed and compared within 0.01.
    assertEquals(39.9042, Double.parseDouble((String) map.get("latitude")), 0.01);
    assertEquals(116.4074, Double.parseDouble((String) map.get("longitude")), 0.01);
    assertNotNull(map.get("city"));
    assertNotNull(map.get("administrativeArea"));
    assertNotNull(map.get("detailArea"));
  }

  @Test
  public void locationWithoutPermissionFailsWithTheLastValues() throws Exception {
    // The device does nothing and no permission is granted, yet the failure answer must still
    // carry all five keys as empty strings.
    List<Object[]> answers = locate(() -> { });
    assertEquals("FAIL", answers.get(0)[0]);
    Map<?, ?> map = (Map<?, ?>) answers.get(0)[1];
    for (String key : new String[] {"city", "latitude", "longitude", "administrativeArea", "detailArea"}) {
      assertEquals(key, "", map.get(key));
    }
  }

  /** Starts the app and asks as JS does while the device reports; the answer comes from AMap's threads. */
  private static List<Object[]> locate(Runnable device) throws InterruptedException {
    TestApp.start();
    List<Object[]> answers = new ArrayList<>();
    TestApp.module(LocationModule.class).location(answers::add);
    TestApp.waitFor(() -> {
      device.run();
      return !answers.isEmpty();
    });
    // There must be exactly one answer; a second callback for the same request fails here.
    assertEquals(1, answers.size());
    return answers;
  }
}
