/*
 * Reads a JSON raw resource once, when the class is built, decodes it into an Announcement and
 * exposes the converted update news as a state flow. The optional tour becomes one image entry
 * placed first. All updates are grouped into a single text entry, with each update becoming one
 * category. App icon names map to icon types, and unknown or missing names fall back to General.
 */
package com.cybozu.garoon.mobile.database

import android.content.Context
import com.cybozu.garoon.mobile.core.database.R
import com.cybozu.garoon.mobile.core.model.updatenews.Announcement
import com.cybozu.garoon.mobile.core.model.updatenews.ImageUpdateNews
import com.cybozu.garoon.mobile.core.model.updatenews.TextUpdateNews
import com.cybozu.garoon.mobile.core.model.updatenews.UpdateNews
import com.cybozu.garoon.mobile.core.model.updatenews.UpdateNewsIconType
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URL
import javax.inject.Inject
import kotlin.text.Charsets
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

class UpdateNewsLocalDataSource
  @Inject
  constructor(
    @ApplicationContext private val context: Context,
  ) {

    // Loaded synchronously in the constructor, so any read, JSON or URL error is thrown from the
    // constructor. Nothing in this class emits a later value.
    val updateNews: StateFlow<List<UpdateNews>> = MutableStateFlow(loadUpdateNews())

    private fun loadUpdateNews(): List<UpdateNews> =
      context.resources
        .openRawResource(R.raw.announcement)
        .bufferedReader(Charsets.UTF_8)
        .use { it.readText() }
        .let { Json.decodeFromString<Announcement>(it) }
        .toUpdateNews()

    private fun Announcement.toUpdateNews(): List<UpdateNews> {
      // Example: no tour and two updates give a one-item list holding a TextUpdateNews with two
      // categories. No tour and no updates give an empty list.
      return (listOf(tour?.toImageUpdateNews()) + updates.toTextUpdateNews()).filterNotNull()
    }

    private fun List<Announcement.Update>.toTextUpdateNews(): List<TextUpdateNews> {
      // An empty update list produces no text entry at all, rather than a TextUpdateNews with no
      // categories.
      if (this.isEmpty()) return emptyList()
      return listOf(TextUpdateNews(map { it.toTextUpdateNewsCategory() }))
    }

    private fun Announcement.Update.toTextUpdateNewsCategory(): TextUpdateNews.Category =
      TextUpdateNews.Category(
        name = title,
        apps = apps.map { it.toTextUpdateNewsApp() },
        links = links.map { it.toTextUpdateNewsLink() },
      )

    private fun Announcement.Update.App.toTextUpdateNewsApp(): TextUpdateNews.App =
      TextUpdateNews.App(
        iconType = getAppIcon(icon),
        name = name,
        info = information.map { TextUpdateNews.Info(it.summary, it.body) },
      )

    private fun Announcement.Update.Link.toTextUpdateNewsLink(): TextUpdateNews.Link =
      TextUpdateNews.Link(label = text, url = URL(url))

    private fun Announcement.Tour.toImageUpdateNews(): ImageUpdateNews {
      return ImageUpdateNews(
        iconType = getAppIcon(icon ?: "null"),
        summary = title,
        caption = message,
      )
    }

    // Matching is exact and case-sensitive, so "Mail" maps to General.
    private fun getAppIcon(appName: String): UpdateNewsIconType =
      when (appName) {
        "bulletin" -> UpdateNewsIconType.Bulletin
        "schedule" -> UpdateNewsIconType.Schedule
        "mail" -> UpdateNewsIconType.Mail
        "notification" -> UpdateNewsIconType.Notification
        else -> UpdateNewsIconType.General
      }
  }
