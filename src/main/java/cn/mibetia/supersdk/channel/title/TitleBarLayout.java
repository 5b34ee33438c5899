/*
 * Builds a title bar entirely in code. An inner RelativeLayout with an asset nine-patch background
 * holds three children: a left "返回" button, a centred title text and a small right button drawn
 * with a close image. The inner layout is then added as this view's only child. All three
 * constructors run the same build step, so the bar is complete once construction returns. Callers
 * reach the three children only through the getters, for example to set text or click handlers.
 */
package cn.mibetia.supersdk.channel.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mibetia.supersdk.util.ImageLoader;

public class TitleBarLayout extends RelativeLayout {

	private Button leftBtn;
	private TextView titleTv;
	private Button rightBtn;

	public TitleBarLayout(Context context) {
		super(context);
		buildLayout(context);
	}

	public TitleBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		buildLayout(context);
	}

	public TitleBarLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		buildLayout(context);
	}

	/**
	 * All sizes are given in dp and turned into pixels by BitmapUtil.dpToPx, so the bar keeps the
	 * same physical size across screen densities. The children are added left to right, but each
	 * one is placed by its own RelativeLayout rules rather than by the order it was added.
	 */
	private void buildLayout(Context context) {
		RelativeLayout titleRootLayout = new RelativeLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		titleRootLayout.setLayoutParams(params);
		titleRootLayout.setBackgroundDrawable(ImageLoader.loadAssetDrawable(
				context, "supersdk/ewan_supersdk_title_bg.9.png"));
		// The left button is wrap-content wide and 35dp tall, sits 10dp from the left edge and is
		// centred vertically. Its 70dp minimum width keeps a two-character label like "返回" from
		// shrinking to a narrow tap target.
		leftBtn = new Button(context);
		LayoutParams lbParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				BitmapUtil.dpToPx(context, 35));
		lbParams.leftMargin = BitmapUtil.dpToPx(context, 10);
		lbParams.addRule(RelativeLayout.CENTER_VERTICAL);
		leftBtn.setLayoutParams(lbParams);
		leftBtn.setShadowLayer(1f, 0f, 1f, 0xFF76E2F6); // 设置阴影效果

		leftBtn.setText("返回");
		leftBtn.setTextColor(0xFF013C6B);
		
		leftBtn.setMinWidth(BitmapUtil.dpToPx(context, 70)); // 设置最小宽度

		titleRootLayout.addView(leftBtn);

		// Because of CENTER_IN_PARENT, the title stays centred on the whole bar whatever the
		// widths of the side buttons.
		titleTv = new TextView(context);
		RelativeLayout.LayoutParams ttParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ttParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleTv.setLayoutParams(ttParams);
		titleTv.setTextSize(18);
		titleTv.setTextColor(0xFF013C6B);
		
		titleTv.setShadowLayer(1f, 0.0f, 1f, 0xFF76E2F6);

		titleRootLayout.addView(titleTv);

		// The right button is a fixed 20dp square pinned to the right edge with a 10dp margin. Its
		// look comes entirely from the close image set as its background, since no text is set.
		rightBtn = new Button(context);
		LayoutParams rbParams = new LayoutParams(BitmapUtil.dpToPx(context, 20),
				BitmapUtil.dpToPx(context, 20));
		rbParams.rightMargin = BitmapUtil.dpToPx(context, 10);
		rbParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// RelativeLayout.TRUE is the value the one-argument addRule uses, so this acts the same as
		// the call above.
		rbParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		rightBtn.setLayoutParams(rbParams);
		rightBtn.setMinWidth(BitmapUtil.dpToPx(context, 70)); // 设置最小宽度
		
		rightBtn.setBackgroundDrawable(ImageLoader.loadAssetDrawable(context,
				"supersdk/ewan_supersdk_close.png"));
		rightBtn.setShadowLayer(1f, 0f, 1f, 0xFF76E2F6); // 设置阴影效果
        
		rightBtn.setTextColor(0xFF013C6B);
		titleRootLayout.addView(rightBtn);

		// The single inner child fills this view, so the background image covers the whole bar.
		addView(titleRootLayout);
	}

	/**
	 * @return the leftBtn
	 */
	public Button getLeftBtn() {
		return leftBtn;
	}

	/**
	 * @return the rightBtn
	 */
	public Button getRightBtn() {
		return rightBtn;
	}

	/**
	 * @return the titleTv
	 */
	public TextView getTitleTv() {
		return titleTv;
	}

}
