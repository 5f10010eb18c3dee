/*
 * Models a price-history response in three nested layers. The outer object, which also extends
 * HttpResponse, holds a success flag and a DataBean. DataBean adds an error code and message and
 * wraps a DataBeanX, which carries the current price, the minimum with its date, and a list of
 * dated per-platform price entries. Every class in the chain implements Serializable, which Java
 * serialization of the outer object needs because it writes each nested object too. Numbers and
 * flags use wrapper types, so keys missing from the JSON stay null rather than becoming 0 or
 * false.
 */
package com.obnotro.common.bean;

import com.google.gson.annotations.SerializedName;
import com.obnotro.base.http.HttpResponse;

import java.io.Serializable;
import java.util.List;

public class GoodsHistoryPriceBean extends HttpResponse implements Serializable {

    private DataBean data;
    /**
     * There are two success flags, this one and DataBean's, and they are read separately. Either
     * can be null, so unboxing getSuccess() straight into a boolean throws NullPointerException
     * when the key was absent.
     */
    private Boolean success;

    public DataBean getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public static class DataBean implements Serializable {

        private DataBeanX data;
        /**
         * Gson reads the JSON key errorCode into errorCodeX through this annotation. The Java
         * field can be renamed freely, but the annotation value must keep matching the key.
         */
        @SerializedName("errorCode")
        private Integer errorCodeX;
        /**
         * Typed as Object, so Gson keeps whatever JSON value arrives: a String for text, a Double
         * for a number, a map for an object, or null.
         */
        @SerializedName("errorMsg")
        private Object errorMsgX;
        private Boolean success;

        public DataBeanX getData() {
            return data;
        }

        public Integer getErrorCodeX() {
            return errorCodeX;
        }

        public Object getErrorMsgX() {
            return errorMsgX;
        }

        public Boolean getSuccess() {
            return success;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        public void setErrorCodeX(Integer errorCodeX) {
            this.errorCodeX = errorCodeX;
        }

        public void setErrorMsgX(Object errorMsgX) {
            this.errorMsgX = errorMsgX;
        }

        public void setSuccess(Boolean success) {
            this.success = success;
        }

        public static class DataBeanX implements Serializable {

            /**
             * These fields carry no annotations, so under Gson's default naming each JSON key must
             * match the field name, underscores included.
             */
            private Integer obnotro_current_price;
            private Integer obnotro_min;
            private Integer obnotro_min_date;
            private List<ObnotroListBean> obnotro_list;

            public Integer getObnotro_current_price() {
                return obnotro_current_price;
            }

            public Integer getObnotro_min() {
                return obnotro_min;
            }

            public Integer getObnotro_min_date() {
                return obnotro_min_date;
            }

            public List<ObnotroListBean> getObnotro_list() {
                return obnotro_list;
            }

            public void setObnotro_current_price(Integer obnotro_current_price) {
                this.obnotro_current_price = obnotro_current_price;
            }

            public void setObnotro_min(Integer obnotro_min) {
                this.obnotro_min = obnotro_min;
            }

            public void setObnotro_min_date(Integer obnotro_min_date) {
                this.obnotro_min_date = obnotro_min_date;
            }

            public void setObnotro_list(List<ObnotroListBean> obnotro_list) {
                this.obnotro_list = obnotro_list;
            }

            /**
             * One point in the history list. Seven of its eleven fields are Object and keep any
             * JSON type, while only platform is a String and groupId, price and priceDate are
             * Integer.
             */
            public static class ObnotroListBean implements Serializable {

                private Object appid;
                private Object createdAt;
                private Object currencyType;
                private Object gameEnName;
                private Object gameZhName;
                private Integer groupId;
                private Object id;
                private String platform;
                /**
                 * Price and priceDate are Integer, so Gson accepts only whole numbers. A value
                 * such as 12.5 makes it throw JsonSyntaxException instead of rounding.
                 */
                private Integer price;
                private Integer priceDate;
                private Object updatedAt;

                public Object getAppid() {
                    return appid;
                }

                public Object getCreatedAt() {
                    return createdAt;
                }

                public Object getCurrencyType() {
                    return currencyType;
                }

                public Object getGameEnName() {
                    return gameEnName;
                }

                public Object getGameZhName() {
                    return gameZhName;
                }

                public Integer getGroupId() {
                    return groupId;
                }

                public Object getId() {
                    return id;
                }

                public String getPlatform() {
                    return platform;
                }

                public Integer getPrice() {
                    return price;
                }

                public Integer getPriceDate() {
                    return priceDate;
                }

                public Object getUpdatedAt() {
                    return updatedAt;
                }

                public void setAppid(Object appid) {
                    this.appid = appid;
                }

                public void setCreatedAt(Object createdAt) {
                    this.createdAt = createdAt;
                }

                public void setCurrencyType(Object currencyType) {
                    this.currencyType = currencyType;
                }

                public void setGameEnName(Object gameEnName) {
                    this.gameEnName = gameEnName;
                }

                public void setGameZhName(Object gameZhName) {
                    this.gameZhName = gameZhName;
                }

                public void setGroupId(Integer groupId) {
                    this.groupId = groupId;
                }

                public void setId(Object id) {
                    this.id = id;
                }

                public void setPlatform(String platform) {
                    this.platform = platform;
                }

                public void setPrice(Integer price) {
                    this.price = price;
                }

                public void setPriceDate(Integer priceDate) {
                    this.priceDate = priceDate;
                }

                public void setUpdatedAt(Object updatedAt) {
                    this.updatedAt = updatedAt;
                }
            }
        }
    }
}
