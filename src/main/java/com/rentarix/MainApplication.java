/*
 * Sets up the React Native runtime for the app. The host loads the JavaScript bundle through
 * CodePush and registers every native package the JavaScript side can call, including the local
 * MmxqPackage. onCreate stores a static reference to the application, loads native libraries and
 * starts analytics. It also exposes a lazily created Handler to other code. JPush toast and log
 * behaviour is fixed by the two boolean fields passed into its package.
 */
package com.rentarix;

import android.app.Application;
import android.os.Handler;

import cn.jpush.reactnativejpush.JPushPackage;

import com.BV.LinearGradient.LinearGradientPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.microsoft.codepush.react.CodePush;
import com.umeng.commonsdk.UMConfigure;
import com.zmxv.RNSound.RNSoundPackage;

import dk.renbeza.imageSequence.RCTImageSequencePackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
  //极光推送
  private boolean SHUTDOWN_TOAST = true;
  private boolean SHUTDOWN_LOG = false;
  //codepush
  private static final String DEPLOYMENT_PRODUCTION_KEY = "CODEPUSH_PRODUCTION_KEY_PLACEHOLDER";
  /**
   * This is the key CodePush is built with below, so the production deployment is the one checked
   * for updates.
   */
  private static final String DEPLOYMENT_KEY = DEPLOYMENT_PRODUCTION_KEY;
  private static final String DEPLOYMENT_STAGING_KEY = "CODEPUSH_STAGING_KEY_PLACEHOLDER";
  private static final int FLAG = 1;

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    protected String getJSBundleFile() {
      // CodePush supplies the bundle path, so a bundle it has downloaded is used instead of the
      // one shipped in the APK.
      return CodePush.getJSBundleFile();
    }

    @Override
    public boolean getUseDeveloperSupport() {
      // With DEBUG false in BuildConfig, developer support such as the dev menu stays off.
      return BuildConfig.DEBUG;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      // Every module and view manager that JavaScript uses must be listed here, or it is not
      // registered.
      return Arrays.<ReactPackage>asList(
              new JPushPackage(SHUTDOWN_TOAST, SHUTDOWN_LOG), // SHUTDOWN_TOAST 与 SHUTDOWN_LOG 控制极光推送的提示与日志
              new MainReactPackage(),
            new RNSoundPackage(),
            new RCTImageSequencePackage(),
            new RNDeviceInfo(),
            new CodePush(DEPLOYMENT_KEY, getApplicationContext(), BuildConfig.DEBUG),
            new MmxqPackage() ,//自定义插件
              new LinearGradientPackage()
      );
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // getInstance returns null until this line has run.
    instance = this;
    SoLoader.init(this, /* native exopackage */ false);
    //umeng init 另外的初始化在MainActivity中 params 2：设备类型
    UMConfigure.init(this, 1, null);
  }

  private static MainApplication instance;
  public static synchronized MainApplication getInstance() {
    return instance;
  }

  //Handler
  private static Handler handler;
  /**
   * Handler() with no arguments binds to the calling thread's Looper. The first caller therefore
   * fixes the thread every later posted task runs on, and that thread must have a Looper.
   */
  public static synchronized Handler getHandler() {
    if (handler == null) {
      handler = new Handler();
    }
    return handler;
  }

}
