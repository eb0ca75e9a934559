/*
 * A plain mutable data holder for a list of goods records. The outer object carries a long
 * timestamp, an int count and a list of ListBean items. Each item holds its own scalar attributes,
 * one nested MallGoodsClassBean and a list of MallGoodsImgsListBean entries. There is no logic,
 * validation or required call order: callers fill fields through setters and read them back
 * through getters. Every class in the graph implements Serializable, so a populated instance can
 * be written and restored as one object tree.
 */
package com.zenrilin.android.house.util.data;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable makes the whole reachable graph, including list elements and nested
 * beans, part of the serialized form. No serialVersionUID is declared, so Java computes one from
 * the class structure. Adding, removing or retyping a field therefore changes that id, and bytes
 * written before the change fail to deserialize with InvalidClassException.
 */
public class GoodsListDTO implements Serializable {

    /**
     * A public constant string that callers can use as a shared key when they store or look up an
     * instance, so producer and consumer use the same key. Renaming the value breaks any lookup
     * that uses a different literal.
     */
    public static final String INTENT_TAG = "list_dto";

    /**
     * Kept as a raw long with no unit conversion anywhere in this class; it stays 0 until
     * setCurrentTime is called.
     */
    private long currentTime;
    /**
     * Stored independently of list: nothing here keeps count equal to list.size(), so a count of
     * 10 with a three-element list is accepted as is.
     */
    private int count;
    /**
     * The List interface itself is not Serializable, so serialization succeeds only if the runtime
     * implementation (for example ArrayList) is. The field is null until setList is called.
     */
    private List<ListBean> list;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored reference, not a copy, so adding or removing elements through the result
     * changes this object's contents. It may return null when no list was ever set.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference directly. Later changes the caller makes to that list are
     * visible through getList, and passing null is accepted.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested class, so instances hold no hidden reference to an enclosing GoodsListDTO
     * and can be created and serialized on their own. It must stay Serializable, because writing
     * the outer list serializes each element, and a non-serializable element throws
     * NotSerializableException.
     */
    public static class ListBean implements Serializable {

        /**
         * Unlike the other fields, this one is public, has no accessor and starts as an explicit
         * false. It is neither static nor transient, so its value is part of the serialized state
         * and survives a write-and-read round trip.
         */
        public boolean isCountDown = false;
        private String mainImg;
        private long departmentId;
        /**
         * Fields typed Object accept any value, and the compiler does not enforce Serializable on
         * them. Serializing an item fails at runtime if one of these holds a non-serializable
         * object. Readers must cast or check the type before using the value.
         */
        private Object about;
        private String showYth;
        /**
         * A single nested object rather than an id. It is null until set, so callers reading its
         * name or id must handle the null case.
         */
        private MallGoodsClassBean mallGoodsClass;
        private int type;
        private String title;
        private int delFlag;
        private int wechatShow;
        private long modifyPerson;
        private int classId;
        private int buyLimit;
        private Object buyExplain;
        private long modifyTime;
        /**
         * saleTimeStart and saleTimeEnd are independent longs. No ordering between them is
         * checked, so an end earlier than the start is stored without complaint.
         */
        private long saleTimeStart;
        private Object modifyPersonName;
        private String serviceNetworkId;
        private Object delTime;
        private long id;
        private Object keyword;
        private Object createPersonName;
        /**
         * stock and originalStock are separate ints with no relation enforced. Both default to 0,
         * which is indistinguishable from an explicit zero.
         */
        private int stock;
        /**
         * Prices are held as float. Float is binary floating point, so a decimal value like 0.1 is
         * stored only approximately, and arithmetic on these fields can show rounding differences.
         */
        private float baseOriginalPrice;
        private float basePrice;
        private int gainType;
        private int originalStock;
        private int saleCount;
        /**
         * costPrice and retailPrice are typed Object, unlike the float price fields above, so
         * readers cannot assume a numeric type without checking.
         */
        private Object costPrice;
        private long createPerson;
        private long saleTimeEnd;
        private String checkSale;
        private String unit;
        private Object reservationTel;
        private String paySuccessExplain;
        private long createTime;
        private Object delPerson;
        private String sellingPoints;
        private Object retailPrice;
        private int status;
        /**
         * Each entry's goodsId is its own field, and nothing links it to this item's id, so
         * matching the two is up to the code that fills them.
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

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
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

        public Object getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(Object costPrice) {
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

        public Object getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(Object retailPrice) {
            this.retailPrice = retailPrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the live list reference; the same aliasing and null rules as the outer getList
         * apply.
         */
        public List<MallGoodsImgsListBean> getMallGoodsImgsList() {
            return mallGoodsImgsList;
        }

        /**
         * Keeps the caller's list without copying; the list implementation must be serializable
         * for this item to serialize.
         */
        public void setMallGoodsImgsList(List<MallGoodsImgsListBean> mallGoodsImgsList) {
            this.mallGoodsImgsList = mallGoodsImgsList;
        }

        /**
         * Static and Serializable for the same reasons as ListBean: it is reached through
         * ListBean.mallGoodsClass during serialization and must not capture an outer instance.
         */
        public static class MallGoodsClassBean implements Serializable {

            /**
             * level is a String here while sort and status are ints, so comparing levels
             * numerically needs an explicit parse by the caller.
             */
            private String level;
            private Object createPerson;
            private Object remark;
            private int sort;
            private int delFlag;
            /**
             * parentId is typed Object rather than long, so a missing parent can be represented by
             * null, whereas the primitive id below defaults to 0 when unset.
             */
            private Object parentId;
            private Object modifyPerson;
            private Object modifyTime;
            private Object createTime;
            private String name;
            private Object modifyPersonName;
            private Object delTime;
            /**
             * A primitive long, so an unset id reads as 0 rather than null; callers cannot tell
             * "absent" from 0 through this getter.
             */
            private long id;
            private Object delPerson;
            private Object createPersonName;
            /**
             * status and delFlag are plain ints with no range check; any value a setter receives
             * is stored.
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

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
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
         * The element type of ListBean.mallGoodsImgsList. It is static and Serializable because
         * each element is written along with its owning item.
         */
        public static class MallGoodsImgsListBean implements Serializable {

            /**
             * goodsId and createPerson are primitive longs that default to 0, while modifyPerson
             * is an Object that defaults to null. Unset values therefore look different depending
             * on the field.
             */
            private long goodsId;
            private long createPerson;
            private String remark;
            /**
             * sort is only stored. The class does not reorder the list by it, so any sorting by
             * this value must be done by the caller.
             */
            private int sort;
            private int type;
            private String title;
            /**
             * url and openUrl are separate Strings with no format check; either may be null or
             * empty.
             */
            private String url;
            private Object modifyPerson;
            private String openUrl;
            /**
             * modifyTime is an Object while createTime below is a long, so the two timestamps need
             * different handling when read.
             */
            private Object modifyTime;
            private long createTime;
            private Object modifyPersonName;
            /**
             * The image's own id, distinct from goodsId; both are primitive and read as 0 when
             * unset.
             */
            private long id;
            /**
             * Like the other Object fields, this one must hold a serializable value or null for
             * the enclosing item to serialize.
             */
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

            /**
             * Stores the reference unchanged; no copy or type conversion is made, matching every
             * other setter in these classes.
             */
            public void setCreatePersonName(Object createPersonName) {
                this.createPersonName = createPersonName;
            }
        }
    }
}
