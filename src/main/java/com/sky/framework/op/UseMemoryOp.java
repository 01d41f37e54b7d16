/*
 * Reports memory use as an integer response. Handle reads the value from MemoryTool.GetUseMemory,
 * passing the current activity rather than the stored context, and tags it UseMemory and OK.
 * Callback serializes it to JSON and sends it through NotificationManager. The parsed default
 * request supplies nothing to the result.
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
import com.sky.tools.MemoryTool;

public class UseMemoryOp implements IOp<OpReqDefault, OpRespIntMessage> {
	protected AbsLogic sdk;
	protected Context context;

	public UseMemoryOp(AbsLogic sdk, Context context) {
		this.sdk = sdk;
		this.context = context;
	}

	@Override
	public void Handle(Activity act, OpReqDefault req) {
		Callback(new OpRespIntMessage(DefOperateType.UseMemory, DefOperateResultType.OK, MemoryTool.GetUseMemory(act)));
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
