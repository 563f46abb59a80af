package com.cybozu.garoon.mobile.core.designsystem.component.zoom

/**
 * ZoomableのLazyColumnに適した縦方向の拡大縮小及び移動ができるようにするためのデリゲート
 */
interface ZoomableLazyListOffsetHolder : ZoomableOffsetHolder {
    /**
     * 指定したアイテムが先頭に来るようにスクロールする
     * @param index スクロールするアイテムのインデックス
     * @param scrollOffset アイテムの先頭からのオフセット
     */
    suspend fun scrollToItem(index: Int, scrollOffset: Int)
}
