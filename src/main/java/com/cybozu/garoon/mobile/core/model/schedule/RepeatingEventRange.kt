/*
 * Names three scopes of occurrences within a repeating event.
 */
package com.cybozu.garoon.mobile.core.model.schedule

enum class RepeatingEventRange {
  ThisEventOnly,
  OnAndAfterThisEvent,
  AllEvents
}
