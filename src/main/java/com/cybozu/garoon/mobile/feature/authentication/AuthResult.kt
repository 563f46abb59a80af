package com.cybozu.garoon.mobile.feature.authentication

import androidx.compose.runtime.Composable
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStep

/**
 * The outcome of an authentication attempt.
 */
sealed class AuthResult {
    /**
     * Sign-in waiting for processing to complete.
     */
    object Loading : AuthResult()

    /**
     * Sign-in failed.
     */
    data class Error(val cause: AuthError) : AuthResult()

    /**
     * Sign-in success.
     *
     * @property authStep The result authentication step.
     */
    data class Success(val authStep: AuthStep) : AuthResult()
}

fun AuthResult?.isLoading(): Boolean = this is AuthResult.Loading

/**
 * Whether sign-in has been triggered.
 */
val AuthResult?.submitted: Boolean
    get() = this == AuthResult.Loading || this is AuthResult.Success

/**
 * Input validation error message if [AuthResult.Error].
 *
 * @return `null` if the result is not [AuthResult.Error].
 */
@Composable
fun validationErrorMessage(result: AuthResult?): String? = when (result) {
    is AuthResult.Error -> {
        val error = result.cause
        // Other error kinds produce null here rather than a message.
        if (error is FormValidationError) {
            error.errorMessage()
        } else {
            null
        }
    }
    else -> null
}

/**
 * Form validation errors are excluded, so this and validationErrorMessage never both report the
 * same error.
 */
fun AuthResult?.isSubmissionError(): Boolean = when (this) {
    is AuthResult.Error -> this.cause !is FormValidationError
    else -> false
}
