/*
 * Downloads an APK in a started service and then asks the system to install it. onStartCommand
 * reads the URL, file name and version from the intent and hands them to downloadAPK. That method
 * opens a progress notification, then streams the file through OkHttpUtils into the external
 * download directory. Download callbacks update or cancel that one notification, and the service
 * stops itself after either a failure or the hand-off to the installer.
 */
package com.rentarix.download;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.rentarix.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 全量更新app
 */
public class DownloadApkService extends Service {
    private static final String TAG = "DownloadApkService";

    private String downloadUrl;
    private String fileName;
    private String versionName;
    //创建下载安装包路径
    private String fileDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download";
    private NotificationManager  notificationManager;
    private NotificationCompat.Builder builder;
    /**
     * initNotification, updateNotification and cancelNotification share this id, so they always
     * act on the same notification.
     */
    private int NOTIFY_ID = 10001;
    /**
     * Holds the last percentage shown. It starts at 0, so a progress of 0 never triggers a
     * refresh.
     */
    private int preProgress;
    private boolean noProgress;
    private float   progressN = 0.0000001f;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadUrl = intent.getStringExtra("downloadUrl");
        fileName = intent.getStringExtra("fileName");
        versionName = intent.getStringExtra("versionName");
        downloadAPK(downloadUrl, fileName, versionName);// 开始下载
        return START_REDELIVER_INTENT;//被意外销毁时会重新交付 Intent
    }

    private void downloadAPK(String downloadUrl, String fileName, String versionName) {
        String apkFileName;
        // The version decides both the title and the file name. For example, fileName "app" with
        // versionName "1.2" gives "app_1.2.apk", and an empty version gives "app.apk".
        if(TextUtils.isEmpty(versionName)){
            initNotification("正在下载："+fileName);
            apkFileName = fileName+".apk";
        }else {
            initNotification("喵喵星球更新中");
            apkFileName = fileName+"_"+versionName+".apk";
        }
        // initNotification has run before this request starts, so the builder and manager the
        // callbacks use are already set.
        OkHttpUtils//
                .get()//
                .url(downloadUrl)//
                .build()//
                .execute(new FileCallBack(fileDirPath, apkFileName)//
                {

                    @Override
                    public void onError(Call call, Exception e,int id) {
                        cancelNotification();
                        stopSelf();//下载失败，删除通知
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a fraction from 0 to 1. Multiplying by 100 and casting
                        // truncates it, so 0.457 becomes 45.
                        Log.i(TAG, "inProgress: 下载文件的进度:"+progress*100+",progress:"+progress+",total:"+total);
                        if(total == -1){  // 总长度未知的下载 -1
                            updateNotification((long) (progress*100), true);
                        }else { // 总长度已知的下载
                            updateNotification((long) (progress*100), false);
                        }

                    }
                    @Override
                    public void onResponse(File response, int id) {
                        // The progress notification is removed before the installer opens, so it
                        // does not linger once the file is complete.
                        cancelNotification();
                        installAPK(response);//下载完成，删除通知
                    }
                });
    }

    /**
     * 引导用户安装APK
     */
    protected void installAPK(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The installer receives the downloaded file as a file scheme URI built from its absolute
        // path.
        Uri data = Uri.parse("file://" + file.toString());
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the activity is started from a Service context, not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        stopSelf();
    }



    /**

     * 创建通知栏

     */

    public void initNotification(String title){

        // The bar starts indeterminate until the first progress callback gives it a value.
        builder = new android.support.v7.app.NotificationCompat.Builder(this)

                .setSmallIcon(R.mipmap.ic_launcher)

                .setContentText("请稍后,下载中...")//内容

                .setContentTitle(title)

                .setProgress(100, 0, true);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager.notify(NOTIFY_ID, builder.build());

    }

    /**
     * 更新通知栏

     * @param progress 大小

     */

    public void updateNotification(long progress, boolean noProgress){
        Log.i(TAG, "updateNotification: 通知栏的进度:"+progress);

        // The notification is only rebuilt when the percentage rises. For example, after 45 a
        // repeated 45 is skipped and 46 redraws it.
        if (preProgress < (int)progress) {//避免重复、不必要的刷新UI，一定要设置

            builder.setContentText("已下载" + progress + "%");


            builder.setProgress(100, (int)progress, false);

            notificationManager.notify(NOTIFY_ID, builder.build());//更新通知栏

        }

        // This is stored on every call, whether or not the notification was redrawn.
        preProgress = (int) progress;
    }

    /**

     * 取消通知栏

     */

    public  void cancelNotification(){

        // notificationManager is assigned only in initNotification, so this relies on downloadAPK
        // having called that first.
        notificationManager.cancel(NOTIFY_ID);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
