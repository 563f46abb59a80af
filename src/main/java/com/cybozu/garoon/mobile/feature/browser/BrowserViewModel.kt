/*
 * Holds the browser screen's state and the actions the screen calls. Web page callbacks write the
 * title, navigation state and error into private state flows. The title and navigation state are
 * debounced into a top bar state, which is then combined with auth, alarm permission, menu,
 * notification and badge flows into a single uiState. URLs opened through the browsing event
 * receiver become redirect URLs once credentials exist, and notification identifiers are forwarded
 * to the notification delegate. Top-level helpers build absolute, host-rewritten and copyable URL
 * strings from the auth environment.
 */
package com.cybozu.garoon.mobile.feature.browser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.webkit.WebResourceErrorCompat
import com.cybozu.garoon.mobile.core.domain.isSameDomain
import com.cybozu.garoon.mobile.core.domain.model.BadgeType
import com.cybozu.garoon.mobile.core.domain.replace
import com.cybozu.garoon.mobile.core.domain.repository.AlarmPermissionRepository
import com.cybozu.garoon.mobile.core.domain.repository.BadgeRepository
import com.cybozu.garoon.mobile.core.domain.repository.DeviceLocaleRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuthRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.IdentityRepository
import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.domain.usecase.ShouldShowUpdateNewsMenuItemUseCase
import com.cybozu.garoon.mobile.core.domain.withoutSecureAccess
import com.cybozu.garoon.mobile.core.model.RELATIVE_HOME_URL
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.core.ui.flow.combineState
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

@HiltViewModel
class BrowserViewModel @Inject constructor(
    private val initialPagePolicy: InitialPagePolicy,
    authStateRepository: AuthStateRepository,
    alarmPermissionRepository: AlarmPermissionRepository,
    private val basicAuthRepository: BasicAuthRepository,
    private val identityRepository: IdentityRepository,
    private val reauthenticationLauncher: ReauthenticationLauncher,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val badgeRepository: BadgeRepository,
    val notificationBrowserModeDelegate: NotificationBrowserModeDelegate,
    shouldShowUpdateNewsMenuItemUseCase: ShouldShowUpdateNewsMenuItemUseCase,
    deviceLocaleRepository: DeviceLocaleRepository,
    browsingEventReceiver: BrowsingEventReceiver,
) : ViewModel() {
    /**
     * Only canGoBack is read from this state, when building the top bar.
     */
    private val _webNavigationState = MutableStateFlow(WebNavigationState.Empty)
    private val _pageTitle = MutableStateFlow("")
    private val _topBarState = MutableStateFlow(TopBarState.Empty)
    private val _webResourceError = MutableStateFlow<WebResourceErrorCompat?>(null)
    private val _redirectUrl = MutableStateFlow<String?>(null)

    private val shouldShowFeedbackMenu: Boolean
    init {
        val deviceLocale = deviceLocaleRepository.deviceLocale
        // Decided once, when the view model is built: the menu is shown only when the device
        // language is Japanese, and a null device locale gives false.
        shouldShowFeedbackMenu = deviceLocale?.language == Locale.JAPAN.language
    }

    /**
     * Until the first subscriber arrives this holds BrowserUiState.Empty; after that, sharing runs
     * for the lifetime of viewModelScope.
     */
    val uiState: StateFlow<BrowserUiState> = combineState(
        started = SharingStarted.Lazily,
        initialValue = BrowserUiState.Empty,
        flow1 = authStateRepository.authState,
        flow2 = _topBarState,
        flow3 = _webResourceError,
        flow4 = _redirectUrl,
        flow5 = alarmPermissionRepository.shouldConfirmAlarmPermission(),
        flow6 = shouldShowUpdateNewsMenuItemUseCase(),
        flow7 = notificationBrowserModeDelegate.notificationState,
        flow8 = badgeRepository.shouldShowBadge(BadgeType.NOTIFICATION_BROWSER_READ_UNREAD)
    ) { authState,
        topBarState,
        webResourceError,
        redirectUrl,
        shouldAlarmPermission,
        shouldShowUpdateNewsMenu,
        notificationState,
        notificationReadUnread ->
        BrowserUiState(
            authState = authState,
            topBarState = topBarState,
            error = webResourceError,
            redirectUrl = redirectUrl,
            shouldConfirmAlarmPermission = shouldAlarmPermission,
            shouldShowUpdateNewsMenu = shouldShowUpdateNewsMenu,
            shouldShowNotificationReadUnreadBadge = notificationReadUnread,
            shouldShowFeedbackMenu = shouldShowFeedbackMenu,
            notificationState = notificationState
        )
    }

    init {
        viewModelScope.launch {
            // Rapid changes collapse into one top bar update: a title set at 0 ms followed by
            // canGoBack at 50 ms yields a single TopBarState at about 250 ms.
            combine(_pageTitle, _webNavigationState) { title, navigationState ->
                TopBarState(
                    pageTitle = title,
                    canGoBack = navigationState.canGoBack
                )
            }.debounce(timeoutMillis = 200)
                .collect {
                    _topBarState.value = it
                }
        }

        viewModelScope.launch {
            // The source replays its latest URL, so a URL opened before this collector starts is
            // still received. It becomes a redirect only when the current auth state holds a
            // credential; otherwise it is not used.
            browsingEventReceiver.url.collect { url ->
                val authState = uiState.value.authState
                if (authState is AuthState.HasCredential) {
                    _redirectUrl.value = authState.replaceOwnHostInUrl(url)
                }
            }
        }

        viewModelScope.launch {
            // A null identifier is forwarded as well, and openBrowser sends null when no
            // notification is given.
            browsingEventReceiver.notificationIdentifier.collect { id ->
                notificationBrowserModeDelegate.updateNotificationIdentifier(id)
            }
        }
    }

    fun updatePageTitle(pageTitle: String) {
        _pageTitle.value = pageTitle
    }

    /**
     * Passing null clears the error that uiState exposes.
     */
    fun updateWebResourceError(error: WebResourceErrorCompat?) {
        _webResourceError.value = error
    }

    fun updateWebNavigationState(state: WebNavigationState) {
        _webNavigationState.value = state
    }

    /**
     * Once the launcher has recovered Basic auth or the session, the given URL becomes the
     * redirect, so the screen loads it again.
     */
    fun reauthenticate(redirectUrl: String, updateBasicAuth: Boolean) {
        if (updateBasicAuth) {
            reauthenticationLauncher.recoverBasicAuth { _redirectUrl.value = redirectUrl }
        } else {
            reauthenticationLauncher.recoverSession { _redirectUrl.value = redirectUrl }
        }
    }

    /**
     * A state flow ignores an assignment equal to its current value, so without this reset, a
     * second redirect to the same URL would never be emitted.
     */
    fun resetRedirectUrl() {
        _redirectUrl.value = null
    }

    fun loadBasicAuth() = basicAuthRepository.load()

    fun loadIdentity() = identityRepository.load()

    /**
     * With updateUi false, only the read state changes (on the server and in the session's
     * temporary read states); no snackbar is shown and the badge stays as it was.
     */
    fun changeNotificationRead(isRead: Boolean, updateUi: Boolean = true) {
        // Failures of the read call are ignored, because onError does nothing; neither the
        // notification state nor the badge changes in that case.
        viewModelScope.launch {
            reauthenticationLauncher.authRecoveryCall(
                block = { notificationBrowserModeDelegate.changeNotificationRead(isRead) },
                onError = {},
                collector = {
                    if (!updateUi) {
                        return@authRecoveryCall
                    }

                    notificationBrowserModeDelegate.updateNotificationIsRead(isRead)
                    // 通知の既読が完了したのでバッジを確認済みに変更する
                    badgeRepository.confirmBadge(BadgeType.NOTIFICATION_BROWSER_READ_UNREAD)
                }
            )
        }
    }

    /**
     * Runs after each finished page. A notification opened in the browser is marked read once,
     * after a delay, while its own page is shown.
     */
    suspend fun simpleBrowserModeEffect() {
        if (notificationBrowserModeDelegate.consumeMarkAsReadRequest()) {
            markNotificationReadAfterDelay(this)
        }
    }

    fun shouldOpenInSimpleBrowser(page: InitialPage) =
        initialPagePolicy.shouldOpenInSimpleBrowser(page)

    /**
     * Logs close_simple_browser with a value parameter of "button" or "navigation", taken from the
     * close source.
     */
    fun loggingOnSimpleBrowserClose(source: BrowserCloseSource) {
        val params = ParametersBuilder().apply {
            param("value", source.value)
        }
        firebaseAnalytics.logEvent("close_simple_browser", params.bundle)
    }
}

/**
 * Resolves the home path against this URL; checkNotNull throws IllegalStateException if the path
 * cannot be resolved.
 */
val URL.homeUrl: String get() = absoluteUrl(RELATIVE_HOME_URL)

private fun URL.absoluteUrl(path: String): String {
    return checkNotNull(resolveOrNull(path)).toString()
}

/**
 * A relative path is resolved against the signed-in environment. An app link keeps its URL but is
 * passed through the same-domain host rewrite.
 */
fun AuthState.HasCredential.absoluteUrl(initialPage: InitialPage): String {
    return when (initialPage) {
        is RelativePath -> environment.absoluteUrl(initialPage.value)
        is InitialPage.AppLink -> replaceOwnHostInUrl(initialPage.url)
    }
}

/**
 * Only URLs on the environment's domain get the environment's protocol and host; any other URL is
 * returned as its plain string.
 */
fun AuthState.HasCredential.replaceOwnHostInUrl(url: URL): String {
    return if (environment.isSameDomain(url)) {
        url.replace(environment.protocol, environment.host)
    } else {
        url.toString()
    }
}

/**
 * A URL that parses has its secure access removed before it is copied; a string that fails to
 * parse is returned unchanged.
 */
fun copyableUrl(url: String): String {
    return try {
        URL(url).withoutSecureAccess().toString()
    } catch (ignore: MalformedURLException) {
        url
    }
}
