/*
 * Binds SettingAct's switch icon, feedback box and counter, and wires five views to
 * changeNotification, logout_tv, logout, update and commit_btn. Each clicked view is kept in a
 * field so that unbind can remove its listener. unbind clears the three target fields, then
 * detaches the five listeners, and it works only once.
 */
package com.zenrilin.android.house.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilin.android.house.R;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  private View msgIvView;

  private View logoutTvView;

  private View logoutBtnView;

  private View commitBtnView;

  private View versionUpdateView;

  public SettingAct_ViewBinding(SettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // msg_iv is both a field and a click target. It is found once, then castView checks that it
    // really is an ImageView.
    view = Utils.findRequiredView(source, R.id.msg_iv, "field 'msgIv' and method 'changeNotification'");
    target.msgIv = Utils.castView(view, R.id.msg_iv, "field 'msgIv'", ImageView.class);
    msgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeNotification();
      }
    });
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    // logout_tv and logout_btn are different views. The first shows the explanatory dialog, and
    // the second asks the presenter to log out.
    view = Utils.findRequiredView(source, R.id.logout_tv, "method 'logout_tv'");
    logoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout_tv();
      }
    });
    // Like every click here, this uses a debouncing listener, so a rapid double tap sends one
    // request.
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'logout'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.version_update, "method 'update'");
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'commit_btn'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit_btn();
      }
    });
  }

  @Override
  public void unbind() {
    SettingAct target = this.target;
    // Throws on a second call, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgIv = null;
    target.feedbackEt = null;
    target.countTv = null;

    // Each kept view drops its listener, so no anonymous class keeps holding the activity.
    msgIvView.setOnClickListener(null);
    msgIvView = null;
    logoutTvView.setOnClickListener(null);
    logoutTvView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
