/*
 * Holds composable lambdas as single shared instances: the back-arrow icon and previews of
 * BulletinCategoryScreen in each of its three states. Each field is @JvmField, so it is exposed as
 * a plain static field with no getter, and each lambda is built once when the object is
 * initialized. The previews construct their states by hand, so they need no data source.
 */
package com.cybozu.garoon.mobile.feature.bulletin.category

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R.string as UiStrings
import java.io.IOException

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsBulletinCategory {
    /**
     * The icon gets a localized content description for accessibility. Because this one lambda
     * instance is reused, callers pass an equal composable on every recomposition.
     */
    @JvmField
    val backIcon =
        @Composable {
            Icon(
                painterResource(DesignSystemR.drawable.arrow_back_24px),
                stringResource(UiStrings.common_go_back_button_content_description),
            )
        }

    @JvmField
    val loadingPreview =
        @Composable {
            // Loading has no data, so this preview shows only the screen's loading layout.
            BulletinCategoryScreen(BulletinCategoryUiState.Loading)
        }

    @JvmField
    val successPreview =
        @Composable {
            // The sample tree covers each child state. Category 1 is expanded with loaded
            // children. 1-2 is expanded but still Loading, and 1-1 and 1-3 are leaves with Initial
            // children. Category 2 repeats its name ten times for a 100-character title, and
            // Category 3 is Loading at the top level. For this tree depth() returns 1, since only
            // Category 1 has loaded, non-empty children.
            BulletinCategoryScreen(
                BulletinCategoryUiState.Success(
                    listOf(
                        UiBulletinCategory(
                            id = BulletinCategoryId("1"),
                            name = "Category 1",
                            description = "Description 1",
                            hasChildren = true,
                            expand = true,
                            children =
                            UiBulletinCategoryChildren.Loaded(
                                listOf(
                                    UiBulletinCategory(
                                        id = BulletinCategoryId("1-1"),
                                        name = "Category 1-1",
                                        description = "Description 1-1",
                                        hasChildren = false,
                                        expand = false,
                                        children = UiBulletinCategoryChildren.Initial,
                                    ),
                                    UiBulletinCategory(
                                        id = BulletinCategoryId("1-2"),
                                        name = "Category 1-2",
                                        description = "Description 1-2",
                                        hasChildren = true,
                                        expand = true,
                                        children = UiBulletinCategoryChildren.Loading,
                                    ),
                                    UiBulletinCategory(
                                        id = BulletinCategoryId("1-3"),
                                        name = "Category 1-3",
                                        description = "Description 1-3",
                                        hasChildren = false,
                                        expand = false,
                                        children = UiBulletinCategoryChildren.Initial,
                                    ),
                                ),
                            ),
                        ),
                        UiBulletinCategory(
                            id = BulletinCategoryId("2"),
                            name = "Category 2".repeat(10),
                            description = "Description 2",
                            hasChildren = false,
                            expand = false,
                            children = UiBulletinCategoryChildren.Initial,
                        ),
                        UiBulletinCategory(
                            id = BulletinCategoryId("3"),
                            name = "Category 3",
                            description = "Description 3",
                            hasChildren = true,
                            expand = true,
                            children = UiBulletinCategoryChildren.Loading,
                        ),
                    ),
                ),
            )
        }

    @JvmField
    val errorPreview =
        @Composable {
            // Wraps a plain IOException in GaroonUiError.General to render the Error state.
            BulletinCategoryScreen(BulletinCategoryUiState.Error(GaroonUiError.General(IOException("Error"))))
        }
}
