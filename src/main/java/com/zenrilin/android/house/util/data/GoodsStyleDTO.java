/*
 * Holds the model-choice data for one goods item in two parallel lists. The first is a list of SKU
 * entries, each with its prices, stock, a nested goods record and its own attribute pairs. The
 * second is a list of first-level attributes, each holding a list of child values that carry a
 * public isSelected flag. Every nested type is a plain holder: each setter stores its argument as
 * is and each getter returns the stored value, with no checks, copies or derived fields. Any field
 * that is never set keeps the Java default: null for references, 0 for numbers and false for the
 * flag.
 */
package com.zenrilin.android.house.util.data;

import java.util.List;

/**
 * 功能描述 ：商品型号
 */

public class GoodsStyleDTO {

    /**
     * SKU entries, one per purchasable variant. This is null until setMallGoodsSkuList is called.
     * The getter hands back the same List reference, so adding or removing through it changes what
     * this object holds.
     */
    private List<MallGoodsSkuListBean> mallGoodsSkuList;
    /**
     * The field name starts with an upper-case letter, while its accessors use the
     * getFirstLevelAttrList/setFirstLevelAttrList form. Code that looks the field up by name
     * through reflection must use FirstLevelAttrList, but code going through the accessors sees
     * firstLevelAttrList.
     */
    private List<FirstLevelAttrListBean> FirstLevelAttrList;

    public List<MallGoodsSkuListBean> getMallGoodsSkuList() {
        return mallGoodsSkuList;
    }

    public void setMallGoodsSkuList(List<MallGoodsSkuListBean> mallGoodsSkuList) {
        this.mallGoodsSkuList = mallGoodsSkuList;
    }

    public List<FirstLevelAttrListBean> getFirstLevelAttrList() {
        return FirstLevelAttrList;
    }

    public void setFirstLevelAttrList(List<FirstLevelAttrListBean> firstLevelAttrList) {
        // No this. qualifier is needed here. Java names are case-sensitive, so firstLevelAttrList
        // is the parameter and FirstLevelAttrList is the field, and the assignment writes the
        // field.
        FirstLevelAttrList = firstLevelAttrList;
    }


    /**
     * One variant of the goods item. Its prices are float, its ids and times are long and its
     * stock is int. goodsSku and goodsAttrShow are free strings. The entry also holds the full
     * goods record and the list of attribute pairs that define it.
     */
    public static class MallGoodsSkuListBean {

        /**
         * All four prices in this entry (original, cost, retail, employee) are float, which keeps
         * only about seven significant digits. For example, 12345.67 is stored as 12345.669921875,
         * so compare or add prices with that rounding in mind.
         */
        private float originalPrice;
        private long goodsId;
        private float costPrice;
        private long createPerson;
        private String goodsSku;
        /**
         * A whole goods record nested inside each SKU entry. Several SKUs of the same goods may
         * each hold their own record, and nothing here links them or keeps them equal.
         */
        private MallGoodsInfoBean mallGoodsInfo;
        private String goodsAttrShow;
        private long modifyTime;
        private long createTime;
        /**
         * Typed Object, so any value type can be stored here. Callers must check the runtime type,
         * for example with instanceof String, before casting. createPersonName below follows the
         * same rule.
         */
        private Object modifyPersonName;
        private long id;
        /**
         * Stock count for this variant, defaulting to 0. An entry whose stock was never set cannot
         * be told apart from one with zero stock.
         */
        private int stock;
        private Object createPersonName;
        private float retailPrice;
        private float employeePrice;
        private long modifyPerson;
        /**
         * The attribute-name and value pairs that make up this variant. This is null until set;
         * the getter returns the stored list reference, so edits through it are visible here.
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

        /**
         * This int overload widens its argument to float. Ints above 16777216 (2^24) lose
         * precision; for example, 16777217 is stored as 16777216.0. Passing an int picks this
         * overload, and passing a float picks the next one; both write the same field.
         */
        public void setEmployeePrice(int employeePrice) {
            this.employeePrice = employeePrice;
        }

        /**
         * Stores the float as given. Together with the int overload above, this lets callers pass
         * either type without a cast.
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
         * Full record of the goods item behind a SKU. It has the title, images, unit, sale window,
         * limits, counters and prices, plus a nested class record and a list of images. Several
         * ids, names and deletion fields are typed Object.
         */
        public static class MallGoodsInfoBean {

            private String mainImg;
            private long departmentId;
            private String about;
            private String showYth;
            private int delFlag;
            private int wechatShow;
            private long modifyPerson;
            private int classId;
            private int buyLimit;
            /**
             * basePrice has two setters, one taking int and one taking float, while costPrice,
             * retailPrice and baseOriginalPrice have one float setter each. The int setter
             * converts through the same float widening as setEmployeePrice.
             */
            private float basePrice;
            private String buyExplain;
            private long modifyTime;
            /**
             * saleTimeStart and saleTimeEnd are plain longs defaulting to 0. No code here checks
             * that the start comes before the end.
             */
            private long saleTimeStart;
            private long createTime;
            private int type;
            private String title;
            private Object modifyPersonName;
            private String serviceNetworkId;
            /**
             * delTime, keyword, stock, originalStock, checkSale and delPerson are all typed
             * Object. Their getters return whatever was stored, so a cast needs a type check
             * first. Note that stock here is Object, while the SKU entry's stock is int.
             */
            private Object delTime;
            private String unit;
            private Object keyword;
            private long id;
            private long saleTimeEnd;
            private String sellingPoints;
            private Object createPersonName;
            private float retailPrice;
            private Object stock;
            private Object originalStock;
            private int status;
            private float baseOriginalPrice;
            private int saleCount;
            private int gainType;
            /**
             * Stored as float, but its getter below is declared to return Object.
             */
            private float costPrice;
            private long createPerson;
            private Object checkSale;
            private String reservationTel;
            private Object delPerson;
            private String paySuccessExplain;
            /**
             * Nested class record of this goods item. This is null until setMallGoodsClass is
             * called.
             */
            private MallGoodsClassBean mallGoodsClass;
            /**
             * Images attached to the goods item. Each entry has its own sort value; this class
             * does not reorder the list.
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

            public String getAbout() {
                return about;
            }

            public void setAbout(String about) {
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

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public Object getKeyword() {
                return keyword;
            }

            public void setKeyword(Object keyword) {
                this.keyword = keyword;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getSellingPoints() {
                return sellingPoints;
            }

            public void setSellingPoints(String sellingPoints) {
                this.sellingPoints = sellingPoints;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public void setBasePrice(int basePrice) {
                this.basePrice = basePrice;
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

            public int getSaleCount() {
                return saleCount;
            }

            public void setSaleCount(int saleCount) {
                this.saleCount = saleCount;
            }

            /**
             * Returns the float boxed as a Float, so callers receive an Object. For example, 9.5f
             * comes back as Float 9.5 and needs ((Float) x).floatValue() or a cast to use as a
             * number.
             */
            public Object getCostPrice() {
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

            public String getReservationTel() {
                return reservationTel;
            }

            public void setReservationTel(String reservationTel) {
                this.reservationTel = reservationTel;
            }

            public Object getDelPerson() {
                return delPerson;
            }

            public void setDelPerson(Object delPerson) {
                this.delPerson = delPerson;
            }

            public String getPaySuccessExplain() {
                return paySuccessExplain;
            }

            public void setPaySuccessExplain(String paySuccessExplain) {
                this.paySuccessExplain = paySuccessExplain;
            }

            public List<MallGoodsImgsListBean> getMallGoodsImgsList() {
                return mallGoodsImgsList;
            }

            public void setMallGoodsImgsList(List<MallGoodsImgsListBean> mallGoodsImgsList) {
                this.mallGoodsImgsList = mallGoodsImgsList;
            }

            /**
             * Class record of the goods item. Its level is a String, while sort, delFlag and
             * status are int. Its parentId and its person fields are typed Object, and its times
             * are long.
             */
            public static class MallGoodsClassBean {

                private String level;
                private Object createPerson;
                private String remark;
                private int sort;
                private int delFlag;
                /**
                 * Typed Object, so the stored value may be a number, a string or null. Check the
                 * runtime type before comparing it with an id.
                 */
                private Object parentId;
                private Object modifyPerson;
                private String imgUrl;
                private long modifyTime;
                private String name;
                private Object modifyPersonName;
                private Object delTime;
                private long createTime;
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

                public long getModifyTime() {
                    return modifyTime;
                }

                public void setModifyTime(long modifyTime) {
                    this.modifyTime = modifyTime;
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

                public long getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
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
             * One image of the goods item. It carries a url and an openUrl string, a title, an int
             * sort and type, and the long goodsId it belongs to.
             */
            public static class MallGoodsImgsListBean {

                private long goodsId;
                private long createPerson;
                private String remark;
                private int sort;
                private int type;
                private String url;
                private Object modifyPerson;
                private String title;
                private String openUrl;
                /**
                 * Unlike createTime, which is long, modifyTime here is typed Object. A getter call
                 * may return null or a boxed value that must be checked before use.
                 */
                private Object modifyTime;
                private long createTime;
                private Object modifyPersonName;
                private long id;
                private Object createPersonName;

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

        /**
         * One attribute pair belonging to a SKU. It links attrId to attrValueId and skuId and has
         * display names for both. Its sonGoodsSkuAttrList is an untyped Object, unlike the typed
         * child list in FirstLevelAttrListBean.
         */
        public static class MallGoodsSkuAttrListBean {

            private long attrId;
            private long attrValueId;
            /**
             * Typed Object, so unlike the typed list in FirstLevelAttrListBean, any value can be
             * stored here. Readers must check its type before treating it as a list.
             */
            private Object sonGoodsSkuAttrList;
            private long id;
            private long skuId;
            private String attrName;
            private String attrValueName;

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
    }

    /**
     * One first-level attribute. It has the same id, skuId, attrId and attrValueId longs as a SKU
     * attribute pair, but its attrValueName is an Object. It also owns a typed list of child
     * values for the selection step.
     */
    public static class FirstLevelAttrListBean {

        private long id;
        private String attrName;
        private long skuId;
        private long attrId;
        private long attrValueId;
        private Object attrValueName;
        private List<SonGoodsSkuAttrListBean> sonGoodsSkuAttrList;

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

        /**
         * Returns the long id boxed as a Long, so callers get an Object. A stored 42 comes back as
         * Long 42 and needs unboxing before arithmetic or == comparison with a long.
         */
        public Object getId() {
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

        /**
         * Returns the stored Object unchanged. If it holds a String, a cast is needed to read it
         * as text.
         */
        public Object getAttrValueName() {
            return attrValueName;
        }

        public void setAttrValueName(Object attrValueName) {
            this.attrValueName = attrValueName;
        }

        /**
         * Child values of this attribute. This is null until set; the getter returns the stored
         * list, so toggling isSelected on its entries changes this object's data.
         */
        public List<SonGoodsSkuAttrListBean> getSonGoodsSkuAttrList() {
            return sonGoodsSkuAttrList;
        }

        public void setSonGoodsSkuAttrList(List<SonGoodsSkuAttrListBean> sonGoodsSkuAttrList) {
            this.sonGoodsSkuAttrList = sonGoodsSkuAttrList;
        }

        /**
         * One selectable value under a first-level attribute. It has the usual id fields plus a
         * String attrValueName and the mutable isSelected flag.
         */
        public static class SonGoodsSkuAttrListBean {

            private long id;
            private long skuId;
            private String attrName;
            private long attrId;
            private long attrValueId;
            private String attrValueName;
            /**
             * Public field with no accessor, so it is read and written directly. It starts as
             * false, and nothing in this class clears other entries when one is set to true.
             */
            public boolean isSelected;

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
    }
}
