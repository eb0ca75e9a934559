/*
 * Generic host activity: it inflates a container layout and places in it a fragment whose class
 * name comes from the intent-fragment-type extra, with the intent's extras as its arguments. Later
 * intents replace the fragment's arguments, request results started by the activity are forwarded
 * to the fragment, and an optional intent-exit-transition extra sets the exit animation on back.
 */
package com.talralor.znlock.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;

import com.talralor.znlock.library.R;

public class CommonActivity extends BaseActivity {

    private Fragment fragment;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle bundle = intent.getExtras();
        if (fragment != null) {
            fragment.setArguments(bundle);
        }
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initSubscrip() {

    }

    @Override
    protected void initData() {
        mRootView = LayoutInflater.from(this).inflate(R.layout.base_activity_layout, null, false);
        if (mRootView != null) {
            setContentView(mRootView);
        }

        // The fragment is only created once per activity instance, and only when the type extra is
        // present.
        if (fragment == null) {
            String tag = getIntent().getStringExtra("intent-fragment-type");
            if (tag != null) {
                fragment = getFragment(tag);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(mRootView.findViewById(R.id.content).getId(), fragment);
                transaction.commitAllowingStateLoss();
                transaction.show(fragment);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: request code 5 has empty upper 16 bits and is forwarded; 0x00010005 carries a
        // fragment index in those bits and is left to the fragment manager.
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            // Results of requests started by the activity itself are forwarded explicitly to the
            // hosted fragment.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected Fragment getFragment(String clsName) {
        // The named class must be a Fragment subclass with a public no-argument constructor.
        return Fragment.instantiate(this, clsName, getIntent().getExtras());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getIntent().hasExtra("intent-exit-transition")) {
            int exit = getIntent().getIntExtra("intent-exit-transition", -1);
            overridePendingTransition(R.anim.slide_in_bottom, exit);
        }
    }

}
