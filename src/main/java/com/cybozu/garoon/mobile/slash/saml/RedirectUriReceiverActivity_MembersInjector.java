/*
 * Supplies RedirectUriReceiverActivity with its SAMLRedirectUriPolicy: injectMembers fetches a
 * policy from the stored provider and writes it into the activity through injectPolicy.
 */
package com.cybozu.garoon.mobile.slash.saml;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RedirectUriReceiverActivity_MembersInjector implements MembersInjector<RedirectUriReceiverActivity> {
  private final Provider<SAMLRedirectUriPolicy> policyProvider;

  private RedirectUriReceiverActivity_MembersInjector(
      Provider<SAMLRedirectUriPolicy> policyProvider) {
    this.policyProvider = policyProvider;
  }

  // Overwrites any policy already set on the instance.
  @Override
  public void injectMembers(RedirectUriReceiverActivity instance) {
    injectPolicy(instance, policyProvider.get());
  }

  public static MembersInjector<RedirectUriReceiverActivity> create(
      Provider<SAMLRedirectUriPolicy> policyProvider) {
    return new RedirectUriReceiverActivity_MembersInjector(policyProvider);
  }

  // Assigns the field directly, so RedirectUriReceiverActivity.policy must stay non-private and
  // non-final for this to compile; the annotation records that field's qualified name.
  @InjectedFieldSignature("com.cybozu.garoon.mobile.slash.saml.RedirectUriReceiverActivity.policy")
  public static void injectPolicy(RedirectUriReceiverActivity instance,
      SAMLRedirectUriPolicy policy) {
    instance.policy = policy;
  }
}
