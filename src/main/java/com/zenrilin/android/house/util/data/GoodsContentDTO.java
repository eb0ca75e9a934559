/*
 * Holds the introduction content of one goods item, wrapped in a single nested bean that carries
 * the text plus audit fields for creation, modification and deletion. Both classes are plain
 * getters and setters; unlike the Serializable DTOs in this package, neither implements
 * Serializable or Parcelable, so they cannot be put into an Intent extra as is.
 */
package com.zenrilin.android.house.util.data;

/**
 * 商品详情 介绍
 */

public class GoodsContentDTO {

    private MallGoodsInfoContentBean mallGoodsInfoContent;
    public MallGoodsInfoContentBean getMallGoodsInfoContent() {
        return mallGoodsInfoContent;
    }
    public void setMallGoodsInfoContent(MallGoodsInfoContentBean mallGoodsInfoContent) {
        this.mallGoodsInfoContent = mallGoodsInfoContent;
    }

    /**
     * Static nested, so it can be instantiated on its own without a GoodsContentDTO.
     */
    public static class MallGoodsInfoContentBean {
        /**
         * Time and person fields are longs, so they read as 0 when never set.
         */
        private long modifyTime;
        private long createTime;
        private long goodsId;
        /**
         * modifyPersonName, delTime, delPerson and createPersonName are typed Object, so they hold
         * whatever value is set, and callers must check the runtime type before using one.
         */
        private Object modifyPersonName;
        private long createPerson;
        private Object delTime;
        private Object delPerson;
        private int delFlag;
        private Object createPersonName;
        private long modifyPerson;
        /**
         * content is the field that carries the introduction itself; it stays null until set.
         */
        private String content;

        public long getModifyTime() {
            return modifyTime;
        }
        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public long getCreateTime() {
            return createTime;
        }
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getGoodsId() {
            return goodsId;
        }
        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public Object getModifyPersonName() {
            return modifyPersonName;
        }
        public void setModifyPersonName(Object modifyPersonName) {
            this.modifyPersonName = modifyPersonName;
        }

        public long getCreatePerson() {
            return createPerson;
        }
        public void setCreatePerson(long createPerson) {
            this.createPerson = createPerson;
        }

        public Object getDelTime() {
            return delTime;
        }
        public void setDelTime(Object delTime) {
            this.delTime = delTime;
        }

        public Object getDelPerson() {
            return delPerson;
        }
        public void setDelPerson(Object delPerson) {
            this.delPerson = delPerson;
        }

        public int getDelFlag() {
            return delFlag;
        }
        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public Object getCreatePersonName() {
            return createPersonName;
        }
        public void setCreatePersonName(Object createPersonName) {
            this.createPersonName = createPersonName;
        }

        public long getModifyPerson() {
            return modifyPerson;
        }
        public void setModifyPerson(long modifyPerson) {
            this.modifyPerson = modifyPerson;
        }

        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
    }
}
