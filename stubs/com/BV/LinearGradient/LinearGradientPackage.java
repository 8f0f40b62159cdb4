// Stand-in for the React Native linear gradient view package, which serves only the JS that cannot run here.
package com.BV.LinearGradient;

import com.facebook.react.ReactPackage;

/**
 * Adds no view manager; the real package registers the linear gradient view.
 */
public class LinearGradientPackage implements ReactPackage {
}
