package com.zenrilin.android.house.util.data

/**
 * 首页的动态
 */

data class HomeActivityDTO(
    val count: Int,
    val list: List<HomeFeedDTO>
)
