/*
 * Shows update news one page at a time from a view model and closes once the view model reports
 * completion. UpdateNewsRoute collects both the completion flag and the UI state: an Exist state
 * renders UpdateNewsScreen with text or image content above a footer, and an Empty state renders
 * EmptyScreen. The footer button calls nextPage while more pages remain; on the last page it calls
 * consume with the checkbox value. The caller's onClose runs only after the view model's complete
 * flag becomes true. Pressing back closes the app instead of leaving this screen.
 */
package com.cybozu.garoon.mobile.feature.update_news

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.updatenews.ImageUpdateNews
import com.cybozu.garoon.mobile.core.model.updatenews.TextUpdateNews
import com.cybozu.garoon.mobile.core.model.updatenews.UpdateNews
import com.cybozu.garoon.mobile.core.ui.getActivity
import com.cybozu.garoon.mobile.strings.R

/**
 * アップデートのお知らせ表示の Composable 関数。
 */
@Composable
fun UpdateNewsRoute(
	modifier: Modifier = Modifier,
	viewModel: UpdateNewsViewModel = hiltViewModel(),
	onClose: () -> Unit,
) {
	val complete by viewModel.complete.collectAsStateWithLifecycle()
	// Keyed on complete, so the effect restarts only when the flag changes. onClose therefore
	// fires once per change to true rather than on every recomposition, and a false value does
	// nothing.
	LaunchedEffect(complete) {
		if (complete) {
			onClose()
		}
	}
	// バックボタンでアプリを終了する
	LocalContext.current.getActivity()?.let { activity ->
		BackHandler {
			// finishAffinity also finishes the activities below this one that share its affinity,
			// so back exits the app rather than skipping the news. If getActivity returns null, no
			// handler is registered and back keeps its default behaviour.
			activity.finishAffinity()
		}
	}

	// The footer's Boolean, which is the checkbox value, is passed through to consume.
	when (val state = viewModel.uiState.collectAsStateWithLifecycle().value) {
		is UpdateNewsUiState.Exist -> UpdateNewsScreen(
			updateNews = state.updateNews,
			hasNext = state.hasNext,
			modifier = modifier,
			onNext = { viewModel.nextPage() },
			onClose = { viewModel.consume(it) },
		)
		UpdateNewsUiState.Empty -> EmptyScreen()
	}
}

@Composable
internal fun UpdateNewsScreen(
	updateNews: UpdateNews,
	hasNext: Boolean,
	modifier: Modifier = Modifier,
	onNext: () -> Unit = {},
	onClose: (Boolean) -> Unit = {},
) {
	Scaffold(
		modifier = modifier,
		topBar = ComposableSingletonsUpdateNewsKt.topBarTitle,
	) { innerPadding ->
		Column(
			modifier = Modifier.padding(innerPadding),
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			// Both branches use weight(1f) so the content takes the space left in the column,
			// which pins the footer to the bottom.
			when (updateNews) {
				is TextUpdateNews -> TextUpdateNewsContent(
					updateNews = updateNews,
					modifier = Modifier
						.fillMaxWidth()
						.weight(1f),
				)
				is ImageUpdateNews -> ImageUpdateNewsContent(
					imageUpdateNews = updateNews,
					modifier = Modifier
						.fillMaxWidth()
						.weight(1f),
				)
			}
			UpdateNewsFooter(
				hasNext = hasNext,
				onNext = onNext,
				onClose = onClose,
			)
		}
	}
}

@Composable
private fun UpdateNewsFooter(
	hasNext: Boolean,
	onNext: () -> Unit = {},
	onClose: (Boolean) -> Unit = {},
) {
	// Kept with remember, so it survives recomposition but is not saved across configuration
	// changes.
	val checked = remember { mutableStateOf(false) }
	// While hasNext is true the checkbox is ignored; for example, ticking it and pressing the
	// button on the final page calls onClose(true).
	Button(
		onClick = { if (hasNext) onNext() else onClose(checked.value) },
		modifier = Modifier
			.padding(start = 16.dp, top = 32.dp, end = 16.dp)
			.fillMaxWidth(),
	) {
		val label = if (hasNext) {
			stringResource(R.string.update_news_next_button_label)
		} else {
			stringResource(R.string.update_news_close_button_label)
		}
		Text(
			text = label,
			style = MaterialTheme.typography.labelLarge,
			color = MaterialTheme.colorScheme.onPrimary,
		)
	}

	// The whole row is clickable, so tapping the label toggles the same state as the checkbox.
	Row(
		modifier = Modifier
			.padding(top = 4.dp)
			.clickable(onClick = { checked.value = !checked.value }),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically,
	) {
		Checkbox(
			checked = checked.value,
			onCheckedChange = { checked.value = !checked.value },
		)
		Text(
			text = stringResource(R.string.update_news_never_show_checkbox_label),
			modifier = Modifier.padding(end = 16.dp),
			style = MaterialTheme.typography.bodyMedium,
			color = MaterialTheme.colorScheme.onSurface,
		)
	}
	// Leaves a bottom margin below the checkbox row.
	Spacer(modifier = Modifier.height(24.dp))
}

@PreviewLightDark
@Composable
fun UpdateNewsScreenPreview() {
	GaroonMobileTheme {

	}
}

@PreviewLightDark
@Composable
fun ImageUpdateNewsScreenPreview() {
	GaroonMobileTheme {

	}
}
