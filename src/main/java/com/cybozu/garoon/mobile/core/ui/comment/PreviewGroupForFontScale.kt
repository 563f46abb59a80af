package com.cybozu.garoon.mobile.core.ui.comment

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews at the font scales of the FontScale levels, from 0.85 to 2.0.
 */
@Preview(name = "Level0", fontScale = 0.85f)
@Preview(name = "Level1", fontScale = 1.00f)
@Preview(name = "Level2", fontScale = 1.15f)
@Preview(name = "Level3", fontScale = 1.30f)
@Preview(name = "Level4", fontScale = 1.50f)
@Preview(name = "Level5", fontScale = 1.80f)
@Preview(name = "Level6", fontScale = 2.00f)
annotation class PreviewGroupForFontScale
