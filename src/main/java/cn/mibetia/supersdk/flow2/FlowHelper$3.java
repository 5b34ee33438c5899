/*
 * Callback that only logs whether a data collection request succeeded or failed, under the
 * UNionSDK tag, without reading the response or the error details.
 */
package cn.mibetia.supersdk.flow2;

import cn.mibetia.supersdk.openinternal.Callback;
import cn.mibetia.supersdk.openinternal.LogUtil;
import cn.mibetia.supersdk.openinternal.Response;

class FlowHelper$3 implements
		Callback {
	final FlowHelper flow;

	FlowHelper$3(
			FlowHelper helper) {
		flow = helper;
	}

	@Override
	public void onSuccess(
			Response response) {
		LogUtil
				.i("UNionSDK",
						"collectData success!!!");
	}

	@Override
	public void onFail(
			int code,
			String desc) {
		LogUtil.i("UNionSDK",
				"collectData fail!!!");
	}
}
