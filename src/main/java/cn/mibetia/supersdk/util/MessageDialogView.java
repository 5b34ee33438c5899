/*
 * Builds a general message dialog body as a vertical stack of three rows: a top bar with a title
 * on a badge background, a scrollable area with the body text, and a bottom bar with one centred
 * button. Callers fill in text and behaviour through getTitle, getBrief and getButton. Sizes come
 * from the shared DimenConfig instance, which initView first initialises against the dialog
 * background image, and drawable ids come from the static DrawableIds fields that loadIds fills by
 * name lookup. The constructor flag decides whether the scroll area gets a fixed height derived
 * from the screen size or simply wraps its text.
 */
package cn.mibetia.supersdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.mibetia.supersdk.ui.ViewFactory;

public class MessageDialogView extends LinearLayout {
	private TextView title;
	private TextView brief;
	private Button button;
	/**
	 * These are pixel sizes set in initView. Of the derived dialog sizes, only dialogHeight is
	 * read later, to fix the scroll area's height.
	 */
	private int screenWidth = 0;
	private int screenHeight = 0;
	private int dialogWidth = 0;
	private int dialogHeight = 0;

	/**
	 * Same as passing false: the scroll area wraps its content instead of taking a fixed height.
	 */
	public MessageDialogView(Context context) {
		super(context);
		initView(context, false);
	}

	public MessageDialogView(Context context, boolean isHasMaxHeight) {
		super(context);
		initView(context, isHasMaxHeight);
	}

	public TextView getTitle() {
		return title;
	}

	public TextView getBrief() {
		return brief;
	}

	public Button getButton() {
		return button;
	}

	private void initView(Context context, boolean isHasMaxHeight) {
		// Must come before the scale calls below, which size the bars and margins from the
		// shared helper instance.
		loadIds(context);
		DimenConfig.getInstance().init(context, DrawableIds.dialogBackground, 432, 265);

		screenWidth = ScreenUtil.getScreenWidth(context);
		screenHeight = ScreenUtil.getScreenHeight(context);
		Configuration mConfiguration = this.getResources().getConfiguration(); // 获取设置的配置信息
		int ori = mConfiguration.orientation; // 获取屏幕方向
		// In landscape the height is the screen height minus 40px and the width is height * 5 / 4.
		// For a 720px-high screen that gives 680 by 850. In portrait the width is the screen width
		// minus 20px and the height is width * 4 / 5, so 1080 wide gives 1060 by 848. Integer
		// division truncates, and any other orientation leaves both values at 0.
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			dialogHeight = screenHeight - 40;
			dialogWidth = dialogHeight * 5 / 4;
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
			dialogWidth = screenWidth - 20;
			dialogHeight = dialogWidth * 4 / 5;
		}

		LayoutParams thisLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(thisLp);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundResource(DrawableIds.dialogBackground);

		RelativeLayout topLayout = new RelativeLayout(context);
		topLayout.setId(256);

		// The top row is full width and scale(90) tall. The same scale(90) is subtracted again
		// below when working out the scroll height.
		LinearLayout.LayoutParams topLayoutLp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				DimenConfig.getInstance().scale(90));
		topLayout.setLayoutParams(topLayoutLp);
		this.addView(topLayout);

		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setBackgroundResource(DrawableIds.titleBackground);
		RelativeLayout.LayoutParams titleLayoutLp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The title badge is pinned to the bottom of the top row, centred horizontally, and lifted
		// scale(10) off the bottom edge.
		titleLayoutLp.bottomMargin = DimenConfig.getInstance().scale(10);
		titleLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		titleLayoutLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);// center
		titleLayout.setLayoutParams(titleLayoutLp);
		topLayout.addView(titleLayout);

		title = new TextView(context);
		title.setTextSize(20);
		title.setTextColor(Color.rgb(214, 174, 0));
		titleLayout.addView(title);

		// The scroll area's fixed height is the dialog height minus the top row (90), the bottom
		// row (100) and its own top margin (20), all scaled, so the three rows together fill
		// dialogHeight. If each scale call returned its argument, a portrait dialog height of 848
		// would give 848 - 90 - 100 - 20 = 638.
		int scrollviewLayoutH = dialogHeight
				- DimenConfig.getInstance().scale(90) - DimenConfig.getInstance().scale(100)
				- DimenConfig.getInstance().scale(20);

		LinearLayout scrollviewLayout = new LinearLayout(context);
		// With a fixed height, a short message sits vertically centred instead of clinging to the
		// top.
		scrollviewLayout.setGravity(Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams scrollviewLayoutLp;
		if (isHasMaxHeight) {
			scrollviewLayoutLp = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, scrollviewLayoutH);
		} else {
			scrollviewLayoutLp = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}

		scrollviewLayoutLp.topMargin = DimenConfig.getInstance()
				.scale(20);
		// Side margins of scale(30) keep the body text off the dialog's decorated edges.
		scrollviewLayoutLp.leftMargin = DimenConfig.getInstance().scale(30);
		scrollviewLayoutLp.rightMargin = DimenConfig.getInstance().scale(30);
		scrollviewLayout.setLayoutParams(scrollviewLayoutLp);
		this.addView(scrollviewLayout);

		// The ScrollView lets a long message scroll instead of pushing the button row down. A
		// ScrollView accepts only one direct child, which is why the text is wrapped in a vertical
		// layout.
		ScrollView scrollview = new ScrollView(context);

		LinearLayout.LayoutParams scrollviewLp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		scrollview.setLayoutParams(scrollviewLp);
		scrollviewLayout.addView(scrollview);

		LinearLayout scrollviewContentLayout = new LinearLayout(context);
		scrollviewContentLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams scrollviewContentLayoutLp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		scrollviewContentLayout.setLayoutParams(scrollviewContentLayoutLp);
		scrollview.addView(scrollviewContentLayout);

		brief = new TextView(context);
		brief.setTextColor(0xffeeeeee);
		brief.setTextSize(18);

		LinearLayout.LayoutParams briefLp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		brief.setLayoutParams(briefLp);
		scrollviewContentLayout.addView(brief);

		// The bottom row is full width and scale(100) tall, matching the 100 subtracted in the
		// scroll height.
		RelativeLayout buttomLayout = new RelativeLayout(context);
		buttomLayout.setId(256);
		LinearLayout.LayoutParams buttomLayoutLp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				DimenConfig.getInstance().scale(100));
		buttomLayout.setLayoutParams(buttomLayoutLp);
		this.addView(buttomLayout);

		// The pressed image is fetched first and then paired with the normal image, giving a
		// background that switches while the button is held.
		Drawable rightBtnDawableSel = context.getResources().getDrawable(
				DrawableIds.buttonPressed);
		Drawable rightBtnBg = ViewFactory.buildStateDrawable(context
				.getResources().getDrawable(DrawableIds.buttonNormal), rightBtnDawableSel);

		button = new Button(context);
		button.setTextSize(20);
		button.setBackground(rightBtnBg);

		// The button fills the row width minus scale(100) on each side, is scale(60) tall and is
		// centred in the bottom row.
		android.widget.RelativeLayout.LayoutParams rightBtnLayoutLp = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				DimenConfig.getInstance().scale(60));
		rightBtnLayoutLp.leftMargin = DimenConfig.getInstance().scale(100);
		rightBtnLayoutLp.rightMargin = DimenConfig.getInstance().scale(100);
		rightBtnLayoutLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		button.setLayoutParams(rightBtnLayoutLp);
		buttomLayout.addView(button);
	}


    /**
     * Resource id holders. Every field is 0 until loadIds assigns it; each view of this SDK calls
     * loadIds before it reads them.
     */
    public static void loadIds(Context context) {
        // Each id is found by resource name and type in the host app's own package, so these
        // drawables and the style have to be packaged with the app. getIdentifier returns 0 for a
        // name it cannot find, which leaves that field at 0. Both views in this document call this
        // before they read any field. codeVerifyBase and codeVerifyBtnNormal look up the same
        // name, so they hold the same id.
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        DrawableIds.dialogBackground = res.getIdentifier("ewan_supersdk_cw_card_tip_dialog_bg", "drawable", pkg);
        DrawableIds.titleBackground = res.getIdentifier("ewan_supersdk_cw_title_tip_bg", "drawable", pkg);
        DrawableIds.buttonNormal = res.getIdentifier("ewan_supersdk_cw_tip_dialog_btn_nor", "drawable", pkg);
        DrawableIds.buttonPressed = res.getIdentifier("ewan_supersdk_cw_tip_dialog_btn_sel", "drawable", pkg);
        DrawableIds.secondButtonNormal = res.getIdentifier("ewan_supersdk_cw_red_nor", "drawable", pkg);
        DrawableIds.secondButtonPressed = res.getIdentifier("ewan_supersdk_cw_red_sel", "drawable", pkg);
        DrawableIds.inputBackground = res.getIdentifier("ewan_supersdk_cw_input_et", "drawable", pkg);
        DrawableIds.accountIcon = res.getIdentifier("ewan_supersdk_cw_account_tip", "drawable", pkg);
        DrawableIds.passwordIcon = res.getIdentifier("ewan_supersdk_cw_pwd_tip", "drawable", pkg);
        DrawableIds.checkBoxButton = res.getIdentifier("ewan_supersdk_check_chk", "drawable", pkg);
        DrawableIds.loadingDrawable = res.getIdentifier("ewan_supersdk_progressdialog", "drawable", pkg);
        DrawableIds.codeVerifyBase = res.getIdentifier("ewan_supersdk_cw_yellow_nor", "drawable", pkg);
        DrawableIds.codeVerifyBg = res.getIdentifier("ewan_supersdk_cw_platform_bg", "drawable", pkg);
        DrawableIds.codeVerifyBtnNormal = res.getIdentifier("ewan_supersdk_cw_yellow_nor", "drawable", pkg);
        DrawableIds.codeVerifyBtnSelected = res.getIdentifier("ewan_supersdk_cw_yellow_sel", "drawable", pkg);
        DrawableIds.verifySuccessIcon = res.getIdentifier("ewan_supersdk_code_verify_success", "drawable", pkg);
        DrawableIds.verifyFailIcon = res.getIdentifier("ewan_supersdk_code_verify_fail", "drawable", pkg);
        StyleIds.progressStyle = res.getIdentifier("supersdk_dialog", "style", pkg);
    }

    public static final class ColorIds {
        public static int first;
    }

    /**
     * These are static and shared by every view. Each loadIds call overwrites them with the same
     * values for the same package.
     */
    public static final class DrawableIds {
        public static int dialogBackground;
        public static int titleBackground;
        public static int buttonNormal;
        public static int buttonPressed;
        public static int secondButtonNormal;
        public static int secondButtonPressed;
        public static int inputBackground;
        public static int accountIcon;
        public static int passwordIcon;
        public static int checkBoxButton;
        public static int loadingDrawable;
        public static int codeVerifyBase;
        public static int codeVerifyBg;
        public static int codeVerifyBtnNormal;
        public static int codeVerifyBtnSelected;
        public static int verifySuccessIcon;
        public static int verifyFailIcon;
    }

    public static final class ViewIds {
        public static int first;
        public static int second;
        public static int third;
        public static int fourth;
        public static int fifth;
        public static int sixth;
    }

    public static final class LayoutIds {
        public static int first;
        public static int second;
    }

    public static final class StringIds {
        public static int first;
    }

    /**
     * Filled by loadIds from the style named "supersdk_dialog".
     */
    public static final class StyleIds {
        public static int progressStyle;
    }

    /**
     * Colours given as ARGB values.
     */
    public static final class Colors {
        public static int bg = 0xff113751;
    }

}
