package com.cybozu.garoon.mobile.core.ui.auth

import kotlinx.coroutines.flow.StateFlow

/**
 * 再認証リクエストを処理し、その結果を返すインターフェース
 *
 */
interface ReauthenticationReceiver {

    /**
     * 再認証リクエストを保持する StateFlow
     */
    val reauthenticationRequest: StateFlow<ReauthenticationRequest>

    /**
     * 再認証リクエストを処理し、結果を返す
     *
     * @param authenticated 再認証が失敗した場合は false を、成功した場合は true を返す
     */
    fun finish(authenticated: Boolean)

    /**
     * 再認証の完了通知を行うリスナーのリストを返す
     */
    val finishListeners: List<(Boolean) -> Unit>
}
