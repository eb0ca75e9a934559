/*
 * Hosts one fragment under a title bar. createIntent packs the caller's extras, the title and the
 * fragment's class name into an Intent. onCreate reads them back to set the title and to
 * instantiate the fragment, passing the whole extras bundle as its arguments. The bar's back
 * button finishes the activity.
 */
package com.dorsario.lock.tslui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorsario.lock.tslui.R;
import com.dorsario.lock.tslui.utils.TslComponentConstants;
import com.dorsario.lock.tslui.widget.TslAppTitleBar;

/**
 * Shows a title bar above one TslBaseFragment, named with its extras in the Intent.
 */
public class TslTitleBarFragmentActivity extends TslBaseFragmentActivity {

    private TslAppTitleBar mTitleBar;

    /**
     * The extras go into the Intent and reach the fragment as its arguments.
     */
    public static Intent createIntent(Context context, String title, Bundle extras,
                                      Class<? extends TslBaseFragment> fragmentClass) {
        Intent intent = new Intent(context, TslTitleBarFragmentActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The title and class name are put after the caller's extras, so they replace any extras
        // that use the same keys.
        intent.putExtra(TslComponentConstants.EXTRA_TITLE, title);
        intent.putExtra(TslComponentConstants.EXTRA_FRAGMENT_CLASS, fragmentClass.getName());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tsl_activity_title_bar_fragment);
        mTitleBar = (TslAppTitleBar) findViewById(R.id.titlebar);
        mTitleBar.setTitle(getIntent().getStringExtra(TslComponentConstants.EXTRA_TITLE));
        mTitleBar.setBackListener(new OnTslBackStackListener() {
            @Override
            public boolean onBackStack() {
                finish();
                return false;
            }
        });
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment it already holds, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this,
                    getIntent().getStringExtra(TslComponentConstants.EXTRA_FRAGMENT_CLASS),
                    getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.tsl_fragment_container, fragment).commit();
        }
    }

    public TslAppTitleBar getTitleBar() {
        return mTitleBar;
    }
}
