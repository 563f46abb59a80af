/*
 * Sends one empty member list to the given collector and emits nothing else.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.search.Member

import kotlinx.coroutines.flow.FlowCollector

internal class SelectableMentionsEmitter { suspend operator fun invoke(collector: FlowCollector<List<Member>>) { collector.emit(emptyList()) } }
