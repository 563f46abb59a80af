/*
 * Keeps ready-made composable lambdas that render CommentMentionInput in fixed states built from
 * fake member data: nothing to mention, only an all-participants target chosen, a keyword search
 * with candidates and existing selections, and candidates with nothing chosen. Each preview field
 * wraps its matching content field in a Surface, and every content lambda passes a null
 * replyTargetNumber. Because the lambdas are stored once as object fields, callers reuse the same
 * instances instead of building new ones on every recomposition.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.model.fake.createFakeMemberOrganization
import com.cybozu.garoon.mobile.core.model.fake.createFakeMemberRole
import com.cybozu.garoon.mobile.core.model.fake.createFakeMemberUser
import com.cybozu.garoon.mobile.core.model.mention.MentionTarget

internal object ComposableSingletonsCommentMentionInputKt {
  /**
   * The fixed 400dp height gives the weighted Spacer inside the content a bounded space to fill,
   * so the input sits at the bottom.
   */
  internal val searchingPreview: @Composable () -> Unit = @Composable {
    // searchingPreviewContent is declared further down, but it is read only when this lambda runs,
    // after the object has finished initializing, so declaration order does not matter here.
    Surface(modifier = Modifier.height(400.dp), content = searchingPreviewContent)
  }

  internal val emptyPreviewContent: @Composable () -> Unit = @Composable {
    CommentMentionInput(
      searchKeyword = "",
      selectable = listOf<MentionTarget>(),
      selected = listOf<MentionTarget>(),
      replyTargetNumber = null
    )
  }

  /**
   * No height is set here, so the Surface takes the size of the input itself.
   */
  internal val emptyPreview: @Composable () -> Unit = @Composable {
    Surface(content = emptyPreviewContent)
  }

  /**
   * Typed with a LazyItemScope receiver so it can be handed straight to a lazy list item; the
   * receiver itself is not used.
   */
  internal val selectedMentionPlaceholderItem: @Composable LazyItemScope.() -> Unit = @Composable {
    SelectedCommentMentionItemPlaceholder()
  }

  internal val allSelectedPreviewContent: @Composable () -> Unit = @Composable {
    Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Inside the 200dp Surface this Spacer takes all leftover height, pushing the input to the
      // bottom as it would sit above a keyboard.
      Spacer(modifier = Modifier.weight(1f))
      CommentMentionInput(
        searchKeyword = "",
        selectable = listOf<MentionTarget>(),
        selected = listOf<MentionTarget>(MentionTarget.All(name = "参加者")),
        replyTargetNumber = null
      )
    }
  }

  internal val allSelectedPreview: @Composable () -> Unit = @Composable {
    Surface(modifier = Modifier.height(200.dp), content = allSelectedPreviewContent)
  }

  internal val searchingPreviewContent: @Composable () -> Unit = @Composable {
    Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      Spacer(modifier = Modifier.weight(1f))
      // Both lists are filled here, and the selected list mixes the all-participants target with
      // user variants that differ by primaryGroupName and name, plus an organization and a role.
      CommentMentionInput(
        searchKeyword = "@佐",
        selectable = listOf<MentionTarget>(MentionTarget.OfMember(createFakeMemberUser()),
                MentionTarget.OfMember(createFakeMemberOrganization()),
                MentionTarget.OfMember(createFakeMemberRole())),
        selected = listOf<MentionTarget>(MentionTarget.All(name = "参加者"),
                MentionTarget.OfMember(createFakeMemberUser(primaryGroupName = "Group名")),
                MentionTarget.OfMember(createFakeMemberUser(name = "Groupなし")),
                MentionTarget.OfMember(createFakeMemberOrganization()), MentionTarget.OfMember(createFakeMemberRole())),
        replyTargetNumber = null
      )
    }
  }

  internal val candidatesPreviewContent: @Composable () -> Unit = @Composable {
    // The only variant here that sets a test tag.
    CommentMentionInput(
      searchKeyword = "",
      selectable = listOf<MentionTarget>(MentionTarget.OfMember(createFakeMemberUser()),
              MentionTarget.OfMember(createFakeMemberOrganization()), MentionTarget.OfMember(createFakeMemberRole())),
      selected = listOf<MentionTarget>(),
      replyTargetNumber = null,
      modifier = Modifier.testTag("1")
    )
  }

  /**
   * Like emptyPreview, this Surface has no fixed height and wraps the candidate list.
   */
  internal val candidatesPreview: @Composable () -> Unit = @Composable {
    Surface(content = candidatesPreviewContent)
  }
}
