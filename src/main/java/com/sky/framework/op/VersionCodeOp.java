/*
 * Returns the version code from VersionTool as an integer response. Handle passes the current
 * activity to VersionTool.GetVersionCode and wraps the value as a VersionCode result marked OK.
 * Callback serializes it to JSON and sends it through the NotificationManager singleton. The
 * parsed default request is not read.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.def.DefOperateResultType;
import com.sky.framework.def.DefOperateType;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.OpReqDefault;
import com.sky.framework.op.msg.OpRespIntMessage;
import com.sky.tools.VersionTool;

public class VersionCodeOp implements IOp<OpReqDefault, OpRespIntMessage> {
	protected AbsLogic sdk;
	protected Context context;

	public VersionCodeOp(AbsLogic sdk, Context context) {
		this.sdk = sdk;
		this.context = context;
	}

	@Override
	public void Handle(Activity act, OpReqDefault req) {
		Callback(new OpRespIntMessage(DefOperateType.VersionCode, DefOperateResultType.OK, VersionTool.GetVersionCode(act)));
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
