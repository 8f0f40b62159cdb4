// Stand-in for OkHttpUtils (com.zhy.http.okhttp, not served here): a small replacement on okhttp3 that runs a
// GET and hands the parsed body, progress and errors to the callback on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
  private static final OkHttpClient CLIENT = new OkHttpClient();
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  public static GetBuilder get() {
    return new GetBuilder();
  }

  public static void runOnMain(Runnable runnable) {
    MAIN.post(runnable);
  }

  public static class GetBuilder {
    private String url;

    public GetBuilder url(String url) {
      this.url = url;
      return this;
    }

    public GetBuilder build() {
      return this;
    }

    public <T> void execute(final Callback<T> callback) {
      // id is always 0; in OkHttpUtils it comes from the builder's id(...).
      final int id = 0;
      CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
        @Override
        public void onFailure(final Call call, final IOException e) {
          runOnMain(() -> callback.onError(call, e, id));
        }

        @Override
        public void onResponse(final Call call, Response response) {
          try (Response body = response) {
            if (!body.isSuccessful()) {
              throw new IOException("HTTP " + body.code() + " for " + url);
            }
            final T result = callback.parseNetworkResponse(body, id);
            runOnMain(() -> callback.onResponse(result, id));
          } catch (final Exception e) {
            runOnMain(() -> callback.onError(call, e, id));
          }
        }
      });
    }
  }
}
