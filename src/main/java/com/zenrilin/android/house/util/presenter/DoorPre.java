/*
 * Binds a DoorView to the presenter base class and adds no requests of its own.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.util.view.DoorView;

public class DoorPre extends RxPresenter<DoorView>{

    public DoorPre(DoorView doorView) {
        attachView(doorView);
    }
}
