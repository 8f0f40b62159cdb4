/*
 * Shared driver for the Robolectric tests. start builds MainActivity through its whole lifecycle
 * and drains the main looper, and the accessors reach the React host's current context and its
 * modules. waitFor polls for work on background threads, and serve sets up a throwaway HTTP server
 * on loopback.
 */
package com.rentarix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does and plays the parts around it: the main looper, JS, a server on loopback. */
public final class TestApp {
  private TestApp() {}

  public static MainActivity start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    return activity;
  }

  public static ReactContext reactContext() {
    return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
        .getReactInstanceManager().getCurrentReactContext();
  }

  public static <T extends NativeModule> T module(Class<T> type) {
    return reactContext().getNativeModule(type);
  }

  public static void idle() {
    // Runs only the tasks already due; delayed posts wait until the clock is moved on, as waitFor
    // does.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Lets the clock and the main looper run until done holds, for work on other threads; ten seconds at most. */
  public static void waitFor(BooleanSupplier done) throws InterruptedException {
    // 200 rounds of 50 ms make the ten seconds. On timeout it returns quietly, so callers assert
    // afterwards.
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      Thread.sleep(50);
      // The sleep gives other threads real time, and idleFor moves the paused looper clock by the
      // same 50 ms so that delayed tasks fire.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
  }

  /** Serves body with the given status at every path of a server on loopback. */
  public static HttpServer serve(int status, byte[] body) throws Exception {
    // Port 0 lets the system pick a free port, which url reads back.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // A zero length here selects a chunked response, so an empty body goes out chunked.
      exchange.sendResponseHeaders(status, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    return server;
  }

  public static String url(HttpServer server, String path) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }
}
