/*
 * Declares one method that receives the application object so that its dependencies can be
 * injected into it.
 */
package com.cybozu.garoon.mobile;

public interface GaroonApplication_GeneratedInjector {
  void injectGaroonApplication(GaroonApplication garoonApplication);
}
