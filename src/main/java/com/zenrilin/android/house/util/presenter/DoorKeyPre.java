/*
 * Binds a DoorKeyView to the presenter base class and adds no requests of its own.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.util.view.DoorKeyView;

public class DoorKeyPre extends RxPresenter<DoorKeyView> {

    public DoorKeyPre(DoorKeyView doorKeyView) {
        attachView(doorKeyView);

    }
}
