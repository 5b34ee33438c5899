/*
 * Wraps a single UpdateView in a LinearLayout that centres it, so the sized dialog body sits in
 * the middle; getUpdateLayout hands that inner view to callers to fill in.
 */
package cn.mibetia.supersdk.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 自定义更新提示View。
 * <p>
 * 继承LinearLayout，该VIew是实际显示窗口内容的父容器VIew，默认为居中。
 * <p>
 * 包含一个在该窗口中添加新内容的VIew，类型为 {@link UpdateView}
 *
 */
public class UpdateContainer extends LinearLayout {

	private UpdateView updateLayout;

	public UpdateView getUpdateLayout() {
		return updateLayout;
	}

	public UpdateContainer(Context context) {
		super(context);
		initView(context);
	}


	private void initView(Context context) {
		setGravity(Gravity.CENTER);
		updateLayout = new UpdateView(context);
		addView(updateLayout);
	}

}
