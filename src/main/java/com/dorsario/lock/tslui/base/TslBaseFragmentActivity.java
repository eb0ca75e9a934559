package com.dorsario.lock.tslui.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the tslui screens that host support fragments or dialogs; TslBaseActivity is the base
 * for plain activities.
 */
public class TslBaseFragmentActivity extends FragmentActivity {
}
