/*
 * Shows a modal message dialog whose content is a DialogContentView with a title, brief text and
 * one button. Each constructor fills in the text, wraps the caller's listener so a click first
 * dismisses the dialog and then forwards the click, and turns off cancelling by the back key and
 * by outside touch, so the dialog itself offers only the button to close it. onCreate then sets
 * the prepared view as the window content.
 */
package cn.mibetia.supersdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class MessageDialog
  extends Dialog
{
  View.OnClickListener clickListener;
  private DialogContentView contentView;
  
  public MessageDialog(Context context, String title, String brief, String buttonTv, final View.OnClickListener buttonListener)
  {
    super(context);
    this.contentView = new DialogContentView(context);
    this.contentView.getTitle().setText(title);
    this.contentView.getBrief().setText(brief);
    this.contentView.getButton().setText(buttonTv);
    this.contentView.getButton().setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Dismiss runs before the caller's listener is called; with a null listener the click only
        // closes the dialog.
        MessageDialog.this.dismiss();
        if (buttonListener != null) {
          buttonListener.onClick(view);
        }
      }
    });
    setCanceledOnTouchOutside(false);
    setCancelable(false);
  }
  
  /**
   * Same as the first constructor, except that isHasMaxHeight is passed on to cap the body height
   * so long text scrolls.
   */
  public MessageDialog(Context context, String title, String brief, boolean isHasMaxHeight, String buttonTv, final View.OnClickListener buttonListener)
  {
    super(context);
    this.contentView = new DialogContentView(context, isHasMaxHeight);
    this.contentView.getTitle().setText(title);
    this.contentView.getBrief().setText(brief);
    this.contentView.getButton().setText(buttonTv);
    this.contentView.getButton().setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        MessageDialog.this.dismiss();
        if (buttonListener != null) {
          buttonListener.onClick(view);
        }
      }
    });
    setCanceledOnTouchOutside(false);
    setCancelable(false);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // No title. It has to be requested before setContentView, because the window
    // rejects feature requests once content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(this.contentView);
  }
}
