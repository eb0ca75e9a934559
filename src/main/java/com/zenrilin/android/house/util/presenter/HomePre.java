/*
 * Drives the home screen. It fetches banners, a two-item goods preview, notices, communities and
 * activity feeds, mostly through HouseModel with the community calls going through CommunityModel.
 * Most results go to a matching HomeView callback, but getRelateId stores its result through
 * UserUtil instead of calling the view. Feed requests take an appType that comes back in the
 * callback so the view can tell the results apart.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.community.CommunityDTO;
import com.zenrilin.android.house.community.CommunityModel;
import com.zenrilin.android.house.community.RelateIdDTO;
import com.zenrilin.android.house.login.UserUtil;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.data.GoodsListDTO;
import com.zenrilin.android.house.util.data.HomeActivityDTO;
import com.zenrilin.android.house.util.data.HomeFeedDetailDTO;
import com.zenrilin.android.house.util.data.HomeRollDTO;
import com.zenrilin.android.house.util.data.HomeWeekDTO;
import com.zenrilin.android.house.util.data.NotiListDTO;
import com.zenrilin.android.house.util.view.HomeView;

import java.util.List;

public class HomePre extends RxPresenter<HomeView> {

    public HomePre(HomeView view) {
        attachView(view);
    }

    public void getRollPager() {

    }

    /**
     * Same banner request as FairPre.getImageList, delivered to this view's onImageListSuccess.
     */
    public void getImageList() {
        HouseModel.getInstance().getHomeRole(new RxObserver<HomeRollDTO>(mView) {
            @Override
            public void onSuccess(HomeRollDTO homeRollDTO) {
                mView.onImageListSuccess(homeRollDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * Asks for page 0 with only 2 items as a preview. This is the only request here that also
     * notifies the view on failure, through onGoodsListFailure, after the base handling runs.
     */
    public void getGoodsList() {
        HouseModel.getInstance().getGoodsList(0, 2, new RxObserver<GoodsListDTO>(mView) {
            @Override
            public void onSuccess(GoodsListDTO goodsListDTO) {
                mView.onGoodsListSuccess(goodsListDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                mView.onGoodsListFailure();
            }
        });
    }

    /**
     * Delivers the full NotiListDTO, whose list may be null, to onNotiListSuccess.
     */
    public void getNotiList() {
        HouseModel.getInstance().getNotiList(new RxObserver<NotiListDTO>(mView) {
            @Override
            public void onSuccess(NotiListDTO notiListDTO) {
                mView.onNotiListSuccess(notiListDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }


    /**
     * CommunityModel is reached through Companion.getInstance(), the Java form of a Kotlin
     * companion object accessor. who is forwarded unchanged.
     */
    public void getCommunityList(String who){
        CommunityModel communityModel = CommunityModel.Companion.getInstance();
        communityModel.getCommunityList(who, new RxObserver<List<CommunityDTO>>(mView) {
            @Override
            public void onSuccess(List<CommunityDTO> communityDTOList) {
                mView.onCommunityList(communityDTOList);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * 获取关联ID并保存
     */
    public void getRelateId(String communityCode, String roomCode) {
        // The view gets no callback here. The result is only saved, so code that reads the saved
        // relation must run after this request succeeds.
        CommunityModel communityModel = CommunityModel.Companion.getInstance();
        communityModel.getRelateId(communityCode, roomCode, new RxObserver<RelateIdDTO>(mView) {
            @Override
            public void onSuccess(RelateIdDTO relateIdDTO) {
                // A null body is ignored and leaves any earlier saved value in place.
                if (relateIdDTO!=null){
                    UserUtil.saveRelated(relateIdDTO);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }



    /**
     * appType is not part of the response, so the anonymous observer captures it and passes it
     * back. It is declared final, which Java requires for capture before Java 8.
     */
    public void getHomeFeedList(final int appType) {
        HouseModel.getInstance().getHomeFeedList( appType,new RxObserver<HomeActivityDTO>(mView) {
            @Override
            public void onSuccess(HomeActivityDTO homeActivityDTO) {
                mView.onFeedListSuccess(homeActivityDTO, appType);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }


    /**
     * Follows the same pattern as getHomeFeedList: the week feed for appType comes back paired
     * with that appType.
     */
    public void getFeedWeek(final int appType){
        HouseModel.getInstance().getFeedWeek( appType,new RxObserver<HomeWeekDTO>(mView){
            @Override
            public void onSuccess(HomeWeekDTO homeWeekDTO) {
                mView.onFeedWeekSuccess(homeWeekDTO, appType);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * Only id is sent to the model. appType is not part of the request and is just echoed to
     * onFeedDetailSuccess, so it must match the feed the id came from.
     */
    public void getFeedDetail(long id,final int appType){
        HouseModel.getInstance().getFeedDetail( id, new RxObserver<HomeFeedDetailDTO>(mView){
            @Override
            public void onSuccess(HomeFeedDetailDTO homeFeedDetailDTO) {
                mView.onFeedDetailSuccess(homeFeedDetailDTO, appType);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
