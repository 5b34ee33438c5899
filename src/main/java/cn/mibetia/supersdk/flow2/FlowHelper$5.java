/*
 * Builds a loading dialog that cannot be cancelled and shows it on the helper's activity. If that
 * activity is a child, the parent is used instead. The dialog is stored on the helper so the
 * hiding task can dismiss it later.
 */
package cn.mibetia.supersdk.flow2;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.mibetia.supersdk.util.MessageDialogView;

class FlowHelper$5 implements
		Runnable {
	final FlowHelper flow;
	private final Context context;

	FlowHelper$5(
			FlowHelper helper,
			Context context) {
		flow = helper;
		this.context = context;
	}

	@Override
	public void run() {
		// A child activity is replaced by its parent, so the dialog below is built on the parent.
		if (FlowHelper.getActivity(flow)
				.isChild()) {
			FlowHelper.setActivity(flow,
					FlowHelper.getActivity(flow)
							.getParent());
		}

		if (FlowHelper.getActivity(flow) == null
				|| (FlowHelper.getActivity(flow)
						.isFinishing() && FlowHelper.getActivity(flow)
						.isChild())) {
			// Activity属于哪个组，不显示进度对话框
			return;
		}

		// 显示进度对话框，设置自定义样式
		FlowHelper.setProgressDialog(flow, new ProgressDialog(
				FlowHelper.getActivity(flow),
				MessageDialogView.StyleIds.progressStyle));
		FlowHelper.getProgressDialog(flow)
				.setMessage("正在加载...");
		FlowHelper.getProgressDialog(flow)
				.setIndeterminate(false);
		FlowHelper.getProgressDialog(flow)
				.setCancelable(false);// 返回键或其他方式不能取消
		// 设置自定义样式图标
		Drawable drawable = context
				.getResources()
				.getDrawable(
						MessageDialogView.DrawableIds.loadingDrawable);
		FlowHelper.getProgressDialog(flow)
				.setIndeterminateDrawable(
						drawable);

		// The dialog is still created and stored when this check fails, but it stays hidden. The
		// hide task can still dismiss it.
		if (FlowHelper.getActivity(flow) != null
				&& !FlowHelper.getActivity(flow)
						.isFinishing()
				&& !FlowHelper.getActivity(flow)
						.isChild()) {
			FlowHelper.getProgressDialog(flow)
					.show();
		}
	}
}
