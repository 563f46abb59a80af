/*
 * ViewModel for the organization tree in the user selector. On creation it loads the tree, built
 * along the ancestors of any organization already selected in the saved route, and publishes it as
 * Loading, Error or Success in uiState. Expanding a node either toggles children already held in
 * the tree or fetches them once, marking the node in loadingIds meanwhile. Failures of those
 * fetches go to errorEvent and leave the tree in place. Every change after loading goes through
 * updateSuccess, which ignores any state that is not Success.
 */
package com.cybozu.garoon.mobile.feature.user_selector.organization

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.usecase.GetOrganizationChildrenUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.GetOrganizationsTreeUseCase
import com.cybozu.garoon.mobile.core.model.OrganizationTree
import com.cybozu.garoon.mobile.core.model.collapseNode
import com.cybozu.garoon.mobile.core.model.expandCachedNode
import com.cybozu.garoon.mobile.core.model.findAncestorIdsTo
import com.cybozu.garoon.mobile.core.model.setChildrenAndExpand
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.feature.user_selector.SelectedOrganization
import com.cybozu.garoon.mobile.feature.user_selector.getOrganizationSelectorRoute
import com.cybozu.garoon.mobile.feature.user_selector.toGaroonUiError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Implements ReauthenticationLauncher by delegating to the injected instance, so its members are
 * available on this ViewModel.
 */
@HiltViewModel
internal class OrganizationListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getOrganizationsTreeUseCase: GetOrganizationsTreeUseCase,
    private val getOrganizationChildrenUseCase: GetOrganizationChildrenUseCase,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {

    /**
     * Starts as Loading because init begins the first load straight away.
     */
    private val _uiState = MutableStateFlow<OrganizationListUiState>(OrganizationListUiState.Loading)
    val uiState = _uiState.asStateFlow()

    // Error occurred during an async operation (e.g., expanding a node).
    // Unlike errors while loading the initial tree, this does not replace the whole state.
    private val _errorEvent = MutableSharedFlow<GaroonUiError>()
    /**
     * With no replay and no buffer, an error emitted while nothing collects is lost rather than
     * shown later.
     */
    val errorEvent = _errorEvent.asSharedFlow()

    init {
        loadInitialTree()
    }

    fun retryIfError() {
        // Only reloads from Error, so a retry during Loading or Success cannot start a second load
        // or discard an expanded tree.
        if (_uiState.value !is OrganizationListUiState.Error) return
        loadInitialTree()
    }

    /**
     * Toggles the expand/collapse state of [target].
     *
     * Three cases are handled:
     * - Collapse: [target] is expanded, collapses it instantly.
     * - Re-expand: [OrganizationTree.childTrees] already cached, expands it instantly.
     * - First-time expand: adds the id to the loading ids while the children are fetched from the API.
     */
    fun onExpandChange(target: OrganizationTree) {
        // Every branch below edits the Success tree, so taps before the tree loads do nothing.
        if (_uiState.value !is OrganizationListUiState.Success) return
        // The branch is chosen from the target snapshot passed in, not by looking the node up
        // again in the current state.
        if (target.expand) {
            updateSuccess { it.copy(organizations = it.organizations.collapseNode(targetId = target.id)) }
            return
        }
        if (target.childTrees != null) {
            updateSuccess { it.copy(organizations = it.organizations.expandCachedNode(targetId = target.id)) }
            return
        }
        // First-time expand: the children are fetched once, and later re-expands reuse them
        // through the branch above.
        viewModelScope.launch {
            authRecoveryCall(
                block = { getOrganizationChildrenUseCase(target.id) },
                onStart = { updateSuccess { it.copy(loadingIds = it.loadingIds + target.id) } },
                onError = { throwable -> _errorEvent.emit(throwable.toGaroonUiError()) },
                collector = { children ->
                    updateSuccess {
                        it.copy(
                            organizations = it.organizations.setChildrenAndExpand(
                                targetId = target.id,
                                children = children,
                            ),
                        )
                    }
                },
            )
            // Clears the loading mark after authRecoveryCall returns; removing an id that is not
            // in the set leaves it unchanged.
            updateSuccess { it.copy(loadingIds = it.loadingIds - target.id) }
        }
    }

    /**
     * Ancestor ids come from the currently loaded tree and are an empty list when the state is not
     * Success or the target is not found there.
     */
    fun toSelectedOrganization(target: OrganizationTree): SelectedOrganization =
        SelectedOrganization(
            id = target.id,
            name = target.name,
            ancestorIds = ((_uiState.value as? OrganizationListUiState.Success)?.organizations ?: emptyList())
                .findAncestorIdsTo(targetId = target.id) ?: emptyList(),
        )

    /**
     * Used both by init and by retryIfError.
     */
    private fun loadInitialTree() {
        viewModelScope.launch {
            authRecoveryCall(
                block = {
                    // Organization previously selected, if any.
                    val selected = savedStateHandle.getOrganizationSelectorRoute().selected as? SelectedOrganization
                    // Build the tree along the ancestors of the selected organization
                    // so it is visible in the initial view.
                    getOrganizationsTreeUseCase(ancestorIds = selected?.ancestorIds ?: emptyList())
                },
                onStart = { _uiState.value = OrganizationListUiState.Loading },
                onError = { throwable -> _uiState.value = OrganizationListUiState.Error(throwable.toGaroonUiError()) },
                collector = { organizations ->
                    _uiState.value = OrganizationListUiState.Success(organizations = organizations, loadingIds = emptySet())
                },
            )
        }
    }

    /**
     * StateFlow.update retries its lambda if the state changes concurrently, so transform may run
     * more than once. A result computed after the state has left Success, for example during a
     * retry, is dropped.
     */
    private fun updateSuccess(transform: (OrganizationListUiState.Success) -> OrganizationListUiState.Success) {
        _uiState.update { if (it is OrganizationListUiState.Success) transform(it) else it }
    }
}
