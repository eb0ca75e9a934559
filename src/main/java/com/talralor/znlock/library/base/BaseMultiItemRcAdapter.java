/*
 * Adapter for lists whose rows differ by type: each item's getItemType picks the row type, and the
 * layout registered for that type by addItemType inflates it.
 */
package com.talralor.znlock.library.base;

import android.content.Context;
import android.util.SparseIntArray;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * BaseRcAdapter whose rows take their layout from the item's type, as registered by addItemType.
 */
public abstract class BaseMultiItemRcAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseRcAdapter<T, K> {
    /**
     * Maps item type to layout resource; a type that was never registered yields 0 from
     * SparseIntArray.get.
     */
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemRcAdapter(List<T> data) {
        // The layout passed is 0 because each row's layout comes from getItemLayoutId instead.
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    public void setEmptyViewContent(Context mContext, String errorInfo) {
        // Overload without an image: passes 0 and null for the last two arguments.
        setEmptyViewContent(mContext, errorInfo, 0, null);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
