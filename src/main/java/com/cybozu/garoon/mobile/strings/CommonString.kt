package com.cybozu.garoon.mobile.strings
