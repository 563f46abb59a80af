package com.cybozu.garoon.mobile.feature.authentication.client_certificate;

/**
 * A holder to keep the key of {@link androidx.lifecycle.ViewModel} for lazy-loaded component.
 */
public final class ClientCertificateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.authentication.client_certificate.ClientCertificateViewModel";

  /**
   * Keeps a typed reference to the view model class next to its key name.
   */
  static ClientCertificateViewModel keepFieldType;
}
