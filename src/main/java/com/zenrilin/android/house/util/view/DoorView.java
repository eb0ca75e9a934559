/*
 * Adds no methods beyond those inherited from BaseView.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;

public interface DoorView extends BaseView {

}
