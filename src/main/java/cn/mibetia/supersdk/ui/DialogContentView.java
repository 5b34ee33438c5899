/*
 * Builds the content of a message dialog as a vertical stack: a header holding the title, a
 * scrollable body holding the brief text, and a footer holding one button. initView loads the
 * drawable ids and sets up DimenConfig before any scale call, then sizes the dialog from the
 * screen in the current orientation. Every later size goes through DimenConfig scaling. The title,
 * brief and button are exposed through getters, so an owner such as MessageDialog fills in the
 * text and attaches the click listener after construction.
 */
package cn.mibetia.supersdk.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.mibetia.supersdk.util.DimenConfig;
import cn.mibetia.supersdk.util.MessageDialogView;
import cn.mibetia.supersdk.util.MessageDialogView.DrawableIds;
import cn.mibetia.supersdk.util.ScreenUtil;

public class DialogContentView
  extends LinearLayout
{
  private Button button;
  /**
   * Both content sizes are derived in initView from the screen size, and both stay 0 if the
   * orientation is neither landscape nor portrait.
   */
  private int contentHeight = 0;
  private int contentWidth = 0;
  private int screenHeight = 0;
  private int screenWidth = 0;
  private TextView titleView;
  private TextView briefView;
  
  public DialogContentView(Context context)
  {
    super(context);
    // Without a max height the body wraps its text, so the dialog grows with the brief.
    initView(context, false);
  }
  
  public DialogContentView(Context context, boolean isHasMaxHeight)
  {
    super(context);
    // With isHasMaxHeight true the body is capped at the height left after the header, footer and
    // top margin, and longer text scrolls inside it.
    initView(context, isHasMaxHeight);
  }
  
  private void initView(Context context, boolean isHasMaxHeight)
  {
    // This must come first, because every DrawableIds value and every DimenConfig scale call below
    // reads what these two calls set up.
    MessageDialogView.loadIds(context);
    DimenConfig.getInstance().init(context, DrawableIds.dialogBackground, 432, 265);
    this.screenWidth = ScreenUtil.getScreenWidth(context);
    this.screenHeight = ScreenUtil.getScreenHeight(context);
    // Size the dialog from the screen edge that is limiting in the current orientation
    int orientation = getResources().getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_LANDSCAPE)
    {
      // Landscape example: a 1080-pixel-tall screen gives contentHeight 1040 and contentWidth 1040
      // * 5 / 4 = 1300.
      this.contentHeight = (this.screenHeight - 40);
      this.contentWidth = (this.contentHeight * 5 / 4);
    }
    else if (orientation == Configuration.ORIENTATION_PORTRAIT)
    {
      // Portrait example: a 720-pixel-wide screen gives contentWidth 700 and contentHeight 700 * 4
      // / 5 = 560, with integer division truncating any fraction.
      this.contentWidth = (this.screenWidth - 20);
      this.contentHeight = (this.contentWidth * 4 / 5);
    }
    setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    setOrientation(VERTICAL);
    setBackgroundResource(DrawableIds.dialogBackground);
    RelativeLayout header = new RelativeLayout(context);
    header.setId(256);
    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DimenConfig.getInstance().scale(90)));
    addView(header);
    LinearLayout titleBox = new LinearLayout(context);
    titleBox.setBackgroundResource(DrawableIds.titleBackground);
    RelativeLayout.LayoutParams titleBoxParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // The title box sits at the bottom centre of the header, raised by a scaled 10.
    titleBoxParams.bottomMargin = DimenConfig.getInstance().scale(10);
    titleBoxParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    titleBoxParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    titleBox.setLayoutParams(titleBoxParams);
    header.addView(titleBox);
    this.titleView = new TextView(context);
    this.titleView.setTextSize(20.0F);
    this.titleView.setTextColor(Color.rgb(214, 174, 0));
    titleBox.addView(this.titleView);
    // The scaled terms are the header height (90), the footer height (100) and the body top margin
    // (20), so the body takes whatever content height is left; only the isHasMaxHeight branch uses
    // it.
    int maxBodyHeight = this.contentHeight - DimenConfig.getInstance().scale(90) - DimenConfig.getInstance().scale(100) - DimenConfig.getInstance().scale(20);
    LinearLayout body = new LinearLayout(context);
    body.setGravity(Gravity.CENTER_VERTICAL);
    LayoutParams bodyParams;
    if (isHasMaxHeight) {
      bodyParams = new LayoutParams(LayoutParams.MATCH_PARENT, maxBodyHeight);
    } else {
      bodyParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
    bodyParams.topMargin = DimenConfig.getInstance().scale(20);
    bodyParams.leftMargin = DimenConfig.getInstance().scale(30);
    bodyParams.rightMargin = DimenConfig.getInstance().scale(30);
    body.setLayoutParams(bodyParams);
    addView(body);
    // The ScrollView lets brief text taller than the body scroll instead of being clipped.
    ScrollView scrollView = new ScrollView(context);
    scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    body.addView(scrollView);
    LinearLayout scrollContent = new LinearLayout(context);
    scrollContent.setOrientation(VERTICAL);
    scrollContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    scrollView.addView(scrollContent);
    this.briefView = new TextView(context);
    this.briefView.setTextColor(-1118482);
    this.briefView.setTextSize(18.0F);
    this.briefView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    scrollContent.addView(this.briefView);
    RelativeLayout footer = new RelativeLayout(context);
    footer.setId(256);
    // The footer is a scaled 100 tall and holds only the button, which is a scaled 60 tall.
    footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DimenConfig.getInstance().scale(100)));
    addView(footer);
    Drawable normalDrawable = context.getResources().getDrawable(DrawableIds.buttonNormal);
    // The button background is built from the normal and pressed button images.
    Drawable buttonBackground = ViewFactory.buildStateDrawable(normalDrawable, context.getResources().getDrawable(DrawableIds.buttonPressed));
    this.button = new Button(context);
    this.button.setTextSize(20.0F);
    this.button.setBackground(buttonBackground);
    RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimenConfig.getInstance().scale(60));
    buttonParams.leftMargin = DimenConfig.getInstance().scale(100);
    buttonParams.rightMargin = DimenConfig.getInstance().scale(100);
    // CENTER_IN_PARENT centres the button in the footer. Its width comes from the parent width minus the
    // scaled side margins of 100.
    buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    this.button.setLayoutParams(buttonParams);
    footer.addView(this.button);
  }
  
  public TextView getBrief()
  {
    return this.briefView;
  }
  
  public Button getButton()
  {
    return this.button;
  }
  
  public TextView getTitle()
  {
    return this.titleView;
  }
}
