// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity, which no registry serves:
// a plain list of the licence data that the library's build plugin would write as the raw
// resources third_party_license_metadata ("byteOffset:byteLength name" lines) and
// third_party_licenses (the texts).
// Tapping an entry shows its text; back returns to the list. Compiled with the app's code.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView

class OssLicensesMenuActivity : Activity() {
    private lateinit var list: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { title = it }
        val texts = readRaw("third_party_licenses")
        val entries = readRaw("third_party_license_metadata").toString(Charsets.UTF_8).lines().mapNotNull { line ->
            val (range, name) = line.split(" ", limit = 2).takeIf { it.size == 2 } ?: return@mapNotNull null
            val (offset, length) = range.split(":").map { it.toInt() }
            name to String(texts, offset, length.coerceAtMost(texts.size - offset), Charsets.UTF_8)
        }.sortedBy { it.first.lowercase() }
        list = ListView(this).apply {
            adapter = ArrayAdapter(this@OssLicensesMenuActivity, android.R.layout.simple_list_item_1, entries.map { it.first })
            setOnItemClickListener { _, _, position, _ -> showLicense(entries[position]) }
        }
        setContentView(list)
    }

    @Deprecated("Kept for the platform Activity's back handling.")
    override fun onBackPressed() {
        if (list.parent == null) {
            setContentView(list)
            activityTitle?.let { title = it }
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    private fun showLicense(entry: Pair<String, String>) {
        title = entry.first
        setContentView(ScrollView(this).apply { addView(TextView(this@OssLicensesMenuActivity).apply { text = entry.second; setPadding(32, 32, 32, 32) }) })
    }

    private fun readRaw(name: String): ByteArray {
        val id = resources.getIdentifier(name, "raw", packageName)
        return if (id == 0) ByteArray(0) else resources.openRawResource(id).use { it.readBytes() }
    }

    companion object {
        private var activityTitle: String? = null

        /** Title of the list screen, set before the activity starts. */
        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
