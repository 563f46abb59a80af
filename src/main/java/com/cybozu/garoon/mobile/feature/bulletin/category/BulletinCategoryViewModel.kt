/*
 * Loads a tree of bulletin categories and exposes it as a state flow that starts at Loading and
 * becomes Success or Error. Every fetch runs through authRecoveryCall, taken from the delegated
 * ReauthenticationLauncher, with onStart, onError and a success callback that write the state. At
 * creation, the roots and each root's direct children are fetched and shown expanded one level.
 * Deeper levels are fetched only when a node is first expanded, then kept for later toggles. Two
 * analytics calls log when the screen opens and closes.
 */
package com.cybozu.garoon.mobile.feature.bulletin.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.usecase.FetchBulletinCategoryUseCase
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.feature.bulletin.topic.toGaroonUiError
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Implementing ReauthenticationLauncher by delegation is what supplies authRecoveryCall to this
 * class.
 */
internal class BulletinCategoryViewModel @Inject constructor(
    private val fetchBulletinCategoryUseCase: FetchBulletinCategoryUseCase,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {
    /**
     * Starts as Loading so the screen has a state to render before the first fetch in init
     * finishes.
     */
    private val _uiState = MutableStateFlow<BulletinCategoryUiState>(BulletinCategoryUiState.Loading)
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // The roots and every root's children are fetched one after another inside a single
            // block, so Success is published only after all of them return; with 3 roots that is 4
            // fetches. Roots come out expanded with Loaded children, and the children come out
            // collapsed.
            authRecoveryCall(
                block = {
                    val root = fetchBulletinCategoryUseCase(parentId = null)
                    root.bulletinCategories.map { category ->
                        val children = fetchBulletinCategoryUseCase(parentId = category.id)
                        val uiChildren = children.bulletinCategories.map { it.toUiBulletinCategory(expand = false) }

                        return@map category.toUiBulletinCategory(expand = true)
                            .copy(
                                children = UiBulletinCategoryChildren.Loaded(
                                    categories = uiChildren,
                                ),
                            )
                    }
                },
                onStart = {
                    _uiState.value = BulletinCategoryUiState.Loading
                },
                onError = { e ->
                    _uiState.value = BulletinCategoryUiState.Error(e.toGaroonUiError())
                },
            ) { uiBulletinCategories ->
                _uiState.value = BulletinCategoryUiState.Success(
                    categories = uiBulletinCategories,
                )
            }
        }
    }

    @Suppress("CyclomaticComplexMethod")
    fun changeExpand(uiBulletinCategory: UiBulletinCategory) {
        // A node is in Loading only while its own fetch is running, so this guard stops a second
        // tap from starting a duplicate request.
        if (uiBulletinCategory.children is UiBulletinCategoryChildren.Loading) {
            return
        }

        // Expand / collapse list
        if (uiBulletinCategory.expand) {
            _uiState.update { state ->
                return@update when (state) {
                    is BulletinCategoryUiState.Success -> {
                        // In Loading or Error state there is no tree to change, so the tap leaves
                        // the state as it is.
                        state.replace(uiBulletinCategory.toCollapse())
                    }
                    else -> state
                }
            }
        } else {
            // Children fetched earlier are shown again without a new request.
            if (uiBulletinCategory.children is UiBulletinCategoryChildren.Loaded) {
                _uiState.update { state ->
                    return@update when (state) {
                        is BulletinCategoryUiState.Success -> {
                            state.replace(uiBulletinCategory.toExpand())
                        }
                        else -> state
                    }
                }
                return
            }

            // Load children
            viewModelScope.launch {
                // onStart puts the node into Loading, which is what the guard at the top of this
                // method checks.
                authRecoveryCall(
                    block = { fetchBulletinCategoryUseCase(parentId = uiBulletinCategory.id) },
                    onStart = {
                        _uiState.update { state ->
                            return@update when (state) {
                                is BulletinCategoryUiState.Success -> {
                                    state.replace(uiBulletinCategory.toLoading())
                                }
                                else -> state
                            }
                        }
                    },
                    onError = { e ->
                        _uiState.update { BulletinCategoryUiState.Error(e.toGaroonUiError()) }
                    },
                ) { categories ->
                    _uiState.update { state ->
                        return@update when (state) {
                            is BulletinCategoryUiState.Success -> {
                                // The loaded node is built from the category as it was at tap
                                // time, and its new children start collapsed.
                                state.replace(
                                    uiBulletinCategory.toLoaded(
                                        categories = categories.bulletinCategories.toUiBulletinCategories(
                                            expand = false,
                                        ),
                                    ),
                                )
                            }
                            else -> state
                        }
                    }
                }
            }
        }
    }

    fun loggingOnBulletinCategoryOpen() {
        Firebase.analytics.logEvent("open_bulletin_categories", null)
    }

    fun loggingOnBulletinCategoryClose() {
        // Only a loaded tree has a depth to report, so closing while in Loading or Error logs
        // nothing.
        val state = _uiState.value
        if (state !is BulletinCategoryUiState.Success) {
            return
        }

        Firebase.analytics.logEvent("info_bulletin_category_depth") {
            param("value", state.categories.depth())
        }
    }
}
