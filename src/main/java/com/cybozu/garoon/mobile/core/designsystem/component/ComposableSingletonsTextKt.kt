/*
 * Holds composable lambdas for previews of the link text components, which read their typography
 * and colors from MaterialTheme while composing.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

// Shared composable lambdas for the text previews
internal object ComposableSingletonsTextKt {
    /**
     * The text mixes line breaks with URLs, one on its own line and one inside a sentence, and
     * onClickTextLink is a no-op.
     */
    internal val clickableLinkTextPreview: @Composable () -> Unit = {
        GaroonClickableLinkText(
            text = "以下のURLをご覧ください。\nhttps://corp.example/privacy/privacy-policy/\n詳しくはhttps://corp.example/をご覧ください。",
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onBackground,
            onClickTextLink = {}
        )
    }
    /**
     * The visible text differs from url, so the label and the link target are separate values.
     */
    internal val textLinkPreview: @Composable () -> Unit = {
        GaroonTextLink(
            text = "this is hyper link",
            url = "https://corp.example/privacy/privacy-policy/",
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
