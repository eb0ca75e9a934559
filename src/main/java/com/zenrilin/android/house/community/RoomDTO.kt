/*
 * Immutable serializable record of a room's garden, building, unit and house, plus remark, state
 * and type strings.
 */
package com.zenrilin.android.house.community

import java.io.Serializable

data class RoomDTO(
        val buiding:String,
        val garden:String,
        val house:String,
        val remark:String,
        val state:String,
        val type:String,
        val unit:String) : Serializable
