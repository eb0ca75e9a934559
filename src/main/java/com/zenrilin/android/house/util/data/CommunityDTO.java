/*
 * Holds a list of projects (communities), each with a String id and a display name, all exposed
 * read-only through getters.
 */
package com.zenrilin.android.house.util.data;

import java.util.List;

/**
 * 物业云项目（小区）列表
 */
public class CommunityDTO {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
