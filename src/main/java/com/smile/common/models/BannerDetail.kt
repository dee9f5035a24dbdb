/*
 * Describes one banner: category, image, position, link and sub-category. The private snake-case
 * field is exposed as subCategory.
 */
package com.smile.common.models

import com.google.gson.annotations.SerializedName

data class BannerDetail(
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("img_position")
    var img_position: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("sub_category")
     private var sub_category: String? = null

) {
    val subCategory: String?
        get() = sub_category

}
