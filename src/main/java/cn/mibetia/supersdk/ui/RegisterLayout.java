/*
 * Builds the account-conversion form as a fixed-size vertical panel: a title strip on top, then a
 * padded form holding a hidden error line and a scrolling column with the account field, the
 * masked password field, an agreement row with a checkbox and a link label, and a convert button.
 * All views are created once in the constructor and sized from the screen and orientation. No
 * listeners are attached here; callers reach the widgets through the getters to read input, show
 * errors and handle taps.
 */
package cn.mibetia.supersdk.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.mibetia.supersdk.util.DensityUtil;
import cn.mibetia.supersdk.util.DimenConfig;
import cn.mibetia.supersdk.util.MessageDialogView;
import cn.mibetia.supersdk.util.ScreenUtil;

public class RegisterLayout extends LinearLayout {

	// 注册框的宽度
	private int layoutWidth = 0;
	// 注册框的长度
	private int layoutHeight = 0;
	// 整个屏幕的宽度
	private int screenW = 0;
	// 整个屏幕的长度
	private int screenH = 0;

	// 标题
	private TextView titleTv;
	// 账号输入框
	private EditText accountEt;
	// 账号密码
	private EditText pwdEt;
	// 提示信息
	private TextView errorInfoTv;
	// 同意协议复选框
	private CheckBox accountCb;
	// 用户协议
	private TextView ewanAgreementTv;
	// 转换按钮
	private Button middleBtn;

	public RegisterLayout(Context context) {
		super(context);
		initLayout(context);
	}

	/**
	 * Builds the whole view tree in one pass; each child is added in display order, so moving an
	 * addView call changes the on-screen order.
	 */
	private void initLayout(Context context) {

		// loadIds runs first because the DrawableIds fields are read on the next line and by every
		// background set below.
		MessageDialogView.loadIds(context);
		DimenConfig.getInstance().init(context, MessageDialogView.DrawableIds.dialogBackground, 432,
				265);

		screenW = ScreenUtil.getScreenWidth(context);
		screenH = ScreenUtil.getScreenHeight(context);

		// Sizes the panel at a 5:4 ratio from the shorter screen side, e.g. a landscape height of
		// 1080 px gives 1040 × 1300, and a portrait width of 1080 px gives 1060 × 848.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横向
			layoutHeight = screenH - 40;
			layoutWidth = layoutHeight * 5 / 4;

		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖向
			layoutWidth = screenW - 20;
			layoutHeight = layoutWidth * 4 / 5;
		}

		this.setOrientation(LinearLayout.VERTICAL);

		// The panel gets these exact pixel dimensions, so the content below must fit inside
		// layoutHeight or be reached by scrolling.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				layoutWidth, layoutHeight);
		this.setLayoutParams(lp);
		this.setBackgroundResource(MessageDialogView.DrawableIds.dialogBackground);

		RelativeLayout titleLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DimenConfig.getInstance()
						.scale(70));
		titleLayout.setLayoutParams(titleParams);
		this.addView(titleLayout);

		// Holds the title text and is pinned to the bottom centre of the title area, so the title
		// sits just above the form whatever the title strip's height.
		LinearLayout crossLinearLayout = new LinearLayout(context);
		crossLinearLayout
				.setBackgroundResource(MessageDialogView.DrawableIds.titleBackground);

		RelativeLayout.LayoutParams crossLinearParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		crossLinearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		crossLinearParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		crossLinearLayout.setLayoutParams(crossLinearParams);
		titleLayout.addView(crossLinearLayout);

		titleTv = new TextView(context);
		titleTv.setTextSize(20);
		titleTv.setTextColor(Color.rgb(214, 174, 0));
		titleTv.setText("    账号转换    ");
		crossLinearLayout.addView(titleTv);

		// < Layout 登录注册项布局
		LinearLayout formLayout = new LinearLayout(context);
		formLayout.setOrientation(LinearLayout.VERTICAL);

		formLayout.setPadding(DimenConfig.getInstance().scale(20),
				DimenConfig.getInstance().scale(15), DimenConfig.getInstance().scale(20),
				DimenConfig.getInstance().scale(15));
		LinearLayout.LayoutParams formLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		formLayout.setLayoutParams(formLayoutParams);
		this.addView(formLayout);

		// INVISIBLE rather than GONE keeps the line's space reserved, so showing an error later
		// does not push the fields down.
		errorInfoTv = new TextView(context);
		errorInfoTv.setTextColor(Color.RED);
		errorInfoTv.setText("用户名为空");
		errorInfoTv.setTextSize(14);
		formLayout.addView(errorInfoTv);
		errorInfoTv.setVisibility(View.INVISIBLE);

		// Wrapping the fields in a ScrollView keeps them reachable when the panel is shorter than
		// the form.
		ScrollView scrollView = new ScrollView(context);
		RelativeLayout.LayoutParams svparams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		svparams.topMargin = DensityUtil.dip2px(context, 2);
		scrollView.setLayoutParams(svparams);
		formLayout.addView(scrollView);

		LinearLayout scrollLayout = new LinearLayout(context);
		scrollLayout.setOrientation(LinearLayout.VERTICAL);
		scrollLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		scrollView.addView(scrollLayout);

		// 计算表单可用高度，空间不足时改用较小的尺寸
		int spaceHeight = layoutHeight
				- (DimenConfig.getInstance().scale(35) + DimenConfig.getInstance().scale(55)
						+ DimenConfig.getInstance().scale(70) + DimenConfig.getInstance()
						.scale(15) + 14 + DensityUtil.dip2px(context, 2));
		// spaceHeight (computed just above) is the panel height left after subtracting the scaled
		// allowances for the title and padding, 14 px and the scroll view's 2dp top margin. The
		// values below are the normal field heights and gaps.
		int accHeight = DensityUtil.dip2px(context, 40);
		int passwordGap = DensityUtil.dip2px(context, 10);
		int agreementGap = DensityUtil.dip2px(context, 12);
		int agreementHeight = DensityUtil.dip2px(context, 30);
		int buttonGap = DensityUtil.dip2px(context, 25);
		int buttonHeight = DensityUtil.dip2px(context, 40);
		// With the normal sizes the column needs 40+10+40+12+30+25+40 = 197dp.
		int defHeight = accHeight + passwordGap + accHeight + agreementGap
				+ agreementHeight + buttonGap + buttonHeight;

		// When that does not fit, the compact set is used instead, 30+5+30+5+25+7+35 = 137dp. Any
		// remaining overflow is handled by the scroll view.
		if (spaceHeight < defHeight) {
			// 小分辨率屏幕
			accHeight = DensityUtil.dip2px(context, 30);
			passwordGap = DensityUtil.dip2px(context, 5);
			agreementGap = DensityUtil.dip2px(context, 5);
			agreementHeight = DensityUtil.dip2px(context, 25);
			buttonGap = DensityUtil.dip2px(context, 7);
			buttonHeight = DensityUtil.dip2px(context, 35);
		}

		// 创建账号输入框
		accountEt = new EditText(context);
		accountEt
				.setBackgroundResource(MessageDialogView.DrawableIds.inputBackground);

		LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, accHeight);
		accountEt.setLayoutParams(accountParams);
		accountEt
				.setCompoundDrawablesWithIntrinsicBounds(
						MessageDialogView.DrawableIds.accountIcon, 0, 0, 0);
		accountEt.setHint("用户名/手机号/邮箱");
		accountEt.setPadding(DensityUtil.dip2px(context, 10), 0, 0, 0);
		accountEt.setTextColor(Color.BLACK);
		accountEt.setTextSize(14);
		accountEt.setSingleLine(true);

		// The same one-element filter array is later given to the password field, so both fields
		// accept at most 16 characters.
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(16);
		accountEt.setFilters(filters);

		scrollLayout.addView(accountEt);

		// 用于设置用户名特殊字符规则
		KeyListener accountKeyListener = new NumberKeyListener() {
			// Only ASCII digits, letters, underscore and '@' can be typed; other characters are
			// dropped by the listener.
			@Override
			protected char[] getAcceptedChars() {
				String acceptedCharacters = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_@";
				return acceptedCharacters.toCharArray();
			}

			@Override
			public int getInputType() {
				return 4080;
			}
		};
		// Setting the key listener enforces that character set on this field.
		accountEt.setKeyListener(accountKeyListener);

		// 创建密码输入框
		pwdEt = new EditText(context);
		pwdEt.setBackgroundResource(MessageDialogView.DrawableIds.inputBackground);
		LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, accHeight);
		passwordParams.topMargin = passwordGap;
		pwdEt.setLayoutParams(passwordParams);
		pwdEt.setCompoundDrawablesWithIntrinsicBounds(
				MessageDialogView.DrawableIds.passwordIcon, 0, 0, 0);
		pwdEt.setHint("密码(6-20字符)");
		pwdEt.setPadding(DensityUtil.dip2px(context, 10), 0, 0, 0);
		pwdEt.setTextColor(Color.BLACK);
		pwdEt.setTextSize(14);
		pwdEt.setSingleLine(true);
		pwdEt.setFilters(filters);
		scrollLayout.addView(pwdEt);

		// The password field reuses the account listener, so it has the same character set, and
		// its text is masked by the password transformation.
		pwdEt.setKeyListener(accountKeyListener); // 设置账号密码特殊字符规则
		pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

		LinearLayout agreementRow = new LinearLayout(context);
		agreementRow.setGravity(Gravity.CENTER_VERTICAL);
		agreementRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams agreementRowParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, agreementHeight);
		agreementRowParams.topMargin = agreementGap;
		agreementRow.setLayoutParams(agreementRowParams);
		scrollLayout.addView(agreementRow);

		// The default button drawable is removed so that only the background resource shows the
		// checked state. The box starts checked, so agreement is on by default.
		accountCb = new CheckBox(context);
		LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(context, 25), DensityUtil.dip2px(context, 25));
		accountCb.setLayoutParams(checkParams);
		accountCb.setBackgroundResource(MessageDialogView.DrawableIds.checkBoxButton);
		accountCb.setButtonDrawable(null);
		accountCb.setChecked(true);
		agreementRow.addView(accountCb);

		TextView label = new TextView(context);
		LinearLayout.LayoutParams lableParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lableParams.leftMargin = DensityUtil.dip2px(context, 3);
		label.setLayoutParams(lableParams);
		label.setMaxLines(1);
		label.setTextColor(Color.rgb(214, 209, 167));
		label.setTextSize(14);
		label.setText("我已阅读并同意示例平台");
		agreementRow.addView(label);

		ewanAgreementTv = new TextView(context);
		ewanAgreementTv.setMaxLines(1);
		ewanAgreementTv.setTextColor(Color.rgb(91, 91, 253));
		ewanAgreementTv.setTextSize(14);
		ewanAgreementTv.setText("用户协议");
		// Underlines the link label so it reads as a clickable link next to the plain agreement
		// text.
		ewanAgreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
		agreementRow.addView(ewanAgreementTv);

		middleBtn = new Button(context);
		middleBtn.setTextColor(android.graphics.Color.WHITE);
		middleBtn.setTextSize(18);
		middleBtn.setText("转   换");
		// The normal and pressed button resources are passed to ViewFactory.buildStateDrawable,
		// and the result becomes the button background.
		Drawable stateListDrawable = ViewFactory
				.buildStateDrawable(
						context.getResources()
								.getDrawable(
										MessageDialogView.DrawableIds.buttonNormal),
						context.getResources().getDrawable(
								MessageDialogView.DrawableIds.buttonPressed));
		middleBtn.setBackground(stateListDrawable);
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, buttonHeight);
		btnParams.topMargin = buttonGap;
		middleBtn.setLayoutParams(btnParams);
		scrollLayout.addView(middleBtn);
	}

	/**
	 * The getters return the same instances created in initLayout. They are non-null only after
	 * the constructor has run.
	 */
	public EditText getAccountEt() {
		return accountEt;
	}

	public EditText getPwdEt() {
		return pwdEt;
	}

	public TextView getErrorInfoTv() {
		return errorInfoTv;
	}

	public TextView getEwanAgreementTv() {
		return ewanAgreementTv;
	}

	public Button getMiddleBtn() {
		return middleBtn;
	}

	public CheckBox getAccountCb() {
		return accountCb;
	}

}
