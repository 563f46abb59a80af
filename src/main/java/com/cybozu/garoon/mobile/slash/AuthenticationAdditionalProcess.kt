package com.cybozu.garoon.mobile.slash

// Additional process type
sealed interface AuthenticationAdditionalProcess
