/*
 * Wraps one RegisterLayout in a LinearLayout with centred gravity, so the fixed-size form sits in
 * the middle of the space; getRegisterLayout exposes it for wiring.
 */
package cn.mibetia.supersdk.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

public class RegisterPanel extends LinearLayout {

	private RegisterLayout registerLayout;

	public RegisterPanel(Context context) {
		super(context);
		initLayout(context);

	}

	private void initLayout(Context context) {
		this.setGravity(Gravity.CENTER);
		registerLayout = new RegisterLayout(context);
		this.addView(registerLayout);
	}

	public RegisterLayout getRegisterLayout() {
		return registerLayout;
	}

}
