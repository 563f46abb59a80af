/*
 * Declares one method that injects dependencies into a BulletinWidgetPlacedReceiver instance.
 */
package com.cybozu.garoon.mobile.feature.widget_placement;

public interface BulletinWidgetPlacedReceiver_GeneratedInjector {
  void injectBulletinWidgetPlacedReceiver(BulletinWidgetPlacedReceiver bulletinWidgetPlacedReceiver);
}
