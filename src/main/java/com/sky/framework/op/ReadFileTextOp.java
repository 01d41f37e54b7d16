/*
 * Reads text through FileTool and reports it back as a JSON message. ParsingJson turns the
 * incoming JSON into a string request. Handle passes that request's message, with the current
 * activity, to FileTool.Read and wraps the result in a ReadFileText response. Callback pushes the
 * response out through the NotificationManager singleton.
 */
package com.sky.framework.op;

import android.app.Activity;
import android.content.Context;

import com.sky.framework.NotificationManager;
import com.sky.framework.def.DefOperateResultType;
import com.sky.framework.def.DefOperateType;
import com.sky.framework.logic.AbsLogic;
import com.sky.framework.op.msg.StringMessageOpReq;
import com.sky.framework.op.msg.StringMessageOpResp;
import com.sky.tools.FileTool;

public class ReadFileTextOp implements IOp<StringMessageOpReq, StringMessageOpResp> {
	protected AbsLogic sdk;
	protected Context context;

	public ReadFileTextOp(AbsLogic sdk, Context context) {
		this.sdk = sdk;
		this.context = context;
	}

	@Override
	public void Handle(Activity act, StringMessageOpReq req) {
		// The result is always marked OK, and whatever FileTool.Read returns is sent unchanged as
		// the message.
		Callback(new StringMessageOpResp(DefOperateType.ReadFileText, DefOperateResultType.OK, FileTool.Read(act, req.getMessage())));
	}

	@Override
	public void Callback(StringMessageOpResp res) {
		NotificationManager.getInstance().SendMsg(res.toJson());
	}

	@Override
	public StringMessageOpReq ParsingJson(String json) {
		return new StringMessageOpReq(json);
	}

	@Override
	public void Clear() {
	}
}
