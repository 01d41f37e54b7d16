/*
 * Answers an update request with an immediate OK. The parsed default request is ignored, and
 * Handle builds an Update response marked OK without checking anything. Callback sends the JSON
 * form of that response through the NotificationManager singleton.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.def.DefOperateResultType;
import com.sky.framework.def.DefOperateType;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespDefault;

public class UpdateOp implements IOp<OpReqDefault, OpRespDefault> {
	protected AbsLogic sdk;
	protected Context context;

	public UpdateOp(AbsLogic sdk, Context context) {
		this.sdk = sdk;
		this.context = context;
	}

	@Override
	public void Handle(Activity act, OpReqDefault req) {
		// The result is fixed at OK, and no other work runs before it is sent.
		Callback(new OpRespDefault(DefOperateType.Update, DefOperateResultType.OK));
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
