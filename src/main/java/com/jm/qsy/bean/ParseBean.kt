/*
 * Stores a parsed media record as a Room entity that can also be passed as a Parcelable. The id
 * prefix separates watermark video records from watermark image records. The wm fields sit outside
 * the constructor, so they are neither stored in the table nor written to the parcel.
 */
package com.jm.qsy.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.jm.qsy.db.ListTypeConverter
import kotlinx.parcelize.Parcelize

@Entity
@Parcelize
data class ParseBean(
    @PrimaryKey
    var id: String,
    var image: String?,
    @TypeConverters(ListTypeConverter::class)
    var imgs: List<String>?,
    var videoUrl: String?,
    var title: String?,
    var parseUrl: String,
    var timestamp: Long
) : Parcelable {
    /**
     * An id such as "wm_img_1" also starts with "wm_", so the image check is what keeps it out.
     */
    fun isWmVideoRecord(): Boolean =
        id.startsWith("wm_") && !isWmImageRecord()

    fun isWmImageRecord(): Boolean =
        id.startsWith("wm_img_")

    @Ignore var wmProcessType: String? = null
    @Ignore var wmTaskNo: String? = null
    @Ignore var wmProcessStatus: String? = null
    @Ignore var wmApiModel: String? = null
    @Ignore var wmRecordDisplayStatus: String? = null
    @Ignore var wmProcessBilling: String? = null
    @Ignore var wmBillingDeductLabel: String? = null
    @Ignore var wmRemoveMode: String? = null
    @Ignore var wmReerasable: Boolean = false
    @Ignore var wmDurationSec: Int? = null
}
