/*
 * Accepts a special-recharge request parsed into a default request. Handle does nothing with it,
 * so no response is sent from here. Callback serializes any response passed to it and sends it
 * through the NotificationManager singleton, and Clear does nothing.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespDefault;

public class SpecialRechargeOp implements IOp<OpReqDefault, OpRespDefault> {
	protected AbsLogic sdk;
	protected Context context;

	public SpecialRechargeOp(AbsLogic sdk, Context context) {
		this.sdk = sdk;
		this.context = context;
	}

	@Override
	public void Handle(Activity act, OpReqDefault req) {
	}

	@Override
	public void Callback(OpRespDefault res) {
		NotificationManager.getInstance().SendMsg(res.toJson());
	}

	@Override
	public OpReqDefault ParsingJson(String json) {
		return new OpReqDefault(json);
	}

	@Override
	public void Clear() {
	}
}
