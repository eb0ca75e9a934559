package com.zenrilin.android.house.util.data

/**
 *
 * @description 玩乐资讯
 *
 **/
data class HomeWeekDTO(
    val butlerNews: HomeFeedDTO
)
