/*
 * Names the view model class as a string for the BindsModule map key, and keepFieldType refers to
 * the type.
 */
package com.cybozu.garoon.mobile.feature.favour_users;

public final class FavourUsersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FavourUsersViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.favour_users.FavourUsersViewModel";
}
