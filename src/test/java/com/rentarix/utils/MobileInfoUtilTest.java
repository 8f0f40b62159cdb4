/*
 * Checks that MobileInfoUtil reads its values from the telephony service, the secure settings and
 * the display metrics. It also checks that operator codes map to names, with N/A for unknown
 * codes. A refused SIM serial read answers N/A, while an absent serial answers an empty string.
 */
package com.rentarix.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp-xhdpi")
public class MobileInfoUtilTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void gettersReadTheDevice() {
    // The permission lets the getters reach the telephony values.
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    ShadowTelephonyManager telephony = telephony();
    telephony.setSimSerialNumber("89860012345678901234");
    telephony.setLine1Number("13800138000");
    telephony.setNetworkOperator("46001");
    telephony.setDeviceId("861234567890123");
    telephony.setSubscriberId("460011234567890");
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");

    MobileInfoUtil info = new MobileInfoUtil(app);
    assertEquals("89860012345678901234", info.getIccid());
    assertEquals("13800138000", info.getLineNumber());
    assertEquals("46001", info.getProvidersCode());
    assertEquals("中国联通", info.getProvidersName());
    assertEquals("861234567890123", info.getIMEI());
    assertEquals("460011234567890", info.getIMSI());
    assertEquals("a1b2c3d4", info.getAndroidId());
    assertEquals("800*1400", info.getMetrics());
    assertEquals("2.0", info.getDensity());
    assertEquals("320", info.getDensityDpi());
  }

  @Test
  public void operatorCodesMapToTheirNames() {
    // 31026 is outside the mapped codes and gives N/A.
    String[][] cases = {{"46002", "中国移动"}, {"46003", "中国电信"}, {"31026", "N/A"}};
    for (String[] operator : cases) {
      telephony().setNetworkOperator(operator[0]);
      assertEquals(operator[0], operator[1], new MobileInfoUtil(app).getProvidersName());
    }
  }

  @Test
  public void simSerialTellsARefusedCallFromAnAbsentOne() {
    // With the serial null, a refused permission gives N/A and an allowed one gives an empty
    // string, so callers can tell the two cases apart.
    telephony().setSimSerialNumber(null);
    telephony().setReadPhoneStatePermission(false);
    assertEquals("N/A", new MobileInfoUtil(app).getIccid());
    telephony().setReadPhoneStatePermission(true);
    assertEquals("", new MobileInfoUtil(app).getIccid());
  }

  private ShadowTelephonyManager telephony() {
    return shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
  }
}
