package com.cybozu.garoon.mobile.slash.datasource.network

/**
 * The errors field is read only for code CB_VA01. Each nested type holds one field's messages, and
 * only the first message is used.
 */
data class ApiErrorResponse(
    val message: String,
    val id: String,
    val code: String,
    val errors: Errors?,
) {
    data class Errors(
        val loginFailed: LoginFailure?,
        val retypePassword: RetypePassword?,
        val tfaPassword: TfaPassword?,
        val newPassword: NewPassword?,
    ) {
        data class LoginFailure(
            val messages: List<String>,
        )

        data class TfaPassword(
            val messages: List<String>,
        )

        data class NewPassword(
            val messages: List<String>,
        )

        data class RetypePassword(
            val messages: List<String>,
        )
    }
}
