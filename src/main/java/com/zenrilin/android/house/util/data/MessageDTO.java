/*
 * Holds a page of messages that feed a multi-type list. Each entry reports its message type as its
 * row type, so the adapter picks a layout for each kind of message.
 */
package com.zenrilin.android.house.util.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 消息列表
 */
public class MessageDTO {

    private int count;
    private List<MessageInfo> list;

    public int getCount() {
        return count;
    }

    public List<MessageInfo> getList() {
        return list;
    }

    /**
     * getItemType is how the BaseRecyclerViewAdapterHelper multi-item adapter chooses the layout
     * for a row.
     */
    public static class MessageInfo implements MultiItemEntity {

        private int type;// 消息类型，即列表的条目类型
        private String reserved;// 时间
        /**
         * Declared as Object, so its shape varies and readers must check or cast it before use.
         */
        private Object reservedDto;// 内容

        @Override
        public int getItemType() {
            return type;
        }

        public String getReserved() {
            return reserved;
        }

        public void setReserved(String reserved) {
            this.reserved = reserved;
        }

        public Object getReservedDto() {
            return reservedDto;
        }

        public void setReservedDto(Object reservedDto) {
            this.reservedDto = reservedDto;
        }
    }
}
