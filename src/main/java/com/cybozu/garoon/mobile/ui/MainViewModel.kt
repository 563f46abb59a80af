/*
 * Main-screen ViewModel that turns the shared auth-state flow into UI state and into background
 * side effects. Property initializers run first and expose StateFlows for authentication, review
 * prompts, launch navigation, theme and notification counts. The init block then refreshes the
 * auth state and starts collectors for alarm registration, available applications, device key,
 * image loader, Analytics user properties and time zone. Every coroutine runs in viewModelScope,
 * so all of this work stops when the ViewModel is cleared. Reauthentication and browsing behaviour
 * come from the injected launchers through interface delegation.
 */
package com.cybozu.garoon.mobile.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil3.ImageLoader
import com.cybozu.garoon.mobile.core.domain.repository.AlarmConfigurationRepository
import com.cybozu.garoon.mobile.core.domain.repository.AlarmPermissionRepository
import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository
import com.cybozu.garoon.mobile.core.domain.repository.EnhanceToMeNotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.FirebaseUserPropertiesRepository
import com.cybozu.garoon.mobile.core.domain.repository.HomeApplicationRepository
import com.cybozu.garoon.mobile.core.domain.repository.NotificationRepository
import com.cybozu.garoon.mobile.core.domain.repository.ThemeConfigurationRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthStateRepository
import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.domain.usecase.ConsumeAppLaunchNavigationUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.GetAppLaunchNavigationUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.NavigationEvent
import com.cybozu.garoon.mobile.core.domain.usecase.RegistryAlarmUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.RegistryDeviceKeyUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.RegistryReviewRequestTimingUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.ShouldShowReviewRequestUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.UnregistryAlarmUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.UpdateDefaultTimeZoneUseCase
import com.cybozu.garoon.mobile.core.model.config.ThemeConfiguration
import com.cybozu.garoon.mobile.core.model.schedule.AlarmPermission
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.feature.browser.BrowsingEventLauncher
import com.cybozu.garoon.mobile.ui.updateWidgets as updateWidgetsAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URL
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Constructor parameters without val or var are used only while the properties and the init block
 * are being set up. The ones stored as internal are read outside this class through
 * this@MainViewModel.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    alarmConfigurationRepository: AlarmConfigurationRepository,
    @ApplicationContext internal val context: Context,
    private val authStateRepository: AuthStateRepository,
    internal val registryDeviceKeyUseCase: Provider<@JvmSuppressWildcards RegistryDeviceKeyUseCase>,
    internal val registryAlarmUseCase: RegistryAlarmUseCase,
    internal val unregistryAlarmUseCase: UnregistryAlarmUseCase,
    private val registryReviewRequestTimingUseCase: RegistryReviewRequestTimingUseCase,
    internal val shouldShowReviewRequestUseCase: ShouldShowReviewRequestUseCase,
    private val alarmPermissionRepository: AlarmPermissionRepository,
    private val homeApplicationRepository: HomeApplicationRepository,
    internal val firebaseUserPropertiesRepository: FirebaseUserPropertiesRepository,
    internal val imageLoader: Provider<@JvmSuppressWildcards ImageLoader>,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val enhanceToMeNotificationRepository: EnhanceToMeNotificationRepository,
    getAppLaunchNavigationUseCase: GetAppLaunchNavigationUseCase,
    private val consumeAppLaunchNavigationUseCase: ConsumeAppLaunchNavigationUseCase,
    themeConfigurationRepository: ThemeConfigurationRepository,
    private val notificationRepository: NotificationRepository,
    private val availableApplicationRepository: AvailableApplicationRepository,
    private val updateDefaultTimeZoneUseCase: UpdateDefaultTimeZoneUseCase,
    reauthenticationLauncher: ReauthenticationLauncher,
    browsingEventLauncher: BrowsingEventLauncher,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher, BrowsingEventLauncher by browsingEventLauncher {

    // 認証済みかどうか
    val isAuthenticated: StateFlow<Boolean> = authStateRepository.authState
        .map { it is AuthState.HasCredential.Authenticated }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false,
        )

    // Only authenticated emissions reach the use case, so the value stays false until the first
    // sign-in. WhileSubscribed(5_000) keeps the upstream alive for five seconds after the last
    // subscriber leaves. A resubscription after that restarts collection, and the use case runs
    // again on the current auth state.
    val shouldShowReviewRequest: StateFlow<Boolean> = authStateRepository.authState
        .filterIsInstance<AuthState.HasCredential.Authenticated>()
        .map { shouldShowReviewRequestUseCase() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = false,
        )

    // This Flow is not turned into a StateFlow, so each collector starts its own collection of the
    // repository flow.
    val shouldConfirmAlarmPermission: Flow<Boolean> = alarmPermissionRepository.shouldConfirmAlarmPermission()

    // NOOP is the value until the use case emits. A handled event is passed back through
    // consumeNavigationEvent.
    val navigationEvent: StateFlow<NavigationEvent> = getAppLaunchNavigationUseCase()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = NavigationEvent.NOOP,
        )

    // Null means the configuration has not been loaded yet. It does not mean that no theme is
    // chosen.
    val themeConfiguration: StateFlow<ThemeConfiguration?> = themeConfigurationRepository.getThemeConfiguration()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = null,
        )

    // The initial value is true, so the UI treats notifications as available until the flow built
    // from availableApplications emits.
    val notificationEnabled: StateFlow<Boolean> = NotificationAvailableFlow(availableApplicationRepository.availableApplications)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = true,
        )

    // Only the total count of each digest is kept. The value is 0 until the first digest arrives.
    val notificationTotalCount: StateFlow<Int> = notificationRepository.getDigest()
        .map { digest ->
            digest.totalCount
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = 0,
        )

    // Property initializers have already run at this point, so isAuthenticated is collecting
    // eagerly before refreshAuthState is called.
    init {
        refreshAuthState()

        // AuthState / AlarmConfiguration / AlarmPermission を監視して
        // アラームの登録・登録解除を一元的に行う
        viewModelScope.launch {
            // combine emits only after all three sources have emitted once, and then again
            // whenever any of them changes. Example: Authenticated, config.enabled = true and
            // Permitted give a registration with config.timing. If the permission changes to
            // anything else, the next emission unregisters. Unregistration also runs on every
            // later emission that does not qualify.
            combine(
                authStateRepository.authState,
                alarmConfigurationRepository.alarmConfiguration,
                alarmPermissionRepository.alarmPermission,
            ) { authState, config, permission ->
                if (authState is AuthState.HasCredential.Authenticated &&
                    config.enabled &&
                    permission == AlarmPermission.Permitted
                ) {
                    // The registration uses the timing from the latest configuration, so a timing
                    // change while all three conditions hold registers again with the new value.
                    registryAlarmUseCase(config.timing)
                } else {
                    unregistryAlarmUseCase()
                }
            }.collect()
        }
        // 認証済みになるたびに利用可能なアプリ一覧を更新する
        viewModelScope.launch {
            // This runs on every Authenticated emission, not only the first one.
            // updateAvailableApplications launches its own coroutine, so this collector does not
            // wait for the update to finish.
            authStateRepository.authState.filterIsInstance<AuthState.HasCredential.Authenticated>().collect {
                updateAvailableApplications()
            }
        }

        // デバイスキーの登録
        registerDeviceKey()

        // imageLoaderの設定
        setupImageLoader()

        // HomeApplication の変更を Analytics に記録
        loggingIsChangedEditApplications()

        // プッシュ通知の有効/無効状態を Analytics に記録
        loggingIsPushNotificationEnabled()

        // Enhance to me設定の状態を Analytics に記録
        loggingIsEnhanceEnabled()

        // アプリバージョンを Analytics に設定
        firebaseUserPropertiesRepository.setAppVersion()

        // デフォルトのタイムゾーンを更新
        updateTimeZone()
    }

    // The repository call runs in viewModelScope, so it is cancelled if the ViewModel is cleared
    // before it completes.
    fun confirmedAlarmPermission() {
        viewModelScope.launch {
            alarmPermissionRepository.confirmed()
        }
    }

    // Emissions made while not authenticated are skipped, so the user property is written only
    // with an authenticated state. It is written again whenever either source changes.
    private fun loggingIsChangedEditApplications() {
        viewModelScope.launch {
            combine(
                authStateRepository.authState,
                homeApplicationRepository.isChanged(),
            ) { authState, isChanged ->
                if (authState is AuthState.HasCredential.Authenticated) {
                    firebaseUserPropertiesRepository.setIsChangeHomeApplications(authState, isChanged)
                }
            }.collect()
        }
    }

    // This uses the same pattern as loggingIsChangedEditApplications: the enabled flag is recorded
    // only for authenticated states, and again after each change.
    private fun loggingIsEnhanceEnabled() {
        viewModelScope.launch {
            combine(
                authStateRepository.authState,
                enhanceToMeNotificationRepository.observeEnabled(),
            ) { authState, enabled ->
                if (authState is AuthState.HasCredential.Authenticated) {
                    firebaseUserPropertiesRepository.setIsEnhanceEnabled(authState, enabled)
                }
            }.collect()
        }
    }

    private fun loggingIsPushNotificationEnabled() {
        viewModelScope.launch {
            // Every auth state is forwarded, including unauthenticated ones, so the property also
            // tracks sign-out.
            // プッシュ通知の有効/無効をユーザープロパティに設定
            authStateRepository.authState.collect(PushNotificationLoggingCollector(this@MainViewModel))
        }
    }

    /**
     * 認証状態が変わるたびにデバイスキーを登録する
     */
    private fun registerDeviceKey() {
        viewModelScope.launch {
            // The use case is fetched through the Provider on every authenticated emission rather
            // than at construction.
            authStateRepository.authState.collect(RegisterDeviceKeyCollector(this@MainViewModel))
        }
    }

    /**
     * 認証済みになったら imageLoader をアプリ全体の ImageLoader に設定する
     */
    private fun setupImageLoader() {
        viewModelScope.launch {
            // The collector gets the whole ViewModel, so it can read the lazily provided
            // imageLoader.
            authStateRepository.authState.collect(SetupImageLoaderCollector(this@MainViewModel))
        }
    }

    // This is a direct call, not launched in a coroutine. Any change appears through authState and
    // reaches the collectors started in init.
    fun refreshAuthState() {
        authStateRepository.refreshAuthState()
    }

    fun registryReviewRequestTiming() {
        viewModelScope.launch {
            registryReviewRequestTimingUseCase()
        }
    }

    fun syncAlarmPermission() {
        alarmPermissionRepository.syncAlarmPermission()
    }

    // This uses the context passed in by the caller, not the injected application context.
    fun updateWidgets(context: Context) {
        viewModelScope.launch {
            updateWidgetsAction(context)
        }
    }

    /**
     * NavigationEventを消費する。
     */
    fun consumeNavigationEvent(event: NavigationEvent) {
        consumeAppLaunchNavigationUseCase(event)
    }

    /**
     * Analyticsにコネクション情報を送信する。
     * AuthCategory の valueName をパラメータとして送信する。
     */
    fun sendConnectionInfo() {
        // When the repository has no category, nothing is logged.
        val category = authStateRepository.category ?: return
        // The event has one parameter, "value", which is set to the category's valueName.
        firebaseAnalytics.logEvent("connection_information_cloud") {
            param("value", category.valueName)
        }
    }

    /**
     * 認証済みの場合にのみ未読件数を取得・更新する。
     */
    fun updateNotificationUnreadCount() {
        viewModelScope.launch {
            // This reads the current value once instead of subscribing, so a sign-in after the
            // call does not trigger an update.
            if (authStateRepository.authState.value !is AuthState.HasCredential.Authenticated) return@launch
            // The empty onStart and onError handlers mean a failed update leaves the previous
            // count and shows nothing.
            authRecoveryCall(
                block = { notificationRepository.updateDigest() },
                onStart = {},
                onError = {},
            ) {} // 成功時の追加処理は不要
        }
    }

    /**
     * 認証済みになるたびにデフォルトのタイムゾーンを更新する。
     */
    private fun updateTimeZone() {
        viewModelScope.launch {
            // flatMapLatest cancels the running inner flow when authState emits again. A sign-out
            // during an update therefore cancels it and switches to emptyFlow. Each new
            // Authenticated emission calls updateDefaultTimeZoneUseCase again.
            authStateRepository.authState
                .flatMapLatest { if (it is AuthState.HasCredential.Authenticated) authRecoveryFlow(updateDefaultTimeZoneUseCase(), onError = {}) else emptyFlow() }
                .collect()
        }
    }

    // Each call launches a separate coroutine, so calls made close together can overlap. Errors
    // are dropped by the empty onError.
    internal fun updateAvailableApplications() {
        viewModelScope.launch {
            authRecoveryCall(
                block = { availableApplicationRepository.updateAvailableApplications() },
                onStart = {},
                onError = {},
            ) {} // 成功時の追加処理は不要
        }
    }

    /**
     * 相対パスから絶対URLを解決します。
     * 未認証、または解決できない場合はnullを返します。
     */
    fun absoluteUrl(path: String): URL? {
        // This is a snapshot of the current state. The path is resolved against the authenticated
        // environment, and its resolveOrNull decides the result.
        val authState = authStateRepository.authState.value
        return if (authState is AuthState.HasCredential.Authenticated) {
            authState.environment.resolveOrNull(path)
        } else {
            null
        }
    }
}
