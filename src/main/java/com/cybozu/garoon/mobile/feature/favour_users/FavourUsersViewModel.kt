/*
 * Loads the users who gave a favour reaction to one item and exposes the progress as a read-only
 * state flow. The reaction name and the item kind are read from the saved state. Init launches one
 * fetch in viewModelScope, choosing the repository call by item kind and wrapping it in
 * authRecoveryCall from the delegated ReauthenticationLauncher. The state starts as Initial,
 * becomes Loading in onStart, and then becomes Success with the fetched items or Error.
 */
package com.cybozu.garoon.mobile.feature.favour_users

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.repository.FavourRepository
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class FavourUsersViewModel @Inject constructor(
    favourRepository: FavourRepository,
    reauthenticationLauncher: ReauthenticationLauncher,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    ReauthenticationLauncher by reauthenticationLauncher {
    /**
     * Every state carries the reaction name, so the screen can show it in each phase, even before
     * loading starts.
     */
    private val reactionName = savedStateHandle.getFavourReactionName()
    private val favourType = savedStateHandle.getFavourType()

    private val _uiState =
        MutableStateFlow<FavourUsersUiState>(FavourUsersUiState.Initial(reactionName))
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            authRecoveryCall(
                block = {
                    when (favourType) {
                        is FavourType.BulletinComment -> {
                            // Comment kinds pass both the parent id and the comment id, while
                            // topic and event kinds pass only their own id.
                            favourRepository.getItems(favourType.topicId, favourType.commentId)
                        }

                        is FavourType.BulletinTopic -> {
                            favourRepository.getItems(favourType.topicId)
                        }

                        is FavourType.ScheduleEvent -> {
                            favourRepository.getItems(favourType.eventId)
                        }

                        is FavourType.ScheduleEventComment -> {
                            favourRepository.getItems(favourType.eventId, favourType.commentId)
                        }
                    }
                },
                onStart = {
                    _uiState.value = FavourUsersUiState.Loading(reactionName)
                },
                onError = { _ ->
                    _uiState.value = FavourUsersUiState.Error(reactionName, FavourUsersError)
                },
            ) {
                // The trailing lambda gets the fetched items and publishes them as Success.
                _uiState.value = FavourUsersUiState.Success(reactionName, it)
            }
        }
    }
}
