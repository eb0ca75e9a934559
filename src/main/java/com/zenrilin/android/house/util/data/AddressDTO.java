/*
 * Holds one page of a customer's saved addresses from a server reply: a count plus a list of
 * entries, each naming the customer, phone, community and street address and whether it is the
 * default. After loading, only the entries can be edited, through their setters.
 */
package com.zenrilin.android.house.util.data;

import java.io.Serializable;
import java.util.List;

/**
 * 用户地址
 */
public class AddressDTO {

    /**
     * This is stored apart from list, so nothing here keeps it equal to list.size(). An unset
     * value reads as 0.
     */
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so one entry can be put into an Intent extra or a Bundle. Every field except
     * id has a setter.
     */
    public static class ListBean implements Serializable {

        private long id;
        private String customerName;
        private String customerPhone;
        private long communityId;
        private String communityName;
        private String address;
        /**
         * An int left unset reads as 0, which is neither of the two listed values.
         */
        private int isDefault;// 1：默认 2：非默认

        public long getId() {
            return id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public long getCommunityId() {
            return communityId;
        }

        public void setCommunityId(long communityId) {
            this.communityId = communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
