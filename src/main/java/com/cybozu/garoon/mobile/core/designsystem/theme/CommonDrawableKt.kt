package com.cybozu.garoon.mobile.core.designsystem.theme
