// Stand-in for React Native's JavaScriptModule (React Native cannot run here): a module whose calls go to JS.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
