/*
 * Holds goods categories: a count and a list of entries with an id, name and image URL, all
 * read-only.
 */
package com.zenrilin.android.house.util.data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类
 */
public class GoodsTypeDTO {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        /**
         * Shared key string for this Serializable entry. Code that stores an entry and code that
         * reads it back must use the same value.
         */
        public static final String INTENT_TAG = "type_dto";

        private long id;
        private String name;
        private String imgUrl;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
