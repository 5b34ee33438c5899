/*
 * Dismisses the helper's stored loading dialog and clears the reference, so a second hide does
 * nothing. It is skipped when no activity is set.
 */
package cn.mibetia.supersdk.flow2;

class FlowHelper$6 implements
		Runnable {
	final FlowHelper flow;

	FlowHelper$6(
			FlowHelper helper) {
		flow = helper;
	}

	@Override
	public void run() {
		if (FlowHelper.getActivity(flow) == null
				|| (FlowHelper.getActivity(flow)
						.isFinishing() && FlowHelper.getActivity(flow)
						.isChild())) {
			// Activity属于哪个组，不显示进度对话框
			return;
		}

		if (FlowHelper.getProgressDialog(flow) != null) {
			FlowHelper.getProgressDialog(flow)
					.dismiss();
			FlowHelper.setProgressDialog(flow, null);
		}
	}

}
