/*
 * LogoutRequest has no properties, so it serves only as an empty body for AuthService.logout.
 */
package com.cybozu.garoon.mobile.slash.datasource.network.login

class LogoutRequest
