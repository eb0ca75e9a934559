/*
 * Drives the add-address screen. It fetches the area list and submits a new address through
 * HouseModel, and each success goes to its own AddressAddView callback.
 */
package com.zenrilin.android.house.util.presenter;

import com.talralor.znlock.library.base.RxObserver;
import com.talralor.znlock.library.base.RxPresenter;
import com.zenrilin.android.house.util.HouseModel;
import com.zenrilin.android.house.util.data.AddAddressDTO;
import com.zenrilin.android.house.util.data.AddressDTO;
import com.zenrilin.android.house.util.data.AreaDTO;
import com.zenrilin.android.house.util.view.AddressAddView;

public class AddressAddPre extends RxPresenter<AddressAddView> {

    /**
     * The view must be attached here, before either request, because each observer is built with
     * mView and reports back to it.
     */
    public AddressAddPre(AddressAddView view) {
        attachView(view);
    }


    /**
     * On success the view gets the area data unchanged. On failure only the base RxObserver
     * handling runs, and the view gets no dedicated callback.
     */
    public void getAreaList(){
        HouseModel.getInstance().getAreaList(new RxObserver<AreaDTO>(mView) {
            @Override
            public void onSuccess(AreaDTO areaDTO) {
                mView.onAreaListSuccess(areaDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }

    /**
     * Sends the address bean as given, with no checks here, and hands the AddAddressDTO response
     * to onAddSuccess.
     */
    public void commitAddress(AddressDTO.ListBean listBean){
        HouseModel.getInstance().commitAddress(listBean, new RxObserver<AddAddressDTO>(mView) {
            @Override
            public void onSuccess(AddAddressDTO addAddressDTO) {
                mView.onAddSuccess(addAddressDTO);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
            }
        });
    }
}
