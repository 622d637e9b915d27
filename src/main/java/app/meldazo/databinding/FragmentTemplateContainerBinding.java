/*
 * Gives the template screen typed access to its tab pager, empty-state card, add buttons, bottom
 * bar and item count and weight text views, and links them to an ItemTemplateViewModel. inflate
 * loads the template container layout, and the data binding library passes fourteen views to the
 * constructor. Ten of those views become public final fields. The model is stored in mViewModel by
 * the subclass's setViewModel and read back through getViewModel.
 */
package app.meldazo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.meldazo.viewmodels.ItemTemplateViewModel;

/**
 * Base for the template screen binding. Ten views are stored; the empty-view body, image and title
 * and the weight container are taken as parameters but not kept.
 */
public abstract class FragmentTemplateContainerBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than at declaration, so it is not a constant variable
     * and is read at run time.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final FloatingActionButton addItemFab;

    @NonNull
    public final LinearLayout bottomBarContainer;

    @NonNull
    public final Button emptyAddItemButton;

    @NonNull
    public final CardView emptyView;

    @NonNull
    public final TextView itemsTextView;

    @NonNull
    public final TextView totalItemsTextView;

    @NonNull
    public final TextView templateSummaryButton;

    @NonNull
    public final TabLayout templateTabs;

    @NonNull
    public final ViewPager2 templateViewpager;

    @NonNull
    public final TextView totalWeightTextview;

    /**
     * Supplies itemCount and itemsText to the subclass. Change it through setViewModel so both
     * observers move to the new model's LiveData.
     */
    @Bindable
    public ItemTemplateViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Several neighbouring parameters share a type, such as TextView and LinearLayout, so a
     * swapped argument compiles but binds the wrong view.
     */
    public FragmentTemplateContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FloatingActionButton addItemFab, LinearLayout bottomBarContainer,
        Button emptyAddItemButton, CardView emptyView, TextView emptyViewBody,
        ImageView emptyViewImage, TextView emptyViewTitle, TextView itemsTextView,
        TextView totalItemsTextView, LinearLayout itemsWeightTextViewsContainer,
        TextView templateSummaryButton, TabLayout templateTabs, ViewPager2 templateViewPager,
        TextView totalWeightTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addItemFab = addItemFab;
        this.bottomBarContainer = bottomBarContainer;
        this.emptyAddItemButton = emptyAddItemButton;
        this.emptyView = emptyView;
        this.itemsTextView = itemsTextView;
        this.totalItemsTextView = totalItemsTextView;
        this.templateSummaryButton = templateSummaryButton;
        this.templateTabs = templateTabs;
        // The field names templateViewpager and totalWeightTextview differ in case from their
        // parameters templateViewPager and totalWeightTextView.
        this.templateViewpager = templateViewPager;
        this.totalWeightTextview = totalWeightTextView;
    }

    /**
     * Null is accepted. Both text sources are then unregistered and itemsTextView is hidden.
     */
    public abstract void setViewModel(@Nullable ItemTemplateViewModel viewModel);

    /**
     * Uses the default binding component and casts the result to this type; attachToRoot true adds
     * the inflated root to root.
     */
    public static FragmentTemplateContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<FragmentTemplateContainerBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_template_container, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns mViewModel unchanged, null until something stores a model.
     */
    public ItemTemplateViewModel getViewModel() {
        return mViewModel;
    }
}
