/*
 * Wraps a facility group identifier string so it can travel through Android parcels and kotlinx
 * serialization, with the parcel holding only that one string.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_group_selector

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class UiFacilityGroupId(val value: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(value)

    companion object {
        // JvmField exposes CREATOR as a static field, which Android needs in order to find it.
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiFacilityGroupId> {
            // Reads back the single string that writeToParcel wrote; the non-null assertion throws
            // if a null string is read there.
            override fun createFromParcel(source: Parcel): UiFacilityGroupId =
                UiFacilityGroupId(source.readString()!!)

            override fun newArray(size: Int): Array<UiFacilityGroupId?> = arrayOfNulls(size)
        }
    }
}
