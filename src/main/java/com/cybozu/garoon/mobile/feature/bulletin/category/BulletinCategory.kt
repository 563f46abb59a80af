/*
 * Renders the bulletin category picker as a screen with a header and an expandable tree of
 * categories. The route composable reads UI state from a view model, logs screen open and close,
 * and passes the view model's expand handler down to a stateless screen. The screen switches on
 * the loading, error or success state. On success it lays out the tree as one lazy list, where the
 * recursive list builder adds a row for each visible category, plus a spinner row under any
 * expanded category whose children are still loading.
 */
package com.cybozu.garoon.mobile.feature.bulletin.category

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.core.designsystem.R as DesignsystemR

@Composable
internal fun BulletinCategoryRoute(
    viewModel: BulletinCategoryViewModel = hiltViewModel(),
    onBulletinCategoryOpen: (UiBulletinCategory) -> Unit,
    onBackClick: () -> Unit,
) {
    // Collects state only while the lifecycle is at least started, so no updates are collected in
    // the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so the open log runs once when the route enters composition and the close log
    // runs once when it leaves, always as a pair.
    DisposableEffect(key1 = Unit) {
        viewModel.loggingOnBulletinCategoryOpen()
        onDispose { viewModel.loggingOnBulletinCategoryClose() }
    }

    // The with block lets ::changeExpand bind to this view model instance.
    with(viewModel) {
        BulletinCategoryScreen(
            uiState = uiState,
            onExpandChange = ::changeExpand,
            onBulletinCategoryOpen = onBulletinCategoryOpen,
            onBackClick = onBackClick,
        )
    }
}

/**
 * Holds no state and only reports events, so the previews can supply any state, and the default
 * no-op callbacks let them skip wiring.
 */
@Composable
fun BulletinCategoryScreen(
    uiState: BulletinCategoryUiState,
    modifier: Modifier = Modifier,
    onExpandChange: (UiBulletinCategory) -> Unit = {},
    onBulletinCategoryOpen: (UiBulletinCategory) -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.bulletin_title),
                navigationIcon = {
                    IconButton(
                        onClick = onBackClick,
                        content = ComposableSingletonsBulletinCategory.backIcon,
                    )
                }
            )
        },
    ) { innerPadding ->
        when (uiState) {
            // The header stays in every state so the layout does not jump, and weight(1f) gives
            // the spinner all the height below it.
            BulletinCategoryUiState.Loading -> {
                Column(
                    modifier = Modifier.padding(innerPadding),
                ) {
                    // show header
                    BulletinCategoryHeader(
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // fill up UI except header
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }

            is BulletinCategoryUiState.Error -> {
                // The error maps itself to text, which needs a Context to look up localized
                // resources.
                val context = LocalContext.current

                Column(
                    modifier = Modifier.padding(innerPadding),
                ) {
                    // show header
                    BulletinCategoryHeader(
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // fill up UI except header
                    GaroonErrorContent(
                        errorMessage = uiState.error.errorMessage(context),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                    )
                }
            }

            is BulletinCategoryUiState.Success -> {
                Column(
                    modifier = Modifier.padding(innerPadding),
                ) {
                    BulletinCategoryHeader(
                        modifier = Modifier.fillMaxWidth(),
                    )

                    LazyColumn(
                        modifier = Modifier.weight(1f)
                    ) {
                        // Each top-level category adds its own row plus any expanded descendants,
                        // so the tree becomes one flat lazy list in depth-first order.
                        uiState.categories.forEach { category ->
                            bulletinCategoryItem(
                                uiBulletinCategory = category,
                                onExpandChange = onExpandChange,
                                onBulletinCategoryOpen = onBulletinCategoryOpen,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun BulletinCategoryHeader(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(vertical = 8.dp),
    ) {
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = stringResource(R.string.bulletin_category_label),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Adds items to the lazy list, recursing into expanded children with indentCount one higher. Each
 * level adds 20dp of start padding on top of the 8dp horizontal padding, so a grandchild
 * (indentCount 2) starts 48dp in. The item key is the category id, and the lazy list requires keys
 * to be unique, so the same id appearing twice in the tree would fail.
 */
private fun LazyListScope.bulletinCategoryItem(
    uiBulletinCategory: UiBulletinCategory,
    indentCount: Int = 0,
    onExpandChange: (UiBulletinCategory) -> Unit = {},
    onBulletinCategoryOpen: (UiBulletinCategory) -> Unit,
) {
    item(
        key = uiBulletinCategory.id.id,
    ) {
        BulletinCategoryItem(
            uiBulletinCategory = uiBulletinCategory,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .padding(start = 20.dp * indentCount),
            onExpandChange = onExpandChange,
            onBulletinCategoryOpen = onBulletinCategoryOpen,
        )
    }

    // Collapsed categories add nothing below themselves, whatever their children state holds.
    if (uiBulletinCategory.expand) {
        when (val children = uiBulletinCategory.children) {
            is UiBulletinCategoryChildren.Loaded -> {
                children.categories.forEach { subChild ->
                    bulletinCategoryItem(
                        uiBulletinCategory = subChild,
                        indentCount = indentCount + 1,
                        onExpandChange = onExpandChange,
                        onBulletinCategoryOpen = onBulletinCategoryOpen,
                    )
                }
            }

            // Children not yet requested add no rows.
            UiBulletinCategoryChildren.Initial -> {}

            UiBulletinCategoryChildren.Loading -> {
                // This spinner item has no key and is placed one indent level deeper than its
                // parent, where the child rows will appear once they load.
                item {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 8.dp, vertical = (8 + 4).dp)
                            .padding(start = 20.dp * (indentCount + 1))
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            strokeWidth = 2.dp
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun BulletinCategoryItem(
    uiBulletinCategory: UiBulletinCategory,
    modifier: Modifier = Modifier,
    onExpandChange: (UiBulletinCategory) -> Unit,
    onBulletinCategoryOpen: (UiBulletinCategory) -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The button stays in the row even when disabled, so names line up across siblings whether
        // or not they have children.
        IconButton(
            onClick = { onExpandChange(uiBulletinCategory) },
            enabled = uiBulletinCategory.hasChildren,
        ) {
            if (uiBulletinCategory.hasChildren) {
                // Turns the icon smoothly between 0 degrees when expanded and -90 degrees when
                // collapsed, instead of snapping.
                val iconAngleAnimate by animateFloatAsState(
                    targetValue = if (uiBulletinCategory.expand) {
                        0f
                    } else {
                        -90f
                    },
                    label = "bulletinCategoryExpandAnimation",
                )
                Icon(
                    painter = painterResource(DesignsystemR.drawable.arrow_drop_down_40px),
                    contentDescription = if (uiBulletinCategory.expand) {
                        stringResource(R.string.bulletin_category_expand_button_conent_description)
                    } else {
                        stringResource(R.string.bulletin_category_collapse_button_conent_description)
                    },
                    modifier = Modifier
                        .graphicsLayer {
                            // The animated value is read inside the graphicsLayer block, so each
                            // frame only updates the layer and does not recompose the row.
                            rotationZ = iconAngleAnimate
                        },
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }

        // Only this part opens the category, so a tap on the expand button never also opens it.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable { onBulletinCategoryOpen(uiBulletinCategory) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Long names wrap to at most two lines and then end in an ellipsis; weight(1f) keeps
            // the chevron visible.
            Text(
                modifier = Modifier.weight(1f),
                text = uiBulletinCategory.name,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium,
            )

            // The chevron is decorative, so it has no content description and screen readers rely
            // on the name text.
            Icon(
                painter = painterResource(DesignsystemR.drawable.chevron_right_24px),
                contentDescription = null,
                modifier = Modifier.padding(8.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Shows the success state inside the app theme.
 */
@Preview(showBackground = true)
@Composable
fun BulletinCategoryScreenPreview() {
    GaroonMobileTheme(content = ComposableSingletonsBulletinCategory.successPreview)
}

/**
 * Shows the loading state with its centered spinner under the header.
 */
@Preview
@Composable
fun BulletinCategoryLoadingScreenPreview() {
    GaroonMobileTheme(content = ComposableSingletonsBulletinCategory.loadingPreview)
}

/**
 * Shows the error state with the message area filling the space under the header.
 */
@Preview
@Composable
fun BulletinCategoryErrorScreenPreview() {
    GaroonMobileTheme(content = ComposableSingletonsBulletinCategory.errorPreview)
}
