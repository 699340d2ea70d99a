/*
 * Holds the list of product types, each an id and a display name stored as strings.
 */
package com.brinevan.logistics.data;

import java.util.List;

/**
 * 货物类型
 */
public class TypeData extends BaseData {
    /**
     * Null until set; no empty default is created.
     */
    private List<ProductType> productType;

    public List<ProductType> getProductType() {
        return productType;
    }

    public void setProductType(List<ProductType> productType) {
        this.productType = productType;
    }

    /**
     * An inner, non-static class: a ProductType instance carries a reference to its enclosing
     * TypeData and needs one to be constructed.
     */
    public class ProductType {
        private String productTypeId;
        private String productTypeName;

        public String getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(String productTypeId) {
            this.productTypeId = productTypeId;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }
    }
}
