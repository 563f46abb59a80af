/*
 * Declares the one call that injects members into a RedirectUriReceiverActivity.
 */
package com.cybozu.garoon.mobile.slash.saml;

public interface RedirectUriReceiverActivity_GeneratedInjector {
  void injectRedirectUriReceiverActivity(RedirectUriReceiverActivity redirectUriReceiverActivity);
}
