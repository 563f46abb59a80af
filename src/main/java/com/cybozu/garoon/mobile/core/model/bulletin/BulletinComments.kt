/*
 * Holds one page of comments, with a cursor id and a hasNext flag for paging.
 */
package com.cybozu.garoon.mobile.core.model.bulletin

data class BulletinComments(
    /** コメント一覧 */
    val comments: List<BulletinComment>,

    /** 次ページ取得用カーソル */
    val cursor: BulletinCommentId?,

    /** 次ページがあるか */
    val hasNext: Boolean,
)
