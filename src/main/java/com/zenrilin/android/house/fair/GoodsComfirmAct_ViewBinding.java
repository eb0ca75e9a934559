/*
 * Binds the views of GoodsComfirmAct from a source view into its package-private fields. It
 * attaches debounced click listeners that call the activity's commit_btn, no_address_layout,
 * address_layout, wxpay_iv and alipay_iv methods. The one-argument constructor uses the window's
 * decor view as the source. Each view that has a listener is also kept in a field here so unbind
 * can detach it; unbind clears the fields and listeners once and throws if called again.
 */
package com.zenrilin.android.house.fair;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.android.house.R;

public class GoodsComfirmAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to detect a second call.
   */
  private GoodsComfirmAct target;

  /**
   * This and the next four View fields are kept only so that unbind can remove their click
   * listeners.
   */
  private View view2131296398;

  private View view2131296744;

  private View view2131296298;

  private View view2131296979;

  private View view2131296302;

  public GoodsComfirmAct_ViewBinding(GoodsComfirmAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The findRequired helpers fail when an id is missing or the view has the wrong type, and the
   * quoted string names the field and method for that error.
   */
  public GoodsComfirmAct_ViewBinding(final GoodsComfirmAct target, View source) {
    this.target = target;

    View view;
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'payTv'", TextView.class);
    // Views with listeners are fetched untyped first, so the same View can be cast into the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'commit_btn'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
    view2131296398 = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts after each handled
    // click has run, which limits double taps on commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_address_layout, "field 'noAddressLayout' and method 'no_address_layout'");
    target.noAddressLayout = Utils.castView(view, R.id.no_address_layout, "field 'noAddressLayout'", RelativeLayout.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.no_address_layout();
      }
    });
    target.itemPic = Utils.findRequiredViewAsType(source, R.id.item_pic, "field 'itemPic'", ImageView.class);
    target.adressTitleTv = Utils.findRequiredViewAsType(source, R.id.adress_title_tv, "field 'adressTitleTv'", TextView.class);
    target.adressInfoTv = Utils.findRequiredViewAsType(source, R.id.adress_info_tv, "field 'adressInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'address_layout'");
    target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", RelativeLayout.class);
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address_layout();
      }
    });
    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'centerLayout'", LinearLayout.class);
    target.deliverTv = Utils.findRequiredViewAsType(source, R.id.deliver_tv, "field 'deliverTv'", TextView.class);
    target.deliverTv2 = Utils.findRequiredViewAsType(source, R.id.deliver_tv_2, "field 'deliverTv2'", TextView.class);
    target.otherEt = Utils.findRequiredViewAsType(source, R.id.other_et, "field 'otherEt'", EditText.class);
    target.sumTv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'sumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wxpay_iv, "field 'wxpayIv' and method 'wxpay_iv'");
    target.wxpayIv = Utils.castView(view, R.id.wxpay_iv, "field 'wxpayIv'", ImageView.class);
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxpay_iv();
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_iv, "field 'alipayIv' and method 'alipay_iv'");
    target.alipayIv = Utils.castView(view, R.id.alipay_iv, "field 'alipayIv'", ImageView.class);
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipay_iv();
      }
    });
    target.deliverInfo = Utils.findRequiredViewAsType(source, R.id.deliver_info, "field 'deliverInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsComfirmAct target = this.target;
    // target is cleared first, so a second call throws IllegalStateException before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payTv = null;
    target.commitBtn = null;
    target.noAddressLayout = null;
    target.itemPic = null;
    target.adressTitleTv = null;
    target.adressInfoTv = null;
    target.addressLayout = null;
    target.picIv = null;
    target.infoTv = null;
    target.priceTv = null;
    target.countTv = null;
    target.centerLayout = null;
    target.deliverTv = null;
    target.deliverTv2 = null;
    target.otherEt = null;
    target.sumTv = null;
    target.wxpayIv = null;
    target.alipayIv = null;
    target.deliverInfo = null;

    // Listeners are detached as well, so these views no longer hold callbacks into the activity.
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
  }
}
