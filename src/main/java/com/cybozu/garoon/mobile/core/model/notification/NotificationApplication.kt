/*
 * A serializable notification source: either all applications, or one application identified by
 * its code.
 */
package com.cybozu.garoon.mobile.core.model.notification

import kotlinx.serialization.Serializable

@Serializable
sealed interface NotificationApplication {
  val code: NotificationApplicationCode

  @Serializable
  data object All : NotificationApplication {
    override val code = NotificationApplicationCode.All
  }

  @Serializable
  data class Application(
    override val code: NotificationApplicationCode.Application,
    val name: String
  ) : NotificationApplication {
    /**
     * Equality ignores name, so two Applications with the same code but different names compare
     * equal; hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
      return code == (other as? Application)?.code
    }

    override fun hashCode(): Int {
      return code.hashCode()
    }
  }
}
