/*
 * Declares the hook that fills the injected fields of an AlarmReceiver.
 */
package com.cybozu.garoon.mobile.worker.alarm;

public interface AlarmReceiver_GeneratedInjector {
  void injectAlarmReceiver(AlarmReceiver alarmReceiver);
}
