/*
 * Holds one goods order as a tree of mutable beans: an order id plus a SKU bean, an order-line
 * bean, an order bean and a goods-info bean, several of which nest category, image and attribute
 * beans or lists of them. No method here computes, validates, copies or converts anything; each
 * getter returns exactly what the last matching setter stored, or the Java default (0 or 0.0 for
 * numbers, null for references) when that setter was never called. Beans are linked only by stored
 * references, so a nested object fetched through a getter and then edited changes what every later
 * getter on the tree returns. The same ideas recur with different Java types: serviceNetworkId is
 * a String on goods info but a long on the order, and the goods-info, category and image beans
 * each exist twice as classes with matching fields that cannot be assigned to one another.
 */
package com.zenrilin.android.house.util.data;

import java.util.List;

/**
 * Plain outer holder that implements no interface and overrides none of equals, hashCode or
 * toString. Two instances with identical field values therefore compare unequal with equals, count
 * as distinct keys in a HashMap or HashSet, and print as the class name followed by a hash code.
 */
public class GoodsConfirmDTO{

    /**
     * A primitive long, so a DTO whose setOrderId was never called reports 0 rather than null, and
     * a caller cannot tell an unset id from a real id of 0. It is not linked to
     * mallOrderGoods.getOrderId() or mallOrder.getId(); each of those is written only by its own
     * setter.
     */
    private long orderId;
    /**
     * The four child beans start as null. A call chain such as
     * getMallGoodsSku().getMallGoodsInfo().getTitle() therefore throws NullPointerException at the
     * first link that was never set, so a caller that cannot rely on a complete tree needs a null
     * check at each step.
     */
    private MallGoodsSkuBean mallGoodsSku;
    private MallOrderGoodsBean mallOrderGoods;
    /**
     * MallOrderBean declares its own Object-typed mallGoodsSku, mallOrderGoods and mallGoodsInfo
     * fields. Setting the typed fields on this DTO does not fill those, and setting those does not
     * fill these.
     */
    private MallOrderBean mallOrder;
    /**
     * Typed as MallGoodsInfoBeanX, a different class from the MallGoodsInfoBean reached through
     * mallGoodsSku. Both declare the same forty field names with the same types, apart from the
     * nested category and image types, which are themselves paired variants. An instance of one
     * cannot be assigned or cast to the other, so moving data between them means copying field by
     * field.
     */
    private MallGoodsInfoBeanX mallGoodsInfo;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Hands back the stored reference itself, not a copy, so edits made to the returned bean are
     * edits to this DTO's SKU. Null comes back if setMallGoodsSku was never called or was last
     * called with null.
     */
    public MallGoodsSkuBean getMallGoodsSku() {
        return mallGoodsSku;
    }

    /**
     * Stores the argument as given, with no null check and no copy. A second call replaces the
     * earlier bean entirely rather than merging its fields into it.
     */
    public void setMallGoodsSku(MallGoodsSkuBean mallGoodsSku) {
        this.mallGoodsSku = mallGoodsSku;
    }

    public MallOrderGoodsBean getMallOrderGoods() {
        return mallOrderGoods;
    }

    public void setMallOrderGoods(MallOrderGoodsBean mallOrderGoods) {
        this.mallOrderGoods = mallOrderGoods;
    }

    public MallOrderBean getMallOrder() {
        return mallOrder;
    }

    public void setMallOrder(MallOrderBean mallOrder) {
        this.mallOrder = mallOrder;
    }

    public MallGoodsInfoBeanX getMallGoodsInfo() {
        return mallGoodsInfo;
    }

    public void setMallGoodsInfo(MallGoodsInfoBeanX mallGoodsInfo) {
        this.mallGoodsInfo = mallGoodsInfo;
    }

    /**
     * Static nested, so it can be built alone as new GoodsConfirmDTO.MallGoodsSkuBean() without an
     * enclosing DTO instance. It carries four independent float prices, an int stock, a nested
     * goods-info bean and a list of attribute beans; no method derives one price from another.
     */
    public static class MallGoodsSkuBean {

        /**
         * A float has a 24-bit binary significand, roughly seven significant decimal digits, so a
         * decimal price is stored as the nearest representable float. Near 100,000 the gap between
         * adjacent floats is 0.0078125, so cents are only approximated there, and exact equality
         * tests on prices can fail after arithmetic.
         */
        private float originalPrice;
        /**
         * Not tied to mallGoodsInfo.getId(). Both are separate longs that read 0 until set, and a
         * SKU whose goodsId disagrees with its nested goods info is stored without complaint.
         */
        private long goodsId;
        private float costPrice;
        /**
         * A long on this bean, but the category beans declare createPerson and modifyPerson as
         * Object. Moving such a value between beans therefore needs an explicit conversion rather
         * than plain assignment.
         */
        private long createPerson;
        /**
         * goodsSku and goodsAttrShow are free Strings with no format check. The goodsAttrShow here
         * and the field of the same name on MallOrderGoodsBean are separate values and can differ.
         */
        private String goodsSku;
        private MallGoodsInfoBean mallGoodsInfo;
        private long modifyPerson;
        private String goodsAttrShow;
        /**
         * modifyTime and createTime are longs here, while MallOrderGoodsBean keeps modifyTime as
         * Object. Comparing times across beans therefore needs the Object side checked with
         * instanceof Number before longValue() is called.
         */
        private long modifyTime;
        private long createTime;
        /**
         * Object-typed, so the getter returns whatever was stored with no type check. Code that
         * needs a String must test with instanceof before casting; otherwise a ClassCastException
         * is thrown at run time when some other type was stored.
         */
        private Object modifyPersonName;
        private long id;
        /**
         * An int here, whereas both goods-info beans keep stock as Object. This value can be used
         * in arithmetic directly; it starts at 0, and negative values are stored as given.
         */
        private int stock;
        private Object createPersonName;
        /**
         * retailPrice and employeePrice are set separately, like the other prices. Changing one
         * leaves the others untouched, so code that shows more than one price must set each of
         * them.
         */
        private float retailPrice;
        private float employeePrice;
        /**
         * Null until set, and an empty list is a different state from null, so a loop over
         * getMallGoodsSkuAttrList() needs a null check. The list is kept by reference: adding to
         * or removing from the returned list changes this bean's contents directly.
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

        /**
         * Returns the nested MallGoodsInfoBean type, not MallGoodsInfoBeanX, so its result cannot
         * be passed to GoodsConfirmDTO.setMallGoodsInfo without copying.
         */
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

        public float getEmployeePrice() {
            return employeePrice;
        }

        public void setEmployeePrice(float employeePrice) {
            this.employeePrice = employeePrice;
        }

        public List<MallGoodsSkuAttrListBean> getMallGoodsSkuAttrList() {
            return mallGoodsSkuAttrList;
        }

        /**
         * Replaces the whole list reference. Entries of the previous list are not merged in, and
         * passing null returns the bean to its unset state.
         */
        public void setMallGoodsSkuAttrList(List<MallGoodsSkuAttrListBean> mallGoodsSkuAttrList) {
            this.mallGoodsSkuAttrList = mallGoodsSkuAttrList;
        }

        /**
         * Goods record nested in the SKU. It shares no supertype but Object with
         * MallGoodsInfoBeanX, so helper code written against one of them must be duplicated or
         * adapted for the other.
         */
        public static class MallGoodsInfoBean {

            /**
             * id, createPerson, createTime, modifyPerson and modifyTime are all primitive longs
             * here. Each reads 0 before its setter runs, and none can express absence.
             */
            private long id;
            private String title;
            private long createPerson;
            private long createTime;
            private long modifyPerson;
            private long modifyTime;
            /**
             * basePrice, baseOriginalPrice, costPrice and retailPrice are four unrelated floats.
             * Nothing here orders or compares them, so a costPrice above retailPrice, for example,
             * is stored unchanged.
             */
            private float basePrice;
            private float baseOriginalPrice;
            private float costPrice;
            /**
             * Plain int with no named constants in GoodsConfirmDTO. The meaning of each value is
             * decided outside this class, and an unset status cannot be told apart from a status
             * of 0.
             */
            private int status;
            private String sellingPoints;
            private String paySuccessExplain;
            private Object buyExplain;
            /**
             * stock and originalStock are Object here, although the SKU's stock is an int. Reading
             * a number from them needs an instanceof Number check followed by intValue(), because
             * a direct cast to Integer fails if, for instance, a Double was stored.
             */
            private Object stock;
            private Object originalStock;
            /**
             * saleTimeStart and saleTimeEnd are two longs with no check that the start comes
             * first. Both read 0 when unset, so code testing a time window against them sees 0 for
             * a missing bound.
             */
            private long saleTimeStart;
            private long saleTimeEnd;
            /**
             * buyLimit and saleCount are ints with no range checks. A zero or negative buyLimit is
             * kept as given, and nothing in this class updates saleCount.
             */
            private int buyLimit;
            private int saleCount;
            /**
             * A String here but a long on MallOrderBean, so matching a goods record to an order
             * needs a conversion. Long.parseLong throws NumberFormatException for null, empty or
             * non-digit text.
             */
            private String serviceNetworkId;
            private int type;
            /**
             * classId is an int while mallGoodsClass.getId() is a long. Comparing them widens
             * classId, so equal numbers match, but the two are set independently and nothing keeps
             * them in step.
             */
            private int classId;
            private int gainType;
            private Object checkSale;
            private Object keyword;
            private String unit;
            private Object reservationTel;
            private Object about;
            /**
             * delFlag is an int while delTime and delPerson are Object. None is checked against
             * the others, so a nonzero delFlag with a null delTime is stored as given.
             */
            private int delFlag;
            private Object delTime;
            private Object delPerson;
            /**
             * mainImg is a single String stored apart from mallGoodsImgsList. It is not required
             * to match any url in that list.
             */
            private String mainImg;
            /**
             * wechatShow is an int while showYth is a String, so reading them takes == on one and
             * equals on the other. Neither setter checks its value.
             */
            private int wechatShow;
            private String showYth;
            /**
             * departmentId is a long that defaults to 0. No department object is attached, so only
             * the number is available here.
             */
            private long departmentId;
            private float retailPrice;
            private Object createPersonName;
            private Object modifyPersonName;
            /**
             * Null until set. Its type is MallGoodsClassBean, which pairs with this bean, while
             * MallGoodsInfoBeanX uses MallGoodsClassBeanX.
             */
            private MallGoodsClassBean mallGoodsClass;
            /**
             * Kept in the order it was supplied. Each image carries its own sort int, but nothing
             * here sorts the list by it, so display order depends on whoever built the list.
             */
            private List<MallGoodsImgsListBean> mallGoodsImgsList;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getCreatePerson() {
                return createPerson;
            }

            public void setCreatePerson(long createPerson) {
                this.createPerson = createPerson;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getModifyPerson() {
                return modifyPerson;
            }

            public void setModifyPerson(long modifyPerson) {
                this.modifyPerson = modifyPerson;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public float getBasePrice() {
                return basePrice;
            }

            public void setBasePrice(float basePrice) {
                this.basePrice = basePrice;
            }

            public float getBaseOriginalPrice() {
                return baseOriginalPrice;
            }

            public void setBaseOriginalPrice(float baseOriginalPrice) {
                this.baseOriginalPrice = baseOriginalPrice;
            }

            public float getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(float costPrice) {
                this.costPrice = costPrice;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSellingPoints() {
                return sellingPoints;
            }

            public void setSellingPoints(String sellingPoints) {
                this.sellingPoints = sellingPoints;
            }

            public String getPaySuccessExplain() {
                return paySuccessExplain;
            }

            public void setPaySuccessExplain(String paySuccessExplain) {
                this.paySuccessExplain = paySuccessExplain;
            }

            public Object getBuyExplain() {
                return buyExplain;
            }

            public void setBuyExplain(Object buyExplain) {
                this.buyExplain = buyExplain;
            }

            public Object getStock() {
                return stock;
            }

            public void setStock(Object stock) {
                this.stock = stock;
            }

            public Object getOriginalStock() {
                return originalStock;
            }

            public void setOriginalStock(Object originalStock) {
                this.originalStock = originalStock;
            }

            public long getSaleTimeStart() {
                return saleTimeStart;
            }

            public void setSaleTimeStart(long saleTimeStart) {
                this.saleTimeStart = saleTimeStart;
            }

            public long getSaleTimeEnd() {
                return saleTimeEnd;
            }

            public void setSaleTimeEnd(long saleTimeEnd) {
                this.saleTimeEnd = saleTimeEnd;
            }

            public int getBuyLimit() {
                return buyLimit;
            }

            public void setBuyLimit(int buyLimit) {
                this.buyLimit = buyLimit;
            }

            public int getSaleCount() {
                return saleCount;
            }

            public void setSaleCount(int saleCount) {
                this.saleCount = saleCount;
            }

            public String getServiceNetworkId() {
                return serviceNetworkId;
            }

            public void setServiceNetworkId(String serviceNetworkId) {
                this.serviceNetworkId = serviceNetworkId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getClassId() {
                return classId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public int getGainType() {
                return gainType;
            }

            public void setGainType(int gainType) {
                this.gainType = gainType;
            }

            public Object getCheckSale() {
                return checkSale;
            }

            public void setCheckSale(Object checkSale) {
                this.checkSale = checkSale;
            }

            public Object getKeyword() {
                return keyword;
            }

            public void setKeyword(Object keyword) {
                this.keyword = keyword;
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

            public Object getAbout() {
                return about;
            }

            public void setAbout(Object about) {
                this.about = about;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public Object getDelTime() {
                return delTime;
            }

            public void setDelTime(Object delTime) {
                this.delTime = delTime;
            }

            public Object getDelPerson() {
                return delPerson;
            }

            public void setDelPerson(Object delPerson) {
                this.delPerson = delPerson;
            }

            public String getMainImg() {
                return mainImg;
            }

            public void setMainImg(String mainImg) {
                this.mainImg = mainImg;
            }

            public int getWechatShow() {
                return wechatShow;
            }

            public void setWechatShow(int wechatShow) {
                this.wechatShow = wechatShow;
            }

            public String getShowYth() {
                return showYth;
            }

            public void setShowYth(String showYth) {
                this.showYth = showYth;
            }

            public long getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(long departmentId) {
                this.departmentId = departmentId;
            }

            public float getRetailPrice() {
                return retailPrice;
            }

            public void setRetailPrice(float retailPrice) {
                this.retailPrice = retailPrice;
            }

            public Object getCreatePersonName() {
                return createPersonName;
            }

            public void setCreatePersonName(Object createPersonName) {
                this.createPersonName = createPersonName;
            }

            public Object getModifyPersonName() {
                return modifyPersonName;
            }

            public void setModifyPersonName(Object modifyPersonName) {
                this.modifyPersonName = modifyPersonName;
            }

            public MallGoodsClassBean getMallGoodsClass() {
                return mallGoodsClass;
            }

            public void setMallGoodsClass(MallGoodsClassBean mallGoodsClass) {
                this.mallGoodsClass = mallGoodsClass;
            }

            public List<MallGoodsImgsListBean> getMallGoodsImgsList() {
                return mallGoodsImgsList;
            }

            public void setMallGoodsImgsList(List<MallGoodsImgsListBean> mallGoodsImgsList) {
                this.mallGoodsImgsList = mallGoodsImgsList;
            }

            /**
             * Category record for the goods. Its audit fields createTime, createPerson, modifyTime
             * and modifyPerson are Object rather than the longs used on the goods bean above, so
             * they read null where the goods fields would read 0.
             */
            public static class MallGoodsClassBean {

                private long id;
                private String name;
                /**
                 * level is a String, so ordering by it compares text: under String.compareTo, "10"
                 * sorts before "2". Numeric ordering needs the values parsed first.
                 */
                private String level;
                /**
                 * Object-typed parent reference that may hold any value, so code walking upward
                 * must check its run-time type. Null is both the default and a value that can be
                 * stored.
                 */
                private Object parentId;
                private String imgUrl;
                /**
                 * sort is a plain int. Ties are not broken here, and ordering siblings by it is
                 * left to whoever reads the beans.
                 */
                private int sort;
                private String remark;
                private Object createTime;
                private Object createPerson;
                private Object modifyTime;
                private Object modifyPerson;
                private int delFlag;
                private Object delTime;
                private Object delPerson;
                private int status;
                private Object createPersonName;
                private Object modifyPersonName;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public Object getParentId() {
                    return parentId;
                }

                public void setParentId(Object parentId) {
                    this.parentId = parentId;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public Object getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(Object createTime) {
                    this.createTime = createTime;
                }

                public Object getCreatePerson() {
                    return createPerson;
                }

                public void setCreatePerson(Object createPerson) {
                    this.createPerson = createPerson;
                }

                public Object getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(Object modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public Object getModifyPerson() {
                    return modifyPerson;
                }

                public void setModifyPerson(Object modifyPerson) {
                    this.modifyPerson = modifyPerson;
                }

                public int getDelFlag() {
                    return delFlag;
                }

                public void setDelFlag(int delFlag) {
                    this.delFlag = delFlag;
                }

                public Object getDelTime() {
                    return delTime;
                }

                public void setDelTime(Object delTime) {
                    this.delTime = delTime;
                }

                public Object getDelPerson() {
                    return delPerson;
                }

                public void setDelPerson(Object delPerson) {
                    this.delPerson = delPerson;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public Object getCreatePersonName() {
                    return createPersonName;
                }

                public void setCreatePersonName(Object createPersonName) {
                    this.createPersonName = createPersonName;
                }

                public Object getModifyPersonName() {
                    return modifyPersonName;
                }

                public void setModifyPersonName(Object modifyPersonName) {
                    this.modifyPersonName = modifyPersonName;
                }
            }

            /**
             * One image entry. createTime and createPerson are longs, but modifyTime and
             * modifyPerson are Object in the same bean, so before their setters run the creation
             * fields read 0 and the modification fields read null.
             */
            public static class MallGoodsImgsListBean {

                private long id;
                private long createTime;
                private long createPerson;
                private Object modifyTime;
                private Object modifyPerson;
                private String remark;
                /**
                 * sort and type are ints defaulting to 0. Neither is checked, and images may share
                 * the same sort value.
                 */
                private int sort;
                private int type;
                private String title;
                /**
                 * url and openUrl are separate Strings, neither parsed nor validated. Either may
                 * be null or empty, and setting one leaves the other unchanged.
                 */
                private String url;
                private String openUrl;
                private Object createPersonName;
                private Object modifyPersonName;
                /**
                 * Not tied to the enclosing goods bean's id. An image whose goodsId differs is
                 * still accepted into the list.
                 */
                private long goodsId;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public long getCreatePerson() {
                    return createPerson;
                }

                public void setCreatePerson(long createPerson) {
                    this.createPerson = createPerson;
                }

                public Object getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(Object modifyTime) {
                    this.modifyTime = modifyTime;
                }

                public Object getModifyPerson() {
                    return modifyPerson;
                }

                public void setModifyPerson(Object modifyPerson) {
                    this.modifyPerson = modifyPerson;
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

                public String getOpenUrl() {
                    return openUrl;
                }

                public void setOpenUrl(String openUrl) {
                    this.openUrl = openUrl;
                }

                public Object getCreatePersonName() {
                    return createPersonName;
                }

                public void setCreatePersonName(Object createPersonName) {
                    this.createPersonName = createPersonName;
                }

                public Object getModifyPersonName() {
                    return modifyPersonName;
                }

                public void setModifyPersonName(Object modifyPersonName) {
                    this.modifyPersonName = modifyPersonName;
                }

                public long getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(long goodsId) {
                    this.goodsId = goodsId;
                }
            }
        }

        /**
         * Attribute pairing on a SKU: an attribute id and name together with a value id and name.
         * Ids and names are stored separately, so updating attrValueId leaves attrValueName
         * holding its old text.
         */
        public static class MallGoodsSkuAttrListBean {

            private long id;
            /**
             * Not tied to the enclosing SKU's id. A mismatched skuId is stored as given, and it
             * reads 0 when unset.
             */
            private long skuId;
            private long attrId;
            private String attrName;
            private long attrValueId;
            private String attrValueName;
            /**
             * Declared as Object, unlike the enclosing bean's typed List of attributes. Any value
             * can be stored, so readers must check its run-time type, and turning it into a List
             * of beans requires an unchecked cast.
             */
            private Object sonGoodsSkuAttrList;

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

            public long getAttrId() {
                return attrId;
            }

            public void setAttrId(long attrId) {
                this.attrId = attrId;
            }

            public String getAttrName() {
                return attrName;
            }

            public void setAttrName(String attrName) {
                this.attrName = attrName;
            }

            public long getAttrValueId() {
                return attrValueId;
            }

            public void setAttrValueId(long attrValueId) {
                this.attrValueId = attrValueId;
            }

            public String getAttrValueName() {
                return attrValueName;
            }

            public void setAttrValueName(String attrValueName) {
                this.attrValueName = attrValueName;
            }

            public Object getSonGoodsSkuAttrList() {
                return sonGoodsSkuAttrList;
            }

            public void setSonGoodsSkuAttrList(Object sonGoodsSkuAttrList) {
                this.sonGoodsSkuAttrList = sonGoodsSkuAttrList;
            }
        }
    }

    /**
     * One order line: title, attribute text, quantity, two float prices, and ids for the order,
     * goods and SKU. The ids are plain longs, so links to other beans hold only numbers, not
     * references.
     */
    public static class MallOrderGoodsBean {
        /**
         * A separate value from the SKU's retailPrice, so changing the SKU bean later leaves this
         * one as it was. No line total is computed here; a caller that multiplies by purchaseNum
         * gets a float, for example 2.5f × 3 = 7.5f.
         */
        private float buyRetailPrice;
        private long goodsId;
        private long createPerson;
        private int delFlag;
        /**
         * createPerson is a long, but modifyPerson and modifyTime are Object on this bean. The two
         * sides of the audit pair therefore need different handling when read.
         */
        private Object modifyPerson;
        /**
         * rightsName, like createPersonName and modifyPersonName on this bean, is Object, unlike
         * goodsTitle, which is a String.
         */
        private Object rightsName;
        private String goodsAttrShow;
        private float buyCostPrice;
        private Object modifyTime;
        private long createTime;
        private Object modifyPersonName;
        private String goodsTitle;
        private Object delTime;
        private long id;
        /**
         * No lower bound is enforced: zero or negative quantities are stored as given, and as an
         * int the quantity cannot exceed 2,147,483,647.
         */
        private int purchaseNum;
        private Object delPerson;
        private Object createPersonName;
        /**
         * skuId and orderId are numbers only. This orderId and GoodsConfirmDTO.orderId are
         * separate fields, so setting one leaves the other at its old value.
         */
        private long skuId;
        private long orderId;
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

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }


    }

    /**
     * Order header holding ids, payment data, customer contact data and several Object-typed
     * slots. Unlike the beans around it, it uses String for the person names and a double for the
     * fee.
     */
    public static class MallOrderBean {


        /**
         * addressId is a long while mallCustomerAddress is Object. They are set independently, so
         * the id can be present while the address object is null.
         */
        private long addressId;
        /**
         * payNo and orderNo are free Strings with no format check, and both are null until set.
         */
        private String payNo;
        /**
         * The only double in GoodsConfirmDTO; every other price is a float. Widening a float price
         * to compare with it carries the float's rounding along: 0.1f becomes 0.10000000149011612
         * as a double, so an equality test against 0.1 fails.
         */
        private double payFee;
        private Object modifyTime;
        /**
         * payType and status are ints with no named constants here, so an unset value reads the
         * same as a stored 0.
         */
        private int payType;
        /**
         * mallGoodsSku, mallOrderGoods and mallGoodsInfo on this bean are Object, not the typed
         * beans of the same names on GoodsConfirmDTO. Reading them as those types needs a cast,
         * which fails at run time if another type was stored.
         */
        private Object mallGoodsSku;
        private long customerId;
        /**
         * A String on this bean but Object on every other bean that declares the field; the same
         * holds for createPersonName.
         */
        private String modifyPersonName;
        private Object modifyPerson;
        /**
         * A long here but a String on both goods-info beans. An unset value reads 0 here and null
         * there.
         */
        private long serviceNetworkId;
        private Object delTime;
        private Object mallOrderGoods;
        private long id;
        /**
         * Object-typed. Nothing in this class fixes whether it holds a list, a single value or
         * null.
         */
        private Object mallOrderLogList;
        private String createPersonName;
        /**
         * referrer and referrerName are both Object and set independently, so either can be
         * present without the other.
         */
        private Object referrerName;
        private String orderNo;
        /**
         * A String, so tests on it are text comparisons, and calling a method on it before
         * setIsStaff throws NullPointerException. isPost, by contrast, is an int that defaults to
         * 0.
         */
        private String isStaff;
        private long createPerson;
        private Object mallGoodsInfo;
        private Object mallCustomerAddress;
        private String customerName;
        /**
         * platformId and customerId are longs that default to 0. No customer or platform object
         * hangs off them here.
         */
        private long platformId;

        public Object getMallOrderLogList() {
            return mallOrderLogList;
        }

        public void setMallOrderLogList(Object mallOrderLogList) {
            this.mallOrderLogList = mallOrderLogList;
        }

        public Object getPayTime() {
            return payTime;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public Object getMallOrderGoods() {
            return mallOrderGoods;
        }

        public void setMallOrderGoods(Object mallOrderGoods) {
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

        /**
         * payTime, remark, delFlag and isPost back the accessors placed above them. Java resolves
         * field names anywhere in the class body, so declaring them after those accessors changes
         * nothing about how the accessors behave.
         */
        private Object payTime;
        private String remark;
        private int delFlag;
        private int isPost;

        /**
         * goodsType, mallCommunity and mallOrderPost are Object. Each getter returns the stored
         * value unchecked.
         */
        private Object goodsType;
        private Object referrer;
        private Object mallCommunity;
        private Object mallOrderPost;
        /**
         * createTime is a long here while modifyTime on the same bean is Object, so the two
         * timestamps have different defaults: 0 and null.
         */
        private long createTime;
        /**
         * memberCardNo is Object while customerTel is a String. Neither is validated, and both may
         * be null.
         */
        private Object memberCardNo;
        private Object delPerson;
        private String customerTel;
        private int status;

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

        public double getPayFee() {
            return payFee;
        }

        public void setPayFee(double payFee) {
            this.payFee = payFee;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public Object getMallGoodsSku() {
            return mallGoodsSku;
        }

        public void setMallGoodsSku(Object mallGoodsSku) {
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

        public Object getMallGoodsInfo() {
            return mallGoodsInfo;
        }

        public void setMallGoodsInfo(Object mallGoodsInfo) {
            this.mallGoodsInfo = mallGoodsInfo;
        }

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

        public Object getMallOrderPost() {
            return mallOrderPost;
        }

        public void setMallOrderPost(Object mallOrderPost) {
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }


    }

    /**
     * Goods record reached directly from the DTO. It has the same field names as
     * MallGoodsInfoBean, declared in a different order, which affects nothing the accessors do;
     * its nested category and image types are the X variants.
     */
    public static class MallGoodsInfoBeanX {

        /**
         * Primitive longs such as departmentId, id and createPerson read 0 before their setters
         * run, while the Object fields beside them read null.
         */
        private long departmentId;
        private String mainImg;
        private Object about;
        private String showYth;
        /**
         * Typed as MallGoodsClassBeanX, so a MallGoodsClassBean from the SKU's goods info cannot
         * be passed to setMallGoodsClass without first copying its fields into a new X instance.
         */
        private MallGoodsClassBeanX mallGoodsClass;
        private int type;
        private String title;
        private int delFlag;
        private int wechatShow;
        private long modifyPerson;
        private int classId;
        private int buyLimit;
        private Object buyExplain;
        private long modifyTime;
        private long saleTimeStart;
        private Object modifyPersonName;
        /**
         * A String, like its counterpart in MallGoodsInfoBean. Turning the order's long into text
         * for an equals test is literal: String.valueOf(12L) gives "12", which does not equal
         * "012".
         */
        private String serviceNetworkId;
        private Object delTime;
        private long id;
        private Object keyword;
        private Object createPersonName;
        /**
         * stock and originalStock are Object on this bean too. If both hold Integer values, equals
         * compares them by value, but == compares references, and Integer caching makes == appear
         * to work only for values from -128 to 127.
         */
        private Object stock;
        /**
         * baseOriginalPrice, basePrice, costPrice and retailPrice are floats. Converting one to
         * whole cents with a cast such as (int)(price * 100) truncates, so a product landing just
         * below a whole number loses a cent, whereas Math.round does not.
         */
        private float baseOriginalPrice;
        private float basePrice;
        private int gainType;
        private Object originalStock;
        private int saleCount;
        private float costPrice;
        private long createPerson;
        private long saleTimeEnd;
        private Object checkSale;
        private String unit;
        private Object reservationTel;
        private String paySuccessExplain;
        private long createTime;
        private Object delPerson;
        private String sellingPoints;
        private float retailPrice;
        private int status;
        /**
         * Typed as a List of MallGoodsImgsListBeanX, so the list from the SKU's goods info cannot
         * be handed in. A List<MallGoodsImgsListBean> is a different parameterized type and does
         * not compile here.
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

        public List<MallGoodsImgsListBeanX> getMallGoodsImgsList() {
            return mallGoodsImgsList;
        }

        public void setMallGoodsImgsList(List<MallGoodsImgsListBeanX> mallGoodsImgsList) {
            this.mallGoodsImgsList = mallGoodsImgsList;
        }

        /**
         * Same seventeen fields and types as MallGoodsClassBean, in a different order. The two
         * classes are unrelated types, so a category read from one goods bean has to be copied
         * field by field to fit the other.
         */
        public static class MallGoodsClassBeanX {

            /**
             * level stays a String here. Integer.parseInt on it throws NumberFormatException when
             * it is null or not all digits.
             */
            private String level;
            /**
             * createPerson, modifyPerson, modifyTime and createTime are Object on this category
             * bean, unlike the longs on MallGoodsInfoBeanX above it.
             */
            private Object createPerson;
            private String remark;
            private int sort;
            private int delFlag;
            /**
             * parentId is Object. Null is both its default and a value that can be stored, so a
             * null here cannot show whether setParentId ran.
             */
            private Object parentId;
            private Object modifyPerson;
            private String imgUrl;
            private Object modifyTime;
            private Object createTime;
            private String name;
            private Object modifyPersonName;
            private Object delTime;
            /**
             * A long, while MallGoodsInfoBeanX keeps classId as an int. An int 7 and a long 7L are
             * equal under == because the int widens, but an id above 2,147,483,647 has no int
             * classId that can equal it.
             */
            private long id;
            private Object delPerson;
            private Object createPersonName;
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
         * Same fourteen fields as MallGoodsImgsListBean. Lists of the two types cannot be assigned
         * to each other, so converting one to the other needs a new list filled with copied beans.
         */
        public static class MallGoodsImgsListBeanX {

            private long id;
            private long createTime;
            private long createPerson;
            private Object modifyTime;
            private Object modifyPerson;
            private String remark;
            /**
             * Entries in the enclosing list are not reordered by this value. Collections.sort with
             * a Comparator on getSort() does that, and because that sort is stable, entries with
             * equal sort values keep their list order.
             */
            private int sort;
            private int type;
            private String title;
            /**
             * url and openUrl stay raw Strings, and turning either into a link object is left to
             * the reader. new java.net.URL on blank text throws MalformedURLException.
             */
            private String url;
            private String openUrl;
            private Object createPersonName;
            private Object modifyPersonName;
            /**
             * Stored as a number only. It reads 0 until set and is not checked against
             * MallGoodsInfoBeanX.getId().
             */
            private long goodsId;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getCreatePerson() {
                return createPerson;
            }

            public void setCreatePerson(long createPerson) {
                this.createPerson = createPerson;
            }

            public Object getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(Object modifyTime) {
                this.modifyTime = modifyTime;
            }

            public Object getModifyPerson() {
                return modifyPerson;
            }

            public void setModifyPerson(Object modifyPerson) {
                this.modifyPerson = modifyPerson;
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

            public String getOpenUrl() {
                return openUrl;
            }

            public void setOpenUrl(String openUrl) {
                this.openUrl = openUrl;
            }

            public Object getCreatePersonName() {
                return createPersonName;
            }

            public void setCreatePersonName(Object createPersonName) {
                this.createPersonName = createPersonName;
            }

            public Object getModifyPersonName() {
                return modifyPersonName;
            }

            public void setModifyPersonName(Object modifyPersonName) {
                this.modifyPersonName = modifyPersonName;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }
        }
    }
}
