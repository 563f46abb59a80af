/*
 * Describes the author of a bulletin comment and works out from three flags whether that user can
 * be mentioned.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

import com.cybozu.garoon.mobile.core.model.UserId
import java.net.URL

/**
 * isMentionable is set once in the body and is not a constructor field; for example, a creator who
 * is not the login user, is valid, but has isNotUsingApp true gets false.
 */
data class BulletinCommentCreator(
    val id: UserId,
    val name: String,
    val isLoginUser: Boolean,
    val isInvalidUser: Boolean,
    val isNotUsingApp: Boolean,
    val avatarUrl: URL?,
) {
    /**
     * コメント本文でのメンション（宛先）選択対象かどうか。
     *
     * [isLoginUser]、[isInvalidUser]、[isNotUsingApp] のいずれかが true の場合はメンションできない。
     *
     * @return メンション候補として選択可能であれば true
     */
    val isMentionable: Boolean = !isLoginUser && !isInvalidUser && !isNotUsingApp
}
