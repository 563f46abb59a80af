/*
 * Picks the member source from the query text in uiState.first. A blank query uses whatever
 * SelectableMentionsEmitter emits into a new flow. Any other query searches users in the category
 * from uiState.second, wrapped by authRecoveryFlow. Everything the chosen flow emits is forwarded
 * to emitter.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinCategoryId
import com.cybozu.garoon.mobile.core.model.search.Member
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Maps the mention query and category to the list of selectable members.
internal suspend fun BulletinDetailViewModel.selectableMentionsFlatMap(
    emitter: FlowCollector<List<Member>>,
    uiState: Pair<String, BulletinCategoryId>
) {
    emitter.emitAll(
        when {
            uiState.first.isBlank() -> flow { SelectableMentionsEmitter()(this) }
            else -> authRecoveryFlow(
                { getUsersFromCurrentCategory(uiState.first, uiState.second) },
                { },
                { _ ->
                    _snackbarEvent.send(
                        BulletinDetailSnackbarEvent.Error(
                            UserSearchUiError
                        )
                    )
                    // After the user-search error is sent to the snackbar channel, an empty list
                    // is emitted, so collectors still get a value.
                    emit(emptyList())
                }
            )
        }
    )
}
