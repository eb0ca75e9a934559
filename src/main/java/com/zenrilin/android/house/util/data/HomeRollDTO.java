/*
 * Holds the carousel items plus a count. Each item has a type, a goods id and two URLs, all
 * read-only.
 */
package com.zenrilin.android.house.util.data;

import java.util.List;

/**
 * 轮播列表
 */
public class HomeRollDTO {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long goodsId;
        /**
         * Nothing in this class ties goodsId, url or openUrl to either type value, so readers must
         * choose which field to use.
         */
        private int type;// 1：商品  2：网页
        private String url;
        private String openUrl;

        public long getGoodsId() {
            return goodsId;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getOpenUrl() {
            return openUrl;
        }
    }
}
