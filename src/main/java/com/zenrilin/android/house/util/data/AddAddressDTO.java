/*
 * Wraps a single AddressDTO.ListBean under the field name mallCustomerAddress, with a getter and
 * setter; it is Serializable, so it can go into an Intent extra.
 */
package com.zenrilin.android.house.util.data;

import java.io.Serializable;

/**
 * 新增/更新 地址
 */

public class AddAddressDTO implements Serializable {

    private AddressDTO.ListBean mallCustomerAddress;
    public AddressDTO.ListBean getMallCustomerAddress() {
        return mallCustomerAddress;
    }
    public void setMallCustomerAddress(AddressDTO.ListBean mallCustomerAddress) {
        this.mallCustomerAddress = mallCustomerAddress;
    }

}
