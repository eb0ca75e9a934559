/*
 * Holds one goods record as three linked pieces: a top-level wrapper with a time value and a stock
 * total, a category object, and a detail object that carries its own nested category object and a
 * list of image entries. Every class here only stores values through plain getter and setter
 * pairs, with no checks, defaults or derived results. Nested objects and the list start as null
 * and stay null until a setter supplies them, so callers must null-check before reaching into
 * them. The wrapper does not keep its two category objects in step with each other.
 */
package com.zenrilin.android.house.util.data;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one and every field starts at
 * its default: 0 for numbers and null for objects. Filling the object is entirely up to whoever
 * calls the setters.
 */
public class GoodsInfoDTO {
    /**
     * A long holds values beyond the int range, so large counters such as epoch-style timestamps
     * fit without overflow; when unset it reads 0.
     */
    private long currentTime;
    /**
     * Declared as MallGoodsClassBean, not MallGoodsClassBeanX. The two classes have the same
     * fields but are unrelated types, so a value of one cannot be assigned to the other without
     * copying each field.
     */
    private MallGoodsClassBean mallGoodsClass;
    private MallGoodsInfoBean mallGoodsInfo;
    /**
     * An int total that is separate from the stock field in MallGoodsInfoBean, which is an Object;
     * no code here derives either one from the other.
     */
    private int sumStock;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getSumStock() {
        return sumStock;
    }

    public void setSumStock(int sumStock) {
        this.sumStock = sumStock;
    }

    public MallGoodsClassBean getMallGoodsClass() {
        return mallGoodsClass;
    }

    public void setMallGoodsClass(MallGoodsClassBean mallGoodsClass) {
        this.mallGoodsClass = mallGoodsClass;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned object are visible
     * through this wrapper as well.
     */
    public MallGoodsInfoBean getMallGoodsInfo() {
        return mallGoodsInfo;
    }

    /**
     * Stores the given reference without copying it; passing null clears the detail object.
     */
    public void setMallGoodsInfo(MallGoodsInfoBean mallGoodsInfo) {
        this.mallGoodsInfo = mallGoodsInfo;
    }

    /**
     * A static nested class, so it holds no link to a wrapper instance and can be created on its
     * own with new GoodsInfoDTO.MallGoodsClassBean().
     */
    public static class MallGoodsClassBean {
        /**
         * The level is kept as a String, so any numeric meaning has to be parsed by the caller.
         */
        private String level;
        /**
         * Object-typed fields take whatever value is set, and callers must check the runtime type
         * before casting.
         */
        private Object createPerson;
        private String remark;
        /**
         * An int sort key; nothing here orders categories by it, and when unset it reads 0.
         */
        private int sort;
        /**
         * An int flag with no range check, so any int is stored as given, and 0 stands in when no
         * value was set.
         */
        private int delFlag;
        /**
         * Also Object-typed, while id below is a primitive long; comparing a parent id with an id
         * needs a type check and an unboxing step first.
         */
        private Object parentId;
        private Object modifyPerson;
        private String imgUrl;
        /**
         * Both timestamps are primitive longs, so a missing value reads as 0 rather than null and
         * cannot be told apart from a real 0.
         */
        private long modifyTime;
        private long createTime;
        private String name;
        private Object modifyPersonName;
        private Object delTime;
        /**
         * Unlike the Object-typed fields, the id cannot be null; an unset id reads as 0.
         */
        private long id;
        private Object delPerson;
        private Object createPersonName;
        /**
         * An int status with no validation in the setter.
         */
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Static nested detail class; MallGoodsClassBeanX is nested one level deeper, so outside code
     * names it GoodsInfoDTO.MallGoodsInfoBean.MallGoodsClassBeanX.
     */
    public static class MallGoodsInfoBean {
        private Object about;
        /**
         * Prices are stored as float, which holds only about seven significant digits; for example
         * 19.99f is stored as roughly 19.9899998, so sums of many prices can drift in the last
         * cents.
         */
        private float baseOriginalPrice;
        private float basePrice;
        private String buyExplain;
        /**
         * An int limit with no check in the setter, so zero and negative values are stored as
         * given.
         */
        private int buyLimit;
        private String checkSale;
        /**
         * An int, while the category id fields are long; comparing classId with a category id
         * widens it to long, and ids above Integer.MAX_VALUE (2147483647) cannot be held here.
         */
        private int classId;
        private float costPrice;
        /**
         * Declared long here but Object in both category classes, so the same-named field cannot
         * be copied across without conversion.
         */
        private long createPerson;
        private Object createPersonName;
        private long createTime;
        private int delFlag;
        private Object delPerson;
        private Object delTime;
        private long departmentId;
        /**
         * An int code with no accepted range enforced anywhere in this class.
         */
        private int gainType;
        private long id;
        private Object keyword;
        /**
         * Typed as MallGoodsClassBeanX, so it is a different object from the wrapper's
         * mallGoodsClass and can hold different data; nothing here syncs the two.
         */
        private MallGoodsClassBeanX mallGoodsClass;
        private String mainImg;
        private long modifyPerson;
        private Object modifyPersonName;
        private long modifyTime;
        /**
         * Both stock fields are Object-typed, so they may be null or any boxed number; arithmetic
         * needs a type check and a cast first.
         */
        private Object originalStock;
        private String paySuccessExplain;
        private String reservationTel;
        private float retailPrice;
        private int saleCount;
        /**
         * The sale window's end and start are independent longs; the setters do not check that
         * start comes before end, and either reads 0 when unset.
         */
        private long saleTimeEnd;
        private long saleTimeStart;
        private String sellingPoints;
        private String serviceNetworkId;
        private String showYth;
        private int status;
        /**
         * Unlike sumStock on the wrapper, this field can be null.
         */
        private Object stock;
        private String title;
        private int type;
        private String unit;
        private int wechatShow;
        /**
         * The element type is borrowed from HomeRollDTO.ListBean, so changing that class also
         * changes what this list holds.
         */
        private List<HomeRollDTO.ListBean> mallGoodsImgsList;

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

        public String getBuyExplain() {
            return buyExplain;
        }

        public void setBuyExplain(String buyExplain) {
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

        public String getCheckSale() {
            return checkSale;
        }

        public void setCheckSale(String checkSale) {
            this.checkSale = checkSale;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getReservationTel() {
            return reservationTel;
        }

        public void setReservationTel(String reservationTel) {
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

        /**
         * The field is a float, but the return type is Object, so the value is autoboxed to a
         * Float; callers must cast to Float or Number before doing math, e.g. ((Float)
         * info.getRetailPrice()).floatValue(). This getter never returns null, because the field
         * is primitive.
         */
        public Object getRetailPrice() {
            return retailPrice;
        }

        /**
         * Takes a primitive float, so unlike the getter it accepts no null and no other boxed
         * type.
         */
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
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this object's list; it is null until a list is set.
         */
        public List<HomeRollDTO.ListBean> getMallGoodsImgsList() {
            return mallGoodsImgsList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through this getter too.
         */
        public void setMallGoodsImgsList(List<HomeRollDTO.ListBean> mallGoodsImgsList) {
            this.mallGoodsImgsList = mallGoodsImgsList;
        }

        /**
         * Field for field the same as MallGoodsClassBean, but a separate type with no shared
         * supertype besides Object, so code written against one class does not accept the other.
         */
        public static class MallGoodsClassBeanX {
            /**
             * The level is a String here as in the outer category class, so any numeric comparison
             * needs parsing first.
             */
            private String level;
            private Object createPerson;
            private String remark;
            private int sort;
            private int delFlag;
            /**
             * Object-typed like its twin in MallGoodsClassBean, so a null parent id is possible,
             * whereas the long id below always has a value.
             */
            private Object parentId;
            private Object modifyPerson;
            private String imgUrl;
            /**
             * Primitive longs read 0 when unset, so 0 cannot be told apart from a real value of 0.
             */
            private long modifyTime;
            private long createTime;
            private String name;
            private Object modifyPersonName;
            /**
             * Object-typed, so it may hold null or any value; no format is enforced.
             */
            private Object delTime;
            /**
             * A long, so it can be compared with classId on the enclosing detail object after the
             * int is widened.
             */
            private long id;
            private Object delPerson;
            private Object createPersonName;
            /**
             * An int status with no validation; when unset it reads 0.
             */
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

            public int getStatus() {
                return status;
            }

            /**
             * Stores any int unchanged; like every setter in this file it has no side effects on
             * the enclosing objects.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
