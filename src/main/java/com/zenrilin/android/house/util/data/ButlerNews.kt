/*
 * Holds one butler news item as a Serializable record: title, subtitle, display flags, creator,
 * edit and delete audit fields, and its ButlerNewsInfo body. The toJvm methods return title,
 * subtitle and that body unchanged.
 */
package com.zenrilin.android.house.util.data

import java.io.Serializable

data class ButlerNews(
        val butlerNewsInfo: ButlerNewsInfo,
        val createPerson: Long,
        val createPersonName: String,
        val createTime: Long,
        val delFlag: String,
        val delPerson: Any,
        val delPersonName: Any,
        val delTime: Any,
        val id: Long,
        val isOpen: String,
        val modifyPerson: Any,
        val modifyPersonName: Any,
        val modifyTime: Any,
        val pictureShow: String,
        val subtitle: String,
        val title: String,
        val type: String
) : Serializable {

        fun toJvmTitle():String{
                return title
        }

        fun toJvmSubTitle():String{
                return subtitle
        }

        fun toJvmInfo():ButlerNewsInfo{
                return butlerNewsInfo
        }
}
