/*
 * Nested, mutable data holders rooted at GoodsParamDTO, which wraps a single MallGoodsSkuBean
 * carrying stock, prices and create/modify fields, plus a nested MallGoodsInfoBean and a list of
 * MallGoodsSkuAttrListBean attribute/value pairs. MallGoodsInfoBean in turn holds its own
 * descriptive fields, a MallGoodsClassBean and a list of MallGoodsImgsListBean entries. The
 * classes contain no logic: every getter returns its field as stored and every setter overwrites
 * it, with no validation, copying or cross-field checks, so keeping related fields consistent is
 * up to whoever fills the objects. Every class in the tree implements Serializable, so the whole
 * graph can be written with Java serialization as one object, as long as the values held at run
 * time are serializable too.
 */
package com.zenrilin.android.house.util.data;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree holding nothing but one MallGoodsSkuBean, so a freshly constructed instance
 * returns null from getMallGoodsSku until setMallGoodsSku is called, and callers must check before
 * reaching into nested fields.
 */
public class GoodsParamDTO implements Serializable{

    /**
     * Stored by reference: setMallGoodsSku does not copy, so later changes made through the
     * caller's MallGoodsSkuBean show up here as well.
     */
    private MallGoodsSkuBean mallGoodsSku;

    public MallGoodsSkuBean getMallGoodsSku() {
        return mallGoodsSku;
    }

    public void setMallGoodsSku(MallGoodsSkuBean mallGoodsSku) {
        this.mallGoodsSku = mallGoodsSku;
    }

    /**
     * Static nested so it can be constructed on its own, without an enclosing GoodsParamDTO
     * instance; nothing ties it back to the wrapper that holds it.
     */
    public static class MallGoodsSkuBean implements Serializable{

        /**
         * Primitive int, so an unset value reads as 0 rather than null; it is distinct from
         * MallGoodsInfoBean.stock, which is an Object, and no code here keeps the two in step.
         */
        private int stock;
        /**
         * The create/modify person and time fields at this level are primitive longs and read as 0
         * when never set, while the matching name fields are Object and read as null.
         */
        private long createPerson;
        /**
         * Typed as Object, so getCreatePersonName and getModifyPersonName hand back whatever was
         * stored and callers must test the runtime type before casting; for Java serialization of
         * the tree to succeed, the stored value must itself be Serializable or null.
         */
        private Object createPersonName;
        private long modifyPerson;
        private Object modifyPersonName;
        private long createTime;
        private long modifyTime;
        /**
         * Two separate identifiers: id here and goodsId below are independent longs, and goodsId
         * is not checked against mallGoodsInfo.id, so a caller that sets one must set the other
         * itself if they are meant to agree.
         */
        private long id;
        private long goodsId;
        private String goodsSku;
        /**
         * The four prices are floats, which carry about seven significant decimal digits; 0.1f,
         * for example, is held as about 0.10000000149, so sums or comparisons of these values can
         * drift and display code should round.
         */
        private float costPrice;
        private float retailPrice;
        private float employeePrice;
        private float originalPrice;
        /**
         * A standalone string: it is not built from mallGoodsSkuAttrList, so editing the attribute
         * list leaves this text unchanged.
         */
        private String goodsAttrShow;
        /**
         * Null until set; code that walks from the SKU into the goods info must guard against
         * that.
         */
        private MallGoodsInfoBean mallGoodsInfo;
        /**
         * Declared as the List interface, so whether the tree stays serializable depends on the
         * implementation handed to the setter; ArrayList, for instance, is Serializable.
         */
        private List<MallGoodsSkuAttrListBean> mallGoodsSkuAttrList;

        /**
         * Prices are stored exactly as given: negative or zero values are accepted, and nothing
         * relates originalPrice to retailPrice, costPrice or employeePrice.
         */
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
         * Returns the SKU-level count as set; there is no decrement or reservation logic here, so
         * any change to stock goes through setStock.
         */
        public int getStock() {
            return stock;
        }

        /**
         * Accepts any int, including negatives, without bounds checking.
         */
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

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean's contents; null if never set.
         */
        public List<MallGoodsSkuAttrListBean> getMallGoodsSkuAttrList() {
            return mallGoodsSkuAttrList;
        }

        public void setMallGoodsSkuAttrList(List<MallGoodsSkuAttrListBean> mallGoodsSkuAttrList) {
            this.mallGoodsSkuAttrList = mallGoodsSkuAttrList;
        }

        /**
         * Static nested holder reachable from a SKU through getMallGoodsInfo; it has its own
         * price, stock and create/modify fields, separate from the SKU's fields of the same names.
         */
        public static class MallGoodsInfoBean implements Serializable{

            private long id;
            private String title;
            private long departmentId;
            private String about;
            private String showYth;
            /**
             * classId is an int here while MallGoodsClassBean.id is a long; they are plain
             * independent fields and nothing in this class keeps classId equal to
             * mallGoodsClass.getId().
             */
            private int classId;
            private int type;
            private int gainType;
            private Object keyword;
            /**
             * basePrice, baseOriginalPrice, costPrice and retailPrice at this level are floats not
             * derived from any SKU price, so a SKU and its goods info can report different
             * figures.
             */
            private float basePrice;
            /**
             * buyLimit reads as 0 when never set; this class gives 0 or any other value no special
             * meaning.
             */
            private int buyLimit;
            private String buyExplain;
            private String reservationTel;
            private String paySuccessExplain;
            private String serviceNetworkId;
            /**
             * delFlag, status, wechatShow, type, gainType and classId are bare ints with no named
             * constants or range checks, so any value is stored as given.
             */
            private int delFlag;
            private long createTime;
            private long createPerson;
            private Object createPersonName;
            private long modifyTime;
            private long modifyPerson;
            private Object modifyPersonName;
            /**
             * Unlike createTime and modifyTime, which are longs, delPerson and delTime are
             * Object-typed and read as null when unset.
             */
            private Object delPerson;
            private Object delTime;
            private int status;
            private int wechatShow;
            private MallGoodsClassBean mallGoodsClass;
            private Object checkSale;
            private float baseOriginalPrice;
            /**
             * originalStock and stock are Object-typed, so their runtime class is set by whoever
             * fills them; see setStock for what its float parameter stores.
             */
            private Object originalStock;
            private int saleCount;
            private float costPrice;
            private long saleTimeEnd;
            private Object stock;
            private String unit;
            private String sellingPoints;
            private float retailPrice;
            /**
             * mainImg is a separate string from the entries in mallGoodsImgsList; neither is
             * filled from the other.
             */
            private String mainImg;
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

            /**
             * Reads saleTimeStart, whose field declaration sits just below the setter; a Java
             * method can use an instance field declared later in the class body, so the order has
             * no effect.
             */
            public long getSaleTimeStart() {
                return saleTimeStart;
            }

            public void setSaleTimeStart(long saleTimeStart) {
                this.saleTimeStart = saleTimeStart;
            }

            private long saleTimeStart;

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
             * Returns the Object field as stored; when last written by setStock it holds a
             * java.lang.Float, and it is null if never written.
             */
            public Object getStock() {
                return stock;
            }

            /**
             * The float argument is autoboxed into a Float before assignment to the Object field,
             * so setStock(5) stores Float 5.0 and getStock() returns that Float, not an Integer.
             */
            public void setStock(float stock) {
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
             * originalStock has a plain Object setter, so unlike stock its value keeps whatever
             * runtime type the caller passes.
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

            /**
             * Raw long with no unit conversion and no check that it is later than saleTimeStart.
             */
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
             * Returns the live image list, not a copy; entries come back in the order they were
             * stored, and the sort field on each entry is not applied here.
             */
            public List<MallGoodsImgsListBean> getMallGoodsImgsList() {
                return mallGoodsImgsList;
            }

            public void setMallGoodsImgsList(List<MallGoodsImgsListBean> mallGoodsImgsList) {
                this.mallGoodsImgsList = mallGoodsImgsList;
            }

            /**
             * Static nested holder for one image entry; its goodsId is a separate value from the
             * owning MallGoodsInfoBean.id and is not checked against it.
             */
            public static class MallGoodsImgsListBean implements Serializable{
                private long goodsId;
                private long createPerson;
                private String remark;
                /**
                 * Carried as data only: no code in this class orders images by sort.
                 */
                private int sort;
                private int type;
                private String title;
                /**
                 * url and openUrl are independent strings with no format checks.
                 */
                private String url;
                /**
                 * Here modifyPerson and modifyTime are Object-typed, unlike the long fields of the
                 * same names in MallGoodsSkuBean and MallGoodsInfoBean, so their getters return
                 * Object and unset values read as null rather than 0.
                 */
                private Object modifyPerson;
                private String openUrl;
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

            /**
             * Static nested holder attached to MallGoodsInfoBean through mallGoodsClass; it holds
             * no list of children and no reference to another MallGoodsClassBean.
             */
            public static class MallGoodsClassBean implements Serializable{

                /**
                 * createPerson is Object here, while the fields of the same name in
                 * MallGoodsSkuBean and MallGoodsInfoBean are long.
                 */
                private Object createPerson;
                /**
                 * level is a String, so any text is stored, with no numeric parsing.
                 */
                private String level;
                private String remark;
                private int sort;
                private int delFlag;
                /**
                 * parentId is only a stored Object value and is never resolved to another
                 * MallGoodsClassBean in this code; null when unset.
                 */
                private Object parentId;
                private Object modifyPerson;
                private long modifyTime;
                private long createTime;
                private String name;
                private Object modifyPersonName;
                private Object delTime;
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

                /**
                 * status is a bare int, 0 when never set, with no meaning attached by this class.
                 */
                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }
        }

        /**
         * Static nested holder for one entry of a SKU's mallGoodsSkuAttrList, carrying both ids
         * and names side by side; skuId is its own field and is not compared with the owning
         * MallGoodsSkuBean's id.
         */
        public static class MallGoodsSkuAttrListBean implements Serializable{

            private long id;
            private long skuId;
            private long attrId;
            private long attrValueId;
            /**
             * attrName and attrValueName are stored next to attrId and attrValueId but never
             * looked up from them, so changing one side does not update the other.
             */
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
