/*
 * Exposes whether the soft keyboard is visible as Compose state. The state is updated on each
 * global layout pass of the hosting view by reading the IME visibility from its root window
 * insets. The listener is tied to the current view tree observer and removed on dispose.
 */
package com.cybozu.garoon.mobile.core.ui

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * キーボードの開いている閉じているか状態を返す。
 */
@Composable
fun rememberIsKeyboardOpenState(): State<Boolean> {
    // Starts false and stays false until the first layout pass after the listener is added.
    val isOpenedState = remember { mutableStateOf(false) }
    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver
    DisposableEffect(viewTreeObserver) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = ViewCompat.getRootWindowInsets(view)
            // Null insets, as before the view is attached, count as closed.
            isOpenedState.value = rect?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    return isOpenedState
}
