// Stand-in for React Native's NativeModule (React Native cannot run here): JS reaches a module by its name.
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();
}
