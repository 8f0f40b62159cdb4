// Stand-in for JPush's React Native package (push service), which serves only the JS that cannot run here.
package cn.jpush.reactnativejpush;

import com.facebook.react.ReactPackage;

public class JPushPackage implements ReactPackage {
  /**
   * Both flags are ignored; real JPush uses them to turn off its toasts and logs.
   */
  public JPushPackage(boolean shutdownToast, boolean shutdownLog) {
  }
}
