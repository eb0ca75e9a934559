/*
 * Callback through which the presenter hands the fetched community list to the screen.
 */
package com.zenrilin.android.house.wojia;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.util.data.CommunityDTO;

public interface CommunityView extends BaseView {
    void getList(CommunityDTO communityDTO);
}
