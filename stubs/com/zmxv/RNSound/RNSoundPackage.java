// Stand-in for the React Native sound module package, which serves only the JS that cannot run here.
package com.zmxv.RNSound;

import com.facebook.react.ReactPackage;

/**
 * Adds no native module; the real package supplies the sound player module.
 */
public class RNSoundPackage implements ReactPackage {
}
