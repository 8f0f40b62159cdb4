// Stand-in for React Native's MainReactPackage, whose modules serve only the JS that cannot run here.
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

/**
 * Adds no modules or view managers; React Native's core package supplies many.
 */
public class MainReactPackage implements ReactPackage {
}
