/*
 * Callbacks for a home screen that collects a rolling image list, goods, feed lists, a weekly
 * feed, feed detail, notices and communities. Only the image and goods lists have failure methods.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.community.CommunityDTO;
import com.zenrilin.android.house.util.data.GoodsListDTO;
import com.zenrilin.android.house.util.data.HomeActivityDTO;
import com.zenrilin.android.house.util.data.HomeFeedDetailDTO;
import com.zenrilin.android.house.util.data.HomeRollDTO;
import com.zenrilin.android.house.util.data.HomeWeekDTO;
import com.zenrilin.android.house.util.data.NotiListDTO;

import java.util.List;

public interface HomeView extends BaseView {

    void onImageListSuccess(HomeRollDTO dto);

    void onImageListFailure();

    void onGoodsListSuccess(GoodsListDTO dto);

    void onGoodsListFailure();

    /**
     * This feed callback and the next two also receive an int type, so the implementer can tell
     * which request each result answers.
     */
    void onFeedListSuccess(HomeActivityDTO dto, int type);

    void onFeedWeekSuccess(HomeWeekDTO dto, int type);

    void onFeedDetailSuccess(HomeFeedDetailDTO dto, int type);

    void onNotiListSuccess(NotiListDTO dto);

    void onCommunityList(List<CommunityDTO> list);
}
