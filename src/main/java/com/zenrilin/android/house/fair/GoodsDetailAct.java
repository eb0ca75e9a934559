/*
 * Shows one mall item's detail page and enables or disables its buy button from the item's status,
 * stock and sale start time. Each onResume asks the presenter for item info. onInfoSuccess stores
 * that info, requests the HTML description and the style list, and fills the views through
 * refreshUI. The style list feeds a BuyPopup that is built on first use and opened by the buy
 * button or a LOGIN bus event, and the presenter's parameter and stock-compare replies are passed
 * on to that popup. A Handler-posted runnable shares countTime with refreshUI to run the presale
 * countdown.
 */
package com.zenrilin.android.house.fair;

import android.graphics.Paint;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;
import com.talralor.znlock.library.base.BaseActivity;
import com.talralor.znlock.library.utils.BaseEvents;
import com.talralor.znlock.library.utils.DateUtil;
import com.talralor.znlock.library.utils.L;
import com.talralor.znlock.library.utils.RxBus;
import com.talralor.znlock.library.utils.UIUtils;
import com.zenrilin.android.house.R;
import com.zenrilin.android.house.base.util.AppUtil;
import com.zenrilin.android.house.base.webview.BaseWebView;
import com.zenrilin.android.house.base.widget.RollPagerAdapter;
import com.zenrilin.android.house.fair.widget.BuyPopup;
import com.zenrilin.android.house.util.data.GoodStatus;
import com.zenrilin.android.house.util.data.GoodsContentDTO;
import com.zenrilin.android.house.util.data.GoodsInfoDTO;
import com.zenrilin.android.house.util.data.GoodsParamDTO;
import com.zenrilin.android.house.util.data.GoodsStyleDTO;
import com.zenrilin.android.house.util.presenter.GoodsDetailPre;
import com.zenrilin.android.house.util.view.GoodsDetailView;

import butterknife.BindView;
import butterknife.OnClick;
import rx.functions.Action1;

public class GoodsDetailAct extends BaseActivity<GoodsDetailPre> implements GoodsDetailView{
    public static final String INTENT_TAG=GoodsDetailAct.class.getName();
    /**
     * Set once in initData from the launching intent and reused for every presenter request.
     */
    private long goodsID;
    @BindView(R.id.rollPage)
    RollPagerView rollPage;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.discount_tv)
    TextView discountTv;
    @BindView(R.id.buy_btn)
    Button buyBtn;
    @BindView(R.id.webview)
    BaseWebView webview;
    private Handler handler = new Handler();
    /**
     * Milliseconds left until the sale opens, measured against the server's current time rather
     * than the device clock, and lowered by the runnable on each tick.
     */
    private long countTime;
    private GoodsInfoDTO goodsInfoDTO;
    /**
     * Stays null until onStyleSuccess, and until then pressing buy does nothing.
     */
    private GoodsStyleDTO goodsStyleDTO;
    private BuyPopup buyPopup;
    @Override
    protected void initListener() {
    }

    @Override
    protected GoodsDetailPre createPresenter() {
        return new GoodsDetailPre(this);
    }

    @Override
    protected void initData() {
        // The caller must put a Long under INTENT_TAG, because the cast unboxes it and a missing
        // extra throws here.
        goodsID= (long) getIntent().getSerializableExtra(INTENT_TAG);



    }

    private void refreshUI(GoodsInfoDTO goodsInfoDTO){
        rollPage.setAuto(false);
        RollPagerAdapter rollPagerAdapter=new RollPagerAdapter(goodsInfoDTO.getMallGoodsInfo().getMallGoodsImgsList(),false);

        rollPage.setAdapter(rollPagerAdapter);
        // Page dots are shown only when there are two or more images, and a null or single-image
        // list gets no hint view.
        if(goodsInfoDTO.getMallGoodsInfo().getMallGoodsImgsList()!=null&&goodsInfoDTO.getMallGoodsInfo().getMallGoodsImgsList().size()>1){
            rollPage.setGravity(Gravity.RIGHT);
            rollPage.setHintView(new IconHintView(this, R.drawable.dot_ff29_cor3, R.drawable.dot_e3e3_cor2,UIUtils.dip2px(15),UIUtils.dip2px(10)));
            rollPage.setHintPadding(0,0, UIUtils.dip2px(20),UIUtils.dip2px(20));
        }else {
            rollPage.setHintView(null);
        }
        nameTv.setText(goodsInfoDTO.getMallGoodsInfo().getTitle());
        infoTv.setText(goodsInfoDTO.getMallGoodsInfo().getSellingPoints());
        priceTv.setText("￥"+ AppUtil.formatFloat(goodsInfoDTO.getMallGoodsInfo().getBasePrice()));
        // The original price is drawn struck through next to the current base price.
        discountTv.setText("￥"+ AppUtil.formatFloat(goodsInfoDTO.getMallGoodsInfo().getBaseOriginalPrice()));
        discountTv.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);

        // Example: a sale start 3000 ms after the server time gives countTime 3000, so the
        // countdown branch runs.
        countTime=goodsInfoDTO.getMallGoodsInfo().getSaleTimeStart()-goodsInfoDTO.getCurrentTime();
        // Clearing any pending tick first stops repeated refreshes, one per onResume, from
        // stacking several countdown runnables.
        handler.removeCallbacks(runable);
        // Order matters: a delisted item takes priority over sold out, and both take priority over
        // the countdown, so neither of those states starts a tick.
        if(goodsInfoDTO.getMallGoodsInfo().getStatus()== GoodStatus.DOWN.type()){
            showSellDownBtn();
        }else if(goodsInfoDTO.getSumStock()==0){
            showSellOutBtn();
        }else{
            if(countTime>0){
                handler.removeCallbacks(runable);
                // A zero delay shows the first countdown value at once instead of after a second.
                handler.postDelayed(runable, 0);
            }else{
                showBuyBtn();
            }
        }
    }
    /**
     * This state and the next two turn clicks off, and only showBuyBtn turns them back on.
     */
    private void showSellDownBtn(){
        buyBtn.setText("已下架");
        buyBtn.setBackgroundResource(R.drawable.rect_c6c6_solid_cor15);
        buyBtn.setClickable(false);
    }
    private void showSellOutBtn(){
        buyBtn.setText("已售罄");
        buyBtn.setBackgroundResource(R.drawable.rect_c6c6_solid_cor15);
        buyBtn.setClickable(false);
    }
    private void refreshCountBtn(String time){
        buyBtn.setText("预售倒计时："+time);
        buyBtn.setBackgroundResource(R.drawable.rect_00e2_solid_cor15);
        buyBtn.setClickable(false);
    }
    private void showBuyBtn(){
        buyBtn.setText("立即购买");
        buyBtn.setBackgroundResource(R.drawable.rect_ff29_solid_cor15);
        buyBtn.setClickable(true);
    }
    // Ticks every second: counts down to the sale start, then enables buying
    Runnable runable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling comes first, so the tick keeps firing every second after reaching zero
            // until refreshUI or onDestroy removes it. Example: countTime 3000 shows 2000, 1000
            // and 0 on three ticks, and the fourth tick enables buying.
            handler.postDelayed(this, 1000);
            if(countTime>0){
                countTime=countTime-1000;
                refreshCountBtn(DateUtil.formatDuring(countTime));
            }else if(countTime<=0){
                showBuyBtn();
            }
        }
    };
    @Override
    protected void initView() {
        super.initView();

    }

    @OnClick(R.id.buy_btn)
    public void buy(){
        showBuypop();
    }

    private void showBuypop(){
        // Without the style list the click is ignored rather than opening an empty popup.
        if(goodsStyleDTO!=null){
            initBuyPopup(goodsStyleDTO);
            buyPopup.showAtBottomPopup(mRootView);
        }
    }

    @OnClick(R.id.back_btn)
    public void back(){
        finish();
    }
    /**
     * Creates the popup once and only refreshes it on later calls, passing the style list, the
     * base price and this activity.
     */
    private void initBuyPopup(GoodsStyleDTO goodsStyleDTO){
        if(buyPopup==null){
            buyPopup=new BuyPopup(this);
        }
        buyPopup.refreshUI(goodsStyleDTO,goodsInfoDTO.getMallGoodsInfo().getBasePrice(),this);
    }

    @Override
    protected void initSubscrip() {
        mSubscription = RxBus.getInstance().toObservable(BaseEvents.class).subscribe(new Action1<BaseEvents>() {
            @Override
            public void call(BaseEvents messageDispatch) {
                // LOGOUT logs the user out; LOGIN reopens the buy popup.
                if(messageDispatch.code==BaseEvents.LOGOUT){
                    AppUtil.logout(GoodsDetailAct.this);
                }else if(messageDispatch.code==BaseEvents.LOGIN){
                    showBuypop();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                L.i(TAG, throwable.toString());
            }
        });
    }

    @Override
    public void onInfoSuccess(GoodsInfoDTO goodsInfoDTO) {
        this.goodsInfoDTO=goodsInfoDTO;
        // Content and style are requested only after goodsInfoDTO is stored, so initBuyPopup can
        // read it when the style reply arrives.
        mPresenter.getContent(goodsID);
        mPresenter.getStyle(goodsID);
        refreshUI(goodsInfoDTO);
    }

    @Override
    public void onInfoFailure() {

    }

    @Override
    public void onContentSuccess(GoodsContentDTO goodsContentDTO) {
        // A missing content object leaves the web view as it was.
        if(goodsContentDTO.getMallGoodsInfoContent()!=null){
            // Wraps the description HTML in a page whose body font size is 14 dp converted to
            // pixels and whose images shrink to the view width with their aspect ratio kept.
            String summ="<html>\n" +
                    "<head>\n" +
                    "<style type=\"text/css\">\n" +
                    "         body {font-size:"+UIUtils.dip2px(14)+"px;}\n" +
                    "         img {max-width:100%;height:auto;}\n" +
                    "                            </style>\n" +
                    "                            </head>\n" +
                    "                            <body>\n";

            summ=summ+goodsContentDTO.getMallGoodsInfoContent().getContent();
            summ=summ+"                            </body>\n" +
                    "                            </html>";
            webview.setHtml(summ);
        }
    }

    @Override
    public void onContentFailure() {

    }

    @Override
    public void onStyleSuccess(GoodsStyleDTO goodsStyleDTO) {
        this.goodsStyleDTO=goodsStyleDTO;
        // The popup is prepared ahead of time only while buying is open, and otherwise showBuypop
        // builds it when it is first shown.
        if(buyBtn.isClickable()){
            initBuyPopup(goodsStyleDTO);
        }
    }

    @Override
    public void onStyleFailure() {

    }

    /**
     * Passes a style code and this item's ID to the presenter, and the answer arrives in
     * onParamSuccess.
     */
    public void getGoodSParam(String styCode){
        mPresenter.getParam(goodsID,styCode);
    }
    public void compareCount(int storeCount,long mallGoodsId){
        mPresenter.compareCount(storeCount,mallGoodsId);
    }
    @Override
    public void onParamSuccess(GoodsParamDTO goodsParamDTO) {
        if(goodsParamDTO!=null){
            // This reply relies on initBuyPopup having already built the popup.
            buyPopup.refresh(goodsParamDTO);
        }
    }

    @Override
    public void onParamFailure() {

    }

    @Override
    public void onCompareCount(Object object) {
        hideLoading();
        // Ends the loading state and lets the popup move on once the presenter answers the stock
        // comparison.
        buyPopup.gotoNext();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the tick before nulling the handler stops the runnable from posting through a
        // null handler on its next run.
        handler.removeCallbacks(runable);
        handler=null;
        if(buyPopup!=null){
            buyPopup.removeSubscription();
            buyPopup.dismiss();
        }
        hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading info on every resume restarts the content, style and countdown flow with the
        // server's latest values.
        mPresenter.getInfo(goodsID);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_goods_detail_layout;
    }
}
