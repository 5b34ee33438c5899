/*
 * Builds an update dialog body entirely in code: a sized, backgrounded vertical panel with a title
 * strip on top, a content area where a message text and a progress section share the same space,
 * and a bottom row of three buttons. Sizes come from the screen size and orientation, and most
 * insets go through DimenConfig after it is set up with the dialog background. The getters expose
 * the texts, buttons, progress bar and its layout so callers can set text, listeners, visibility
 * and progress after construction.
 */
package cn.mibetia.supersdk.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mibetia.supersdk.util.DensityUtil;
import cn.mibetia.supersdk.util.DimenConfig;
import cn.mibetia.supersdk.util.MessageDialogView;
import cn.mibetia.supersdk.util.ScreenUtil;

public class UpdateView extends LinearLayout {

	private int screenWidth = 0;
	private int screenHeight = 0;

	/**
	 * Pixel size of the whole panel, fixed at construction; it stays 0 if the orientation is
	 * neither landscape nor portrait.
	 */
	private int layoutWidth = 0;
	private int layoutHeight = 0;
	private TextView contentTv;

	public TextView getContentTv() {
		return contentTv;
	}

	private Button leftBtn;

	public Button getLeftBtn() {
		return leftBtn;
	}

	private Button middleBtn;

	public Button getMiddleBtn() {
		return middleBtn;
	}

	private Button rightBtn;

	public Button getRightBtn() {
		return rightBtn;
	}


	private ProgressBar progressBar;

	private TextView progressTipsTv;

	private LinearLayout progressBarLayout;

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	private TextView updateTv;

	public LinearLayout getProgressBarLayout() {
		return progressBarLayout;
	}

	public TextView getProgressBarTipsTv() {
		return progressTipsTv;
	}

	public UpdateView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// loadIds runs before any MessageDialogView.DrawableIds value is read by the DimenConfig
		// setup and the backgrounds below.
		MessageDialogView.loadIds(context);
		DimenConfig.getInstance().init(context,
				MessageDialogView.DrawableIds.dialogBackground, 432, 265);

		screenWidth = ScreenUtil.getScreenWidth(context);
		screenHeight = ScreenUtil.getScreenHeight(context);

		// The panel keeps a 5:4 width-to-height ratio: in landscape the height is the screen
		// height less 40 px, e.g. 1080 gives 1040 high and 1300 wide; in portrait the width is the
		// screen width less 20 px, e.g. 1080 gives 1060 wide and 848 high, with integer division
		// truncating.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
			layoutHeight = screenHeight - 40;
			layoutWidth = layoutHeight * 5 / 4;
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
			layoutWidth = screenWidth - 20;
			layoutHeight = layoutWidth * 4 / 5;
		}

		this.setOrientation(VERTICAL);
		// Set on the view itself, so a parent that adds it without its own params keeps the panel
		// at layoutWidth by layoutHeight.
		this.setLayoutParams(new LayoutParams(
				layoutWidth, layoutHeight));
		this.setBackgroundResource(MessageDialogView.DrawableIds.dialogBackground);

		RelativeLayout headLayout = new RelativeLayout(context);
		headLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DimenConfig.getInstance()
				.scale(70)));
		addView(headLayout);

		// 更新
		LinearLayout updateButton = new LinearLayout(context);
		updateButton.setBackgroundResource(MessageDialogView.DrawableIds.titleBackground);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
		updateButton.setLayoutParams(rl);
		headLayout.addView(updateButton);

		updateTv = new TextView(context);
		updateTv.setTextSize(20);
		updateTv.setTextColor(Color.rgb(214, 174, 0));
		updateTv.setText("    更新    ");
		updateButton.addView(updateTv);

		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.setPadding(DimenConfig.getInstance().scale(33),
				DimenConfig.getInstance().scale(30), DimenConfig.getInstance().scale(33),
				DimenConfig.getInstance().scale(12));
		relativeLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		addView(relativeLayout);

		RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		relativeLayout.addView(layout);

		// Default sizes; leftRightMargin is the width given to each of the three buttons, and
		// btnWidth is the panel width less twice scaleWidth(80), the room the button row is
		// measured against.
		float contentTextSize = 18;
		float btnTextSize = 19;
		int btnHeight = DimenConfig.getInstance().scale(70);
		int leftRightMargin = DimenConfig.getInstance().scale(180);
		int btnWidth = layoutWidth - 2 * DimenConfig.getInstance().scaleWidth(80);

		// 按钮放不下时缩小按钮和字体
		if (2 * leftRightMargin + DimenConfig.getInstance().scale(50) > btnWidth) {
			// Each button becomes (btnWidth - scale(40)) / 2 wide, so two of them leave scale(40)
			// between; e.g. btnWidth 500 with scale(40) at 40 gives 230.
			leftRightMargin = (btnWidth - DimenConfig.getInstance().scale(40)) / 2;
			btnHeight = DimenConfig.getInstance().scale(60);
			btnTextSize = 16;
			contentTextSize = 16;
		}

		RelativeLayout rbtnLayout = new RelativeLayout(context);
		// A fixed id lets the content area below be placed ABOVE this row, since RelativeLayout
		// rules refer to siblings by id.
		rbtnLayout.setId(256);
		RelativeLayout.LayoutParams rlrbtnlayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				btnHeight);
		rlrbtnlayout
				.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rbtnLayout.setLayoutParams(rlrbtnlayout);
		layout.addView(rbtnLayout);

		leftBtn = new Button(context);
		leftBtn.setTextColor(Color.WHITE);
		leftBtn.setTextSize(btnTextSize);
		Drawable bgleftp = context.getResources().getDrawable(
				MessageDialogView.DrawableIds.buttonPressed);
		Drawable bgleftu = context.getResources().getDrawable(
				MessageDialogView.DrawableIds.buttonNormal);
		// Passes the normal image then the pressed one to ViewFactory.buildStateDrawable; the left
		// button uses the buttonNormal/buttonPressed pair, the right and middle buttons the
		// secondButton pair.
		Drawable bgleft = ViewFactory.buildStateDrawable(bgleftu, bgleftp);
		leftBtn.setBackground(bgleft);

		RelativeLayout.LayoutParams lblp = new RelativeLayout.LayoutParams(
				leftRightMargin, LayoutParams.MATCH_PARENT);
		// The three buttons share one RelativeLayout and are placed only by ALIGN_PARENT_LEFT,
		// ALIGN_PARENT_RIGHT and CENTER_IN_PARENT, each leftRightMargin wide, so the gaps between
		// them are whatever the row width leaves.
		lblp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftBtn.setLayoutParams(lblp);
		rbtnLayout.addView(leftBtn);

		// 右侧按钮
		rightBtn = new Button(context);
		rightBtn.setTextColor(Color.WHITE);
		rightBtn.setTextSize(btnTextSize);
		Drawable bgrightp = context.getResources().getDrawable(
				MessageDialogView.DrawableIds.secondButtonPressed);
		Drawable bgrightu = context.getResources().getDrawable(
				MessageDialogView.DrawableIds.secondButtonNormal);
		Drawable bgright = ViewFactory.buildStateDrawable(bgrightu, bgrightp);
		rightBtn.setBackground(bgright);
		RelativeLayout.LayoutParams rbtnlp = new RelativeLayout.LayoutParams(
				leftRightMargin, LayoutParams.MATCH_PARENT);
		rbtnlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightBtn.setLayoutParams(rbtnlp);
		rbtnLayout.addView(rightBtn);

		middleBtn = new Button(context);
		middleBtn.setTextColor(Color.WHITE);
		middleBtn.setTextSize(btnTextSize);
		// Its own state drawable: one Drawable keeps one state, so sharing the right button's would
		// restyle both buttons whenever either is pressed.
		middleBtn.setBackground(ViewFactory.buildStateDrawable(context.getResources().getDrawable(
				MessageDialogView.DrawableIds.secondButtonNormal), context.getResources().getDrawable(
				MessageDialogView.DrawableIds.secondButtonPressed)));
		RelativeLayout.LayoutParams midbtnlp = new RelativeLayout.LayoutParams(
				leftRightMargin, LayoutParams.MATCH_PARENT);
		midbtnlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		middleBtn.setLayoutParams(midbtnlp);
		rbtnLayout.addView(middleBtn);

		// 中间对话框内容文字部分
		RelativeLayout rltContent = new RelativeLayout(context);
		rltContent.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams rltContentLP = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Fills the space above the button row, less a 5 dp gap, and centres its children.
		rltContentLP.addRule(RelativeLayout.ABOVE, rbtnLayout.getId());
		rltContentLP.bottomMargin = DensityUtil.dip2px(context, 5);
		rltContent.setLayoutParams(rltContentLP);
		layout.addView(rltContent);

		contentTv = new TextView(context);
		// 0xffffff00 is opaque yellow in ARGB.
		contentTv.setTextColor(0xffffff00);
		contentTv.setTextSize(contentTextSize);
		contentTv.setText("需要更新啊需要更新！！！！");
		rltContent.addView(contentTv);

		// The progress section shares rltContent with contentTv and has no position rule, so both
		// are centred in the same area and overlap when both are visible.
		progressBarLayout = new LinearLayout(context);
		progressBarLayout.setOrientation(LinearLayout.VERTICAL);
		progressBarLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams pbProgressLp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		progressBarLayout.setLayoutParams(pbProgressLp);

		rltContent.addView(progressBarLayout);

		progressTipsTv = new TextView(context);

		LinearLayout.LayoutParams tipsLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tipsLp.gravity = Gravity.CENTER_HORIZONTAL;
		progressTipsTv.setLayoutParams(tipsLp);
		progressTipsTv.setTextSize(contentTextSize);
		progressTipsTv.setTextColor(Color.rgb(214, 209, 167));
		progressTipsTv.setText("下载中...");
		progressBarLayout.addView(progressTipsTv);

		// The horizontal style gives a determinate bar whose default progress drawable is a
		// LayerDrawable, which the block below restyles.
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// addView converts these to the parent LinearLayout's params, keeping the full width and
		// 30 dp height.
		FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 30));
		try {
			// 设置自定义样式
			LayerDrawable drawable = (LayerDrawable) progressBar
					.getProgressDrawable();
			// Copies each layer into a new array in the same order, replacing the background with
			// a light grey gradient and the progress layer with a blue gradient clip; the
			// secondary progress and any other layer are reused as they are.
			int count = drawable.getNumberOfLayers();
			Drawable[] dradaws = new Drawable[count];
			for (int i = 0; i < drawable.getNumberOfLayers(); i++) {
				int id = drawable.getId(i);
				switch (id) {
				// 背景图
				case android.R.id.background:
					GradientDrawable gd1 = new GradientDrawable(
							GradientDrawable.Orientation.TOP_BOTTOM,
							new int[] { 0xffffffff, 0xffe3e2e2, 0xffd5d4d4 });
					gd1.setGradientRadius(10);
					dradaws[i] = gd1;
					break;

				// 第二进度条
				case android.R.id.secondaryProgress:
					Drawable drawable1 = drawable.getDrawable(i);
					dradaws[i] = drawable1;
					break;

				// 第一进度条
				case android.R.id.progress:
					// A ClassCastException here or on the LayerDrawable cast lands in the catch,
					// leaving the bar with its default drawable.
					ClipDrawable mcDrawable = (ClipDrawable) drawable
							.getDrawable(i);
					GradientDrawable gd = new GradientDrawable(
							GradientDrawable.Orientation.TOP_BOTTOM,
							new int[] { 0xff2e8fd2, 0xff257ebd, 0xff1c6eaa });
					gd.setGradientRadius(10);
					// A ClipDrawable reveals gd from the left in proportion to its level, 0 to
					// 10000; copying the old layer's level keeps the shown fill unchanged.
					ClipDrawable mClipDrawable = new ClipDrawable(gd,
							Gravity.LEFT, ClipDrawable.HORIZONTAL);
					mClipDrawable.setLevel(mcDrawable.getLevel());

					dradaws[i] = mClipDrawable;
					break;
				default:
					Drawable drawable1a = drawable.getDrawable(i);
					dradaws[i] = drawable1a;
					break;
				}
			}
			final LayerDrawable layerDrawable = new LayerDrawable(dradaws);
			progressBar.setProgressDrawable(layerDrawable);
		} catch (Exception e) {
			e.printStackTrace();
		}

		progressBar.setLayoutParams(lp1);
		// A max of 100 makes setProgress values percentages, e.g. 45 fills 45% of the bar.
		progressBar.setMax(100);
		progressBar.setIndeterminate(false);
		progressBarLayout.addView(progressBar);
	}

}
