// Stand-in for OkHttpUtils' callback (com.zhy.http.okhttp, not served here): parses the body off the main
// thread; the rest is called on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkHttpUtils' Callback also has onBefore and onAfter hooks.
 */
public abstract class Callback<T> {
  public abstract T parseNetworkResponse(Response response, int id) throws Exception;

  public void inProgress(float progress, long total, int id) {
  }

  public abstract void onError(Call call, Exception e, int id);

  public abstract void onResponse(T response, int id);
}
