package com.cybozu.garoon.mobile.slash

// Additional process type
interface AuthenticationAdditionalProcess
