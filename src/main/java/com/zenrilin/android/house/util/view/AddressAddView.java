/*
 * Callbacks for an address-adding screen: a success and a failure method for adding an address,
 * and the same pair for loading the area list.
 */
package com.zenrilin.android.house.util.view;

import com.talralor.znlock.library.base.BaseView;
import com.zenrilin.android.house.util.data.AddAddressDTO;
import com.zenrilin.android.house.util.data.AreaDTO;

public interface AddressAddView extends BaseView {

    void onAddSuccess(AddAddressDTO dto);

    void onAddFailure();

    void onAreaListSuccess(AreaDTO areaDTO);

    void onAreaListFailure();

}
