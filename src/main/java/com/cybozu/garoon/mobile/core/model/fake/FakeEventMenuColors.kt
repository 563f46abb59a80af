/*
 * Holds four shared ScheduleEventMenuColor fixtures, each built by createFakeEventMenuColor from
 * an index 0 to 3 and a color value.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenuColor

class FakeEventMenuColors {
    /**
     * Companion values are created once, on first use of the class, so all callers share the same
     * instances.
     */
    companion object {
        val transparent: ScheduleEventMenuColor = createFakeEventMenuColor(0, 0x00000000)
        val red: ScheduleEventMenuColor = createFakeEventMenuColor(1, 0xFFFF0000)
        val blue: ScheduleEventMenuColor = createFakeEventMenuColor(2, 0xFF0000FF)
        val green: ScheduleEventMenuColor = createFakeEventMenuColor(3, 0xFF00FF00)
    }
}
