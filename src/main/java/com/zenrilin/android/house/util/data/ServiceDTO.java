/*
 * Holds the business menu: a list of entries, each a display name paired with a URL.
 */
package com.zenrilin.android.house.util.data;

import java.util.List;

/**
 * 物业云业务菜单
 */
public class ServiceDTO {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
