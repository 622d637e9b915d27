/*
 * Click handler that toggles the weight dialog's more-info message. A GONE message is shown and
 * the button gets its expanded label; any other visibility hides the message and restores the
 * collapsed label. The binding is fetched on every click, so it must still exist when the click
 * arrives.
 */
package app.meldazo.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.meldazo.R;

public final class MoreInfoToggleListener implements View.OnClickListener {
    public final WeightDialogFragment this$0;

    /**
     * The int argument is neither stored nor used.
     */
    public MoreInfoToggleListener(WeightDialogFragment weightDialogFragment, int i) {
        this.this$0 = weightDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        TextView textView;
        Fragment fragment;
        int i;
        TextView textView2 = this.this$0.getBinding().moreInfoMessage;
        // An invisible message is handled by the other branch.
        if (textView2.getVisibility() == View.GONE) {
            TextView textView3 = this.this$0.getBinding().moreInfoMessage;
            // The label changes to its expanded text.
            textView3.setVisibility(View.VISIBLE);
            textView = this.this$0.getBinding().moreInfo;
            fragment = this.this$0;
            i = R.string.more_info_button_expanded;
        } else {
            TextView textView4 = this.this$0.getBinding().moreInfoMessage;
            textView4.setVisibility(View.GONE);
            textView = this.this$0.getBinding().moreInfo;
            fragment = this.this$0;
            i = R.string.more_info_button;
        }
        // Each branch only picks the label view, fragment and string id; the text is set once
        // here.
        textView.setText(fragment.getString(i));
    }
}
