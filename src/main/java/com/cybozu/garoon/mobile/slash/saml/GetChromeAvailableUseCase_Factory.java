/*
 * Builds GetChromeAvailableUseCase objects for Dagger by pulling an Android Context from the
 * stored provider on each get call and passing it to the use case constructor.
 */
package com.cybozu.garoon.mobile.slash.saml;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetChromeAvailableUseCase_Factory implements Factory<GetChromeAvailableUseCase> {
  // Which Context arrives here is decided by the provider's binding, not by this class.
  private final Provider<Context> contextProvider;

  private GetChromeAvailableUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetChromeAvailableUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static GetChromeAvailableUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetChromeAvailableUseCase_Factory(contextProvider);
  }

  public static GetChromeAvailableUseCase newInstance(Context context) {
    return new GetChromeAvailableUseCase(context);
  }
}
