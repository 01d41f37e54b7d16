/*
 * Starts an account switch through the logic layer. Handle calls sdk.switchAccount with the
 * activity and returns without sending a response. Callback expects a login response and sends it
 * as JSON through NotificationManager when something else invokes it.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespLogin;

public class SwitchAccountOp implements IOp<OpReqDefault, OpRespLogin> {
	protected AbsLogic sdk;
	protected Context context;

	public SwitchAccountOp(AbsLogic sdk, Context context) {
		this.sdk = sdk;
		this.context = context;
	}

	@Override
	public void Handle(Activity act, OpReqDefault req) {
		sdk.switchAccount(act);
	}

	@Override
	public void Callback(OpRespLogin res) {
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
