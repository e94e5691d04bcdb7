/*
 * Holds one school video entry parsed from JSON. equals, hashCode and toString are built over all
 * six constructor fields.
 */
package com.mellanix.easyschoolwebsite.data.model

import com.google.gson.annotations.SerializedName

class Video(
        @field:SerializedName("school_video")
        val video_url: String,
        @field:SerializedName("id")
        val id: Int,
        @field:SerializedName("logo")
        val logo: String,
        @field:SerializedName("name_ar")
        val nameAr: String,
        @field:SerializedName("name_en")
        val nameEn: String,
        @field:SerializedName("slug_en")
        val slug: String
) {
    /**
     * Returns video_url unchanged but types it as String?, so callers must handle it as nullable
     * even though the field is declared non-null.
     */
    val videoUrl: String?
        get() = video_url

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Video) return false

        if (video_url != other.video_url) return false
        if (id != other.id) return false
        if (logo != other.logo) return false
        if (nameAr != other.nameAr) return false
        if (nameEn != other.nameEn) return false
        if (slug != other.slug) return false

        return true
    }

    /**
     * Combines the six fields in the same order as equals, using the 31 * result + hash step; id
     * enters as its own Int value.
     */
    override fun hashCode(): Int {
        var result = video_url.hashCode()
        result = 31 * result + id
        result = 31 * result + logo.hashCode()
        result = 31 * result + nameAr.hashCode()
        result = 31 * result + nameEn.hashCode()
        result = 31 * result + slug.hashCode()
        return result
    }

    override fun toString(): String {
        return "Video(video_url=$video_url, id=$id, logo=$logo, nameAr=$nameAr, nameEn=$nameEn, slug=$slug)"
    }
}
