/*
 * Reads the init settings from the session and chooses the next step. It opens the update screen,
 * or opens the notice screen, or reports code 500 to the registered callback.
 */
package cn.mibetia.supersdk.flow2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.mibetia.supersdk.activity.NewUpdateActivity;
import cn.mibetia.supersdk.activity.NoticeActivity;
import cn.mibetia.supersdk.flow.SdkSession;

class FlowHelper$1 extends
		Handler {
	final FlowHelper flow;

	FlowHelper$1(
			FlowHelper helper) {
		flow = helper;
	}

	@Override
	public void handleMessage(
			Message msg) {
		super.handleMessage(msg);
		// Any update flag other than 0 leads to the update screen. Notice flags 1 and 2 show the
		// notice, and every other value skips it.
		if (SdkSession
				.getInstance()
				.getInit(
						FlowHelper.getContext())
				.getUpdateflag() == 0) {
			// 无需更新
			if (SdkSession
							.getInstance()
							.getInit(
									FlowHelper.getContext())
							.getNoticeFlag() == 1
					|| SdkSession
							.getInstance()
							.getInit(
									FlowHelper.getContext())
							.getNoticeFlag() == 2) {
				// 公告需要弹
				Intent intent = new Intent();
				// 启动公告界面
				intent.setClass(
						FlowHelper.getContext(),
						NoticeActivity.class);
				FlowHelper.getContext()
						.startActivity(intent);
			} else {
				// 公告不需要弹
				if (FlowHelper.getCallback() != null) {
					FlowHelper.getCallback()
							.callback(
									500,
									null);
				}
				return;
			}
		} else {
			Intent intent = new Intent();
			// 启动更新界面
			intent.setClass(
					FlowHelper.getContext(),
					NewUpdateActivity.class);
			FlowHelper.getContext()
					.startActivity(intent);
			return;
		}
	}
}
