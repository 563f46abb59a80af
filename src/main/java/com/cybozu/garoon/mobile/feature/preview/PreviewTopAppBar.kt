package com.cybozu.garoon.mobile.feature.preview

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar

@Composable
internal fun PreviewTopAppBar(
    fileName: String,
    canDownload: Boolean,
    onBackClick: () -> Unit,
    onDownloadClick: () -> Unit,
) {
    // Splitting at the last dot keeps inner dots in the base name: "report.v2.pdf" gives
    // "report.v2" and "pdf". A name without a dot keeps the whole name here and an empty
    // extension, so the second Text shows nothing.
    val baseName = fileName.substringBeforeLast('.')
    val extension = fileName.substringAfterLast('.', "")

    GaroonTopAppBar(
        title = {
            Row(verticalAlignment = Alignment.Top) {
                // Only the base name is ellipsized, so the extension always stays visible.
                Text(
                    text = baseName,
                    modifier = Modifier
                        .weight(1f, fill = false) // 残りの幅を上限とし、長いファイル名は省略する
                        .alignByBaseline(), // 拡張子とベースラインを揃える
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = if ('.' in fileName) ".$extension" else "",
                    modifier = Modifier
                        .alignByBaseline(), // ベースラインを合わせるためのmodifier
                    maxLines = 1,
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = onBackClick, content = ComposableSingletonsPreviewTopAppBarKt.getBackIcon())
        },
        actions = {
            IconButton(
                onClick = onDownloadClick,
                enabled = canDownload,
                content = ComposableSingletonsPreviewTopAppBarKt.getDownloadIcon(),
            )

        },

        )
}
