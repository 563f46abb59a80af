package com.cybozu.garoon.mobile.feature.bulletin.detail

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R.drawable as GRDrawable
import com.cybozu.garoon.mobile.strings.R.string as GRString

/**
 * Cached composable lambdas used by the bulletin detail menu.
 */
internal object ComposableSingletonsBulletinDetailMenu {
    /**
     * Icon content of the more-menu badged box.
     */
    @JvmField
    val moreMenuIcon: @Composable BoxScope. () -> Unit = { Icon(
        painter = painterResource(id = GRDrawable.more_vert_24px),
        contentDescription = stringResource(id = GRString.common_other_menu_button_content_description),
    ) }

    /**
     * Label of the copy-URL menu item.
     */
    @JvmField
    val copyUrlMenuItemText: @Composable () -> Unit = { Text(text = stringResource(id = GRString.bulletin_detail_more_menu_copy_url_button_label)) }

    /**
     * Leading link icon of the copy-URL menu item.
     */
    @JvmField
    val copyUrlMenuItemIcon: @Composable () -> Unit = { Icon(
        painter = painterResource(id = GRDrawable.link_24px),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    ) }
}
