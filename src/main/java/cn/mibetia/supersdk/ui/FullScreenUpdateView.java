/*
 * Builds, entirely in code, a full-screen update panel: a title bar, scrollable notes text, a
 * hidden download-progress block and a row of buttons, all inside one inset background layout.
 * Each constructor calls initViews. It first picks side and top/bottom margins in dp from the
 * screen width and orientation, then builds and nests the child views. The view holds no logic of
 * its own. Its getters hand out the child views so callers can set text, listeners, progress and
 * visibility. For example, a caller can swap the notes area for the progress block, since both sit
 * centred at the same spot.
 */
package cn.mibetia.supersdk.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.mibetia.supersdk.util.DensityUtil;
import cn.mibetia.supersdk.util.ImageLoader;
import cn.mibetia.supersdk.util.ScreenUtil;

public class FullScreenUpdateView extends RelativeLayout {

	/**
	 * Fixed ids for the title bar and the tip text, set with setId so each can be looked up by id
	 * inside this view.
	 */
	private static final int titleId = 0x600;
	private static final int tipId = 0x601;
	private TitleBar barView;
	private Button centerBtn;
	private ProgressBar downloadBar;
	private Button leftBtn;
	private LinearLayout progressLayout;
	private Button rightBtn;
	private TextView tipTv;
	private TextView updateContentTv;

	/**
	 * All three constructors build the same view tree through initViews; the attribute set and
	 * style only reach the RelativeLayout superclass.
	 */
	public FullScreenUpdateView(Context context) {
		super(context);
		this.initViews(context);
	}

	public FullScreenUpdateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}

	public FullScreenUpdateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews(context);
	}

	private void initViews(Context context) {
		// Margins start at 30 dp for the sides and 20 dp for top and bottom, and keep those values
		// for any width that matches no branch below.
		int width = ScreenUtil.getScreenWidth(context);
		int marginLeftRight = 30;
		int marginTopBottom = 20;
		Configuration configuration = context.getResources().getConfiguration();
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// At landscape width 960 only the height decides: 640 gives 20 and 20, and any other
			// height gives 45 and 25.
			if (width == 960) {
				int height = ScreenUtil.getScreenHeight(context);
				if (height == 640) {
					marginLeftRight = 20;
					marginTopBottom = 20;
				}else if(width==960){
					marginLeftRight = 45;
					marginTopBottom = 25;
				}
			} else if (width == 800) {
				marginLeftRight = 30;
				marginTopBottom = 20;
			} else if (width == 854) {
				marginLeftRight = 30;
				marginTopBottom = 20;
			} else if (width >= 1280) {
				marginLeftRight = 55;
				marginTopBottom = 45;
			} else if (width == 480) {
				marginLeftRight = 20;
				marginTopBottom = 15;
			} else if (width < 480) {
				marginLeftRight = 15;
				marginTopBottom = 10;
			}
		} else {
			// Portrait keeps larger top and bottom margins, e.g. width 720 gives 35 dp at the
			// sides and 90 dp at top and bottom; widths such as 360 or 600 match no branch and
			// keep 30 and 20.
			if (width == 540) {
				marginLeftRight = 25;
				marginTopBottom = 70;
			} else if (width == 640) {
				marginLeftRight = 25;
				marginTopBottom = 70;
			} else if (width == 720) {
				marginLeftRight = 35;
				marginTopBottom = 90;
			} else if (width >= 800) {
				marginLeftRight = 40;
				marginTopBottom = 100;
			} else if (width == 480) {
				marginLeftRight = 20;
				marginTopBottom = 55;
			} else if (width <= 320) {
				marginLeftRight = 15;
				marginTopBottom = 25;
			}
		}
		// 背景布局
		RelativeLayout mRelativeLayout = new RelativeLayout(context);
		// The inner panel fills this view minus the chosen margins, converted from dp to pixels;
		// every later child is added to this panel, not to the outer view.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.leftMargin = DensityUtil.dip2px(context, marginLeftRight);
		lp.rightMargin = DensityUtil.dip2px(context, marginLeftRight);
		lp.topMargin = DensityUtil.dip2px(context, marginTopBottom);
		lp.bottomMargin = DensityUtil.dip2px(context, marginTopBottom);
		mRelativeLayout.setLayoutParams(lp);
		mRelativeLayout.setBackgroundColor(0xBCDFDFDF);
		addView(mRelativeLayout);

		// 更新布局
		barView = new TitleBar(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 45));
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		barView.setLayoutParams(params);
		// The title bar's own side buttons are hidden, leaving only its title text.
		barView.getLeftBtn().setVisibility(View.INVISIBLE);
		barView.getRightBtn().setVisibility(View.INVISIBLE);
		barView.getTitleTv().setText("更新");
		barView.setId(titleId);
		mRelativeLayout.addView(barView);

		ScrollView scrollview = new ScrollView(context);
		LayoutParams sparams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		sparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The notes area is inset 20 dp more at the sides than the panel. For a portrait width of
		// 720 that gives 55 dp at the sides, 100 dp at the top and 110 dp at the bottom. Being
		// centred, a full notes area leaves half of the two margins at each end, so each is at
		// least 60 dp: clear of the 45 dp title bar and the 60 dp button row.
		sparams.leftMargin = DensityUtil.dip2px(context, marginLeftRight + 20);
		sparams.rightMargin = DensityUtil.dip2px(context, marginLeftRight + 20);
		sparams.topMargin = DensityUtil.dip2px(context, Math.max(marginTopBottom + 10, 60));
		sparams.bottomMargin = DensityUtil.dip2px(context, Math.max(marginTopBottom + 20, 60));
		scrollview.setLayoutParams(sparams);
		mRelativeLayout.addView(scrollview);
		// 升级内容
		updateContentTv = new TextView(context);
		FrameLayout.LayoutParams ulp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		updateContentTv.setLayoutParams(ulp);
		updateContentTv.setTextColor(0xFF013C6B);
		updateContentTv.setTextSize(18);
		updateContentTv.setGravity(Gravity.CENTER);
		updateContentTv.setShadowLayer(1, 0, 1, 0xFF76E2F6);
		scrollview.addView(updateContentTv);

		// 下载进度
		LinearLayout progresslayout = new LinearLayout(context);
		LayoutParams plp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Centred like the ScrollView, so the progress block covers the same spot; it starts GONE
		// and only shows once a caller changes it through getProgressLayout.
		plp.addRule(RelativeLayout.CENTER_IN_PARENT);
		progresslayout.setLayoutParams(plp);
		progresslayout.setOrientation(LinearLayout.VERTICAL);
		mRelativeLayout.addView(progresslayout);
		progresslayout.setVisibility(View.GONE);
		this.progressLayout = progresslayout;

		tipTv = new TextView(context);
		LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tlp.bottomMargin = DensityUtil.dip2px(context, 10);
		this.tipTv.setGravity(Gravity.CENTER);
		this.tipTv.setLayoutParams(tlp);
		this.tipTv.setTextColor(0xFF013C6B);
		this.tipTv.setText("下载中...");
		this.tipTv.setShadowLayer(1, 0, 1, 0xFF76E2F6);
		this.tipTv.setId(tipId);
		this.tipTv.setTextSize(18);
		progresslayout.addView(tipTv);

		FrameLayout frameLayout = new FrameLayout(context);
		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		rlp.leftMargin = DensityUtil.dip2px(context, 50);
		rlp.rightMargin = DensityUtil.dip2px(context, 50);
		frameLayout.setLayoutParams(rlp);
		progresslayout.addView(frameLayout);

		downloadBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		FrameLayout.LayoutParams ap = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 30));
		// Replaces the platform progress drawable with gradient layers. If that drawable is not a
		// LayerDrawable, or its progress layer is not a ClipDrawable, the cast throws, the
		// exception is printed and the default look stays.
		try {
			// 设置自定义样式
			LayerDrawable mLayerDrawable = (LayerDrawable) downloadBar.getProgressDrawable();
			Drawable[] mDrawable = new Drawable[mLayerDrawable.getNumberOfLayers()];
			for (int i = 0; i < mLayerDrawable.getNumberOfLayers(); i++) {

				// Each layer is rebuilt or reused at the same index, so the new LayerDrawable
				// keeps the original layer order.
				switch (mLayerDrawable.getId(i)) {
				case android.R.id.background: {
					// 背景进度设置样式
					GradientDrawable gradientDrawable = new GradientDrawable(
							GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
									0xFFFFFFFF, 0xFFE3E2E2, 0xFFD5D4D4 });
					// 设置渐变半径
					gradientDrawable.setGradientRadius(10f);
					mDrawable[i] = gradientDrawable;
					break;
				}
				case android.R.id.progress: {
					ClipDrawable mClipDrawable = (ClipDrawable) mLayerDrawable
							.getDrawable(i);
					// 进度设置样式
					GradientDrawable gradientDrawable = new GradientDrawable(
							GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
									0xFF2E8FD2, 0xFF257EBD, 0xFF1C6EAA });
					// 设置渐变半径
					gradientDrawable.setGradientRadius(10f);
					ClipDrawable drawable = new ClipDrawable(gradientDrawable,
							Gravity.LEFT, ClipDrawable.HORIZONTAL);
					// Copying the level carries over any progress already drawn; a ClipDrawable
					// shows level/10000 of its width from the left, so a level of 5000 shows the
					// left half.
					drawable.setLevel(mClipDrawable.getLevel());
					mDrawable[i] = drawable;

					break;
				}
				// Secondary progress and any other layer are reused unchanged.
				case android.R.id.secondaryProgress: {
					Drawable d = mLayerDrawable.getDrawable(i);
					mDrawable[i] = d;
					break;
				}
				default: {
					Drawable d = mLayerDrawable.getDrawable(i);
					mDrawable[i] = d;
					break;
				}
				}
			}
			downloadBar.setProgressDrawable(new LayerDrawable(mDrawable));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Progress runs from 0 to 100, so callers pass a percentage: a progress of 40 fills 40% of
		// the bar.
		downloadBar.setMax(100);
		downloadBar.setIndeterminate(false);
		downloadBar.setLayoutParams(ap);
		frameLayout.addView(downloadBar);

		// 按钮布局
		RelativeLayout btnLayout = new RelativeLayout(context);
		// The row is 40 dp tall with a 20 dp bottom margin, making up the 60 dp that the notes
		// area's bottom margin keeps clear.
		LayoutParams blp = new LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 40));
		blp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		blp.bottomMargin = DensityUtil.dip2px(context, 20);
		blp.leftMargin = DensityUtil.dip2px(context, 25);
		blp.rightMargin = DensityUtil.dip2px(context, 25);
		btnLayout.setLayoutParams(blp);
		mRelativeLayout.addView(btnLayout);
		// 退出游戏按钮
		leftBtn = new Button(context);
		leftBtn.setText("退出游戏");
		// All three buttons are 100 dp wide; the left and right ones pin to the row's edges and
		// the centre one sits between them, so they fit side by side only when the row is at least
		// 300 dp wide inside its 25 dp side margins.
		RelativeLayout.LayoutParams lbp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 100),
				DensityUtil.dip2px(context, 40));
		lbp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftBtn.setLayoutParams(lbp);
		Drawable myBackground = ImageLoader
				.loadAssetDrawable(context, "supersdk/ewan_supersdk_red_nor.9.png");
		Drawable selectbackground = ImageLoader
				.loadAssetDrawable(context, "supersdk/ewan_supersdk_red_sel.9.png");
		leftBtn.setBackgroundDrawable(ViewFactory.buildStateDrawable(myBackground, selectbackground));
		leftBtn.setTextColor(Color.WHITE);
		leftBtn.setTextSize(18);
		leftBtn.setShadowLayer(1, 0, 1, 0xFF891F02);
		btnLayout.addView(leftBtn);
		
		// 确定按钮
		centerBtn = new Button(context);
		centerBtn.setText("确定");
		RelativeLayout.LayoutParams cbp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 100),
				DensityUtil.dip2px(context, 40));
		cbp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		centerBtn.setLayoutParams(cbp);
		// The centre button starts GONE while the exit and No buttons show; callers switch between
		// them through the getters.
		centerBtn.setVisibility(View.GONE);
		myBackground = ImageLoader.loadAssetDrawable(context, "supersdk/ewan_supersdk_grey_btn.9.png");
		selectbackground = ImageLoader
				.loadAssetDrawable(context, "supersdk/ewan_supersdk_grey_sel.9.png");
		centerBtn.setBackgroundDrawable(ViewFactory.buildStateDrawable(myBackground, selectbackground));
		centerBtn.setTextColor(Color.WHITE);
		centerBtn.setShadowLayer(1, 0, 1, 0xFFCECECE);
		centerBtn.setTextSize(18);
		btnLayout.addView(centerBtn);
		// 否按钮
		rightBtn = new Button(context);
		rightBtn.setText("否");
		RelativeLayout.LayoutParams rbp = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 100),
				DensityUtil.dip2px(context, 40));
		rbp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightBtn.setLayoutParams(rbp);
		myBackground = ImageLoader.loadAssetDrawable(context, "supersdk/ewan_supersdk_blue_big_nor.9.png");
		selectbackground = ImageLoader
				.loadAssetDrawable(context, "supersdk/ewan_supersdk_blue_big_sel.9.png");
		rightBtn.setBackgroundDrawable(ViewFactory.buildStateDrawable(myBackground, selectbackground));
		rightBtn.setTextColor(Color.WHITE);
		rightBtn.setShadowLayer(1, 0, 1, 0xFF959395);
		rightBtn.setTextSize(18);
		btnLayout.addView(rightBtn);
	}

	/**
	 * The getters return the live child views built in initViews, so changes made through them
	 * appear on screen directly.
	 */
	public TitleBar getBarView() {
		return barView;
	}

	public Button getCenterBtn() {
		return centerBtn;
	}

	public ProgressBar getDownloadBar() {
		return downloadBar;
	}

	public Button getLeftBtn() {
		return leftBtn;
	}

	public LinearLayout getProgressLayout() {
		return progressLayout;
	}

	public Button getRightBtn() {
		return rightBtn;
	}

	public TextView getTipTv() {
		return tipTv;
	}

	public TextView getUpdateContentTv() {
		return updateContentTv;
	}

}
