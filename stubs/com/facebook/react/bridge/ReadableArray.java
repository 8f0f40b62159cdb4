// Stand-in for React Native's ReadableArray (React Native cannot run here): an array JS hands in.
package com.facebook.react.bridge;

public interface ReadableArray {
  int size();

  String getString(int index);
}
