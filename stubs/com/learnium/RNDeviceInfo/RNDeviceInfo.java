// Stand-in for the React Native device info module package, which serves only the JS that cannot run here.
package com.learnium.RNDeviceInfo;

import com.facebook.react.ReactPackage;

/**
 * Adds no native module; the real package supplies the device info module.
 */
public class RNDeviceInfo implements ReactPackage {
}
