/*
 * Shows web pages inside the app in a single WebView and connects it to the browser and download
 * view models. SimpleBrowserRoute picks the URL to open and passes any notification identifier to
 * the view model. It shows read-state changes as snackbars and renders SimpleBrowserScreen only
 * once the auth state has a credential; otherwise it shows a blank surface. SimpleBrowserScreen
 * keeps the created WebView in remembered state, so redirects, the back handler and top-bar
 * actions all act on that one view. When the screen stops, it saves the WebView state into
 * saveable state, and a recreated view restores that state instead of loading the initial URL
 * again.
 */
package com.cybozu.garoon.mobile.feature.browser

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.webkit.WebResourceErrorCompat
import com.cybozu.garoon.mobile.core.common.garoonUserAgent
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuth
import com.cybozu.garoon.mobile.core.domain.repository.auth.Identity
import com.cybozu.garoon.mobile.core.model.download.FileFormat
import com.cybozu.garoon.mobile.core.model.notification.NotificationIdentifier
import com.cybozu.garoon.mobile.core.ui.openDefaultBrowser
import com.cybozu.garoon.mobile.core.ui.download.FileDownloadViewModel
import com.cybozu.garoon.mobile.feature.browser.download.browserFileDownload
import com.cybozu.garoon.mobile.feature.browser.upload.BrowserFileUpload
import com.cybozu.garoon.mobile.feature.browser.upload.BrowserFileUploadState
import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.launch
import java.net.URL

/**
 * Route-level entry that turns view-model state and navigation arguments into SimpleBrowserScreen
 * parameters and forwards every screen event back to BrowserViewModel, FileDownloadViewModel or
 * the caller's callbacks.
 */
@Suppress("LongMethod")
@Composable
fun SimpleBrowserRoute(
    modifier: Modifier = Modifier,
    deepLinkIntent: Intent?,
    deepLinkInitialPage: InitialPage?,
    navigationURL: URL?,
    initialNotificationIdentifier: NotificationIdentifier?,
    viewModel: BrowserViewModel = hiltViewModel(),
    downloadViewModel: FileDownloadViewModel = hiltViewModel(),
    onClose: () -> Unit,
    onFilePreview: (URL, FileFormat) -> Unit,
    onLoadNotificationIdentifier: () -> Unit,
    onUnauthenticated: () -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the state seen here is the latest
    // value emitted while the screen was visible.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // An explicit navigationURL always wins. A deep-link page is resolved only when the auth state
    // carries a credential, so until then loadUrl stays null and EmptyScreen is shown.
    val loadUrl = navigationURL ?: deepLinkInitialPage?.let { page ->
        (state.authState as? AuthState.HasCredential)?.absoluteUrl(page)?.let { URL(it) }
    }
    // An identifier carried by the deep-link intent takes precedence over the one passed in at
    // navigation time.
    val notificationIdentifier = deepLinkIntent?.getNotificationIdentifier() ?: initialNotificationIdentifier

    // Keyed on the identifier, so the delegate is updated again only when a different identifier
    // arrives; a null identifier does nothing.
    LaunchedEffect(notificationIdentifier) {
        if (notificationIdentifier != null) {
            viewModel.notificationBrowserModeDelegate.updateNotificationIdentifier(notificationIdentifier)
            onLoadNotificationIdentifier()
        }
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val lifecycleOwner = LocalLifecycleOwner.current

    val scope = rememberCoroutineScope()
    // Strings are resolved during composition because stringResource cannot be called from inside
    // the coroutine below.
    val markAsReadSnackBarMessage =
        stringResource(R.string.simple_browser_mark_as_read_snackbar_label)
    val markAsUnreadSnackBarMessage =
        stringResource(R.string.simple_browser_mark_as_unread_snackbar_label)
    // Keyed on Unit, so it starts once; repeatOnLifecycle cancels the collection when the screen
    // drops below STARTED and restarts it on return, so snackbars never appear while the screen is
    // hidden.
    LaunchedEffect(Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectReadStatusChanges(
                viewModel = viewModel,
                snackbarHostState = snackbarHostState,
                coroutineScope = scope,
                markAsReadSnackBarMessage = markAsReadSnackBarMessage,
                markAsUnreadSnackBarMessage = markAsUnreadSnackBarMessage,
            )
        }
    }
    val authState = state.authState
    // The callback fires once each time this branch enters composition with an Unauthenticated
    // state.
    if (authState is AuthState.Unauthenticated) {
        LaunchedEffect(Unit) {
            onUnauthenticated()
        }
    }
    // Both conditions are required, because the screen needs a credential for its web client and a
    // URL whose host replaceOwnHostInUrl can rewrite.
    if (loadUrl != null && authState is AuthState.HasCredential) {
        SimpleBrowserScreen(
            modifier = modifier,
            authState = authState,
            topBarState = state.topBarState,
            error = state.error,
            initialUrl = authState.replaceOwnHostInUrl(loadUrl),
            isNotificationRead = state.notificationState?.isRead ?: false,
            showNotificationReadUnreadBadge = state.shouldShowNotificationReadUnreadBadge,
            isReadUnreadMenuEnabled = state.notificationState?.isReadUnreadChangeable
                ?: false,
            snackbarHostState = snackbarHostState,
            redirectUrl = state.redirectUrl,
            loadBasicAuth = { viewModel.loadBasicAuth() },
            loadIdentity = { viewModel.loadIdentity() },
            onRedirectUrlLoad = { viewModel.resetRedirectUrl() },
            onAuthenticationRequest = viewModel::reauthenticate,
            onWebResourceErrorChange = { viewModel.updateWebResourceError(it) },
            onPageTitleChange = { viewModel.updatePageTitle(it) },
            onWebNavigationStateChange = { viewModel.updateWebNavigationState(it) },
            onDownloadFileLocationSelected = { downloadViewModel.onDownloadFileLocationSelected(it) },
            onFileDownloadRequested = { contentUrl, fileFormat -> downloadViewModel.onFileDownloadRequested(contentUrl, fileFormat) },
            onFilePreviewRequest = onFilePreview,
            onChangeNotificationRead = { isRead ->
                if (!isRead) {
                    // Only marking as unread is logged, and the log happens before the state
                    // change is requested.
                    viewModel.notificationBrowserModeDelegate.loggingOnNotificationMarkAsUnread()
                }
                viewModel.changeNotificationRead(isRead)
            },
            onPageFinished = {
                viewModel.notificationBrowserModeDelegate.updateURL(it)
                scope.launch {
                    // simpleBrowserModeEffect runs in this route's scope after the finished URL
                    // has been passed to the notification delegate, so it sees the new URL.
                    viewModel.simpleBrowserModeEffect()
                }
            },
            onClose = { source ->
                viewModel.loggingOnSimpleBrowserClose(source)
                onClose()
            },
        )
    } else {
        // A plain background fills the screen while credentials or the URL are still missing.
        EmptyScreen()
    }
}

/**
 * Stateless with respect to the view models: every piece of data arrives as a parameter, and every
 * user or WebView event leaves through a callback.
 */
@Suppress("LongMethod")
@Composable
fun SimpleBrowserScreen(
    modifier: Modifier = Modifier,
    authState: AuthState.HasCredential,
    topBarState: TopBarState,
    error: WebResourceErrorCompat?,
    initialUrl: String,
    isNotificationRead: Boolean,
    showNotificationReadUnreadBadge: Boolean,
    isReadUnreadMenuEnabled: Boolean,
    snackbarHostState: SnackbarHostState,
    redirectUrl: String? = null,
    loadBasicAuth: () -> BasicAuth?,
    loadIdentity: () -> Identity?,
    onRedirectUrlLoad: () -> Unit = {},
    onAuthenticationRequest: (String, Boolean) -> Unit = { _, _ -> },
    onWebResourceErrorChange: (WebResourceErrorCompat?) -> Unit = {},
    onPageTitleChange: (String) -> Unit = {},
    onWebNavigationStateChange: (WebNavigationState) -> Unit = {},
    onDownloadFileLocationSelected: (Uri?) -> Unit,
    onFileDownloadRequested: (URL, FileFormat) -> Unit,
    onFilePreviewRequest: (URL, FileFormat) -> Unit,
    onChangeNotificationRead: (Boolean) -> Unit = {},
    onPageFinished: (URL?) -> Unit = {},
    onClose: (BrowserCloseSource) -> Unit = {},
) {
    // Null until the AndroidView factory runs, which is why every action below calls the WebView
    // through a safe call.
    val webView: MutableState<WebView?> = remember { mutableStateOf(null) }

    // Each new redirect URL is loaded once, and onRedirectUrlLoad runs right after so the view
    // model can clear it; this callback is invoked even if no WebView exists yet.
    if (redirectUrl != null) {
        LaunchedEffect(redirectUrl) {
            webView.value?.loadUrl(redirectUrl)
            onRedirectUrlLoad()
        }
    }

    val context = LocalContext.current
    // The client is rebuilt only when authState changes; the callbacks captured here come from
    // that composition. The URI handler starts an ACTION_VIEW activity, and runCatching absorbs
    // failures such as no app being able to handle the URI.
    val client = remember(authState) {
        GaroonWebViewClient(
            authState.environment,
            loadBasicAuth,
            loadIdentity,
            { uri ->
                runCatching {
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            },
            onAuthenticationRequest,
            onWebResourceErrorChange,
            onWebNavigationStateChange,
            onPageFinished,
        ).also {
            // An already created WebView keeps using the client built for the previous credential otherwise
            webView.value?.webViewClient = it
        }
    }
    val scope = rememberCoroutineScope()
    // Remembered per coroutine scope; this client supplies the title updates, loading progress and
    // file-chooser state used below.
    val chromeClient = remember(scope) {
        GaroonWebChromeClient(scope, onPageTitleChange)
    }
    val uploadState by chromeClient.uploadState.collectAsStateWithLifecycle()
    // The file picker is shown only while the chrome client asks for a file. The explicit cast is
    // needed because a delegated property cannot be smart-cast, and the chosen result goes back to
    // the chrome client.
    if (uploadState is BrowserFileUploadState.SelectFile) {
        BrowserFileUpload(
            uploadState as BrowserFileUploadState.SelectFile,
            { chromeClient.onUploadFileSelected(it) },
        )
    }
    val downloadListener = browserFileDownload(onDownloadFileLocationSelected, onFileDownloadRequested, onFilePreviewRequest)

    // Survives configuration changes and process recreation, so a new WebView can restore its
    // history.
    val webViewSavedInstanceState: MutableState<Bundle?> = rememberSaveable { mutableStateOf(null) }
    ObserveOnStop {
        // A fresh Bundle is written on every stop, which captures the state of the current WebView
        // at that moment.
        webViewSavedInstanceState.value = Bundle().apply { webView.value?.saveState(this) }
    }

    // System back first walks the WebView history and closes the browser only when there is
    // nothing to go back to.
    BackHandler {
        if (webView.value.canGoBack) {
            webView.value?.goBack()
        } else {
            onClose(BrowserCloseSource.SystemNavigation)
        }
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            Box {
                val clipboard = LocalClipboard.current
                // While a web resource error is set, the error title replaces the page title.
                SimpleBrowserTopAppBar(
                    error?.let({ stringResource(R.string.browser_error_bar_title) }) ?: topBarState.pageTitle,
                    isNotificationRead,
                    showNotificationReadUnreadBadge,
                    topBarState.canGoBack,
                    isReadUnreadMenuEnabled,
                    { onClose(BrowserCloseSource.Button) },
                    { webView.value?.goBack() },
                    { webView.value?.goForward() },
                    onChangeNotificationRead,
                    { webView.value?.reload() },
                    {
                        // The copied text is the copyableUrl form of the current URL, or an empty
                        // string when the WebView has no URL.
                        val urlText = webView.value?.url?.let { copyableUrl(it) } ?: ""
                        scope.launch {
                            // setClipEntry suspends, so it runs in the composition scope, and the
                            // URL is used as both the clip label and the text.
                            clipboard.setClipEntry(ClipEntry(ClipData.newPlainText(urlText, urlText)))
                        }
                    },
                    {
                        // Hands the current page to the device's default browser, and does nothing
                        // when there is no URL.
                        webView.value?.url?.let { Uri.parse(it) }?.let { context.openDefaultBrowser(it) }
                    },
                )
                // The progress lambda is read at draw time. The track matches the app bar colour
                // and the stop indicator is suppressed, so only the filled part of the bar is
                // visible.
                LinearProgressIndicator(
                    progress = { chromeClient.webChromeClientState.loadingProgress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    trackColor = TopAppBarDefaults.topAppBarColors().containerColor,
                    drawStopIndicator = {},
                )
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // Settings are applied before any URL is loaded or any state is restored.
                    garoonSettings(this)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
                    webViewClient = client
                    webChromeClient = chromeClient
                    setDownloadListener(downloadListener)
                    // The factory runs only when the view is first created. A saved Bundle
                    // restores the back stack and the current page; otherwise the initial URL is
                    // loaded.
                    if (webViewSavedInstanceState.value != null) {
                        restoreState(webViewSavedInstanceState.value!!)
                    } else {
                        loadUrl(initialUrl)
                    }
                    // A fixed value of 100 makes page text ignore the system font-size scaling.
                    settings.textZoom = 100
                    // The view is published last, after it is fully configured, so the callbacks
                    // above never see a half-built WebView.
                    webView.value = this
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        )
        // The error page is drawn over the WebView with an opaque background instead of replacing
        // it, so the WebView and its history stay alive.
        if (error != null) {
            ErrorPage(
                error.errorCode.toString(),
                error.description.toString(),
                modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(innerPadding),
            )
        }
    }
}

/**
 * A full-screen surface in the theme background colour with no content.
 */
@Composable
fun EmptyScreen() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {}
}

/**
 * Calls onStop on every ON_STOP event; the observer is removed when this leaves composition or
 * when the lifecycle owner changes.
 */
@Composable
private fun ObserveOnStop(onStop: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner.lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                onStop()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
private fun garoonSettings(view: WebView) {
    with(view.settings) {
        // JavaScript and DOM storage are both enabled, while file and content URL access are
        // turned off.
        javaScriptEnabled = true
        // Together with loadWithOverviewMode below, pages laid out for a wide viewport are scaled
        // to fit the screen.
        useWideViewPort = true
        loadWithOverviewMode = true // zooms out so the page fits the screen width
        // Allows pinch zoom without showing the on-screen zoom buttons.
        builtInZoomControls = true
        displayZoomControls = false
        domStorageEnabled = true
        allowFileAccess = false
        allowContentAccess = false
        // Keeps the default agent string and appends garoonUserAgent after a single space.
        userAgentString = userAgentString + " " + garoonUserAgent
    }
}
