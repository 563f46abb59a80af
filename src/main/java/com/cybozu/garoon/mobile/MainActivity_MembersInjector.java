/*
 * Fills the main activity's review-manager and initial-page-policy fields from providers. create
 * stores the two providers in a new injector. injectMembers resolves each provider once per call
 * and passes the values to static setters that assign the fields directly. The setters can also be
 * used alone with values built elsewhere.
 */
package com.cybozu.garoon.mobile;

import com.cybozu.garoon.mobile.feature.browser.InitialPagePolicy;
import com.google.android.play.core.review.ReviewManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ReviewManager> reviewManagerProvider;

  private final Provider<InitialPagePolicy> initialPagePolicyProvider;

  private MainActivity_MembersInjector(Provider<ReviewManager> reviewManagerProvider,
      Provider<InitialPagePolicy> initialPagePolicyProvider) {
    this.reviewManagerProvider = reviewManagerProvider;
    this.initialPagePolicyProvider = initialPagePolicyProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each injection asks both providers for a value, review manager first, so the activity gets
    // whatever the providers return at that moment.
    injectReviewManager(instance, reviewManagerProvider.get());
    injectInitialPagePolicy(instance, initialPagePolicyProvider.get());
  }

  public static MembersInjector<MainActivity> create(Provider<ReviewManager> reviewManagerProvider,
      Provider<InitialPagePolicy> initialPagePolicyProvider) {
    return new MainActivity_MembersInjector(reviewManagerProvider, initialPagePolicyProvider);
  }

  /**
   * Writes the field directly, so MainActivity's field must be visible from this package.
   */
  @InjectedFieldSignature("com.cybozu.garoon.mobile.MainActivity.reviewManager")
  public static void injectReviewManager(MainActivity instance, ReviewManager reviewManager) {
    instance.reviewManager = reviewManager;
  }

  @InjectedFieldSignature("com.cybozu.garoon.mobile.MainActivity.initialPagePolicy")
  public static void injectInitialPagePolicy(MainActivity instance,
      InitialPagePolicy initialPagePolicy) {
    instance.initialPagePolicy = initialPagePolicy;
  }
}
