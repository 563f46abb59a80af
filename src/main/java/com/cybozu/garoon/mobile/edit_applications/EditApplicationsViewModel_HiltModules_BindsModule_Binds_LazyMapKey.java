package com.cybozu.garoon.mobile.edit_applications;

/**
 * A holder to keep the key of {@link androidx.lifecycle.ViewModel} for lazy-loaded component.
 */
public final class EditApplicationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.edit_applications.EditApplicationsViewModel";

  /**
   * Keeps a typed reference to the view model class next to its key name.
   */
  static EditApplicationsViewModel keepFieldType;
}
