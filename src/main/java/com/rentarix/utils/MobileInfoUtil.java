/*
 * Gathers device, SIM and display identifiers as strings for the caller, each read on demand from
 * the TelephonyManager captured at construction, the Context's display metrics and settings, the
 * sysfs block devices or the network interfaces. Most getters turn a null or failed read into an
 * empty string, so callers can concatenate results without null checks. The one shared mutable
 * field, networkOperator, is overwritten by both operator getters, so it only holds the value from
 * the latest call. No call order is needed beyond constructing with a Context.
 */
package com.rentarix.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public  class MobileInfoUtil {
    /**
     * Kept so the display getters can read resources and getAndroidId can query the content
     * resolver.
     */
    private Context context;
    private TelephonyManager telephonyManager;
    private String networkOperator;      // 运营商

    public MobileInfoUtil(Context context) {
        this.context = context;
        // Fetched once here, and every telephony getter reuses this instance.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }


    /**
     * SIM卡的序列号
     * 需要权限: android.Manifest.permission.READ_PHONE_STATE
     */
    @SuppressLint("MissingPermission")
    public String getIccid() {
        // "N/A" survives only if the call throws, for example without READ_PHONE_STATE; a null
        // result becomes "" below, so callers can see two different empty markers.
        String iccid = "N/A";
        try {
            iccid = telephonyManager.getSimSerialNumber();
        } catch (Exception e) { }
        if(iccid == null) {
            iccid = "";
        }
        return iccid;
    }

    /**
     * MSISDN
     * 需要权限: android.Manifest.permission.READ_PHONE_STATE
     */
    @SuppressLint("MissingPermission")
    public String getLineNumber() {
        // Same pattern as getIccid: a thrown exception leaves "N/A", while a null number becomes
        // "".
        String lineNumber = "N/A";

        try {
            lineNumber = telephonyManager.getLine1Number();
        } catch (Exception e) { }
        if(lineNumber == null) {
            lineNumber = "";
        }

        return lineNumber;
    }


    /**
     * 获取运营商信息
     */
    public String getProvidersCode() {
        /*
         * getNetworkOperator()
         * 返回已注册运营商的 MCC（移动国家代码）/MNC(移动网络号码)
         */
        networkOperator = telephonyManager.getNetworkOperator();

        // An empty string stands in for null, so this getter never returns null.
        return networkOperator != null ? networkOperator : "";
    }


    /**
     * 获取运营商
     * 需要权限: android.Manifest.permission.READ_PHONE_STATE
     */
    public String getProvidersName() {
        // Stays "N/A" when the operator code is anything other than the four listed below,
        // including an empty code.
        String providersName = "N/A";
        networkOperator = telephonyManager.getNetworkOperator();
        // These are exact string comparisons, so a code with extra or fewer digits falls through
        // to "N/A".
        if (networkOperator.equals("46000") || networkOperator.equals("46002")) {
            providersName = "中国移动";
        } else if (networkOperator.equals("46001")) {
            providersName = "中国联通";
        } else if (networkOperator.equals("46003")) {
            providersName = "中国电信";
        }
        if(providersName == null) {
            providersName = "";
        }

        return providersName;
    }


    /**
     * IMEI号
     * 需要权限: android.Manifest.permission.READ_PHONE_STATE
     */
    @SuppressLint("MissingPermission")
    public String getIMEI() {
        String IMEI = "";

        try {
            IMEI = telephonyManager.getDeviceId();
            if(IMEI == null) {
                IMEI = "";
            }
        } catch(Exception e) {
            // Unlike getIccid, failure here returns "" rather than "N/A", after printing the stack
            // trace.
            e.printStackTrace();
            return "";
        }

        return IMEI;
    }


    /**
     * IMSI号
     * 需要权限: android.Manifest.permission.READ_PHONE_STATE
     */
    @SuppressLint("MissingPermission")
    public String getIMSI() {
        String IMSI = "";

        try {
            IMSI = telephonyManager.getSubscriberId();
            if(IMSI == null) {
                IMSI = "";
            }
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }

        return IMSI;
    }
    /**
     * 获取存储卡的CID
     */
    public String getCid() {
        String sd_cid = "";
        // This default path is used when neither candidate directory exists.
        String getCidShell = "cat /sys/block/mmcblk0/device/cid";
        // Checked in this order, so an mmcblk1 directory takes precedence over mmcblk0.
        String[] mmcs = { "mmcblk1", "mmcblk0" };
        Process ls = null;
        for (String mmc : mmcs) {
            File f = new File("/sys/block/" + mmc);
            if (f.exists() && f.isDirectory()) {
                getCidShell = "cat /sys/block/" + mmc + "/device/cid";
                break;
            }
        }
        try {
            // Runs cat as a child process rather than opening the file directly; only the first
            // output line is kept.
            ls = Runtime.getRuntime().exec(getCidShell);
            BufferedReader in = new BufferedReader(new InputStreamReader(ls.getInputStream()));
            sd_cid = in.readLine();
            if(sd_cid == null) {
                sd_cid = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Destroying the process also closes its output stream.
            if (ls != null) ls.destroy();
        }
        if (sd_cid != null) {
            return sd_cid;
        } else {
            return "";
        }
    }

    /**
     * 获取MAC地址
     */
    public  String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the wlan0 interface is considered, and the first one found ends the method
                // either way.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder macBuilder = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte is masked to 0..255 and written as unpadded hex plus a colon, so
                    // bytes 0x0A and 0xFF give "a:ff:".
                    macBuilder.append(Integer.toHexString(b & 0xFF) + ":");
                }

                // Drops the trailing colon, turning "a:ff:" into "a:ff".
                if (macBuilder.length() > 0) {
                    macBuilder.deleteCharAt(macBuilder.length() - 1);
                }
                return macBuilder.toString();
            }
        } catch (Exception ex) {
        }
        // Reached when no wlan0 interface exists or the enumeration threw.
        return "";
    }

    /**
     * 获取屏幕分辨率
     */
    public String getMetrics(){
        DisplayMetrics metrics= context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHigh = metrics.heightPixels;
        // Raw pixel sizes joined with "*", so a width of 1080 and a height of 2340 give
        // "1080*2340".
        return screenWidth + "*" + screenHigh;
    }
    /* 密度 */
    public String getDensity(){
        DisplayMetrics metrics= context.getResources().getDisplayMetrics();
        float  density = metrics.density;
        // The float scale factor as text, so 2.75 gives "2.75".
        return density + "";
    }



    /* 密度dpi */
    public String getDensityDpi(){
        DisplayMetrics metrics= context.getResources().getDisplayMetrics();
        int densityDpi=metrics.densityDpi;
        // Integer dots per inch as text, for example "440".
        return densityDpi + "";
    }


    /**
     * 获取AndroidId
     */
    public String getAndroidId() {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from the settings provider becomes "", matching the telephony getters.
        if(android_id == null) {
            android_id = "";
        }
        return android_id;
    }

}
