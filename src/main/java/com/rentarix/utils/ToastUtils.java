/*
 * Shows short toast messages through one lazily created Toast, so a new message replaces the
 * current text instead of queueing another toast.
 */
package com.rentarix.utils;

import android.widget.Toast;

import com.rentarix.MainApplication;

/**
 * 复用同一个Toast，更新显示内容
 */
public class ToastUtils {

  private static Toast toast;

  private ToastUtils() {}

  public static void showToast(String text) {
    if (toast == null) {
      toast = Toast.makeText(MainApplication.getInstance(), text, Toast.LENGTH_SHORT);
    } else {
      toast.setText(text);
    }
    toast.show();
  }
}
