/*
 * Abstract binding for the inventory container layout. It holds public references to that layout's
 * views and the current InventoryContainerViewModel, and leaves setViewModel to a concrete
 * subclass. Callers get an instance from inflate, which inflates
 * R.layout.fragment_inventory_container through the data binding library and returns it typed as
 * this class. The constructor only copies view references that a subclass has already looked up,
 * so no view is searched for here.
 */
package app.meldazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.meldazo.viewmodels.InventoryContainerViewModel;

public abstract class FragmentInventoryContainerBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Read by getViewModel. In InventoryFragmentBinding, setViewModel writes this field and also
     * marks the binding dirty, so assigning the public field directly changes nothing on screen
     * until another rebind runs.
     */
    public InventoryContainerViewModel mViewModel;

    public final android.widget.FrameLayout adViewContainer;
    public final android.widget.Button addBagButton;
    public final android.widget.ImageButton addBagImageButton;
    public final android.widget.TextView bag;
    public final android.widget.LinearLayout bagContainer;
    public final android.widget.TextView bagLabel;
    public final android.widget.Button emptyAddItemButton;
    public final androidx.cardview.widget.CardView emptyView;
    public final com.google.android.material.tabs.TabLayout inventoryTabs;
    public final androidx.viewpager2.widget.ViewPager2 inventoryViewpager;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton newItemFab;
    public final androidx.constraintlayout.widget.Group viewpagerViewGroup;

    /**
     * Receives views already resolved by a subclass and passes localFieldCount, the number of
     * observable fields the subclass tracks, on to ViewDataBinding. The bagCount argument is
     * stored under the field bag.
     */
    public FragmentInventoryContainerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout adViewContainer
        , android.widget.Button addBagButton
        , android.widget.ImageButton addBagImageButton
        , android.widget.TextView bagCount
        , android.widget.LinearLayout bagContainer
        , android.widget.TextView bagLabel
        , android.widget.Button emptyAddItemButton
        , androidx.cardview.widget.CardView emptyView
        , android.widget.TextView emptyBodyView
        , android.widget.ImageView emptyImageView
        , android.widget.TextView emptyTitleView
        , com.google.android.material.tabs.TabLayout inventoryTabs
        , androidx.viewpager2.widget.ViewPager2 inventoryViewpager
        , com.google.android.material.floatingactionbutton.FloatingActionButton newItemFab
        , androidx.constraintlayout.widget.Group viewpagerViewGroup
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adViewContainer = adViewContainer;
        this.addBagButton = addBagButton;
        this.addBagImageButton = addBagImageButton;
        this.bag = bagCount;
        this.bagContainer = bagContainer;
        this.bagLabel = bagLabel;
        this.emptyAddItemButton = emptyAddItemButton;
        this.emptyView = emptyView;
        this.inventoryTabs = inventoryTabs;
        this.inventoryViewpager = inventoryViewpager;
        this.newItemFab = newItemFab;
        this.viewpagerViewGroup = viewpagerViewGroup;
    }

    public abstract void setViewModel(InventoryContainerViewModel viewModel);


    /**
     * attachToRoot works as it does with LayoutInflater: when true, the inflated layout is added
     * to root. The default DataBindingComponent is used, so binding adapters come from the
     * component set globally through DataBindingUtil.
     */
    public static FragmentInventoryContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<FragmentInventoryContainerBinding>inflateInternal(inflater, app.meldazo.R.layout.fragment_inventory_container, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns whatever was last stored in mViewModel, which is null until a view model is set.
     */
    public InventoryContainerViewModel getViewModel() {
        return mViewModel;
    }
}
