/*
 * Holds a list of order records as plain data: a count plus a list of orders. Each order carries
 * nested objects for the purchased line item, the delivery record, a goods description, and the
 * chosen SKU. The SKU in turn has its own goods description and attribute list. Apart from one
 * getter that turns a float into a double through its decimal text, every method only stores or
 * returns a field, so nothing is checked, derived or kept in sync. Fields that are never set keep
 * Java defaults: null for references, 0 for numbers. Lists and nested objects go in and come out
 * as the same references, so a change made through one holder is seen by every other holder of
 * that reference.
 */
package com.zenrilin.android.house.util.data;

import java.util.List;

/**
 * Top-level holder for one batch of orders. Its two fields do not depend on each other, so a
 * reader must handle each one on its own terms: the count as a number and the list as a
 * possibly-null reference.
 */
public class OrderListDTO {

    /**
     * Stored exactly as given. Nothing here fills it from list.size() or compares it with the
     * list, so a list of 3 orders can sit beside a count of 0 or 40. When it is never set it reads
     * 0, and that cannot be told apart from a real count of zero.
     */
    private int count;
    /**
     * Has no initializer, so it is null, not empty, until setList runs. Callers iterating
     * getList() must null-check first, or a fresh instance throws NullPointerException in a
     * for-each loop.
     */
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored reference itself, not a copy. Adding, removing or replacing entries
     * through the result changes what this DTO holds and what every other holder of the list sees.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object rather than copying it, so later edits to that list show
     * through getList(). Passing null is accepted and puts the DTO back into the unset state.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order. It mixes primitive fields, which read 0 when absent, with Object-typed fields
     * whose runtime type is not fixed by this class. It also holds four typed child objects: line
     * item, delivery record, goods description and SKU. Any child may be null, since none is
     * created here.
     */
    public static class ListBean {

        /**
         * A long id, while mallCustomerAddress further down is an untyped Object. No code links
         * the two, so either can be set without the other, and a non-zero addressId does not mean
         * the address object is present.
         */
        private long addressId;
        private long createPerson;
        private String createPersonName;
        /**
         * Held as a raw long with no unit or conversion applied here. Turning it into a
         * displayable date, and deciding what 0 means when the field was never filled, is left to
         * callers.
         */
        private long createTime;
        private long customerId;
        private String customerName;
        private String customerTel;
        /**
         * Plain int with no range check. Any value the setter receives is kept, and 0 is also what
         * an unset field reads, so this class cannot tell "absent" from "zero".
         */
        private int delFlag;
        /**
         * Object-typed fields such as this one declare no concrete type. Any use beyond a null
         * check or toString() needs an instanceof test before casting, or it risks
         * ClassCastException.
         */
        private Object delPerson;
        private Object delTime;
        /**
         * The order's own numeric id. The orderId fields in MallOrderGoodsBean and
         * MallOrderPostBean are separate longs, and nothing here forces them to equal this value.
         */
        private long id;
        private int isPost;
        private Object modifyPerson;
        private String modifyPersonName;
        private long modifyTime;
        /**
         * Text identifier held beside the numeric id. The two are independent fields, so looking
         * an order up by orderNo and by id are separate paths.
         */
        private String orderNo;
        private String payNo;
        /**
         * Unlike createTime and modifyTime, which are long, this is an untyped Object. Code that
         * compares or formats order times must handle the two kinds differently.
         */
        private Object payTime;
        /**
         * Plain int stored as given. This class maps no meaning onto its values, so any switch
         * over them lives in the caller.
         */
        private int payType;
        private long platformId;
        private String remark;
        /**
         * Int status with no validation. A value set here is not mirrored into mallOrderPost's own
         * status field; the two are read and written separately.
         */
        private int status;
        /**
         * Line-item child. It starts null and stays null unless setMallOrderGoods is called, so
         * callers must null-check before reading purchaseNum or prices.
         */
        private MallOrderGoodsBean mallOrderGoods;
        /**
         * Delivery child. Like the other nested objects it may be null, and its getter returns the
         * live instance, so edits through it change this order.
         */
        private MallOrderPostBean mallOrderPost;
        private Object mallCustomerAddress;
        private Object mallCommunity;
        private Object referrer;
        private Object referrerName;
        /**
         * A long here, but MallGoodsInfoBeanX and MallGoodsInfoBean hold serviceNetworkId as a
         * String. Comparing them needs a conversion: for example 12L matches "12" only after
         * Long.toString(12L).equals("12"), never by equals between a Long and a String.
         */
        private long serviceNetworkId;
        private Object goodsType;
        /**
         * Goods description typed MallGoodsInfoBeanX. The SKU child holds a second description of
         * type MallGoodsInfoBean. The two are distinct classes and separate objects, and nothing
         * keeps their values the same.
         */
        private MallGoodsInfoBeanX mallGoodsInfo;
        /**
         * Kept as a String, not a boolean or int. Tests must compare text, and null is a distinct
         * state from any text value.
         */
        private String isStaff;
        /**
         * Stored as float, so decimal amounts are approximated. For example, 12345.67 becomes
         * 12345.669921875 once stored. Sums of several payFee values collect such errors, so round
         * before display.
         */
        private float payFee;
        /**
         * Chosen SKU, which carries its own price fields, its own goods description and an
         * attribute list. It may be null when never set.
         */
        private MallGoodsSkuBean mallGoodsSku;
        private Object mallOrderLogList;
        private Object memberCardNo;

        public Object getMallOrderLogList() {
            return mallOrderLogList;
        }

        public void setMallOrderLogList(Object mallOrderLogList) {
            this.mallOrderLogList = mallOrderLogList;
        }

        /**
         * Returns whatever object was stored, with no conversion. Its runtime type depends
         * entirely on what was passed to setPayTime.
         */
        public Object getPayTime() {
            return payTime;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        /**
         * Returns the live line-item object or null. Callers chaining calls such as
         * getMallOrderGoods().getPurchaseNum() must guard against the null case first.
         */
        public MallOrderGoodsBean getMallOrderGoods() {
            return mallOrderGoods;
        }

        public void setMallOrderGoods(MallOrderGoodsBean mallOrderGoods) {
            this.mallOrderGoods = mallOrderGoods;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public int getIsPost() {
            return isPost;
        }

        public void setIsPost(int isPost) {
            this.isPost = isPost;
        }

        public Object getModifyPerson() {
            return modifyPerson;
        }

        public void setModifyPerson(Object modifyPerson) {
            this.modifyPerson = modifyPerson;
        }

        public long getAddressId() {
            return addressId;
        }

        public void setAddressId(long addressId) {
            this.addressId = addressId;
        }

        public String getPayNo() {
            return payNo;
        }

        public void setPayNo(String payNo) {
            this.payNo = payNo;
        }

        /**
         * Returns the raw float. Widening it to double shows the binary value, for example 0.1f
         * becomes 0.10000000149011612, unlike the SKU's getEmployeePrice, which goes through
         * decimal text.
         */
        public float getPayFee() {
            return payFee;
        }

        /**
         * Accepts a float, so a double amount must be cast and is rounded to the nearest float on
         * the way in; no scale or rounding rule is applied beyond that.
         */
        public void setPayFee(float payFee) {
            this.payFee = payFee;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        /**
         * Returns the same SKU object that was set, so changes made through it, such as setStock,
         * are visible to anyone else holding this order.
         */
        public MallGoodsSkuBean getMallGoodsSku() {
            return mallGoodsSku;
        }

        public void setMallGoodsSku(MallGoodsSkuBean mallGoodsSku) {
            this.mallGoodsSku = mallGoodsSku;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public String getModifyPersonName() {
            return modifyPersonName;
        }

        public void setModifyPersonName(String modifyPersonName) {
            this.modifyPersonName = modifyPersonName;
        }

        /**
         * Returns the long form. See the field note for how it differs in type from the String
         * form in the goods descriptions.
         */
        public long getServiceNetworkId() {
            return serviceNetworkId;
        }

        public void setServiceNetworkId(long serviceNetworkId) {
            this.serviceNetworkId = serviceNetworkId;
        }

        public Object getDelTime() {
            return delTime;
        }

        public void setDelTime(Object delTime) {
            this.delTime = delTime;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCreatePersonName() {
            return createPersonName;
        }

        public void setCreatePersonName(String createPersonName) {
            this.createPersonName = createPersonName;
        }

        public Object getReferrerName() {
            return referrerName;
        }

        public void setReferrerName(Object referrerName) {
            this.referrerName = referrerName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getIsStaff() {
            return isStaff;
        }

        public void setIsStaff(String isStaff) {
            this.isStaff = isStaff;
        }

        public long getCreatePerson() {
            return createPerson;
        }

        public void setCreatePerson(long createPerson) {
            this.createPerson = createPerson;
        }

        public long getPlatformId() {
            return platformId;
        }

        public void setPlatformId(long platformId) {
            this.platformId = platformId;
        }

        /**
         * Returns the MallGoodsInfoBeanX child, which is not the same type as
         * getMallGoodsSku().getMallGoodsInfo(). The two cannot be assigned to each other without
         * copying field by field.
         */
        public MallGoodsInfoBeanX getMallGoodsInfo() {
            return mallGoodsInfo;
        }

        public void setMallGoodsInfo(MallGoodsInfoBeanX mallGoodsInfo) {
            this.mallGoodsInfo = mallGoodsInfo;
        }

        /**
         * Untyped; the value may be any object or null. Its contents are unrelated, in this code,
         * to getAddressId() and to the delivery record's address text.
         */
        public Object getMallCustomerAddress() {
            return mallCustomerAddress;
        }

        public void setMallCustomerAddress(Object mallCustomerAddress) {
            this.mallCustomerAddress = mallCustomerAddress;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public Object getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(Object goodsType) {
            this.goodsType = goodsType;
        }

        public Object getReferrer() {
            return referrer;
        }

        public void setReferrer(Object referrer) {
            this.referrer = referrer;
        }

        public Object getMallCommunity() {
            return mallCommunity;
        }

        public void setMallCommunity(Object mallCommunity) {
            this.mallCommunity = mallCommunity;
        }

        /**
         * Returns the delivery child or null. The address text, recipient name and phone come from
         * this object, not from customerName or customerTel on the order.
         */
        public MallOrderPostBean getMallOrderPost() {
            return mallOrderPost;
        }

        public void setMallOrderPost(MallOrderPostBean mallOrderPost) {
            this.mallOrderPost = mallOrderPost;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getMemberCardNo() {
            return memberCardNo;
        }

        public void setMemberCardNo(Object memberCardNo) {
            this.memberCardNo = memberCardNo;
        }

        public Object getDelPerson() {
            return delPerson;
        }

        public void setDelPerson(Object delPerson) {
            this.delPerson = delPerson;
        }

        /**
         * The order's own phone text, kept separately from MallOrderPostBean.tel. The two may
         * differ, and nothing here copies one into the other.
         */
        public String getCustomerTel() {
            return customerTel;
        }

        public void setCustomerTel(String customerTel) {
            this.customerTel = customerTel;
        }

        /**
         * Returns the raw int. Zero is both the default and a possible real value.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Delivery record of an order. Only the address, name and tel fields are typed as String.
         * The province, city and district ids and names are untyped Objects, so building a full
         * address line must handle null and non-String parts piece by piece.
         */
        public static class MallOrderPostBean {

            /**
             * Long link to an order. Nothing here checks that it equals the enclosing ListBean's
             * id.
             */
            private long orderId;
            private String name;
            private String tel;
            /**
             * Region ids and names from here down are all Object, so even a numeric-looking id
             * cannot be read as a long without an instanceof check and a conversion.
             */
            private Object provinceId;
            private Object provinceName;
            private Object cityId;
            private Object cityName;
            private Object districtId;
            private Object districtName;
            /**
             * The only typed address text here. It may hold the whole address or just the street
             * part; callers decide whether to join it with the region fields.
             */
            private String address;
            /**
             * Untyped, like logisticsName below. Both are null when absent, and code that shows
             * tracking details must handle null and non-String values.
             */
            private Object logisticsNo;
            private Object logisticsName;
            /**
             * Int status of the delivery record, stored separately from ListBean.status. Updating
             * one does not touch the other.
             */
            private int status;
            /**
             * Untyped here, while ListBean.remark is a String. Code that treats both the same way
             * must convert this one first.
             */
            private Object remark;
            private Object modifyPerson;
            private Object modifyPersonName;
            /**
             * Audit times in this class are Objects, whereas ListBean keeps createTime and
             * modifyTime as long. Sorting or comparing across the two classes needs a conversion
             * step.
             */
            private Object modifyTime;
            private Object createPerson;
            private Object createPersonName;
            private Object createTime;

            /**
             * Returns the stored address text or null. No trimming or joining with the region
             * fields happens here.
             */
            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public Object getDistrictName() {
                return districtName;
            }

            public void setDistrictName(Object districtName) {
                this.districtName = districtName;
            }

            /**
             * Returns 0 when never set, which cannot be told apart from a real id of 0.
             */
            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public Object getCreatePerson() {
                return createPerson;
            }

            public void setCreatePerson(Object createPerson) {
                this.createPerson = createPerson;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getCityId() {
                return cityId;
            }

            public void setCityId(Object cityId) {
                this.cityId = cityId;
            }

            public Object getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(Object provinceId) {
                this.provinceId = provinceId;
            }

            public Object getModifyPerson() {
                return modifyPerson;
            }

            public void setModifyPerson(Object modifyPerson) {
                this.modifyPerson = modifyPerson;
            }

            public Object getLogisticsName() {
                return logisticsName;
            }

            public void setLogisticsName(Object logisticsName) {
                this.logisticsName = logisticsName;
            }

            public Object getDistrictId() {
                return districtId;
            }

            public void setDistrictId(Object districtId) {
                this.districtId = districtId;
            }

            public Object getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(Object modifyTime) {
                this.modifyTime = modifyTime;
            }

            public Object getCityName() {
                return cityName;
            }

            public void setCityName(Object cityName) {
                this.cityName = cityName;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getLogisticsNo() {
                return logisticsNo;
            }

            public void setLogisticsNo(Object logisticsNo) {
                this.logisticsNo = logisticsNo;
            }

            public Object getModifyPersonName() {
                return modifyPersonName;
            }

            public void setModifyPersonName(Object modifyPersonName) {
                this.modifyPersonName = modifyPersonName;
            }

            /**
             * Recipient phone text as stored; no formatting or validation is applied.
             */
            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public Object getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(Object provinceName) {
                this.provinceName = provinceName;
            }

            public Object getCreatePersonName() {
                return createPersonName;
            }

            public void setCreatePersonName(Object createPersonName) {
                this.createPersonName = createPersonName;
            }

            /**
             * Returns the delivery status int, independent of the order's status.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Goods description reached through ListBean.mallGoodsInfo. Its fields match
         * MallGoodsInfoBean, with one difference: originalStock is an Object here but an int
         * there. Its nested class and image types are also separate X-suffixed classes. Values
         * cannot be moved between the two families by assignment, only by copying each field.
         */
        public static class MallGoodsInfoBeanX {

            private long id;
            private String title;
            private String mainImg;
            /**
             * Plain int type code with no mapping in this class. The image entries carry their own
             * separate type int.
             */
            private int type;
            private String showYth;
            private int delFlag;
            /**
             * An int, while the nested MallGoodsClassBeanX.id is a long. An == comparison widens
             * the int automatically, so classId 7 equals id 7L, but nothing here makes the two
             * agree.
             */
            private int classId;
            private long departmentId;
            private int wechatShow;
            private Object about;
            /**
             * saleTimeStart and saleTimeEnd are independent longs. No check keeps start at or
             * before end, and both read 0 when unset, so a window test on unset data sees start =
             * end = 0.
             */
            private long saleTimeStart;
            private long saleTimeEnd;
            /**
             * stock and originalStock are both untyped here. The SKU keeps stock as an int, so
             * stock counts from the two places need different handling.
             */
            private Object stock;
            private Object originalStock;
            /**
             * Int count stored as given. It is not derived from stock or originalStock.
             */
            private int saleCount;
            private Object buyExplain;
            /**
             * A String here, while ListBean.serviceNetworkId is a long. See that field for how to
             * compare them.
             */
            private String serviceNetworkId;
            /**
             * The four price fields are floats with no relation enforced among them. Cost, retail
             * and the two base prices can be in any order, and each carries float rounding, for
             * example 12345.67 is held as 12345.669921875.
             */
            private float costPrice;
            private float retailPrice;
            private float baseOriginalPrice;
            private float basePrice;
            private int gainType;
            /**
             * Int stored as given. Zero is also the unset value, so a caller cannot tell "no value
             * received" from an explicit 0 using this field alone.
             */
            private int buyLimit;
            private Object checkSale;
            private String unit;
            private String sellingPoints;
            private Object reservationTel;
            private int status;
            private String paySuccessExplain;
            private long createPerson;
            private Object createPersonName;
            private long createTime;
            private long modifyPerson;
            private Object modifyPersonName;
            private long modifyTime;
            private Object delPerson;
            private Object delTime;
            private Object keyword;
            /**
             * Category child, typed MallGoodsClassBeanX. It may be null independently of classId
             * being non-zero.
             */
            private MallGoodsClassBeanX mallGoodsClass;
            /**
             * Starts null rather than empty. Code showing image galleries must null-check before
             * iterating.
             */
            private List<MallGoodsImgsListBeanX> mallGoodsImgsList;

            public String getMainImg() {
                return mainImg;
            }

            public void setMainImg(String mainImg) {
                this.mainImg = mainImg;
            }

            public long getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(long departmentId) {
                this.departmentId = departmentId;
            }

            public Object getAbout() {
                return about;
            }

            public void setAbout(Object about) {
                this.about = about;
            }

            public String getShowYth() {
                return showYth;
            }

            public void setShowYth(String showYth) {
                this.showYth = showYth;
            }

            public MallGoodsClassBeanX getMallGoodsClass() {
                return mallGoodsClass;
            }

            public void setMallGoodsClass(MallGoodsClassBeanX mallGoodsClass) {
                this.mallGoodsClass = mallGoodsClass;
            }

            /**
             * Returns the raw type code. This class attaches no meaning to its values.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public int getWechatShow() {
                return wechatShow;
            }

            public void setWechatShow(int wechatShow) {
                this.wechatShow = wechatShow;
            }

            public long getModifyPerson() {
                return modifyPerson;
            }

            public void setModifyPerson(long modifyPerson) {
                this.modifyPerson = modifyPerson;
            }

            public int getClassId() {
                return classId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public int getBuyLimit() {
                return buyLimit;
            }

            public void setBuyLimit(int buyLimit) {
                this.buyLimit = buyLimit;
            }

            public Object getBuyExplain() {
                return buyExplain;
            }

            public void setBuyExplain(Object buyExplain) {
                this.buyExplain = buyExplain;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            /**
             * Returns 0 when unset. See the field note on comparing it with saleTimeEnd.
             */
            public long getSaleTimeStart() {
                return saleTimeStart;
            }

            public void setSaleTimeStart(long saleTimeStart) {
                this.saleTimeStart = saleTimeStart;
            }

            public Object getModifyPersonName() {
                return modifyPersonName;
            }

            public void setModifyPersonName(Object modifyPersonName) {
                this.modifyPersonName = modifyPersonName;
            }

            public String getServiceNetworkId() {
                return serviceNetworkId;
            }

            public void setServiceNetworkId(String serviceNetworkId) {
                this.serviceNetworkId = serviceNetworkId;
            }

            public Object getDelTime() {
                return delTime;
            }

            public void setDelTime(Object delTime) {
                this.delTime = delTime;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public Object getKeyword() {
                return keyword;
            }

            public void setKeyword(Object keyword) {
                this.keyword = keyword;
            }

            public Object getCreatePersonName() {
                return createPersonName;
            }

            public void setCreatePersonName(Object createPersonName) {
                this.createPersonName = createPersonName;
            }

            /**
             * Returns an Object. Arithmetic on it needs an instanceof Number check and a
             * conversion, unlike the SKU's int getStock().
             */
            public Object getStock() {
                return stock;
            }

            public void setStock(Object stock) {
                this.stock = stock;
            }

            public float getBaseOriginalPrice() {
                return baseOriginalPrice;
            }

            public void setBaseOriginalPrice(float baseOriginalPrice) {
                this.baseOriginalPrice = baseOriginalPrice;
            }

            public float getBasePrice() {
                return basePrice;
            }

            public void setBasePrice(float basePrice) {
                this.basePrice = basePrice;
            }

            public int getGainType() {
                return gainType;
            }

            public void setGainType(int gainType) {
                this.gainType = gainType;
            }

            /**
             * Returns an Object here, unlike MallGoodsInfoBean.getOriginalStock(), which returns
             * an int. Code shared between the two description classes must treat this getter
             * separately.
             */
            public Object getOriginalStock() {
                return originalStock;
            }

            public void setOriginalStock(Object originalStock) {
                this.originalStock = originalStock;
            }

            public int getSaleCount() {
                return saleCount;
            }

            public void setSaleCount(int saleCount) {
                this.saleCount = saleCount;
            }

            public float getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(float costPrice) {
                this.costPrice = costPrice;
            }

            public long getCreatePerson() {
                return createPerson;
            }

            public void setCreatePerson(long createPerson) {
                this.createPerson = createPerson;
            }

            public long getSaleTimeEnd() {
                return saleTimeEnd;
            }

            public void setSaleTimeEnd(long saleTimeEnd) {
                this.saleTimeEnd = saleTimeEnd;
            }

            public Object getCheckSale() {
                return checkSale;
            }

            public void setCheckSale(Object checkSale) {
                this.checkSale = checkSale;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public Object getReservationTel() {
                return reservationTel;
            }

            public void setReservationTel(Object reservationTel) {
                this.reservationTel = reservationTel;
            }

            public String getPaySuccessExplain() {
                return paySuccessExplain;
            }

            public void setPaySuccessExplain(String paySuccessExplain) {
                this.paySuccessExplain = paySuccessExplain;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public Object getDelPerson() {
                return delPerson;
            }

            public void setDelPerson(Object delPerson) {
                this.delPerson = delPerson;
            }

            public String getSellingPoints() {
                return sellingPoints;
            }

            public void setSellingPoints(String sellingPoints) {
                this.sellingPoints = sellingPoints;
            }

            public float getRetailPrice() {
                return retailPrice;
            }

            public void setRetailPrice(float retailPrice) {
                this.retailPrice = retailPrice;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Returns the stored list reference or null. Edits through it change this
             * description's image list directly.
             */
            public List<MallGoodsImgsListBeanX> getMallGoodsImgsList() {
                return mallGoodsImgsList;
            }

            public void setMallGoodsImgsList(List<MallGoodsImgsListBeanX> mallGoodsImgsList) {
                this.mallGoodsImgsList = mallGoodsImgsList;
            }

            /**
             * Category attached to a MallGoodsInfoBeanX. Its fields match MallGoodsClassBean, but
             * it is a separate class, so instances do not substitute for each other.
             */
            public static class MallGoodsClassBeanX {
                /**
                 * Held as a String, not a number. Comparing levels by text means "10" sorts before
                 * "9".
                 */
                private String level;
                private long id;
                private String imgUrl;
                private String name;
                private String remark;
                /**
                 * Int sort key stored as given. This class does no ordering itself, so any sort by
                 * this value happens in the caller.
                 */
                private int sort;
                private int delFlag;
                /**
                 * Untyped parent reference. Walking up a category tree needs an instanceof check
                 * and conversion before using it as an id.
                 */
                private Object parentId;
                private Object createPerson;
                private Object createPersonName;
                private Object createTime;
                private Object modifyPerson;
                private Object modifyPersonName;
                private Object modifyTime;
                private Object delPerson;
                private Object delTime;
                private int status;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public Object getCreatePerson() {
                    return createPerson;
                }

                public void setCreatePerson(Object createPerson) {
                    this.createPerson = createPerson;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public int getDelFlag() {
                    return delFlag;
                }

                public void setDelFlag(int delFlag) {
                    this.delFlag = delFlag;
                }

                public Object getParentId() {
                    return parentId;
                }

                public void setParentId(Object parentId) {
                    this.parentId = parentId;
                }

                public Object getModifyPerson() {
                    return modifyPerson;
                }

                public void setModifyPerson(Object modifyPerson) {
                    this.modifyPerson = modifyPerson;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public Object getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(Object modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public Object getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(Object createTime) {
                    this.createTime = createTime;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Object getModifyPersonName() {
                    return modifyPersonName;
                }

                public void setModifyPersonName(Object modifyPersonName) {
                    this.modifyPersonName = modifyPersonName;
                }

                public Object getDelTime() {
                    return delTime;
                }

                public void setDelTime(Object delTime) {
                    this.delTime = delTime;
                }

                /**
                 * Returns the long id. It is compared with the enclosing description's int classId
                 * only after widening.
                 */
                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public Object getDelPerson() {
                    return delPerson;
                }

                public void setDelPerson(Object delPerson) {
                    this.delPerson = delPerson;
                }

                public Object getCreatePersonName() {
                    return createPersonName;
                }

                public void setCreatePersonName(Object createPersonName) {
                    this.createPersonName = createPersonName;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }

            /**
             * One image entry of a MallGoodsInfoBeanX. goodsId is a separate long and is not
             * checked against the owning description's id.
             */
            public static class MallGoodsImgsListBeanX {

                private long id;
                private long goodsId;
                /**
                 * Int type code for the image, separate from the goods type code on the
                 * description.
                 */
                private int type;
                private String title;
                /**
                 * url and openUrl are two independent Strings. Either may be null, and neither is
                 * validated or resolved here.
                 */
                private String url;
                private String remark;
                /**
                 * Sort key stored as given. Images are held in the list's own order, which this
                 * key does not change.
                 */
                private int sort;
                private long createPerson;
                private Object createPersonName;
                private long createTime;
                private Object modifyPerson;
                private Object modifyPersonName;
                private Object modifyTime;
                private String openUrl;

                public long getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(long goodsId) {
                    this.goodsId = goodsId;
                }

                public long getCreatePerson() {
                    return createPerson;
                }

                public void setCreatePerson(long createPerson) {
                    this.createPerson = createPerson;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * Returns the stored text with no check that it forms a usable address.
                 */
                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
                public Object getModifyPerson() {
                    return modifyPerson;
                }

                public void setModifyPerson(Object modifyPerson) {
                    this.modifyPerson = modifyPerson;
                }

                /**
                 * Returns the second link string as stored, or null when never set.
                 */
                public String getOpenUrl() {
                    return openUrl;
                }

                public void setOpenUrl(String openUrl) {
                    this.openUrl = openUrl;
                }

                public Object getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(Object modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public Object getModifyPersonName() {
                    return modifyPersonName;
                }

                public void setModifyPersonName(Object modifyPersonName) {
                    this.modifyPersonName = modifyPersonName;
                }

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public Object getCreatePersonName() {
                    return createPersonName;
                }

                public void setCreatePersonName(Object createPersonName) {
                    this.createPersonName = createPersonName;
                }
            }
        }

        /**
         * SKU chosen for an order, reached through ListBean.mallGoodsSku. It holds its own prices
         * and an int stock, plus a nested MallGoodsInfoBean and a list of attribute entries.
         * Nothing ties its ids or prices to the order's line item.
         */
        public static class MallGoodsSkuBean {

            private long id;
            /**
             * Long goods id. It is not checked against mallGoodsInfo.id or against
             * MallOrderGoodsBean.goodsId.
             */
            private long goodsId;
            /**
             * Text form of the SKU, held beside the numeric id. The two are independent fields.
             */
            private String goodsSku;
            /**
             * Also present on MallOrderGoodsBean. The two copies are set separately and can
             * differ.
             */
            private String goodsAttrShow;
            /**
             * An int here, while the goods descriptions keep stock as an Object. Reading it never
             * needs a cast, but 0 also means unset.
             */
            private int stock;
            /**
             * Four float prices. getEmployeePrice alone hands its value back as a double; the
             * others return the raw float.
             */
            private float costPrice;
            private float originalPrice;
            private float retailPrice;
            private float employeePrice;
            private long createPerson;
            private Object createPersonName;
            private long createTime;
            private long modifyPerson;
            private Object modifyPersonName;
            private long modifyTime;
            /**
             * Goods description of type MallGoodsInfoBean, not the X-suffixed type held on
             * ListBean.
             */
            private MallGoodsInfoBean mallGoodsInfo;
            /**
             * Attribute entries for this SKU. Starts null, and each entry carries its own skuId
             * that nothing checks against this SKU's id.
             */
            private List<MallGoodsSkuAttrListBean> mallGoodsSkuAttrList;

            public float getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(float originalPrice) {
                this.originalPrice = originalPrice;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            public float getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(float costPrice) {
                this.costPrice = costPrice;
            }

            public long getCreatePerson() {
                return createPerson;
            }

            public void setCreatePerson(long createPerson) {
                this.createPerson = createPerson;
            }

            public String getGoodsSku() {
                return goodsSku;
            }

            public void setGoodsSku(String goodsSku) {
                this.goodsSku = goodsSku;
            }

            public MallGoodsInfoBean getMallGoodsInfo() {
                return mallGoodsInfo;
            }

            public void setMallGoodsInfo(MallGoodsInfoBean mallGoodsInfo) {
                this.mallGoodsInfo = mallGoodsInfo;
            }

            public long getModifyPerson() {
                return modifyPerson;
            }

            public void setModifyPerson(long modifyPerson) {
                this.modifyPerson = modifyPerson;
            }

            public String getGoodsAttrShow() {
                return goodsAttrShow;
            }

            public void setGoodsAttrShow(String goodsAttrShow) {
                this.goodsAttrShow = goodsAttrShow;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public Object getModifyPersonName() {
                return modifyPersonName;
            }

            public void setModifyPersonName(Object modifyPersonName) {
                this.modifyPersonName = modifyPersonName;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * Returns the int stock as stored. No bounds are applied, so negative values pass
             * through unchanged.
             */
            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public Object getCreatePersonName() {
                return createPersonName;
            }

            public void setCreatePersonName(Object createPersonName) {
                this.createPersonName = createPersonName;
            }

            public float getRetailPrice() {
                return retailPrice;
            }

            public void setRetailPrice(float retailPrice) {
                this.retailPrice = retailPrice;
            }

            /**
             * The field and setter are float but this getter returns double. The float is converted
             * through its shortest decimal text on the way out, so a stored 0.1f reads back as 0.1
             * rather than as the widened float. Round before display and compare with a
             * tolerance, not with ==.
             */
            public double getEmployeePrice() {
                // Non-finite values pass through too, because Float.toString gives "NaN",
                // "Infinity" or "-Infinity", all of which parseDouble accepts. An unset field
                // yields 0.0, and -0.0f yields -0.0.
                return Double.parseDouble(Float.toString(employeePrice));
            }

            /**
             * Takes a float, so a double such as 19.99 must be cast to 19.99f before it is stored.
             * The getter then reads it back as 19.99 through its text form.
             */
            public void setEmployeePrice(float employeePrice) {
                this.employeePrice = employeePrice;
            }

            public List<MallGoodsSkuAttrListBean> getMallGoodsSkuAttrList() {
                return mallGoodsSkuAttrList;
            }

            public void setMallGoodsSkuAttrList(List<MallGoodsSkuAttrListBean> mallGoodsSkuAttrList) {
                this.mallGoodsSkuAttrList = mallGoodsSkuAttrList;
            }

            /**
             * One attribute pair of a SKU: an attribute id and name plus a value id and name. All
             * ids are plain longs, and nothing here checks them against each other or against the
             * owning SKU.
             */
            public static class MallGoodsSkuAttrListBean {

                private long id;
                private String attrName;
                private long attrValueId;
                private String attrValueName;
                /**
                 * Untyped, although the name suggests a nested list. Code must check its runtime
                 * type before iterating or casting it.
                 */
                private Object sonGoodsSkuAttrList;
                /**
                 * Long link to a SKU. It may differ from the owning MallGoodsSkuBean.id, since no
                 * code compares them.
                 */
                private long skuId;
                private long attrId;

                public long getAttrId() {
                    return attrId;
                }

                public void setAttrId(long attrId) {
                    this.attrId = attrId;
                }

                public long getAttrValueId() {
                    return attrValueId;
                }

                public void setAttrValueId(long attrValueId) {
                    this.attrValueId = attrValueId;
                }

                public Object getSonGoodsSkuAttrList() {
                    return sonGoodsSkuAttrList;
                }

                public void setSonGoodsSkuAttrList(Object sonGoodsSkuAttrList) {
                    this.sonGoodsSkuAttrList = sonGoodsSkuAttrList;
                }

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public long getSkuId() {
                    return skuId;
                }

                public void setSkuId(long skuId) {
                    this.skuId = skuId;
                }

                public String getAttrName() {
                    return attrName;
                }

                public void setAttrName(String attrName) {
                    this.attrName = attrName;
                }

                public String getAttrValueName() {
                    return attrValueName;
                }

                public void setAttrValueName(String attrValueName) {
                    this.attrValueName = attrValueName;
                }
            }

            /**
             * Goods description attached to a SKU. It matches MallGoodsInfoBeanX field for field,
             * except that originalStock is an int here. Its nested category and image classes are
             * likewise separate types from the X-suffixed ones.
             */
            public static class MallGoodsInfoBean {

                private long id;
                private String title;
                private String mainImg;
                private int type;
                private String showYth;
                private int delFlag;
                private int classId;
                private long departmentId;
                private int wechatShow;
                private Object about;
                private long saleTimeStart;
                private long saleTimeEnd;
                private Object stock;
                /**
                 * An int here, while MallGoodsInfoBeanX keeps it as an Object. Code copying
                 * between the two classes must convert this field explicitly.
                 */
                private int originalStock;
                private int saleCount;
                private Object buyExplain;
                /**
                 * A String, unlike ListBean's long field of the same name.
                 */
                private String serviceNetworkId;
                private float costPrice;
                private float retailPrice;
                private float baseOriginalPrice;
                private float basePrice;
                private int gainType;
                private int buyLimit;
                private Object checkSale;
                private String unit;
                private String sellingPoints;
                private Object reservationTel;
                private int status;
                private String paySuccessExplain;
                private long createPerson;
                private Object createPersonName;
                private long createTime;
                private long modifyPerson;
                private Object modifyPersonName;
                private long modifyTime;
                private Object delPerson;
                private Object delTime;
                private Object keyword;
                /**
                 * Category child of type MallGoodsClassBean. It may be null even when classId is
                 * non-zero.
                 */
                private MallGoodsClassBean mallGoodsClass;
                /**
                 * Starts null. Each image entry's goodsId is unchecked against this description's
                 * id.
                 */
                private List<MallGoodsImgsListBean> mallGoodsImgsList;

                public String getMainImg() {
                    return mainImg;
                }

                public void setMainImg(String mainImg) {
                    this.mainImg = mainImg;
                }

                public long getDepartmentId() {
                    return departmentId;
                }

                public void setDepartmentId(long departmentId) {
                    this.departmentId = departmentId;
                }

                public Object getAbout() {
                    return about;
                }

                public void setAbout(Object about) {
                    this.about = about;
                }

                public String getShowYth() {
                    return showYth;
                }

                public void setShowYth(String showYth) {
                    this.showYth = showYth;
                }

                public MallGoodsClassBean getMallGoodsClass() {
                    return mallGoodsClass;
                }

                public void setMallGoodsClass(MallGoodsClassBean mallGoodsClass) {
                    this.mallGoodsClass = mallGoodsClass;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getDelFlag() {
                    return delFlag;
                }

                public void setDelFlag(int delFlag) {
                    this.delFlag = delFlag;
                }

                public int getWechatShow() {
                    return wechatShow;
                }

                public void setWechatShow(int wechatShow) {
                    this.wechatShow = wechatShow;
                }

                public long getModifyPerson() {
                    return modifyPerson;
                }

                public void setModifyPerson(long modifyPerson) {
                    this.modifyPerson = modifyPerson;
                }

                public int getClassId() {
                    return classId;
                }

                public void setClassId(int classId) {
                    this.classId = classId;
                }

                public int getBuyLimit() {
                    return buyLimit;
                }

                public void setBuyLimit(int buyLimit) {
                    this.buyLimit = buyLimit;
                }

                public Object getBuyExplain() {
                    return buyExplain;
                }

                public void setBuyExplain(Object buyExplain) {
                    this.buyExplain = buyExplain;
                }

                public long getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(long modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public long getSaleTimeStart() {
                    return saleTimeStart;
                }

                public void setSaleTimeStart(long saleTimeStart) {
                    this.saleTimeStart = saleTimeStart;
                }

                public Object getModifyPersonName() {
                    return modifyPersonName;
                }

                public void setModifyPersonName(Object modifyPersonName) {
                    this.modifyPersonName = modifyPersonName;
                }

                public String getServiceNetworkId() {
                    return serviceNetworkId;
                }

                public void setServiceNetworkId(String serviceNetworkId) {
                    this.serviceNetworkId = serviceNetworkId;
                }

                public Object getDelTime() {
                    return delTime;
                }

                public void setDelTime(Object delTime) {
                    this.delTime = delTime;
                }

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public Object getKeyword() {
                    return keyword;
                }

                public void setKeyword(Object keyword) {
                    this.keyword = keyword;
                }

                public Object getCreatePersonName() {
                    return createPersonName;
                }

                public void setCreatePersonName(Object createPersonName) {
                    this.createPersonName = createPersonName;
                }

                public Object getStock() {
                    return stock;
                }

                public void setStock(Object stock) {
                    this.stock = stock;
                }

                public float getBaseOriginalPrice() {
                    return baseOriginalPrice;
                }

                public void setBaseOriginalPrice(float baseOriginalPrice) {
                    this.baseOriginalPrice = baseOriginalPrice;
                }

                public float getBasePrice() {
                    return basePrice;
                }

                public void setBasePrice(float basePrice) {
                    this.basePrice = basePrice;
                }

                public int getGainType() {
                    return gainType;
                }

                public void setGainType(int gainType) {
                    this.gainType = gainType;
                }

                /**
                 * Returns an int and never needs a cast, unlike the same-named getter on
                 * MallGoodsInfoBeanX.
                 */
                public int getOriginalStock() {
                    return originalStock;
                }

                public void setOriginalStock(int originalStock) {
                    this.originalStock = originalStock;
                }

                public int getSaleCount() {
                    return saleCount;
                }

                public void setSaleCount(int saleCount) {
                    this.saleCount = saleCount;
                }

                public float getCostPrice() {
                    return costPrice;
                }

                public void setCostPrice(float costPrice) {
                    this.costPrice = costPrice;
                }

                public long getCreatePerson() {
                    return createPerson;
                }

                public void setCreatePerson(long createPerson) {
                    this.createPerson = createPerson;
                }

                public long getSaleTimeEnd() {
                    return saleTimeEnd;
                }

                public void setSaleTimeEnd(long saleTimeEnd) {
                    this.saleTimeEnd = saleTimeEnd;
                }

                public Object getCheckSale() {
                    return checkSale;
                }

                public void setCheckSale(Object checkSale) {
                    this.checkSale = checkSale;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public Object getReservationTel() {
                    return reservationTel;
                }

                public void setReservationTel(Object reservationTel) {
                    this.reservationTel = reservationTel;
                }

                public String getPaySuccessExplain() {
                    return paySuccessExplain;
                }

                public void setPaySuccessExplain(String paySuccessExplain) {
                    this.paySuccessExplain = paySuccessExplain;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public Object getDelPerson() {
                    return delPerson;
                }

                public void setDelPerson(Object delPerson) {
                    this.delPerson = delPerson;
                }

                public String getSellingPoints() {
                    return sellingPoints;
                }

                public void setSellingPoints(String sellingPoints) {
                    this.sellingPoints = sellingPoints;
                }

                public float getRetailPrice() {
                    return retailPrice;
                }

                public void setRetailPrice(float retailPrice) {
                    this.retailPrice = retailPrice;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public List<MallGoodsImgsListBean> getMallGoodsImgsList() {
                    return mallGoodsImgsList;
                }

                public void setMallGoodsImgsList(List<MallGoodsImgsListBean> mallGoodsImgsList) {
                    this.mallGoodsImgsList = mallGoodsImgsList;
                }

                /**
                 * Category attached to MallGoodsInfoBean, with the same fields as
                 * MallGoodsClassBeanX but as a separate class.
                 */
                public static class MallGoodsClassBean {
                    /**
                     * A String level, so comparing it as text orders "10" before "9".
                     */
                    private String level;
                    private long id;
                    private String imgUrl;
                    private String name;
                    private String remark;
                    private int sort;
                    private int delFlag;
                    private Object parentId;
                    private Object createPerson;
                    private Object createPersonName;
                    private Object createTime;
                    private Object modifyPerson;
                    private Object modifyPersonName;
                    private Object modifyTime;
                    private Object delPerson;
                    private Object delTime;
                    private int status;

                    public int getStatus() {
                        return status;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public String getLevel() {
                        return level;
                    }

                    public void setLevel(String level) {
                        this.level = level;
                    }

                    public Object getCreatePerson() {
                        return createPerson;
                    }

                    public void setCreatePerson(Object createPerson) {
                        this.createPerson = createPerson;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public int getDelFlag() {
                        return delFlag;
                    }

                    public void setDelFlag(int delFlag) {
                        this.delFlag = delFlag;
                    }

                    public Object getParentId() {
                        return parentId;
                    }

                    public void setParentId(Object parentId) {
                        this.parentId = parentId;
                    }

                    public Object getModifyPerson() {
                        return modifyPerson;
                    }

                    public void setModifyPerson(Object modifyPerson) {
                        this.modifyPerson = modifyPerson;
                    }

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }

                    public Object getModifyTime() {
                        return modifyTime;
                    }

                    public void setModifyTime(Object modifyTime) {
                        this.modifyTime = modifyTime;
                    }

                    public Object getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(Object createTime) {
                        this.createTime = createTime;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public Object getModifyPersonName() {
                        return modifyPersonName;
                    }

                    public void setModifyPersonName(Object modifyPersonName) {
                        this.modifyPersonName = modifyPersonName;
                    }

                    public Object getDelTime() {
                        return delTime;
                    }

                    public void setDelTime(Object delTime) {
                        this.delTime = delTime;
                    }

                    public long getId() {
                        return id;
                    }

                    public void setId(long id) {
                        this.id = id;
                    }

                    public Object getDelPerson() {
                        return delPerson;
                    }

                    public void setDelPerson(Object delPerson) {
                        this.delPerson = delPerson;
                    }

                    public Object getCreatePersonName() {
                        return createPersonName;
                    }

                    public void setCreatePersonName(Object createPersonName) {
                        this.createPersonName = createPersonName;
                    }
                }

                /**
                 * Image entry of MallGoodsInfoBean. It has the same fields as
                 * MallGoodsImgsListBeanX but is a separate type.
                 */
                public static class MallGoodsImgsListBean {

                    private long id;
                    private long goodsId;
                    private int type;
                    private String title;
                    private String url;
                    private String remark;
                    private int sort;
                    private long createPerson;
                    private Object createPersonName;
                    private long createTime;
                    private Object modifyPerson;
                    private Object modifyPersonName;
                    private Object modifyTime;
                    private String openUrl;

                    public long getGoodsId() {
                        return goodsId;
                    }

                    public void setGoodsId(long goodsId) {
                        this.goodsId = goodsId;
                    }

                    public long getCreatePerson() {
                        return createPerson;
                    }

                    public void setCreatePerson(long createPerson) {
                        this.createPerson = createPerson;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public Object getModifyPerson() {
                        return modifyPerson;
                    }

                    public void setModifyPerson(Object modifyPerson) {
                        this.modifyPerson = modifyPerson;
                    }

                    public String getOpenUrl() {
                        return openUrl;
                    }

                    public void setOpenUrl(String openUrl) {
                        this.openUrl = openUrl;
                    }

                    public Object getModifyTime() {
                        return modifyTime;
                    }

                    public void setModifyTime(Object modifyTime) {
                        this.modifyTime = modifyTime;
                    }

                    public long getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(long createTime) {
                        this.createTime = createTime;
                    }

                    public Object getModifyPersonName() {
                        return modifyPersonName;
                    }

                    public void setModifyPersonName(Object modifyPersonName) {
                        this.modifyPersonName = modifyPersonName;
                    }

                    public long getId() {
                        return id;
                    }

                    public void setId(long id) {
                        this.id = id;
                    }

                    public Object getCreatePersonName() {
                        return createPersonName;
                    }

                    public void setCreatePersonName(Object createPersonName) {
                        this.createPersonName = createPersonName;
                    }
                }
            }
        }

        /**
         * Purchased line of an order, holding the quantity and the prices captured at purchase. No
         * total is computed here. For example, purchaseNum 3 with buyRetailPrice 20.5f gives 61.5
         * only when the caller multiplies them, and the int-times-float result is a float.
         */
        public static class MallOrderGoodsBean {

            private long id;
            /**
             * Long link back to the order. It is not checked against ListBean.id.
             */
            private long orderId;
            private long goodsId;
            /**
             * Long SKU link, independent of ListBean.mallGoodsSku.id. A mismatch between the two
             * is not detected here.
             */
            private long skuId;
            /**
             * Int quantity with no lower bound. Zero is also the unset value, so a line read with
             * purchaseNum 0 may simply have been unset.
             */
            private int purchaseNum;
            /**
             * Float prices kept per line, separate from the SKU's and the description's current
             * prices. Reading them never consults those other objects.
             */
            private float buyRetailPrice;
            private float buyCostPrice;
            private String goodsAttrShow;
            private int delFlag;
            private Object delPerson;
            private Object delTime;
            private long createPerson;
            private Object createPersonName;
            private long createTime;
            private Object modifyPerson;
            private Object modifyPersonName;
            private Object modifyTime;
            /**
             * Untyped; its runtime type depends on what was stored.
             */
            private Object rightsName;
            /**
             * Title text stored on the line itself. It can differ from the goods description's
             * title, since the two are set independently.
             */
            private String goodsTitle;

            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public float getBuyRetailPrice() {
                return buyRetailPrice;
            }

            public void setBuyRetailPrice(float buyRetailPrice) {
                this.buyRetailPrice = buyRetailPrice;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            public long getCreatePerson() {
                return createPerson;
            }

            public void setCreatePerson(long createPerson) {
                this.createPerson = createPerson;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public Object getModifyPerson() {
                return modifyPerson;
            }

            public void setModifyPerson(Object modifyPerson) {
                this.modifyPerson = modifyPerson;
            }

            public Object getRightsName() {
                return rightsName;
            }

            public void setRightsName(Object rightsName) {
                this.rightsName = rightsName;
            }

            public String getGoodsAttrShow() {
                return goodsAttrShow;
            }

            public void setGoodsAttrShow(String goodsAttrShow) {
                this.goodsAttrShow = goodsAttrShow;
            }

            public float getBuyCostPrice() {
                return buyCostPrice;
            }

            public void setBuyCostPrice(float buyCostPrice) {
                this.buyCostPrice = buyCostPrice;
            }

            public Object getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(Object modifyTime) {
                this.modifyTime = modifyTime;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public Object getModifyPersonName() {
                return modifyPersonName;
            }

            public void setModifyPersonName(Object modifyPersonName) {
                this.modifyPersonName = modifyPersonName;
            }

            public String getGoodsTitle() {
                return goodsTitle;
            }

            public void setGoodsTitle(String goodsTitle) {
                this.goodsTitle = goodsTitle;
            }

            public Object getDelTime() {
                return delTime;
            }

            public void setDelTime(Object delTime) {
                this.delTime = delTime;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * Returns the stored quantity. Any multiplication with a price happens in the caller.
             */
            public int getPurchaseNum() {
                return purchaseNum;
            }

            public void setPurchaseNum(int purchaseNum) {
                this.purchaseNum = purchaseNum;
            }

            public Object getDelPerson() {
                return delPerson;
            }

            public void setDelPerson(Object delPerson) {
                this.delPerson = delPerson;
            }

            public Object getCreatePersonName() {
                return createPersonName;
            }

            public void setCreatePersonName(Object createPersonName) {
                this.createPersonName = createPersonName;
            }

            /**
             * Returns the SKU link as stored, or 0 when never set.
             */
            public long getSkuId() {
                return skuId;
            }

            public void setSkuId(long skuId) {
                this.skuId = skuId;
            }
        }
    }
}
