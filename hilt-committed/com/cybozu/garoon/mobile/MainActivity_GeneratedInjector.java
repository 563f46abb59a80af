/*
 * Declares one method that receives the main activity so that its dependencies can be injected
 * into it.
 */
package com.cybozu.garoon.mobile;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
