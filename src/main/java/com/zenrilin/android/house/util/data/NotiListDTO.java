/*
 * Holds the notice list returned to the home screen, where it reaches HomeView through
 * HomePre.getNotiList. The outer object only wraps a list of ListBean rows, and each row carries a
 * notice's title, content, type and scope plus its audit fields. The nested class must also be
 * Serializable because default Java serialization walks the list and throws
 * NotSerializableException on any element that is not.
 */
package com.zenrilin.android.house.util.data;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper for the notice list response. It is Serializable, and so is the nested ListBean.
 */
public class NotiListDTO implements Serializable {



    /**
     * Stays null until setList is called, so getList can return null as well as an empty list, and
     * callers need to handle both.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One notice row, made of plain fields and accessors with no validation or derived values; the
     * getters and setters come in no particular order.
     */
    public static class ListBean implements Serializable {

        /**
         * The creator, modifier and row ids are primitive long, so a missing value reads as 0
         * rather than null.
         */
        private long createPerson;
        private String createPersonName;
        private long createTime;
        /**
         * The flag fields delFlag and isValid are kept as raw strings, and this class never
         * interprets or compares them.
         */
        private String delFlag;
        /**
         * The three deletion fields are typed Object, so callers must check the runtime type
         * before casting, and serializing the row also needs whatever value they hold to be
         * Serializable.
         */
        private Object delPerson;
        private Object delPersonName;
        private Object delTime;
        private long id;
        private String isValid;
        private long modifyPerson;
        private String modifyPersonName;
        /**
         * The create and modify times are raw long values, and this class applies no unit or time
         * zone to them.
         */
        private long modifyTime;
        private String noticeContent;
        private String noticeScope;
        private String noticeTitle;
        private String noticeType;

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
