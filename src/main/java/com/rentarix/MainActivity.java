/*
 * Hosts the React Native root component named "MMXQ". It shows a splash screen before the React
 * activity is set up, then keeps the push and analytics SDKs in step with the activity's lifecycle
 * by calling their resume and pause hooks from the matching activity callbacks.
 */
package com.rentarix;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.facebook.react.ReactActivity;
import com.rentarix.splashscreen.SplashScreen;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends ReactActivity {

  /**
   * Returns the name of the main component registered from JavaScript.
   * This is used to schedule rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "MMXQ";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The splash is shown before super.onCreate, so it is already on screen before the React view
    // is created.
    SplashScreen.getInstance(this).show(true);
    super.onCreate(savedInstanceState);
    //初始化极光推送
    JPushInterface.init(this);
    //友盟统计
    MobclickAgent.onEvent(this, "android_app_start");
  }

  @Override
  protected void onResume() {
    // The analytics calls here pair with onPageEnd and onPause in onPause, so both sides must use
    // the same page name.
    super.onResume();
    //极光推送
    JPushInterface.onResume(this);
    //友盟统计
    MobclickAgent.onPageStart("MainActivity");
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    //极光推送
    JPushInterface.onPause(this);
    //友盟统计
    MobclickAgent.onPageEnd("MainActivity");
    MobclickAgent.onPause(this);
  }
}
