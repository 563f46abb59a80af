/*
 * Renders one row of the selected-mentions lazy list: it casts the generic arguments, works out
 * which inputs changed, and then either draws the mention at the index with the stored onDelete
 * callback or skips the group. items and onDelete are fixed at construction and shared by every
 * row the list builds.
 */
package com.cybozu.garoon.mobile.core.ui.comment;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

// Item content of the lazy list of selected mentions.
public final class CommentMentionInputItemsDefault4 implements Function4 {
    final List items;
    final Function1 onDelete;

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope itemScope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma");
        int dirty;
        if ((changed & 6) == 0) {
            // When the caller has not already settled the scope bits, ask the composer and mark 4
            // if the scope changed or 2 if it did not.
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Same for the index: 32 if it changed, 16 if not.
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skips the item when neither the scope nor the index changed.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // index comes from the lazy list, so it must lie within items.
            MentionTarget item = (MentionTarget) items.get(index);
            composer.startReplaceGroup(795507963);
            ComposerKt.sourceInformation(composer, "CN(mention)*121@5151L149:CommentMentionInput.kt#9cl3nh");
            CommentInputKt.SelectedCommentMentionItem(item, null, onDelete, composer, 0, 2);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Nothing changed, so the previously composed row is kept as is.
        composer.skipToGroupEnd();
    }

    public CommentMentionInputItemsDefault4(List items, Function1 onDelete) {
        this.items = items;
        this.onDelete = onDelete;
    }
}
