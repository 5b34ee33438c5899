/*
 * Builds a verification-code result panel over a translucent black backdrop. A vertical box with a
 * background drawable holds a content area chosen by the type argument, with one button below it.
 * A type equal to TitleField.TipsSendCode's id shows the send-code message with the phone number.
 * A type equal to VeritySuccess's id shows the success icon, and any other value shows the fail
 * icon. Drawable ids come from MessageDialogView.loadIds, and the button size comes from the
 * shared DimenConfig instance, so both must be set up before the button is built. Callers reach
 * the button and content area through the getters.
 */
package cn.mibetia.supersdk.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mibetia.supersdk.constants.CodeVerifyConstants.TitleField;
import cn.mibetia.supersdk.ui.ViewFactory;
import cn.mibetia.supersdk.util.MessageDialogView.DrawableIds;

public class CodeVerifyLayout extends LinearLayout {
	private RelativeLayout mainContentLayout;
	private Button btn;

	public Button getBtn() {
		return btn;
	}

	/**
	 * @return the mainContentLayout
	 */
	public RelativeLayout getMainContentLayout() {
		return mainContentLayout;
	}

	public CodeVerifyLayout(Context context, int type, String telephoneno) {
		super(context);
		initLayout(context, type, telephoneno);
	}

	private void initLayout(Context context, int type, String telephoneno) {
		// 0xAA000000 is black at alpha 0xAA, about two-thirds opaque, which dims whatever lies
		// behind the panel. Gravity CENTER puts the panel in the middle of this full-screen
		// layout.
		setBackgroundColor(0xAA000000);
		setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams lyP = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		setLayoutParams(lyP);

		// Runs before the scaleWidth calls below, so the button size is scaled against this
		// layout's base on the shared helper instance.
		MessageDialogView.loadIds(context);
		DimenConfig.getInstance().init(context, DrawableIds.codeVerifyBase, 287, 89);

		LinearLayout mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mLayout.setBackgroundResource(DrawableIds.codeVerifyBg);

		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mLayout.setLayoutParams(mLayoutParams);

		addView(mLayout);

		mainContentLayout = new RelativeLayout(context);
		final LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A 30dp gap sits above the content, and the content is centred horizontally inside the
		// background box.
		rlParams.topMargin = DensityUtil.dip2px(context, 30);
		rlParams.gravity = Gravity.CENTER_HORIZONTAL;

		mainContentLayout.setLayoutParams(rlParams);

		mLayout.addView(mainContentLayout);

		// Only the two listed ids get special handling. Every other int, including unknown values,
		// falls through to the failure icon.
		if (type == TitleField.TipsSendCode.getId()) {
			SendCodeTipsLayout tipsLayout = new SendCodeTipsLayout(context,
					telephoneno);
			mainContentLayout.addView(tipsLayout);
		} else if (type == TitleField.VeritySuccess.getId()) {
			VerityStatusLayout statusLayout = new VerityStatusLayout(context,
					true);
			mainContentLayout.addView(statusLayout);
		} else {
			VerityStatusLayout statusLayout = new VerityStatusLayout(context,
					false);
			mainContentLayout.addView(statusLayout);
		}

		btn = new Button(context);
		// The background is a state drawable built from the normal and selected images, so the
		// button changes look while pressed.
		btn.setBackground(ViewFactory.buildStateDrawable(context.getResources().getDrawable(DrawableIds.codeVerifyBtnNormal), context.getResources().getDrawable(DrawableIds.codeVerifyBtnSelected)));
		
		// Both width and height go through scaleWidth, with 186 and 60 as the inputs. The button
		// therefore keeps the same 186:60 proportion on any screen, and its size follows the base
		// drawable passed to init above.
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
				DimenConfig.getInstance().scaleWidth(186), DimenConfig.getInstance().scaleWidth(60));
		btnParams.topMargin = DensityUtil.dip2px(context, 30);
		btnParams.gravity = Gravity.CENTER_HORIZONTAL;

		btn.setLayoutParams(btnParams);

		mLayout.addView(btn);

	}

	/**
	 * A horizontal LinearLayout holding one icon: the success image when the flag is true,
	 * otherwise the fail image.
	 */
	public static class VerityStatusLayout extends LinearLayout {
		public VerityStatusLayout(Context context, boolean isVeritySuccess) {
			super(context);
			initIcon(context, isVeritySuccess);
		}

		private void initIcon(Context context, boolean isVeritySuccess) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Wrap-content on both axes, so the layout is exactly the size of its icon.
			setLayoutParams(params);
			ImageView image = new ImageView(context);
			if (isVeritySuccess) {
				image.setImageResource(DrawableIds.verifySuccessIcon);
			} else {
				image.setImageResource(DrawableIds.verifyFailIcon);
			}
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			image.setLayoutParams(lp);
			addView(image);
		}
	}

	/**
	 * A single text message with 10dp padding on every side. Its wording depends on whether a
	 * phone number was given.
	 */
	public static class SendCodeTipsLayout extends RelativeLayout {
		private TextView tipsText;
		public SendCodeTipsLayout(Context context, String telephone) {
			super(context);
			initTips(context, telephone);
		}

		private void initTips(Context context, String telephone) {
			int padding = DensityUtil.dip2px(context, 10);
			this.setPadding(padding, padding, padding, padding);
			tipsText = new TextView(context);

			RelativeLayout.LayoutParams contentTvParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			contentTvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			tipsText.setLayoutParams(contentTvParams);

			// A null or empty number shows the send-failed text with no number in it. Otherwise
			// the number is placed inside the success text and coloured.
			if (StringUtils.isEmpty(telephone)) {
				tipsText.setText("\t验证码发送失败，请点击“重新发送”重新获取验证短信！");
			} else {
				String str1 = "\t验证码已经发送至";
				String str2 = "，请留意您的手机短信消息，如果180秒内仍未收到验证短信，请点击“重新发送”重新获取验证短信！";
				// The span runs from str1.length() to str1.length() + telephone.length(), so it
				// covers exactly the number. str1 is a tab plus eight characters, or 9 in all, so
				// an 11-digit number gets the span [9, 20).
				SpannableStringBuilder spBuilder = new SpannableStringBuilder(
						str1 + telephone + str2);
				ForegroundColorSpan redSpan = new ForegroundColorSpan(
						Color.rgb(13, 213, 239));
				spBuilder.setSpan(redSpan, str1.length(), str1.length()
						+ telephone.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tipsText.setText(spBuilder);

			}

			tipsText.setTextSize(18);
			// The 630 cap is in raw pixels, not dp. Longer text wraps onto more lines once this
			// width is reached.
			tipsText.setMaxWidth(630);
			tipsText.setTextColor(Color.rgb(183, 172, 140));
			addView(tipsText);
		}
	}

}
