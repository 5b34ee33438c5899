/*
 * Lays out a title bar as a RelativeLayout with one full-size container holding a left button with
 * a fixed label, a centred title text and a right button drawn from a close image. The background
 * and the close image are loaded from assets through ImageLoader. Sizes are converted from dp with
 * DensityUtil, so they follow screen density. All three constructors run the same initView, and
 * callers reach the child views through the getters to set the title text and attach click
 * handlers.
 */
package cn.mibetia.supersdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mibetia.supersdk.util.DensityUtil;
import cn.mibetia.supersdk.util.ImageLoader;

public class TitleBar
  extends RelativeLayout
{
  private Button leftBtn;
  private Button rightBtn;
  private TextView titleTv;
  
  public TitleBar(Context context)
  {
    super(context);
    initView(context);
  }
  
  public TitleBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView(context);
  }
  
  public TitleBar(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initView(context);
  }
  
  private void initView(Context context)
  {
    RelativeLayout container = new RelativeLayout(context);
    // The container fills the title bar, so the bar's own size decides where the centred and
    // edge-aligned children land.
    container.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    container.setBackgroundDrawable(ImageLoader.loadAssetDrawable(context, "supersdk/ewan_supersdk_title_bg.9.png"));
    this.leftBtn = new Button(context);
    // Left button: 35 dp tall, 10 dp from the left edge, centred vertically, and at least 70 dp
    // wide, otherwise as wide as its text needs.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 35.0F));
    params.leftMargin = DensityUtil.dip2px(context, 10.0F);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    this.leftBtn.setLayoutParams(params);
    this.leftBtn.setShadowLayer(1.0F, 0.0F, 1.0F, -8985866);
    this.leftBtn.setText("返回");
    this.leftBtn.setTextColor(-16696213);
    this.leftBtn.setMinWidth(DensityUtil.dip2px(context, 70.0F));
    container.addView(this.leftBtn);
    this.titleTv = new TextView(context);
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // The title is centred in the whole container and has no rules tied to the buttons, so it
    // stays centred whatever the buttons' widths are.
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    this.titleTv.setLayoutParams(params);
    this.titleTv.setTextSize(18.0F);
    this.titleTv.setTextColor(-16696213);
    this.titleTv.setShadowLayer(1.0F, 0.0F, 1.0F, -8985866);
    container.addView(this.titleTv);
    this.rightBtn = new Button(context);
    // The right button gets a fixed layout size of 20 by 20 dp, aligned to the right edge with a
    // 10 dp margin.
    params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 20.0F), DensityUtil.dip2px(context, 20.0F));
    params.rightMargin = DensityUtil.dip2px(context, 10.0F);
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    // RelativeLayout.TRUE is the value the one-argument addRule sets, so this has the same effect
    // as the one-argument addRule(CENTER_VERTICAL) used above.
    params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    this.rightBtn.setLayoutParams(params);
    this.rightBtn.setMinWidth(DensityUtil.dip2px(context, 70.0F));
    this.rightBtn.setBackgroundDrawable(ImageLoader.loadAssetDrawable(context, "supersdk/ewan_supersdk_close.png"));
    this.rightBtn.setShadowLayer(1.0F, 0.0F, 1.0F, -8985866);
    this.rightBtn.setTextColor(-16696213);
    container.addView(this.rightBtn);
    // Only the container is a direct child of the bar, and the three views are nested inside it.
    addView(container);
  }
  
  public Button getLeftBtn()
  {
    return this.leftBtn;
  }
  
  public Button getRightBtn()
  {
    return this.rightBtn;
  }
  
  public TextView getTitleTv()
  {
    return this.titleTv;
  }
}
