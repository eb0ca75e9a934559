/*
 * Carries a key or a village record as one row of a multi-type list, whose adapter reads
 * getItemType to choose the layout; type defaults to TYPE_KEY.
 */
package com.zenrilin.android.house.door;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;

public class KeyDTO implements MultiItemEntity {

    public static final int TYPE_KEY = 0;
    public static final int TYPE_VILLAGE = 1;

    public int type = TYPE_KEY;

    public KeyBean keyBean;
    public VillageBean villageBean;

    @Override
    public int getItemType() {
        return type;
    }
}
