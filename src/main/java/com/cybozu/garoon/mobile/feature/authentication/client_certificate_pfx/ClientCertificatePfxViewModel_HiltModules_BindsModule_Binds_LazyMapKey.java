package com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx;

/**
 * A generated key that corresponds to a {@link dagger.multibindings.LazyClassKey} value for
 * {@link ClientCertificatePfxViewModel}.
 */
public final class ClientCertificatePfxViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ClientCertificatePfxViewModel keepFieldType;

  /**
   * Must match the view model's fully qualified name; update it if the class moves.
   */
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx.ClientCertificatePfxViewModel";
}
