/*
 * Adds BulletinCommentDraftResetter to the Dagger multibound set of LocalDataResetter, so any code
 * that injects that set receives it.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.domain.LocalDataResetter

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class BulletinCommentDraftResetterModule {
    @Binds
    @IntoSet
    abstract fun bindBulletinCommentDraftResetter(impl: BulletinCommentDraftResetter): LocalDataResetter
}
