/*
 * Models one order detail as a tree of mutable beans. OrderDetailDTO wraps a single OrderBean,
 * which holds scalar order fields plus nested beans for the ordered goods line, the goods record
 * (itself holding an image list and a class bean), the customer address, the community, the post
 * record and a list of log entries. No method computes anything: each getter returns the field as
 * stored, and each setter assigns its argument without checks or copies, so nested beans and lists
 * are shared by reference with the caller. There is no required call order; unset reference fields
 * read as null and unset numeric fields read as zero.
 */
package com.zenrilin.android.house.util.data;

import java.util.List;

/**
 * Root wrapper whose only state is one OrderBean. A freshly constructed instance has no order, so
 * callers reading getOrder() before setOrder(...) must handle null before walking into the nested
 * beans.
 */
public class OrderDetailDTO {
    /**
     * Null until setOrder is called. Every nested bean below is reached through this reference, so
     * a null here makes every deeper lookup fail with a NullPointerException.
     */
    private OrderBean order;

    /**
     * Returns the same OrderBean instance that was stored, not a copy, so changes made through the
     * returned object are visible to every other holder of this DTO.
     */
    public OrderBean getOrder() {
        return order;
    }

    /**
     * Stores the reference as given. Passing null is accepted and simply clears the order.
     */
    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Static nested class, so it can be created without an OrderDetailDTO instance (new
     * OrderDetailDTO.OrderBean()). It mixes primitive fields, which default to 0 and can never be
     * null, with String, Object and bean fields, which default to null. Code that needs to know
     * whether a numeric value was really supplied cannot tell an unset field from an explicit 0.
     */
    public static class OrderBean {
        /**
         * The nested beans in this group stay null until their setters run; no constructor or
         * initializer fills them in.
         */
        private MallOrderGoodsBean mallOrderGoods;
        private MallGoodsInfoBean mallGoodsInfo;
        private MallCustomerAddressBean mallCustomerAddress;
        /**
         * Fields typed Object accept any value, so the getters give no compile-time type. A reader
         * has to test with instanceof before casting, or treat the value as opaque.
         */
        private Object referrerName;
        private String orderNo;
        private Object isStaff;
        /**
         * The long identifier fields read as 0L when never set, so an id of 0 cannot be told apart
         * from a missing one.
         */
        private long createPerson;
        private long platformId;


        private long customerId;
        private long id;
        private Object remark;
        /**
         * Plain int flag with no range check. Any int can be stored, and an unset flag reads as 0.
         */
        private int delFlag;
        private Object delPerson;
        private Object createPersonName;
        private String customerName;
        private String customerTel;
        /**
         * Order status as an int code. The class defines no constants or transitions for it, so
         * the meaning of each value lives outside this bean.
         */
        private int status;
        private Object memberCardNo;
        private Object delTime;
        /**
         * Both isPost and payType are ints, not booleans or enums, so values other than 0 and 1
         * are accepted unchanged.
         */
        private int isPost;
        private int payType;
        /**
         * Kept as a String, so leading zeros and non-digit characters survive exactly as set.
         */
        private String payNo;// 支付编号
        /**
         * A float keeps about seven significant decimal digits, so a fee such as 12345.67 is held
         * only as the nearest representable float. Exact sums of several fees need care when they
         * are computed from this value.
         */
        private float payFee;// "支付金额",
        /**
         * A primitive long with no unit conversion here; it reads back exactly as stored and is 0L
         * if never set.
         */
        private long payTime;// "支付时间",

        /**
         * Null until set, not an empty list. Code that iterates it must check for null first.
         */
        private List<MallOrderLogListBean> mallOrderLogList;
        /**
         * Typed long here, while MallGoodsInfoBean declares its own serviceNetworkId as String.
         * Comparing the two needs an explicit conversion such as Long.parseLong or String.valueOf.
         */
        private long serviceNetworkId;
        private Object goodsType;
        private long modifyTime;
        private long createTime;

        private Object modifyPersonName;
        private long modifyPerson;
        private long addressId;
        private MallCommunityBean mallCommunity;
        private Object referrer;
        private MallOrderPostBean mallOrderPost;
        /**
         * Typed Object and, unlike the other nested parts of the order, has no dedicated bean
         * class, so its structure is not described by this file.
         */
        private Object mallGoodsSku;
        /**
         * Returns the raw long, or 0L when setPayTime was never called.
         */
        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }
        /**
         * Returns the stored goods-line bean itself, or null; edits made through the result change
         * this order.
         */
        public MallOrderGoodsBean getMallOrderGoods() {
            return mallOrderGoods;
        }

        public void setMallOrderGoods(MallOrderGoodsBean mallOrderGoods) {
            this.mallOrderGoods = mallOrderGoods;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        /**
         * Reads the int flag as stored; no mapping to a boolean is done here.
         */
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

        public long getModifyPerson() {
            return modifyPerson;
        }

        public void setModifyPerson(long modifyPerson) {
            this.modifyPerson = modifyPerson;
        }

        /**
         * Always returns a long, whichever of the two setAddressId overloads stored the value.
         */
        public long getAddressId() {
            return addressId;
        }

        /**
         * Overload taking int. The argument widens to long on assignment, so setAddressId(42)
         * stores 42L, the same result as the long version. Java picks this overload for int
         * arguments because it is the more specific match.
         */
        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        /**
         * Overload for long arguments. A call with a long variable or a literal such as 42L
         * resolves here.
         */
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
         * Returns 0.0f when no fee has been set, which is the same value as a real zero fee.
         */
        public float getPayFee() {
            return payFee;
        }

        public void setPayFee(float payFee) {
            this.payFee = payFee;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        /**
         * Returns the int code unchanged; no mapping is done in this class.
         */
        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        /**
         * Gives back the untyped SKU value; callers must inspect its runtime class before using
         * it.
         */
        public Object getMallGoodsSku() {
            return mallGoodsSku;
        }

        public void setMallGoodsSku(Object mallGoodsSku) {
            this.mallGoodsSku = mallGoodsSku;
        }

        /**
         * A primitive long here, while MallOrderLogListBean declares its customerId as Object. The
         * two are not directly interchangeable.
         */
        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public Object getModifyPersonName() {
            return modifyPersonName;
        }

        public void setModifyPersonName(Object modifyPersonName) {
            this.modifyPersonName = modifyPersonName;
        }

        /**
         * Returns the long form of the service network id; see the String-typed field of the same
         * name in MallGoodsInfoBean.
         */
        public long getServiceNetworkId() {
            return serviceNetworkId;
        }

        public void setServiceNetworkId(long serviceNetworkId) {
            this.serviceNetworkId = serviceNetworkId;
        }

        /**
         * Typed Object, so this may hold whatever value was set, or null.
         */
        public Object getDelTime() {
            return delTime;
        }

        public void setDelTime(Object delTime) {
            this.delTime = delTime;
        }

        /**
         * Order id as a long, 0L when unset. MallOrderPostBean and MallOrderGoodsBean each carry
         * their own long orderId, and nothing here keeps those values in step with this one.
         */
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

        public Object getReferrerName() {
            return referrerName;
        }

        public void setReferrerName(Object referrerName) {
            this.referrerName = referrerName;
        }

        /**
         * Returns the order number string, or null if never set.
         */
        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public Object getIsStaff() {
            return isStaff;
        }

        public void setIsStaff(Object isStaff) {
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

        public MallGoodsInfoBean getMallGoodsInfo() {
            return mallGoodsInfo;
        }

        public void setMallGoodsInfo(MallGoodsInfoBean mallGoodsInfo) {
            this.mallGoodsInfo = mallGoodsInfo;
        }

        public MallCustomerAddressBean getMallCustomerAddress() {
            return mallCustomerAddress;
        }

        public void setMallCustomerAddress(MallCustomerAddressBean mallCustomerAddress) {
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

        /**
         * Returns the stored community bean, or null.
         */
        public MallCommunityBean getMallCommunity() {
            return mallCommunity;
        }

        public void setMallCommunity(MallCommunityBean mallCommunity) {
            this.mallCommunity = mallCommunity;
        }

        /**
         * Returns the stored post bean, or null; its address and tel fields are kept apart from
         * those in MallCustomerAddressBean.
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

        public String getCustomerTel() {
            return customerTel;
        }

        public void setCustomerTel(String customerTel) {
            this.customerTel = customerTel;
        }

        /**
         * Returns the raw status code, 0 when unset.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the list reference that was stored, not a copy. Adding or removing entries
         * through the result changes this order's log list, and the result is null if the setter
         * was never called.
         */
        public List<MallOrderLogListBean> getMallOrderLogList() {
            return mallOrderLogList;
        }

        /**
         * Keeps the caller's list object itself, so later changes the caller makes to that list
         * show up here as well.
         */
        public void setMallOrderLogList(List<MallOrderLogListBean> mallOrderLogList) {
            this.mallOrderLogList = mallOrderLogList;
        }


        /**
         * One entry in the order's log list. Its ids mix types: orderId and id are long, while
         * customerId and managerId are Object, so they can hold null or any boxed value.
         */
        public static class MallOrderLogListBean {
            /**
             * Field declared after the class opens but before the others; Java field order does
             * not affect behaviour, and the getter and setter work the same wherever the field
             * sits.
             */
            private long orderId;

            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            /**
             * Free text for this log entry, null if unset.
             */
            private String log;
            /**
             * Object-typed, unlike the long customerId on OrderBean, so a null or a non-numeric
             * value can be stored here.
             */
            private Object customerId;
            private Object managerId;
            private Object managerName;
            private long id;
            /**
             * The entry's time as a raw long; this class does not convert or order entries by it.
             */
            private long time;
            /**
             * Per-entry status code, an int independent of the order's own status field.
             */
            private int status;

            public String getLog() {
                return log;
            }

            public void setLog(String log) {
                this.log = log;
            }

            public Object getCustomerId() {
                return customerId;
            }

            public void setCustomerId(Object customerId) {
                this.customerId = customerId;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * Returns the raw time value; sorting entries, if needed, is up to the caller.
             */
            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public Object getManagerId() {
                return managerId;
            }

            public void setManagerId(Object managerId) {
                this.managerId = managerId;
            }

            public Object getManagerName() {
                return managerName;
            }

            public void setManagerName(Object managerName) {
                this.managerName = managerName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Customer address attached to the order. It has its own customerId and id, neither of
         * which is checked against OrderBean.customerId or OrderBean.addressId here.
         */
        public static class MallCustomerAddressBean {
            /**
             * Stored as an int rather than a boolean, so any int is accepted. Unset reads as 0.
             */
            private int isDefault;
            /**
             * Phone kept as a String; no format checks are made.
             */
            private String customerPhone;


            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public void setCustomerPhone(String customerPhone) {
                this.customerPhone = customerPhone;
            }


            /**
             * These fields are declared after the first accessors. Java does not care about member
             * order, so the accessors further down still reach them.
             */
            private String address;
            /**
             * A long id alongside a separate communityName string. Nothing here ties them to the
             * MallCommunityBean on the order.
             */
            private long communityId;
            private String communityName;
            private long createTime;
            private long updateTime;
            private long customerId;
            private long id;
            /**
             * Another raw long time value, 0L when never set.
             */
            private long applyTime;
            private String customerName;

            /**
             * Int flag with no range check, 0 when unset.
             */
            private int isDelete;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            /**
             * Returns the int flag as stored; callers decide what each value means.
             */
            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public long getCustomerId() {
                return customerId;
            }

            public void setCustomerId(long customerId) {
                this.customerId = customerId;
            }

            public String getCommunityName() {
                return communityName;
            }

            public void setCommunityName(String communityName) {
                this.communityName = communityName;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getCommunityId() {
                return communityId;
            }

            public void setCommunityId(long communityId) {
                this.communityId = communityId;
            }

            public long getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(long applyTime) {
                this.applyTime = applyTime;
            }

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }
        }

        /**
         * Community record on the order. Its accessors and fields are interleaved; the fields
         * declared lower down (remark, sort) are ordinary members just like the ones at the top.
         */
        public static class MallCommunityBean {
            private String address;
            private long id;
            private long createTime;
            /**
             * Int flag, not boolean; reads 0 when unset.
             */
            private int isDelete;
            private String name;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }


            /**
             * Declared after several methods; position has no effect in Java.
             */
            private String remark;
            /**
             * Int ordering value. This class does no sorting itself.
             */
            private int sort;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            /**
             * Returns the sort value as stored, 0 when unset.
             */
            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * Goods record for the order. It holds prices, sale-window times, counters, a goods-class
         * bean and an image list. Many fields are declared between or after their accessors, which
         * Java allows, so a field's position says nothing about initialization order. None of its
         * setters validate values, so a maintainer adding rules must add them to the setters.
         */
        public static class MallGoodsInfoBean {
            /**
             * float price, so it carries the same precision limit as the other float prices in
             * this file.
             */
            private float retailPrice;
            /**
             * Int type code with no defined constants in this class.
             */
            private int type;
            private long departmentId;
            private int status;
            private int classId;
            /**
             * int limit with no check; negative or zero values are stored as given.
             */
            private int buyLimit;
            private long createTime;

            private long createPerson;
            private long modifyTime;
            private long modifyPerson;
            private String sellingPoints;

            /**
             * Kept as a String, not a boolean or int, so any text can be stored.
             */
            private String showYth;
            private String mainImg;// "项目主图",
            /**
             * Int flag, 0 when unset.
             */
            private int wechatShow;
            private Object buyExplain;
            /**
             * int counter, so it can hold values up to 2,147,483,647; nothing here increments it.
             */
            private int saleCount;
            /**
             * Start and end of a sale window as raw longs. No setter checks that start is not
             * after end, and both read 0L when unset.
             */
            private long saleTimeStart;
            private long saleTimeEnd;
            private String unit;
            private String title;
            private Object reservationTel;
            private Object about;
            private String paySuccessExplain;
            private int gainType;
            private Object keyword;
            /**
             * Nested class bean, null until set.
             */
            private MallGoodsClassBean mallGoodsClass;
            /**
             * String-typed here, while OrderBean.serviceNetworkId is long, so the same id can
             * arrive in two different types.
             */
            private String serviceNetworkId;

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

            /**
             * Reads delFlag, which is declared just below its accessors; the placement changes
             * nothing at runtime.
             */
            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            /**
             * Field placed after its getter and setter; Java resolves it the same way regardless
             * of position.
             */
            private int delFlag;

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

            /**
             * classId is an int here, while MallGoodsClassBean.id is a long. Comparing them widens
             * the int.
             */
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
             * Returns the raw start time; see saleTimeEnd for the other end of the window.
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

            /**
             * Object-typed name, placed after its accessors; it may hold null or any value that
             * was set.
             */
            private Object modifyPersonName;

            /**
             * Returns the String form; parsing to a number, if needed, is the caller's job.
             */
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

            private Object delTime;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            private long id;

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

            private Object createPersonName;

            /**
             * Returns Object. Values stored through setStock come back as a boxed Float, so a
             * caller needs ((Float) getStock()).floatValue() or a Number cast to read it
             * numerically. It is null if setStock was never called.
             */
            public Object getStock() {
                return stock;
            }

            /**
             * Takes a primitive float and stores it in an Object field, so Java autoboxes it:
             * setStock(3f) makes getStock() return Float.valueOf(3.0f). Because this setter takes
             * a primitive float, it can never store null.
             */
            public void setStock(float stock) {
                this.stock = stock;
            }

            /**
             * Declared as Object, unlike the float price fields nearby. Its runtime type depends
             * on the setter that filled it.
             */
            private Object stock;

            /**
             * Returns float regardless of which overload stored the value.
             */
            public float getBaseOriginalPrice() {
                return baseOriginalPrice;
            }

            /**
             * int overload. The value is converted to float on assignment, which is exact only up
             * to 16,777,216; for example 16,777,217 is stored as 16,777,216.0f. Java picks this
             * overload for int arguments.
             */
            public void setBaseOriginalPrice(int baseOriginalPrice) {
                this.baseOriginalPrice = baseOriginalPrice;
            }

            /**
             * float overload, used for float arguments and literals such as 9.5f.
             */
            public void setBaseOriginalPrice(float baseOriginalPrice) {
                this.baseOriginalPrice = baseOriginalPrice;
            }

            public float getBasePrice() {
                return basePrice;
            }

            public void setBasePrice(float basePrice) {
                this.basePrice = basePrice;
            }

            /**
             * The two price fields both default to 0.0f. A zero price therefore cannot be told
             * apart from one that was never set.
             */
            private float baseOriginalPrice;
            private float basePrice;

            public int getGainType() {
                return gainType;
            }

            public void setGainType(int gainType) {
                this.gainType = gainType;
            }


            /**
             * Object-typed, so its contents are whatever was set, or null.
             */
            public Object getOriginalStock() {
                return originalStock;
            }

            public void setOriginalStock(Object originalStock) {
                this.originalStock = originalStock;
            }

            private Object originalStock;

            /**
             * Returns the int count, 0 when unset.
             */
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

            /**
             * float like the other prices, declared after its accessors.
             */
            private float costPrice;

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

            /**
             * Object-typed value returned as stored.
             */
            public Object getCheckSale() {
                return checkSale;
            }

            public void setCheckSale(Object checkSale) {
                this.checkSale = checkSale;
            }

            /**
             * Declared below its accessors; Java member order has no runtime effect.
             */
            private Object checkSale;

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

            private Object delPerson;

            public String getSellingPoints() {
                return sellingPoints;
            }

            public void setSellingPoints(String sellingPoints) {
                this.sellingPoints = sellingPoints;
            }

            /**
             * Returns the float price as stored, 0.0f when unset.
             */
            public float getRetailPrice() {
                return retailPrice;
            }

            public void setRetailPrice(float retailPrice) {
                this.retailPrice = retailPrice;
            }

            /**
             * Goods status as an int, separate from the order status and the class status.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * List of image beans, null until set. The setter keeps the caller's list, so changes
             * to it on either side are shared.
             */
            private List<MallGoodsImgsListBean> mallGoodsImgsList;

            /**
             * Returns the stored list itself, or null; check for null before iterating.
             */
            public List<MallGoodsImgsListBean> getMallGoodsImgsList() {
                return mallGoodsImgsList;
            }

            public void setMallGoodsImgsList(List<MallGoodsImgsListBean> mallGoodsImgsList) {
                this.mallGoodsImgsList = mallGoodsImgsList;
            }

            /**
             * One image entry of a goods record, nested inside MallGoodsInfoBean, so its full name
             * is OrderDetailDTO.OrderBean.MallGoodsInfoBean.MallGoodsImgsListBean. It keeps its
             * own goodsId, which nothing here checks against the enclosing goods id.
             */
            public static class MallGoodsImgsListBean {
                private long createTime;
                /**
                 * long id of the goods this image belongs to; 0L when unset.
                 */
                private long goodsId;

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

                /**
                 * Fields continue after the first accessors; position does not affect them.
                 */
                private long createPerson;
                private String remark;
                /**
                 * Int ordering value; the image list is not sorted by it anywhere in this class.
                 */
                private int sort;
                /**
                 * Int type code for the image entry, with no constants defined here.
                 */
                private int type;

                private String title;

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
                 * Returns the url string as stored; no validation or encoding is applied.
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
                 * url is a String, while modifyPerson here is Object, unlike the long modifyPerson
                 * on several other beans.
                 */
                private String url;
                private Object modifyPerson;

                /**
                 * A second link-like string kept separately from url; the two are not linked to
                 * each other in this class.
                 */
                public String getOpenUrl() {
                    return openUrl;
                }

                public void setOpenUrl(String openUrl) {
                    this.openUrl = openUrl;
                }

                private String openUrl;

                /**
                 * Object here, while most other beans in this file use long for modifyTime, so
                 * callers must check the runtime type.
                 */
                public Object getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(Object modifyTime) {
                    this.modifyTime = modifyTime;
                }

                private Object modifyTime;

                /**
                 * long creation time, 0L when unset, unlike the Object-typed modifyTime beside it.
                 */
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

                private Object modifyPersonName;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                /**
                 * Primitive long, so it reads 0L when never set.
                 */
                private long id;

                public Object getCreatePersonName() {
                    return createPersonName;
                }

                public void setCreatePersonName(Object createPersonName) {
                    this.createPersonName = createPersonName;
                }

                private Object createPersonName;
            }


            /**
             * Class record of the goods, nested in MallGoodsInfoBean. Its fields and accessors are
             * interleaved; the getters return each field as stored and the setters assign without
             * checks.
             */
            public static class MallGoodsClassBean {

                /**
                 * Level is returned as a String, so any numeric comparison on it requires parsing.
                 */
                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                /**
                 * String rather than a number; for example "2" and "02" are distinct values here.
                 */
                private String level;
                /**
                 * Object here, while MallOrderGoodsBean and MallGoodsInfoBean use long for
                 * createPerson.
                 */
                private Object createPerson;

                public Object getCreatePerson() {
                    return createPerson;
                }

                public void setCreatePerson(Object createPerson) {
                    this.createPerson = createPerson;
                }

                private String remark;
                /**
                 * sort and delFlag are ints that default to 0.
                 */
                private int sort;
                private int delFlag;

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

                /**
                 * Returns the parent reference as Object; it is null for a class with no parent
                 * set.
                 */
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

                /**
                 * Object-typed parent link. Walking up a class hierarchy needs a cast and a lookup
                 * that this class does not provide.
                 */
                private Object parentId;
                private Object modifyPerson;
                /**
                 * Image address kept as a plain String.
                 */
                private String imgUrl;

                public long getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(long modifyTime) {
                    this.modifyTime = modifyTime;
                }

                private long modifyTime;

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                private long createTime;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                private String name;

                public Object getModifyPersonName() {
                    return modifyPersonName;
                }

                public void setModifyPersonName(Object modifyPersonName) {
                    this.modifyPersonName = modifyPersonName;
                }

                private Object modifyPersonName;

                public Object getDelTime() {
                    return delTime;
                }

                public void setDelTime(Object delTime) {
                    this.delTime = delTime;
                }

                private Object delTime;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                /**
                 * Primitive long, 0L when unset; compare with MallGoodsInfoBean.classId, which is
                 * an int.
                 */
                private long id;

                public Object getDelPerson() {
                    return delPerson;
                }

                public void setDelPerson(Object delPerson) {
                    this.delPerson = delPerson;
                }

                private Object delPerson;

                public Object getCreatePersonName() {
                    return createPersonName;
                }

                public void setCreatePersonName(Object createPersonName) {
                    this.createPersonName = createPersonName;
                }

                private Object createPersonName;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * Int status for the class, independent of the goods and order status fields.
                 */
                private int status;
            }
        }

        /**
         * Post record for the order, holding recipient name, tel, address and logistics name and
         * number. Region ids and names (province, city, district) are all Object-typed, so they
         * may be null or any value.
         */
        public static class MallOrderPostBean {

            /**
             * The post address is a separate String from MallCustomerAddressBean.address; nothing
             * here copies one into the other.
             */
            private String address;
            /**
             * long orderId kept independently of OrderBean.id.
             */
            private long orderId;
            private Object createPerson;
            private Object remark;
            /**
             * Object-typed region ids; no numeric type is enforced, so both null and boxed numbers
             * fit.
             */
            private Object cityId;
            private Object provinceId;
            private Object modifyPerson;
            /**
             * Logistics name kept as text; compare with logisticsNo, declared further down.
             */
            private String logisticsName;
            private Object districtId;
            /**
             * modifyTime and createTime are raw longs here, 0L when unset.
             */
            private long modifyTime;
            private Object cityName;
            private long createTime;

            /**
             * Returns the district name as Object; cast only after checking its runtime type.
             */
            public Object getDistrictName() {
                return districtName;
            }

            public void setDistrictName(Object districtName) {
                this.districtName = districtName;
            }

            /**
             * Declared between accessors; placement has no runtime meaning.
             */
            private Object districtName;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            private String name;
            /**
             * Tracking text kept as a String, so leading zeros and letters are preserved.
             */
            private String logisticsNo;
            private Object modifyPersonName;
            private String tel;
            private Object provinceName;
            private Object createPersonName;
            /**
             * Int status for the post record, separate from OrderBean.status.
             */
            private int status;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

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

            public String getLogisticsName() {
                return logisticsName;
            }

            public void setLogisticsName(String logisticsName) {
                this.logisticsName = logisticsName;
            }

            public Object getDistrictId() {
                return districtId;
            }

            public void setDistrictId(Object districtId) {
                this.districtId = districtId;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public Object getCityName() {
                return cityName;
            }

            public void setCityName(Object cityName) {
                this.cityName = cityName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            /**
             * Returns the stored logistics number, or null.
             */
            public String getLogisticsNo() {
                return logisticsNo;
            }

            public void setLogisticsNo(String logisticsNo) {
                this.logisticsNo = logisticsNo;
            }

            public Object getModifyPersonName() {
                return modifyPersonName;
            }

            public void setModifyPersonName(Object modifyPersonName) {
                this.modifyPersonName = modifyPersonName;
            }

            /**
             * Returns the recipient phone string as stored; no formatting is applied.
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
             * Returns the post status, 0 when never set.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Goods line of the order: prices as floats, ids as longs and the bought quantity as an
         * int. Nothing in this bean multiplies quantity by price, so any line total is computed
         * outside this class.
         */
        public static class MallOrderGoodsBean {
            private long orderId;
            /**
             * Both prices are floats and default to 0.0f, so an unset price reads the same as a
             * zero price.
             */
            private float buyCostPrice;
            private float buyRetailPrice;
            private long goodsId;
            private long createPerson;
            private int delFlag;
            private long modifyPerson;
            /**
             * Object-typed, so it may be null or any value.
             */
            private Object rightsName;
            /**
             * Attribute text kept as a single String; no parsing into parts is done here.
             */
            private String goodsAttrShow;
            private long modifyTime;
            private long createTime;
            private String goodsTitle;
            private Object modifyPersonName;
            private Object delTime;
            private long id;
            private Object delPerson;
            private Object createPersonName;
            /**
             * long SKU id, 0L when unset, while OrderBean.mallGoodsSku is an untyped Object.
             * Nothing links the two.
             */
            private long skuId;
            /**
             * int quantity with no lower bound; zero and negative values are stored as given.
             */
            private int purchaseNum;

            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            /**
             * Returns float whichever setBuyRetailPrice overload stored the value.
             */
            public float getBuyRetailPrice() {
                return buyRetailPrice;
            }

            /**
             * int overload. The value widens to float, exact up to 16,777,216; larger ints are
             * rounded to the nearest float. Java chooses this overload for int arguments.
             */
            public void setBuyRetailPrice(int buyRetailPrice) {
                this.buyRetailPrice = buyRetailPrice;
            }

            /**
             * float overload, chosen for float arguments.
             */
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

            public long getModifyPerson() {
                return modifyPerson;
            }

            public void setModifyPerson(long modifyPerson) {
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

            /**
             * Returns the float cost price, 0.0f when unset.
             */
            public float getBuyCostPrice() {
                return buyCostPrice;
            }

            public void setBuyCostPrice(float buyCostPrice) {
                this.buyCostPrice = buyCostPrice;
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
             * Returns the int quantity as stored.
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
             * Returns the line's SKU id, 0L if never set.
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
