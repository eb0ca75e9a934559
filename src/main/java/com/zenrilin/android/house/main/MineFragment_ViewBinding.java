/*
 * Connects a MineFragment to its inflated layout. The constructor looks up four required views
 * under source, stores them in the fragment's fields and attaches a debounced click listener on
 * the setting_iv view that calls setting_iv. unbind reverses all of this and may run only once per
 * binding.
 */
package com.zenrilin.android.house.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.android.house.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept so that unbind can detach the click listener from the setting_iv view.
   */
  private View view2131296847;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.userPic = Utils.findRequiredViewAsType(source, R.id.user_pic, "field 'userPic'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userScore = Utils.findRequiredViewAsType(source, R.id.user_score, "field 'userScore'", TextView.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tab_list, "field 'tabList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.setting_iv, "method 'setting_iv'");
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setting_iv(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPic = null;
    target.userName = null;
    target.userScore = null;
    target.tabList = null;

    view2131296847.setOnClickListener(null);
    view2131296847 = null;
  }
}
