/*
 * Response wrapper whose only field holds the detail as a ButlerNews.
 */
package com.zenrilin.android.house.util.data

data class HomeFeedDetailDTO(
    val butlerNews:ButlerNews
)
