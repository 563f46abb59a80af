/*
 * Pairs a list of mention targets with an expanded-or-collapsed flag.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget

data class AllMentionsState(val mentions: List<MentionTarget>, val isExpanded: Boolean)
