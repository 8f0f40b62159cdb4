/*
 * Exposes downloadApk to JavaScript, which starts DownloadApkService with the URL, file name and
 * version as intent extras. If the service is already running, it only shows a toast, so two
 * downloads never run at once through this path.
 */
package com.rentarix.download;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.rentarix.utils.ActivityUtils;
import com.rentarix.utils.ToastUtils;

public class DownloadModule extends ReactContextBaseJavaModule {

  public DownloadModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "DownloadModule";
  }
  @ReactMethod
  public void downloadApk(String downloadUrl,String fileName,String versionName){
    // An empty or null URL makes the call do nothing at all, with no toast.
    if(!TextUtils.isEmpty(downloadUrl)){
      // The check matches on the service's full class name as a string, so renaming or moving the
      // class requires changing this literal.
      if(ActivityUtils.isServiceRunning(getCurrentActivity(),"com.rentarix.download.DownloadApkService")){
        Log.i("服务正在运行","return");
        ToastUtils.showToast("正在下载,请等待,通知栏查看进度");
      }else{
        Intent intent = new Intent(getCurrentActivity(), DownloadApkService.class);
        intent.putExtra("downloadUrl",downloadUrl);
        intent.putExtra("fileName",fileName);
        intent.putExtra("versionName",versionName);
        getCurrentActivity().startService(intent);
      }
    }
  }
}
