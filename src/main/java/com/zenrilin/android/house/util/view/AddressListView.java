/*
 * Callbacks for an address list screen: success and failure methods for loading the list and for
 * deleting an address.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.util.data.AddressDTO;

public interface AddressListView extends BaseView {

    void onListSuccess(AddressDTO dto);
    void onListFailure();

    void onDelete(Object object);
    void onDeleteFailure();

}
