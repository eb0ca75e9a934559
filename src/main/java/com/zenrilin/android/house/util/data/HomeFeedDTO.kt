package com.zenrilin.android.house.util.data

/**
 *
 * @description 首页楼易点请求数据实体
 *
 **/
data class HomeFeedDTO(
    val createTime: String,
    val id: Long,
    val pictureShow: String,
    val subtitle: String,
    val title: String,
    val type: String
)
