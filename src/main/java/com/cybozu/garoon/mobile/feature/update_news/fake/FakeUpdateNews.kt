/*
 * Builds fixed sample update-news models. The text variant nests its factories: a category holds
 * apps and links, and an app holds info entries. Each factory takes its children as defaulted
 * parameters, so a caller can override one level and keep the default contents of the others.
 */
package com.cybozu.garoon.mobile.feature.update_news.fake

import com.cybozu.garoon.mobile.core.model.updatenews.ImageUpdateNews
import com.cybozu.garoon.mobile.core.model.updatenews.TextUpdateNews
import com.cybozu.garoon.mobile.core.model.updatenews.UpdateNewsIconType
import java.net.URL

fun createFakeImageUpdateNews(): ImageUpdateNews = ImageUpdateNews(
    iconType = UpdateNewsIconType.Schedule,
    caption = "1日の予定が見れるように",
    summary = "空き時間確認画面にて1日表示が登場しました。空き時間確認画面にて1日表示が登場しました。空き時間確認画面にて1日表示が登場しました。",
)

/**
 * The second category passes an empty links list, so the result has one category with two links
 * and one with none.
 */
fun createFakeTextUpdateNews(): TextUpdateNews = TextUpdateNews(
    categories = listOf(
        createFakeUpdateNewsCategory(name = "新機能"),
        createFakeUpdateNewsCategory(name = "不具合修正", links = emptyList()),
    ),
)

fun createFakeUpdateNewsCategory(
    name: String = "新機能",
    apps: List<TextUpdateNews.App> = listOf(createFakeUpdateNewsApp()),
    links: List<TextUpdateNews.Link> = listOf(createFakeUpdateNewsLink(), createFakeUpdateNewsLink()),
): TextUpdateNews.Category = TextUpdateNews.Category(
    name = name,
    apps = apps,
    links = links,
)

/**
 * The default info list covers three shapes: both fields set, summary null, and caption null.
 */
fun createFakeUpdateNewsApp(
    iconType: UpdateNewsIconType = UpdateNewsIconType.Schedule,
    name: String = "スケジュール",
    info: List<TextUpdateNews.Info> = listOf(createFakeUpdateNewsInfo(), createFakeUpdateNewsInfo(summary = null), createFakeUpdateNewsInfo(caption = null)),
): TextUpdateNews.App = TextUpdateNews.App(
    iconType = iconType,
    name = name,
    info = info,
)

/**
 * Both fields are nullable, and callers pass null to get an entry that lacks that part.
 */
fun createFakeUpdateNewsInfo(
    summary: String? = "1週間の空き時間を1画面で確認",
    caption: String? = "新たに「空き時間の確認」画面が追加されました。",
): TextUpdateNews.Info = TextUpdateNews.Info(
    summary = summary,
    caption = caption,
)

/**
 * When url is omitted, a new URL object is built on every call.
 */
fun createFakeUpdateNewsLink(
    label: String = "新機能アップデート紹介(バージョン 1.2.0)",
    url: URL = URL("https://vendor.example/support/cloud/update/mobile-240319.html?utm_source=mobile_update_banner&utm_medium=cloud&utm_campaign=240319&utm_content=end-user"),
): TextUpdateNews.Link = TextUpdateNews.Link(
    label = label,
    url = url,
)
