/*
 * Turns a settings XML stream into a CybozuSetting. parse walks the document with a pull parser
 * and hands the first top-level kunai_setting element to readCybozuSetting. That method hands its
 * first connection element to readConnection, whose attributes and optional client_certificate
 * text become a Connection and then, through toCybozuSetting, a setting. Elements that are not
 * wanted are passed over with skip. The result's host must end in one of the allowed domains, and
 * every failure other than a CybozuSettingParseError is reported as UnsupportedFormat.
 */
package com.cybozu.garoon.mobile.slash.cybozu_setting

import android.util.Xml
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class CybozuSettingParser
@Inject
constructor() {
    @Throws(
        CybozuSettingParseError.UnsupportedFormat::class,
        CybozuSettingParseError.UnsupportedDomain::class,
    )
    fun parse(inputStream: InputStream): CybozuSetting {
        try {
            // use closes the stream whether parsing returns or throws.
            return inputStream.use {
                val parser = Xml.newPullParser()
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                parser.setInput(it, null)

                while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType == XmlPullParser.START_TAG) {
                        if (parser.name == TAG_CYBOZU_SETTING) {
                            return readCybozuSetting(parser).also(::checkSupportedDomain)
                        } else {
                            // skip leaves the parser on this element's end tag, so the next()
                            // below moves past it.
                            skip(parser)
                        }
                    }
                    parser.next()
                }
                error("Configuration information not included")
            }
        } catch (e: CybozuSettingParseError) {
            throw e
        } catch (e: Exception) {
            throw CybozuSettingParseError.UnsupportedFormat
        }
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun readCybozuSetting(parser: XmlPullParser): CybozuSetting {
        parser.require(XmlPullParser.START_TAG, ns, TAG_CYBOZU_SETTING)
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            // The first connection element decides the result, and any later ones are never read.
            if (parser.name == TAG_CONNECTION) {
                return readConnection(parser).toCybozuSetting()
            } else {
                skip(parser)
            }
        }
        // No connection element was found before the setting's end tag.
        throw IllegalStateException()
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun readConnection(parser: XmlPullParser): Connection {
        parser.require(XmlPullParser.START_TAG, ns, TAG_CONNECTION)
        // Both attributes must be present; a missing one fails the non-null assertion below and
        // becomes UnsupportedFormat.
        val url = parser.getAttributeValue(null, "url")
        val loginId = parser.getAttributeValue(null, "login_id")
        var clientCertificate: String? = null
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            if (parser.name == TAG_CLIENT_CERTIFICATE) {
                // If several client_certificate elements appear, the last one wins.
                clientCertificate =
                    readClientCertificate(parser)
            } else {
                skip(parser)
            }
        }
        return Connection(
            url = url!!,
            username = loginId!!,
            pfxBase64 = clientCertificate,
        )
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun readClientCertificate(parser: XmlPullParser): String? {
        parser.require(XmlPullParser.START_TAG, ns, TAG_CLIENT_CERTIFICATE)
        return readText(parser)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readText(parser: XmlPullParser): String {
        var result = ""
        // For an empty element the next event is the end tag itself, so the parser already sits
        // there and an empty string, not null, is returned.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.text
            parser.nextTag()
        }
        return result
    }

    // Skips the current element together with all of its children.
    @Throws(XmlPullParserException::class, IOException::class)
    private fun skip(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }
        var depth = 1
        // Counts nesting depth: for <a><b/></a>, starting at a, depth goes 1, 2, 1, 0 and the loop
        // stops on a's end tag.
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

    @Throws(CybozuSettingParseError.UnsupportedDomain::class)
    private fun checkSupportedDomain(cybozuSetting: CybozuSetting) {
        val host = cybozuSetting.environment.host
        // The leading dot requires a subdomain: a.cybozu.com passes, but cybozu.com itself does
        // not.
        if (CYBOZU_DOMAINS.none { domain ->
                host!!.endsWith(domain)
            }
        ) {
            throw CybozuSettingParseError.UnsupportedDomain
        }
    }

    companion object {
        /**
         * A null namespace lets require match the tag whatever its namespace.
         */
        private val ns: String? = null
        private val CYBOZU_DOMAINS =
            listOf(".cybozu.com", ".cybozu.cn", ".cybozu-dev.com", ".cybozu-dev.cn")
        private const val TAG_CYBOZU_SETTING = "kunai_setting"
        private const val TAG_CONNECTION = "connection"
        private const val TAG_CLIENT_CERTIFICATE = "client_certificate"
    }
}

// The environment is the scheme and host of the connection URL.
@Throws(MalformedURLException::class)
fun Connection.toCybozuSetting(): CybozuSetting {
    val url = URL(this.url)
    // Port, path and query are dropped, so a URL with a port and a path keeps only its scheme and
    // host.
    val environment = URL(url.protocol + "://" + url.host)
    // A missing client certificate means login by username alone; any certificate text, even an
    // empty one, selects the certificate variant.
    return if (pfxBase64 == null) {
        CybozuSetting.UsernameOnly(environment, username)
    } else {
        CybozuSetting.ClientCertificateContains(environment, username, pfxBase64)
    }
}
