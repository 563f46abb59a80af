package com.cybozu.garoon.mobile.core.ui.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 認証エラーからの再認証をリクエストするインターフェース
 *
 */
interface ReauthenticationLauncher {
    /**
     * 汎用的な再認証処理。
     *
     * @param cause 発生した例外
     * @param retryBlock 再認証後の再試行時に呼び出す通信情報の関数
     * @param onError エラー時に呼び出すエラーハンドラ
     */
    suspend fun <T> retryWithAuth(cause: Throwable, retryBlock: suspend () -> T, onError: (Throwable) -> Unit)

    /**
     * 認証ネットワークユースケース用の再認証用ユーティリティ[authRecoveryCall] の Flow 版。
     *
     * 再認証リクエストが発生した場合は、通信情報を再認証後に再実行するためのものを登録し、
     * 認証情報を最新の状態に更新する。
     *
     * @param block 実行する通信ブロック。Flowではない suspend block が使える。
     * @param onStart 開始時に実行したいコルーチンを設定する。
     * @param onError block 実行時にエラーが発生した場合に呼び出されるエラーハンドラ。
     */
    fun <T> authRecoveryFlow(
        block: suspend () -> T,
        onStart: suspend FlowCollector<T>.() -> Unit = {},
        onError: suspend FlowCollector<T>.(Throwable) -> Unit,
    ): Flow<T>

    /**
     * 認証ネットワークユースケース用の再認証ユーティリティ [authRecoveryCall] の Flow 版。
     *
     * 対象が [Flow] の場合はこちらを使える。
     */
    fun <T> authRecoveryFlow(
        flow: Flow<T>,
        onStart: suspend FlowCollector<T>.() -> Unit = {},
        onError: suspend FlowCollector<T>.(Throwable) -> Unit,
    ): Flow<T>

    /**
     * 認証ネットワークユースケース用の再認証ユーティリティ。
     *
     * 再認証リクエストが発生した場合は、通信情報を再認証後に再実行するためのものを登録し、
     * 認証情報を最新の状態に更新する。
     *
     * @param block 実行する通信ブロック。Flowではない suspend block が使える。
     * @param collector 結果を受け取る FlowCollector をセットする。
     * @param onStart 開始時に実行したいコルーチンを設定する。
     * @param onError block 実行時にエラーが発生した場合に呼び出されるエラーハンドラ。
     */
    suspend fun <T> authRecoveryCall(
        block: suspend () -> T,
        onStart: suspend () -> Unit = {},
        onError: suspend (Throwable) -> Unit,
        collector: FlowCollector<T>,
    )

    /**
     * セッション情報の認証復旧
     *
     * @param listener 完了ハンドラ。成功時 true を返す。
     */
    fun recoverSession(listener: (Boolean) -> Unit)

    /**
     * Basic認証情報の認証復旧
     *
     * Basic認証情報の認証復旧を行う。
     *
     * @param listener リスナ。成功時 true を返す。
     */
    fun recoverBasicAuth(listener: (Boolean) -> Unit)

    /**
     * クライアント証明書関連の情報の認証復旧
     *
     * クライアント証明書関連の情報について認証復旧を行う。
     *
     * @param listener 成功時true を返す。
     */
    fun recoverClientCertificate(listener: (Boolean) -> Unit)
}
