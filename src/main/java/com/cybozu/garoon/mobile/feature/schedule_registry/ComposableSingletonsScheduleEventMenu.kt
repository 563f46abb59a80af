/*
 * Holds composable lambdas as object properties, so each is built once when the object is first
 * used and then reused. Three ScheduleEventMenu variants are defined: a null menu, a default fake
 * menu, and a fake menu coloured red. Each variant has a matching Surface lambda that passes it as
 * content. The label and box lambdas stand alone.
 */
@file:Suppress(
    "ktlint:standard:property-naming",
    "TooManyFunctions",
    "UtilityClassWithPublicConstructor"
)

package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.model.fake.FakeEventMenuColors
import com.cybozu.garoon.mobile.core.model.fake.createFakeEventMenu
import com.cybozu.garoon.mobile.strings.R

/**
 * Compose Lambda singletons for internal use.
 *
 * This class stores composable lambdas as properties so they are not recreated every time
 * a composable is called. Each lambda represents a @Composable function that can be invoked
 * directly.
 */
object ComposableSingletonsScheduleEventMenu {
    /**
     * The label text is read from the strings module's R at composition time, so it follows the
     * current configuration's locale.
     */
    internal val labelLambda =
        @Composable {
            Text(
                text = stringResource(R.string.schedule_registry_event_menu_label)
            )
        }
    /**
     * Draws an empty square Box measuring 24 dp on each side.
     */
    internal val boxLambda =
        @Composable {
            Box(
                modifier = Modifier.size(24.dp)
            )
        }
    internal val scheduleEventMenuLambda =
        @Composable {
            ScheduleEventMenu(
                menu = null
            )
        }
    internal val surfaceWithEmptyMenuLambda =
        @Composable {
            // The inner lambda is read inside this body, so the reference is resolved when Surface
            // composes, not when the object initializes.
            Surface(
                content = ComposableSingletonsScheduleEventMenu.scheduleEventMenuLambda
            )
        }
    internal val fakeMenuLambda =
        @Composable {
            ScheduleEventMenu(
                menu = createFakeEventMenu()
            )
        }
    internal val surfaceFakeMenuLambda =
        @Composable {
            Surface(
                content = ComposableSingletonsScheduleEventMenu.fakeMenuLambda
            )
        }
    internal val redFakeMenuLambda =
        @Composable {
            // Only the colour is overridden with FakeEventMenuColors.red; every other argument
            // keeps createFakeEventMenu's defaults.
            ScheduleEventMenu(
                menu = createFakeEventMenu(eventMenuColor = FakeEventMenuColors.red)
            )
        }
    internal val surfaceRedFakeMenuLambda =
        @Composable {
            Surface(
                content = ComposableSingletonsScheduleEventMenu.redFakeMenuLambda
            )
        }
}
