package cn.draritro.commonsdk.channel;

import cn.draritro.commonsdk.util.CallbackUtil;

import com.duoku.platform.DkCallback;

/** The Duoku pay result: 0 reports 0; a cancel or a failure reports -2. */
class DuokuPayListener implements DkCallback {
	final DuokuSdkAdapter adapter;

	DuokuPayListener(DuokuSdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onResponse(int code, String data) {
		CallbackUtil.payFinish(adapter.callBack, code == 0 ? 0 : -2);
	}
}
