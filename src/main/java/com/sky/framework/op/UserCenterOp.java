/*
 * Opens the user center through the logic layer and confirms it. Handle calls sdk.userCenter with
 * the activity. It then sends a UserCenter response marked OK as JSON through NotificationManager.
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

/**
 * @Description 进入用户中心
 */
public class UserCenterOp implements IOp<OpReqDefault, OpRespDefault> {
	protected AbsLogic sdk;
	protected Context context;

	public UserCenterOp(AbsLogic sdk, Context context) {
		this.sdk = sdk;
		this.context = context;
	}

	@Override
	public void Handle(Activity act, OpReqDefault req) {
		sdk.userCenter(act);
		// OK is sent as soon as userCenter returns, with no check of its outcome, so it confirms
		// only that the call was made.
		Callback(new OpRespDefault(DefOperateType.UserCenter, DefOperateResultType.OK));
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
