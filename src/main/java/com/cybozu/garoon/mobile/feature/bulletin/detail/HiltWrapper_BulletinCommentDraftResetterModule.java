/*
 * Exposes BulletinCommentDraftResetterModule to Hilt by including it in a wrapper module.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail;

@dagger.Module(
    includes = BulletinCommentDraftResetterModule.class
)
public final class HiltWrapper_BulletinCommentDraftResetterModule {
}
