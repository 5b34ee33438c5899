/*
 * Callback whose success and failure handlers are both empty, so any result passed to it is
 * discarded.
 */
package cn.mibetia.supersdk.flow2;

import cn.mibetia.supersdk.openinternal.Callback;
import cn.mibetia.supersdk.openinternal.Response;

class FlowHelper$2 implements
		Callback {
	final FlowHelper flow;

	FlowHelper$2(
			FlowHelper helper) {
		flow = helper;
	}

	@Override
	public void onSuccess(
			Response response) {
	}

	@Override
	public void onFail(
			int code,
			String desc) {
	}
}
