/*
 * Exposes the rows and two text views of a stacked linear layout as public final fields. A
 * subclass fills them once through the protected constructor, and callers then reach each row
 * directly, with no data bound by this class.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearRowsBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout topRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final LinearLayout row8;

  /**
   * Each argument lands in the field of the same name. The order mixes rows and texts, with
   * summaryText second to last, so a subclass must pass views in exactly this sequence.
   */
  protected LinearRowsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topRow, TextView titleText, LinearLayout row2, LinearLayout row3,
      LinearLayout row4, LinearLayout row5, LinearLayout row6, LinearLayout row7,
      TextView summaryText, LinearLayout row8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topRow = topRow;
    this.titleText = titleText;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.summaryText = summaryText;
    this.row8 = row8;
  }
}
