package com.zenrilin.android.house.community

import java.io.Serializable

/**
 * 小区
 */
data class CommunityDTO(
    val id: String?,
    val name: String
) : Serializable
