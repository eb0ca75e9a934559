/*
 * Holds a named group of items that Gson can fill from the "Name" and "DataList" keys, with an
 * extra tag object. Ordering, equality and hashing all use the name only, so two sections with the
 * same name count as equal whatever their items are, and name must be non-null.
 */
package com.dorsario.lock.tslui.pass.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TslSectionBean<T> implements TslSectionProxy<T>, Comparable<TslSectionBean<T>> {

    @SerializedName("Name")
    public String name;
    @SerializedName("DataList")
    public ArrayList<T> items;
    public Object tag;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<T> getItems() {
        return items;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public int compareTo(TslSectionBean<T> another) {
        // Orders sections by the natural String order of their names, in the same way equals
        // compares them.
        return name.compareTo(another.name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TslSectionBean<?> that = (TslSectionBean<?>) obj;
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
