/*
 * Wraps one notice record in a single mallNotice field. Both the wrapper and the record implement
 * Serializable, so an instance can be written with Java object serialization. The record holds
 * titles, content, type, scope and flags as Strings, ids and times as longs, and deletion fields
 * as Object. Each accessor stores or returns its field with no checks.
 */
package com.zenrilin.android.house.util.data;

import java.io.Serializable;

public class NotiDetailDTO implements Serializable{

    /**
     * The notice record. This is null until setMallNotice is called, so callers reading through
     * getMallNotice().getNoticeTitle() need a null check first.
     */
    private MallNoticeBean mallNotice;

    public MallNoticeBean getMallNotice() {
        return mallNotice;
    }

    public void setMallNotice(MallNoticeBean mallNotice) {
        this.mallNotice = mallNotice;
    }

    /**
     * Serializable, but delPersonName, delTime and delPerson are typed Object. Java serialization
     * throws NotSerializableException if any of them holds a value whose class is not serializable
     * at write time.
     */
    public static class MallNoticeBean implements Serializable {

        /**
         * isValid and delFlag are Strings, not booleans, so tests must compare text with equals
         * rather than use them as conditions.
         */
        private String isValid;
        private long createPerson;
        private Object delPersonName;
        private String noticeType;
        private String delFlag;
        private String noticeTitle;
        private long modifyPerson;
        private String noticeContent;
        private long modifyTime;
        private long createTime;
        private String modifyPersonName;
        private Object delTime;
        /**
         * Plain long id defaulting to 0, as do createPerson, modifyPerson, createTime and
         * modifyTime when they are never set.
         */
        private long id;
        private Object delPerson;
        private String createPersonName;
        private String noticeScope;

        public String getNoticeScope() {
            return noticeScope;
        }

        public void setNoticeScope(String noticeScope) {
            this.noticeScope = noticeScope;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public long getCreatePerson() {
            return createPerson;
        }

        public void setCreatePerson(long createPerson) {
            this.createPerson = createPerson;
        }

        public Object getDelPersonName() {
            return delPersonName;
        }

        public void setDelPersonName(Object delPersonName) {
            this.delPersonName = delPersonName;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public long getModifyPerson() {
            return modifyPerson;
        }

        public void setModifyPerson(long modifyPerson) {
            this.modifyPerson = modifyPerson;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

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

        public String getModifyPersonName() {
            return modifyPersonName;
        }

        public void setModifyPersonName(String modifyPersonName) {
            this.modifyPersonName = modifyPersonName;
        }

        public Object getDelTime() {
            return delTime;
        }

        public void setDelTime(Object delTime) {
            this.delTime = delTime;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public Object getDelPerson() {
            return delPerson;
        }

        public void setDelPerson(Object delPerson) {
            this.delPerson = delPerson;
        }

        public String getCreatePersonName() {
            return createPersonName;
        }

        public void setCreatePersonName(String createPersonName) {
            this.createPersonName = createPersonName;
        }
    }
}
