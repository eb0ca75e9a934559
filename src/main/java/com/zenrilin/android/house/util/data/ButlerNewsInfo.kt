/*
 * Serializable body of a butler news item: its id and content text.
 */
package com.zenrilin.android.house.util.data

import java.io.Serializable

data class ButlerNewsInfo(
        val butlerNewsId: Long,
        val content: String


):Serializable{
        fun toJvmContent():String{
                return content
        }
}
