// Stand-in for React Native's ReactProp (React Native cannot run here): marks a view property JS sets.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ReactProp {
  /**
   * React Native's ReactProp also has default values and a custom type.
   */
  String name();
}
