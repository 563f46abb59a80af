package com.cybozu.garoon.mobile.feature.authentication.client_certificate_guide;

/**
 * A generated key that corresponds to a {@link dagger.multibindings.LazyClassKey} value for
 * {@link ClientCertificateGuideViewModel}.
 */
public final class ClientCertificateGuideViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ClientCertificateGuideViewModel keepFieldType;

  /**
   * Must match the view model's fully qualified name; update it if the class moves.
   */
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.authentication.client_certificate_guide.ClientCertificateGuideViewModel";
}
