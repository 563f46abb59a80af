/*
 * Names the view model class as a string for the KeyModule map key, and keepFieldType refers to
 * the type.
 */
package com.cybozu.garoon.mobile.feature.favour_users;

public final class FavourUsersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FavourUsersViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cybozu.garoon.mobile.feature.favour_users.FavourUsersViewModel";
}
