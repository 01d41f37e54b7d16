/*
 * Parses a push request into a default request object and forwards any response it is given,
 * serialized to JSON, through the shared NotificationManager singleton. Handle and Clear do
 * nothing, so receiving a request produces no response from this class.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.StringMessageOpResp;

public class PushOp implements IOp<OpReqDefault, StringMessageOpResp> {
	protected AbsLogic sdk;
	protected Context context;

	public PushOp(AbsLogic sdk, Context context) {
		this.sdk = sdk;
		this.context = context;
	}

	@Override
	public void Handle(Activity act, OpReqDefault req) {
	}

	@Override
	public void Callback(StringMessageOpResp res) {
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
