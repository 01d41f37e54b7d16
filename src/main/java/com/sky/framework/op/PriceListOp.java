/*
 * Serves product-list requests from a cached PriceListData when there is one, and otherwise asks
 * the AbsLogic instance for the list. Callback caches each response's data and forwards the
 * response as JSON through the NotificationManager singleton. Clear empties the cache, so the next
 * Handle fetches from the SDK again.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.data.PriceListData;
import com.sky.framework.def.DefOperateResultType;
import com.sky.framework.def.DefOperateType;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.PriceListOpResp;

//(+|-26,1) -1:获取商品列表..
public class PriceListOp implements IOp<OpReqDefault, PriceListOpResp> {

    protected Context context;
    protected AbsLogic sdk;
    private PriceListData priceListData;

    public PriceListOp(AbsLogic sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void Handle(Activity activity, OpReqDefault dor) {
        if (priceListData != null) {
            Callback(new PriceListOpResp(DefOperateType.PriceList, DefOperateResultType.OK, priceListData));
            return;
        }
        sdk.priceList(activity);
    }

    @Override
    public void Callback(PriceListOpResp respDefault) {
        //回调反馈..
        priceListData = respDefault.getPriceListData();
        NotificationManager.getInstance().SendMsg(respDefault.toJson());
    }

    @Override
    public void Clear() {
        priceListData = null;
    }

    @Override
    public OpReqDefault ParsingJson(String json) {
        return new OpReqDefault(json);
    }
}
