/*
 * Declares one method that injects dependencies into a WidgetPlacedReceiver instance.
 */
package com.cybozu.garoon.mobile.feature.widget_placement;

public interface WidgetPlacedReceiver_GeneratedInjector {
  void injectWidgetPlacedReceiver(WidgetPlacedReceiver widgetPlacedReceiver);
}
