/*
 * Shows a splash dialog over the current activity and, when an ad image URL was stored, loads that
 * image into it so the user can tap the ad or skip it. One instance is shared through getInstance;
 * show inflates launch_screen, reads ADInfo and ADPageUrl through SPUtils, starts the image
 * download and shows a non-cancelable dialog on the UI thread. When the image arrives,
 * initListener reveals the skip button and hooks clicks unless splashState is 3. A click sends
 * clickADEvent to JS with the stored ad data or "cancel", and hide dismisses the dialog on the UI
 * thread.
 */
package com.rentarix.splashscreen;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.rentarix.R;
import com.rentarix.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class SplashScreen implements View.OnClickListener {

    private Dialog mSplashDialog;
    /**
     * hide falls back to this reference when the strong activity field is null.
     */
    private WeakReference<Activity> mActivity;
    private static SplashScreen splashScreen;
    private Activity activity;
    private TextView tvJumpOver;
    private ImageView imageView;
    private FrameLayout flAD;
    private long startTime;
    private long endTime;
    private long diffTime;
    /**
     * The ad data saved from JS; when it is null, tapping the image does nothing.
     */
    private String adInfo;

    private SplashScreen(Activity activity) {
        this.activity = activity;
        mActivity = new WeakReference<>(activity);
    }

    /**
     * Later calls return the same instance, rebound to the Activity passed unless it is null, so
     * a recreated activity replaces the destroyed one.
     */
    public static SplashScreen getInstance(Activity activity) {
        if (splashScreen == null) {
            splashScreen = new SplashScreen(activity);
        } else if (activity != null) {
            splashScreen.activity = activity;
        }
        return splashScreen;
    }

    public void show(final boolean fullScreen) {
        if (activity != null) {
            // Refreshed to the activity being shown on, so hide's fallback points at it.
            mActivity = new WeakReference<Activity>(activity);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A dialog cannot be attached to an activity that is finishing, so the splash
                    // is skipped then.
                    if (!activity.isFinishing()) {
                        View view = View.inflate(activity, R.layout.launch_screen, null);
                        flAD = view.findViewById(R.id.fl_ad);
                        tvJumpOver = view.findViewById(R.id.tv_jump_over);
                        imageView = view.findViewById(R.id.iv_weirong);
                        adInfo = SPUtils.getValue(activity, "ADInfo", null);
                        String adPageUrl = SPUtils.getValue(activity, "ADPageUrl", null);
                        // Without a stored URL the splash stays plain: no image, no visible skip
                        // button and no click handlers.
                        if (adPageUrl != null)
                            downloadImage(adPageUrl);
                        mSplashDialog = new Dialog(activity, fullScreen ? R.style.SplashScreen_Fullscreen : R.style.SplashScreen_SplashTheme);
                        mSplashDialog.setContentView(view);
                        // Not cancelable, so the back button cannot dismiss it; only hide does.
                        mSplashDialog.setCancelable(false);
                        if (!mSplashDialog.isShowing()) {
                            mSplashDialog.show();
                        }
                    }
                }
            });
        }
    }

    private void downloadImage(String adPageUrl) {
        startTime = System.currentTimeMillis(); // 记录开始时间 毫秒
        // A failed fetch leaves the plain splash for JS to hide.
        OkHttpUtils.get().url(adPageUrl).build().execute(new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.w("SplashScreen", "ad image not loaded", e);
            }

            @Override
            public void onResponse(Bitmap bitmap, int id) {
                imageView.setImageBitmap(bitmap);
                initListener();
            }
        });
    }

    private void initListener() {
        // splashState comes from saveADInfo and defaults to 0 when never saved; only the value 3
        // leaves the skip button hidden and the ad untappable.
        int state = SPUtils.getIntValue(activity, "splashState", 0);
        if (state != 3) {
            tvJumpOver.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(this);
            tvJumpOver.setOnClickListener(this);
        }
    }

    public void hide() {
        if (activity == null) {
            // Covers the case where getInstance was first called with a null activity.
            activity = mActivity.get();
        }
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The isShowing check makes a second hide, or a hide before show, do nothing.
                    if (mSplashDialog != null && mSplashDialog.isShowing()) {
                        mSplashDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * desc 发送事件
     */
    private void sendEvent(ReactContext reactContext,
                           String eventName,
                           @Nullable WritableMap params) {
        // A null context means React has not started yet, and the event is dropped.
        if (reactContext != null) {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }

    public void sendClickADEvent(String adDataStr) {
        if (activity != null) {
            WritableMap dataMap = Arguments.createMap();
            dataMap.putString("data", adDataStr);//结果集data
            // Reaches the running React context through the application, which has to implement
            // ReactApplication or the cast throws ClassCastException.
            sendEvent(((ReactApplication) activity.getApplication()).
                    getReactNativeHost().
                    getReactInstanceManager().
                    getCurrentReactContext(), "clickADEvent", dataMap);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // An ad tap hides first and sends the ad data; a skip tap sends "cancel" first and
            // then hides, and JS tells them apart by the data field.
            case R.id.iv_weirong:
                if (adInfo != null) {
                    hide();
                    sendClickADEvent(adInfo);
                }
                break;
            case R.id.tv_jump_over:
                sendClickADEvent("cancel");
                hide();
                break;
        }
    }
}
