package com.cybozu.garoon.mobile.feature.authentication

/**
 * Marks an error as a validation error of the sign-in form input.
 */
interface FormValidationError
