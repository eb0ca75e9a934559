/*
 * Holds five strings about one lock (its address, a password, a pair address, an address index and
 * a category), set through the constructor and read back through getters. Nothing here checks,
 * trims or converts them.
 */
package com.dorsario.lock.library.domain;

public class CipherToKeyEntity {
    String  lockAddress;
    String mPassword;
    String pairAddress;
    String addressIndex;
    String lockCategory;

    /**
     * Arguments are stored exactly as given, with no null or format checks; the last parameter
     * fills lockCategory.
     */
    public CipherToKeyEntity(String lockAddress, String password, String pairAddress, String addressIndex,String lockCategroy) {
        this.lockAddress = lockAddress;
        this.mPassword=password;
        this.pairAddress = pairAddress;
        this.addressIndex= addressIndex;
        this.lockCategory=lockCategroy;
    }

    public String getLockAddress() {
        return lockAddress;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getPairAddress() {
        return pairAddress;
    }

    public String getAddressIndex() {
        return addressIndex;
    }

    public String getLockCategory() {
        return lockCategory;
    }

    @Override
    public String toString() {
        // The labels in this text use other names than the fields and getters do, so search the
        // output by value rather than by field name.
        return "TerminusCipherToKeyEntity{" +
                "mLockAddress='" + lockAddress + '\'' +
                ", mPassword='" + mPassword + '\'' +
                ", mPairAddress='" + pairAddress + '\'' +
                ", mAddressIndex='" + addressIndex + '\'' +
                ", mLockCategroy='" + lockCategory + '\'' +
                '}';
    }
}
