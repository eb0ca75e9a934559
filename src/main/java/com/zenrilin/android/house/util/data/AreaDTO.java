/*
 * Carries a list of areas, each with a long id and a name. The list stays null until something
 * fills it.
 */
package com.zenrilin.android.house.util.data;

import java.util.List;

/**
 * 地区（小区）列表
 */
public class AreaDTO {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * This is a long, whereas CommunityDTO keys its entries by String.
         */
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
