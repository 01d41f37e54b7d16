/*
 * Returns the SDK type as an integer response. Handle gets the Handle singleton using the context
 * given at construction rather than the activity, and asks it for getSDKType. It wraps that value
 * as an SType result marked OK, and Callback serializes it to JSON and sends it through
 * NotificationManager. The request carries no data used here.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.Handle;
import com.sky.framework.NotificationManager;
import com.sky.framework.def.DefOperateResultType;
import com.sky.framework.def.DefOperateType;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespIntMessage;

public class STypeOp implements IOp<OpReqDefault, OpRespIntMessage> {
	protected AbsLogic sdk;
	protected Context context;

	public STypeOp(AbsLogic sdk, Context context) {
		this.sdk = sdk;
		this.context = context;
	}

	@Override
	public void Handle(Activity act, OpReqDefault req) {
		Callback(new OpRespIntMessage(DefOperateType.SType, DefOperateResultType.OK, Handle.getInstance(context).getSDKType()));
	}

	@Override
	public void Callback(OpRespIntMessage res) {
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
