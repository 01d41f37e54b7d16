package com.sky.framework.data;

import java.util.HashMap;

/**
 * Product list built by SDKLogic.requestProductsSuccess: product ID to price text, plus the first
 * non-empty price. The list starts empty rather than null.
 */
public class PriceListData {
    private HashMap<String, String> list = new HashMap<String, String>();//商品Id -> 价格
    private String price;//价格

    public HashMap<String, String> getList() {
        return list;
    }

    public void setList(HashMap<String, String> list) {
        this.list = list;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
