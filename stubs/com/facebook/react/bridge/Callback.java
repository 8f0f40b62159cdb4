// Stand-in for React Native's Callback (React Native cannot run here): whoever plays JS implements it.
package com.facebook.react.bridge;

public interface Callback {
  void invoke(Object... args);
}
