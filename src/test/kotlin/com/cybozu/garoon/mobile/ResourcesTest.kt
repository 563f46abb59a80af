/*
 * Checks under Robolectric that the app's linked resources resolve as the code uses them. One
 * check covers a string from the strings module and the starting theme, whose
 * postSplashScreenTheme attribute must lead to the main theme. The other checks that every int id
 * in each committed R.java class under src/main/java equals the id the resource table gives for
 * the same name and type.
 */
package com.cybozu.garoon.mobile

import android.content.Context
import android.util.TypedValue
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val resources = context.resources

    @Test
    fun linkedResourcesGiveTextAndThemes() {
        assertEquals("Groupware Mobile", context.getString(com.cybozu.garoon.mobile.strings.R.string.app_name))
        val theme = resources.newTheme().apply { applyStyle(R.style.Theme_GaroonMobile_Starting, true) }
        val postSplash = TypedValue()
        // The attribute is looked up by name, and resolveRefs true follows the reference through
        // to the style's resource id.
        theme.resolveAttribute(resources.getIdentifier("postSplashScreenTheme", "attr", context.packageName), postSplash, true)
        assertEquals(R.style.Theme_GaroonMobile, postSplash.resourceId)
        assertEquals("Theme.GaroonMobile", resources.getResourceEntryName(postSplash.resourceId))
    }

    @Test
    fun linkedIdsMatchCommittedRClasses() {
        val root = File("src/main/java")
        // Each R.java's directory relative to src/main/java gives its package, so
        // src/main/java/a/b/R.java loads class a.b.R; Class.forName throws if that class is not on
        // the test classpath.
        val rClasses = root.walk().filter { it.name == "R.java" }
            .map { Class.forName(it.parentFile.relativeTo(root).path.replace(File.separatorChar, '.') + ".R") }.toList()
        assertEquals(42, rClasses.size)
        val mismatches = rClasses.flatMap { rClass ->
            rClass.declaredClasses.flatMap { type ->
                type.declaredFields.filter { it.type == Int::class.javaPrimitiveType }.mapNotNull { field ->
                    // Styles are dotted in the resource table (Theme.GaroonMobile), underscored in R.
                    val name = if (type.simpleName == "style") field.name.replace('_', '.') else field.name
                    val linked = resources.getIdentifier(name, type.simpleName, "com.cybozu.garoon.mobile")
                    val committed = field.getInt(null)
                    "${type.name}.${field.name}: R 0x%08x, linked 0x%08x".format(committed, linked).takeIf { linked != committed }
                }
            }
        }
        // Comparing the joined text rather than a count makes a failure list every mismatch with
        // both ids in hex; getIdentifier returns 0 for a name the table lacks, which also shows up
        // as a mismatch.
        assertEquals("", mismatches.joinToString("\n"))
    }
}
