/*
 * Abstract binding for the weight entry layout. It exposes three ConstraintLayout groups, one each
 * for metric, imperial and decimal-pound entry, together with their edit fields and the more-info
 * text views. Callers can switch a whole set of fields at once through its group.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class WeightBinding extends ViewDataBinding {
  /**
   * Group for the single decimal-pounds field and its unit label.
   */
  public final Group decimalPoundsGroup;

  /**
   * Group for the pound and ounce fields with their unit labels.
   */
  public final Group imperialWeightGroup;

  /**
   * Group for the grams field and its unit label.
   */
  public final Group metricWeightGroup;

  public final TextView moreInfo;

  public final TextView moreInfoMessage;

  public final EditText weightDecimalLbs;

  public final EditText weightGrams;

  public final EditText weightLbs;

  public final EditText weightOz;

  /**
   * The weight label and the four unit text views are received but not kept in fields; callers
   * reach the inputs through the fields and groups.
   */
  public WeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group decimalPoundsGroup, Group imperialWeightGroup, Group metricWeightGroup,
      TextView moreInfo, TextView moreInfoMessage, EditText weightDecimalLbs,
      EditText weightGrams, TextView weightLabel, EditText weightLbs, EditText weightOz,
      TextView weightUnitDecimalLbs, TextView weightUnitGrams, TextView weightUnitLbs,
      TextView weightUnitOz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decimalPoundsGroup = decimalPoundsGroup;
    this.imperialWeightGroup = imperialWeightGroup;
    this.metricWeightGroup = metricWeightGroup;
    this.moreInfo = moreInfo;
    this.moreInfoMessage = moreInfoMessage;
    this.weightDecimalLbs = weightDecimalLbs;
    this.weightGrams = weightGrams;
    this.weightLbs = weightLbs;
    this.weightOz = weightOz;
  }
}
