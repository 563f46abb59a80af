package com.cybozu.garoon.mobile.core.ui

import android.graphics.Bitmap
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.Locale

/**
 * HTML 本文中にある `<iframe>` 要素をリンクカードに差し替えた HTML を返す。
 *
 * `src` 属性に絶対 URL（`http://` または `https://`）を持つ iframe はリンク付きのカードに、
 * それ以外の iframe はリンクを持たないカードに差し替える。
 */
@Composable
fun rememberIframeLinkCardHtml(htmlContent: String, label: String): String {
    val colors = iframeLinkCardColors()
    val playIconDataUri = rememberPlayIconDataUri(colors.link)
    // Keyed on the colors and the icon, so a theme change rebuilds the HTML.
    return remember(htmlContent, label, colors, playIconDataUri) {
        replaceIframeWithLinkCard(htmlContent, label, colors, playIconDataUri)
    }
}

/**
 * HTML 中の `<iframe>` 要素（`</iframe>` が欠けた不完全な要素を含む）を、引数指定の色で構成された
 * リンクカード HTML に差し替える。`src` が `http://` または `https://` の URL でない場合は
 * リンクを持たないカードになる。
 *
 * @param htmlContent 変換対象の原文 HTML。`<iframe>` が含まれない場合は原文をそのまま返す
 * @param label リンクラベルに表示する文字列
 * @param colors カードへ適用する色
 * @param playIconDataUri リンクラベルへ埋め込む再生アイコン（data URI）
 * @return 変換後の HTML
 */
internal fun replaceIframeWithLinkCard(
    htmlContent: String,
    label: String,
    colors: IframeLinkCardColors,
    playIconDataUri: String,
): String {
    val cssColors = CssCardColors(colors)
    return iframeRegex.replace(htmlContent) { match ->
        val openTag = match.groupValues[1]
        // グループ 1 が空 = `<iframe>` 開始タグを伴わないコメント・その他のタグを単独消費した
        // マッチのため、原文をそのまま残す。
        if (openTag.isEmpty()) {
            // Comments and non-iframe tags are matched only to hide them from the iframe branch,
            // and are returned unchanged.
            return@replace match.value
        }

        val href = attributeValue(openTag, "src")
            ?.let { decodeBasicHtmlEntities(it).trim() }
        val title = attributeValue(openTag, "title")
            ?.let { decodeBasicHtmlEntities(it).trim() }

        // A relative or non-http src yields a card without a link, while the raw src can still
        // appear as the description.
        val validHref = href?.takeIf { hasHttpScheme(it) }
        val cardLabel = label
        // Title wins. A missing or empty title falls back to src, and with no src either the
        // description is empty and hidden.
        val description = when {
            title.isNullOrEmpty() -> href.orEmpty()
            else -> title
        }
        buildLinkCard(validHref, cardLabel, description, cssColors, playIconDataUri)
    }
}

/**
 * 再生アイコンを指定色で描画し、PNG の Base64 data URI に変換する。
 */
@Composable
private fun rememberPlayIconDataUri(tint: Color): String {
    val context = LocalContext.current
    // mutate() gives this drawable its own state, so the tint does not reach other users of the
    // resource.
    return remember(tint) {
        val drawable =
            requireNotNull(
                ContextCompat.getDrawable(context, R.drawable.play_circle_20px),
            ).mutate()
        drawable.setTint(tint.toArgb())
        val outputStream = ByteArrayOutputStream()
        drawable.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        "data:image/png;base64," +
            Base64.getEncoder().encodeToString(outputStream.toByteArray())
    }
}

/**
 * `@Composable` コンテキストからリンクカードで使う色をまとめて組み立てる。
 */
@Composable
private fun iframeLinkCardColors(): IframeLinkCardColors =
    IframeLinkCardColors(
        background = MaterialTheme.extendColors.neutral8,
        link = MaterialTheme.colorScheme.primary,
        description = MaterialTheme.colorScheme.onSurfaceVariant,
    )

/**
 * iframe 開始タグから、指定した属性値を取り出す。
 *
 * @param openTag 例: `<iframe src="https://example.com" width="560">`
 * @param name 取り出す属性名。HTML 属性名として大文字・小文字を区別せず扱う
 * @return 引用符を除いた属性の値。属性がない、または値が空の場合は null
 */
private fun attributeValue(openTag: String, name: String): String? {
    // 先頭の `<` とタグ名を読み飛ばし、属性部分だけを対象にする
    val attributes = openTag.drop(1).dropWhile { it.isLetterOrDigit() }
    // Only the first attribute with that name counts. Unmatched groups come back as empty strings,
    // so an empty value such as `src=""` gives null.
    return attributeRegex.findAll(attributes)
        .firstOrNull { it.groupValues[1].equals(name, ignoreCase = true) }
        ?.groupValues
        ?.drop(2)
        ?.firstOrNull { it.isNotEmpty() }
}

/**
 * `http://` または `https://` のスキームを持つ絶対 URL かを判定する。
 *
 * @param url 判定する URL 文字列
 * @return `http://` または `https://` で始まる場合に true（大文字・小文字を区別しない）
 */
private fun hasHttpScheme(url: String): Boolean {
    // Locale.ROOT keeps case folding independent of the device locale.
    val lowerUrl = url.lowercase(Locale.ROOT)
    return lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")
}

/**
 * リンクカードの HTML を生成する
 *
 * @param linkUrl リンクカードのURL。リンクにできない場合は非リンクで出力するため `null`
 * @param label リンクカードのリンクラベル
 * @param description リンクカードの説明文。空の場合は表示しない
 * @param colors 適用する色
 * @param playIconDataUri リンクラベルへ埋め込む再生アイコン（data URI）
 * @return 組み立て済みのリンクカード HTML 文字列
 */
private fun buildLinkCard(
    linkUrl: String?,
    label: String,
    description: String,
    colors: CssCardColors,
    playIconDataUri: String,
): String {
    val escapedLabel = escapeHtml(label)
    val descriptionSpan = if (description.isEmpty()) {
        ""
    } else {
        // 説明文は 2 行折返しではなく 1 行省略で表示する（最大 1 行）
        """<span style="$DESCRIPTION_STYLE;color:${colors.description}">${escapeHtml(
            description,
        )}</span>"""
    }
    val iconImage =
        """<img src="$playIconDataUri" style="$ICON_STYLE" alt="">"""
    val labelSpan =
        """<span style="$LABEL_STYLE;color:${colors.link}">$iconImage$escapedLabel</span>"""
    val inner = "$labelSpan$descriptionSpan"

    val cardStyle = "$CARD_STYLE;background-color:${colors.background}"

    val card = if (linkUrl != null) {
        // The URL was decoded earlier and is escaped once here, so `a&amp;b` in the source is
        // written back as `a&amp;b`.
        val escapedHref = escapeHtml(linkUrl)
        """<a href="$escapedHref" style="$cardStyle">$inner</a>"""
    } else {
        """<span style="$cardStyle">$inner</span>"""
    }

    val wrapperStyle = WRAPPER_STYLE
    return """<span style="$wrapperStyle">$card</span>"""
}

/**
 * Escapes a string for HTML text and attribute values.
 *
 * @param value 変換対象の文字列
 * @return 変換済みの文字列
 */
private fun escapeHtml(value: String): String =
    value
        .replace("&", "&amp;")
        .replace("<", "&lt;")
        .replace(">", "&gt;")
        .replace("\"", "&quot;")
        .replace("'", "&#39;")

/**
 * 基本的な HTML エンティティのみを復元する。
 *
 * @param value `src` 属性値など、エスケープされた HTML 文字列
 * @return 名前付きエンティティ（`amp`, `quot` など）と数値エンティティ（`#39`, `#x27` など）を
 *   デコードした文字列。解釈できないエンティティは原文のまま残す
 */
private fun decodeBasicHtmlEntities(value: String): String =
    entityRegex.replace(value) { match ->
        val entity = match.groupValues[1].lowercase(Locale.ROOT)
        when (entity) {
            "gt" -> ">"
            "lt" -> "<"
            "amp" -> "&"
            "apos" -> "'"
            "nbsp" -> " "
            "quot" -> "\""
            else -> {
                // Example: `&#x27;` and `&#39;` both give code point 39, `'`. Digits that fail to
                // parse or exceed the Unicode range leave the entity text unchanged.
                val codePoint = when {
                    entity.startsWith("#x") -> entity.drop(2).toIntOrNull(16)
                    entity.startsWith("#") -> entity.drop(1).toIntOrNull()
                    else -> null
                }
                codePoint
                    ?.takeIf { Character.isValidCodePoint(it) }
                    ?.let { String(Character.toChars(it)) }
                    ?: match.value
            }
        }
    }

private const val CARD_STYLE =
    "display:block;box-sizing:border-box;border-radius:8px;padding:12px 16px;text-align:center;text-decoration:none;overflow:hidden"
private const val DESCRIPTION_STYLE =
    "display:block;margin-top:8px;font-size:12px;line-height:16px;letter-spacing:0.4px;white-space:nowrap;overflow:hidden;text-overflow:ellipsis"
private const val ICON_STYLE = "width:20px;height:20px;flex-shrink:0;"
private const val LABEL_STYLE =
    "display:inline-flex;align-items:center;gap:4px;max-width:100%;font-size:16px;font-weight:400;line-height:24px;letter-spacing:0.5px"
private const val WRAPPER_STYLE = "display:block;padding:12px 0"

/**
 * 開始タグ内の属性にマッチする。
 * グループ 1 が属性名、グループ 2〜4 がそれぞれダブルクォート・シングルクォート・引用符無しの属性値。
 * `=` の無い boolean 属性にもマッチする。
 */
private val attributeRegex: Regex =
    Regex("([^\\s/>=]+)\\s*(?:=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+)))?")

/**
 * HTML のコメント、`<iframe>` 要素、その他のタグにマッチする。
 *
 * - グループ 1 は `<iframe>` 開始タグ。後に `</iframe>` があれば要素全体をマッチに含める。
 * - コメントとその他のタグはグループ 1 が空のマッチとして消費されるため、
 *   コメント内や属性値内に現れる `<iframe` は置換対象にならない。
 * - 引用符で括られた属性値の中の `>` はタグの終わりとして扱わない。
 */
private val iframeRegex: Regex = run {
    // Possessive quantifiers never backtrack, so a quoted value may contain `>`, and an unclosed
    // quote makes the opening tag fail instead of being scanned again.
    val openingTag = "<iframe\\b(?:[^>\"']++|\"[^\"]*+\"|'[^']*+')*+>"
    // 注意：コメントを最初に評価する必要がある。
    val inner = "<!--.*?-->|($openingTag)(?:.*?</iframe\\s*>)?|</?[a-zA-Z](?:[^>\"']++|\"[^\"]*+\"|'[^']*+')*+>"
    // IGNORE_CASE accepts `<IFRAME>` and `</IFrame >`, and DOT_MATCHES_ALL lets the element body
    // span line breaks.
    Regex(inner, setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
}

/**
 * 基本的な HTML エンティティをデコードするための正規表現。
 * グループ 1 は先頭の `&` と末尾の `;` を除いた部分（例: `amp`, `#39`, `#x27`）。
 */
private val entityRegex: Regex = Regex("""&(#x?[0-9a-fA-F]+|[a-zA-Z]+);""")
