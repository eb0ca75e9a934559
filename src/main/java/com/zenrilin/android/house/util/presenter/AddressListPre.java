/*
 * Loads the user's saved addresses and deletes one by id through HouseModel, and sends each result
 * to AddressListView.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.data.AddressDTO;
import com.zenrilin.android.house.util.view.AddressListView;

public class AddressListPre extends RxPresenter<AddressListView> {

    public AddressListPre(AddressListView view) {
        attachView(view);
    }

    /**
     * Passes the whole AddressDTO to onListSuccess. Failures go only to the base observer
     * handling.
     */
    public void getAddressList(){
        HouseModel.getInstance().getUserAddress(new RxObserver<AddressDTO>(mView) {
            @Override
            public void onSuccess(AddressDTO addressDTO) {
                mView.onListSuccess(addressDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * Hands the untyped delete response to onDelete as is. The list is not reloaded here, so any
     * refresh depends on the view calling getAddressList again.
     */
    public void deleteAddress(long id){
        HouseModel.getInstance().deleteAddress(id, new RxObserver<Object>(mView) {
            @Override
            public void onSuccess(Object o) {
                mView.onDelete(o);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
