package com.cybozu.garoon.mobile.core.ui.auth

/**
 * 再認証のリトライ時に行う処理自体に設ける型
 */
typealias RetryAction = () -> Unit
