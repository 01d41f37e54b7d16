/*
 * Reply holding a price list; on success toJson nests the list's productId-to-price strings in a
 * "pricelist" object under the usual type and stat.
 */
package com.sky.framework.op.msg;

import com.sky.framework.data.PriceListData;
import com.sky.framework.def.DefOperateResultType;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PriceListOpResp.java
 *
 */
public class PriceListOpResp extends OpRespDefault {
    private PriceListData priceListData;

    public PriceListOpResp(int type, int stat, PriceListData priceListData) {
        super(type, stat);
        this.priceListData = priceListData;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", this.type);
            jsonObject.put("stat", this.stat);
            // Nothing beyond type and stat is written unless stat equals DefOperateResultType.OK
            // and priceListData is non-null. getList must then return a map; a null map throws
            // NullPointerException, which this catch does not handle.
            if (this.stat == DefOperateResultType.OK && this.priceListData != null) {
                HashMap<String ,String> priceList = this.priceListData.getList();
                JSONObject pricelist = new JSONObject();
                // putOpt skips a null productId or price, so a map {"p1":"6.00","p2":null} gives
                // "pricelist":{"p1":"6.00"}; an empty map gives an empty "pricelist" object.
                for(String productId : priceList.keySet()){
                    pricelist.putOpt(productId, priceList.get(productId));
                }
                jsonObject.put("pricelist", pricelist);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @return the priceListData
     */
    public PriceListData getPriceListData() {
        return priceListData;
    }
}
