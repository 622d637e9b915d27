package app.meldazo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.meldazo.databinding.ArchiveBindingImpl;
import app.meldazo.databinding.BackupBinding;
import app.meldazo.databinding.BagDetailsBinding;
import app.meldazo.databinding.BagsBinding;
import app.meldazo.databinding.CategoriesBinding;
import app.meldazo.databinding.CategoryEditBindingImpl;
import app.meldazo.databinding.CreateInventoryBinding;
import app.meldazo.databinding.InventoryFragmentBinding;
import app.meldazo.databinding.DeleteDialogBinding;
import app.meldazo.databinding.DeleteItemBindingImpl;
import app.meldazo.databinding.ItemActionsBinding;
import app.meldazo.databinding.ItemActionsBindingImpl;
import app.meldazo.databinding.ItemsBinding;
import app.meldazo.databinding.ItemsListBindingImpl;
import app.meldazo.databinding.ListActionsBindingImpl;
import app.meldazo.databinding.ListBinding;
import app.meldazo.databinding.ListDetailBinding;
import app.meldazo.databinding.MenuBinding;
import app.meldazo.databinding.NavDrawerBindingImpl;
import app.meldazo.databinding.NewListFragmentBinding;
import app.meldazo.databinding.PremiumBindingImpl;
import app.meldazo.databinding.QuantityBindingImpl;
import app.meldazo.databinding.RemoveItemDialogBindingImpl;
import app.meldazo.databinding.TemplateActionsBinding;
import app.meldazo.databinding.TemplateBinding;
import app.meldazo.databinding.TemplateEditBinding;
import app.meldazo.databinding.TemplateFormBinding;
import app.meldazo.databinding.TemplateListBinding;
import app.meldazo.databinding.TemplateListFragmentBinding;
import app.meldazo.databinding.TextItemBinding;
import app.meldazo.databinding.TripListFragmentBinding;
import app.meldazo.databinding.WeightBreakdownBinding;
import app.meldazo.databinding.WeightBreakdownFragmentBinding;
import app.meldazo.databinding.WeightBindingImpl;
import app.meldazo.databinding.WelcomeBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The app's mapper, in the shape the data-binding compiler generates: layout id -> binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These are internal ids, used only as switch labels in getDataBinder. Each must be distinct,
     * because a duplicate case label does not compile. Each must also be greater than zero,
     * because a lookup miss yields 0 and getDataBinder treats 0 as "not this mapper's layout".
     * Beyond that the code never compares them, so they need not be consecutive.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_FRAGMENTARCHIVE = 2;
    private static final int LAYOUT_FRAGMENTBACKUP = 3;
    private static final int LAYOUT_FRAGMENTBAGS = 4;
    private static final int LAYOUT_FRAGMENTCATEGORIES = 5;
    /**
     * Values out of sequence, such as 120 and 121, work as well as small ones, since only
     * uniqueness and positivity matter.
     */
    private static final int LAYOUT_FRAGMENTCATEGORYEDITOR = 120;
    private static final int LAYOUT_FRAGMENTBAGEDITOR = 121;
    private static final int LAYOUT_FRAGMENTTEMPLATEBOTTOMSHEETDIALOG = 6;
    private static final int LAYOUT_FRAGMENTDELETEITEMDIALOG = 7;
    private static final int LAYOUT_FRAGMENTINVENTORYITEMCONTEXTMENUDIALOG = 8;
    private static final int LAYOUT_FRAGMENTITEMCONTEXTMENUDIALOG = 10;
    private static final int LAYOUT_FRAGMENTTEMPLATEITEMCONTEXTMENUDIALOG = 11;
    private static final int LAYOUT_FRAGMENTINVENTORYTEMPLATEITEMLIST = 12;
    private static final int LAYOUT_FRAGMENTINVENTORYITEMLIST = 13;
    private static final int LAYOUT_FRAGMENTLISTCONTEXTMENUDIALOG = 14;
    private static final int LAYOUT_FRAGMENTITEMLIST = 15;
    private static final int LAYOUT_FRAGMENTBOTTOMSHEETDIALOG = 16;
    private static final int LAYOUT_FRAGMENTNEWLISTDIALOG = 17;
    private static final int LAYOUT_FRAGMENTPREMIUM = 18;
    private static final int LAYOUT_FRAGMENTQUANTITYDIALOG = 19;
    private static final int LAYOUT_FRAGMENTREMOVEITEMDIALOG = 20;
    private static final int LAYOUT_FRAGMENTTEMPLATECONTEXTMENUDIALOG = 21;
    private static final int LAYOUT_FRAGMENTTEMPLATEDIALOG = 22;
    private static final int LAYOUT_FRAGMENTTEMPLATEITEMLIST = 23;
    private static final int LAYOUT_FRAGMENTTEMPLATES = 24;
    private static final int LAYOUT_FRAGMENTEXPORTBOTTOMSHEETDIALOG = 25;
    private static final int LAYOUT_FRAGMENTMAIN = 26;
    private static final int LAYOUT_FRAGMENTWEIGHTDIALOG = 27;
    private static final int LAYOUT_FRAGMENTFIRSTRUN = 28;
    private static final int LAYOUT_FRAGMENTLISTCONTAINER = 70;
    private static final int LAYOUT_ACTIVITYIMAGEVIEW = 108;
    private static final int LAYOUT_FRAGMENTITEMEDITOR = 109;
    private static final int LAYOUT_FRAGMENTTEMPLATEEDITOR = 131;
    /**
     * 1131 is one more distinct positive label. Nothing in the mapper checks these values by size
     * or range.
     */
    private static final int LAYOUT_FRAGMENTTEMPLATEITEMEDITOR = 1131;
    private static final int LAYOUT_FRAGMENTTEMPLATECONTAINER = 132;
    private static final int LAYOUT_FRAGMENTLISTSUMMARY = 40;
    private static final int LAYOUT_FRAGMENTTEMPLATESUMMARY = 41;
    private static final int LAYOUT_FRAGMENTLISTEDITOR = 60;
    private static final int LAYOUT_FRAGMENTINVENTORYCONTAINER = 150;
    private static final int LAYOUT_FRAGMENTINVENTORYTEMPLATECONTAINER = 151;

    /**
     * Maps each R.layout resource id to its internal constant. The static block fills it once when
     * the class is initialised, and after that the code only reads it. The constructor argument is
     * just the initial capacity, so the table grows to hold all forty entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_archive, LAYOUT_FRAGMENTARCHIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backup, LAYOUT_FRAGMENTBACKUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bags, LAYOUT_FRAGMENTBAGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
        // Entries like this one and the next are out of numeric order. SparseIntArray keys by the
        // resource id, so the order of the puts does not matter.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_editor, LAYOUT_FRAGMENTCATEGORYEDITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bag_editor, LAYOUT_FRAGMENTBAGEDITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_bottom_sheet_dialog, LAYOUT_FRAGMENTTEMPLATEBOTTOMSHEETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_item_dialog, LAYOUT_FRAGMENTDELETEITEMDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inventory_item_context_menu_dialog, LAYOUT_FRAGMENTINVENTORYITEMCONTEXTMENUDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_context_menu_dialog, LAYOUT_FRAGMENTITEMCONTEXTMENUDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_item_context_menu_dialog, LAYOUT_FRAGMENTTEMPLATEITEMCONTEXTMENUDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inventory_template_item_list, LAYOUT_FRAGMENTINVENTORYTEMPLATEITEMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inventory_item_list, LAYOUT_FRAGMENTINVENTORYITEMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_context_menu_dialog, LAYOUT_FRAGMENTLISTCONTEXTMENUDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_list, LAYOUT_FRAGMENTITEMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_dialog, LAYOUT_FRAGMENTBOTTOMSHEETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_list_dialog, LAYOUT_FRAGMENTNEWLISTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium, LAYOUT_FRAGMENTPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quantity_dialog, LAYOUT_FRAGMENTQUANTITYDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remove_item_dialog, LAYOUT_FRAGMENTREMOVEITEMDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_context_menu_dialog, LAYOUT_FRAGMENTTEMPLATECONTEXTMENUDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_dialog, LAYOUT_FRAGMENTTEMPLATEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_item_list, LAYOUT_FRAGMENTTEMPLATEITEMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_templates, LAYOUT_FRAGMENTTEMPLATES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_export_bottom_sheet_dialog, LAYOUT_FRAGMENTEXPORTBOTTOMSHEETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weight_dialog, LAYOUT_FRAGMENTWEIGHTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_first_run, LAYOUT_FRAGMENTFIRSTRUN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_container, LAYOUT_FRAGMENTLISTCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_view, LAYOUT_ACTIVITYIMAGEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_editor, LAYOUT_FRAGMENTITEMEDITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_editor, LAYOUT_FRAGMENTTEMPLATEEDITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_item_editor, LAYOUT_FRAGMENTTEMPLATEITEMEDITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_container, LAYOUT_FRAGMENTTEMPLATECONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_summary, LAYOUT_FRAGMENTLISTSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_summary, LAYOUT_FRAGMENTTEMPLATESUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_editor, LAYOUT_FRAGMENTLISTEDITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inventory_container, LAYOUT_FRAGMENTINVENTORYCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inventory_template_container, LAYOUT_FRAGMENTINVENTORYTEMPLATECONTAINER);
    }

    /**
     * Resolves the binding for a single root view. For R.layout.fragment_backup the table gives 3,
     * and the LAYOUT_FRAGMENTBACKUP case compares the tag with "layout/fragment_backup_0". On a
     * match it builds a new BackupBinding on the view; any other tag throws
     * IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it does not hold. So an unlisted layout id falls
        // straight through to the null return without reading the view's tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Every value in the table is positive, so this test separates a hit from the 0 of a miss.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root has no tag counts as an error, not a miss: it throws
            // instead of returning null.
            if (tag == null) throw new RuntimeException("view must have a tag");
            // Each of the forty constants in the table has a case here, and every case either
            // returns a binding or throws. So a known layout never reaches the null return. The
            // check calls equals on the string literal, so a tag that is not a String also fails
            // it.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYMAIN:
                    // Binding class names do not follow the layout file names; activity_main, for
                    // example, gets NavDrawerBindingImpl. The case decides which class each layout
                    // gets, not the name.
                    if ("layout/activity_main_0".equals(tag)) return new NavDrawerBindingImpl(component, view);
                    // The message includes the tag actually received, which shows what the root
                    // view held when it does not match the string expected here.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTARCHIVE:
                    if ("layout/fragment_archive_0".equals(tag)) return new ArchiveBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for fragment_archive is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTBACKUP:
                    if ("layout/fragment_backup_0".equals(tag)) return new BackupBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_backup is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTBAGS:
                    if ("layout/fragment_bags_0".equals(tag)) return new BagsBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_bags is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTCATEGORIES:
                    if ("layout/fragment_categories_0".equals(tag)) return new CategoriesBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTCATEGORYEDITOR:
                    if ("layout/fragment_category_editor_0".equals(tag)) return new CategoryEditBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for fragment_category_editor is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTBAGEDITOR:
                    if ("layout/fragment_bag_editor_0".equals(tag)) return new BagDetailsBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_bag_editor is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTTEMPLATEBOTTOMSHEETDIALOG:
                    if ("layout/fragment_template_bottom_sheet_dialog_0".equals(tag)) return new CreateInventoryBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_template_bottom_sheet_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTDELETEITEMDIALOG:
                    if ("layout/fragment_delete_item_dialog_0".equals(tag)) return new DeleteDialogBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_delete_item_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTINVENTORYITEMCONTEXTMENUDIALOG:
                    if ("layout/fragment_inventory_item_context_menu_dialog_0".equals(tag)) return new DeleteItemBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for fragment_inventory_item_context_menu_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTITEMCONTEXTMENUDIALOG:
                    if ("layout/fragment_item_context_menu_dialog_0".equals(tag)) return new ItemActionsBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_item_context_menu_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTTEMPLATEITEMCONTEXTMENUDIALOG:
                    // This context-menu layout gets ItemActionsBindingImpl, while
                    // fragment_item_context_menu_dialog just above gets ItemActionsBinding, a
                    // different class.
                    if ("layout/fragment_template_item_context_menu_dialog_0".equals(tag)) return new ItemActionsBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for fragment_template_item_context_menu_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTINVENTORYTEMPLATEITEMLIST:
                    if ("layout/fragment_inventory_template_item_list_0".equals(tag)) return new ItemsBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_inventory_template_item_list is invalid. Received: " + tag);
                // Cases need not follow the constant values or the table order, because a switch
                // matches by value.
                case LAYOUT_FRAGMENTINVENTORYTEMPLATECONTAINER:
                    // Classes written with their full package name, like this one, are simply
                    // absent from the import list and resolve the same way.
                    if ("layout/fragment_inventory_template_container_0".equals(tag)) return new app.meldazo.databinding.InventoryBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for fragment_inventory_template_container is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTINVENTORYCONTAINER:
                    // fragment_inventory_container gets InventoryFragmentBinding, while
                    // fragment_inventory_template_container just above gets InventoryBindingImpl.
                    if ("layout/fragment_inventory_container_0".equals(tag)) return new InventoryFragmentBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_inventory_container is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTINVENTORYITEMLIST:
                    if ("layout/fragment_inventory_item_list_0".equals(tag)) return new ItemsListBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for fragment_inventory_item_list is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTLISTCONTEXTMENUDIALOG:
                    if ("layout/fragment_list_context_menu_dialog_0".equals(tag)) return new ListActionsBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for fragment_list_context_menu_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTITEMLIST:
                    if ("layout/fragment_item_list_0".equals(tag)) return new ListBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_item_list is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTBOTTOMSHEETDIALOG:
                    if ("layout/fragment_bottom_sheet_dialog_0".equals(tag)) return new MenuBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_bottom_sheet_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTNEWLISTDIALOG:
                    if ("layout/fragment_new_list_dialog_0".equals(tag)) return new NewListFragmentBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_new_list_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTPREMIUM:
                    if ("layout/fragment_premium_0".equals(tag)) return new PremiumBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for fragment_premium is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTQUANTITYDIALOG:
                    if ("layout/fragment_quantity_dialog_0".equals(tag)) return new QuantityBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for fragment_quantity_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTREMOVEITEMDIALOG:
                    if ("layout/fragment_remove_item_dialog_0".equals(tag)) return new RemoveItemDialogBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for fragment_remove_item_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTTEMPLATECONTEXTMENUDIALOG:
                    if ("layout/fragment_template_context_menu_dialog_0".equals(tag)) return new TemplateActionsBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_template_context_menu_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTTEMPLATEDIALOG:
                    if ("layout/fragment_template_dialog_0".equals(tag)) return new TemplateFormBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_template_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTTEMPLATEITEMLIST:
                    if ("layout/fragment_template_item_list_0".equals(tag)) return new TemplateListBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_template_item_list is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTTEMPLATES:
                    if ("layout/fragment_templates_0".equals(tag)) return new TemplateListFragmentBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_templates is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTEXPORTBOTTOMSHEETDIALOG:
                    if ("layout/fragment_export_bottom_sheet_dialog_0".equals(tag)) return new TextItemBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_export_bottom_sheet_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMAIN:
                    if ("layout/fragment_main_0".equals(tag)) return new TripListFragmentBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTWEIGHTDIALOG:
                    if ("layout/fragment_weight_dialog_0".equals(tag)) return new WeightBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for fragment_weight_dialog is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTFIRSTRUN:
                    if ("layout/fragment_first_run_0".equals(tag)) return new WelcomeBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_first_run is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTLISTCONTAINER:
                    if ("layout/fragment_list_container_0".equals(tag)) return new ListDetailBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_list_container is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYIMAGEVIEW:
                    if ("layout/activity_image_view_0".equals(tag)) return new app.meldazo.databinding.ImageViewerBindingImpl(component, view);
                    throw new IllegalArgumentException("The tag for activity_image_view is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTITEMEDITOR:
                    if ("layout/fragment_item_editor_0".equals(tag)) return new app.meldazo.databinding.ItemEditBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_item_editor is invalid. Received: " + tag);
                // The template item editor layout maps to ItemEditBinding2, not to the
                // ItemEditBinding built for fragment_item_editor just above.
                case LAYOUT_FRAGMENTTEMPLATEITEMEDITOR:
                    if ("layout/fragment_template_item_editor_0".equals(tag)) return new app.meldazo.databinding.ItemEditBinding2(component, view);
                    throw new IllegalArgumentException("The tag for fragment_template_item_editor is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTTEMPLATEEDITOR:
                    if ("layout/fragment_template_editor_0".equals(tag)) return new TemplateEditBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_template_editor is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTTEMPLATECONTAINER:
                    if ("layout/fragment_template_container_0".equals(tag)) return new TemplateBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_template_container is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTLISTSUMMARY:
                    // The list summary and template summary layouts get two distinct classes,
                    // WeightBreakdownBinding here and WeightBreakdownFragmentBinding next.
                    if ("layout/fragment_list_summary_0".equals(tag)) return new WeightBreakdownBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_list_summary is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTTEMPLATESUMMARY:
                    if ("layout/fragment_template_summary_0".equals(tag)) return new WeightBreakdownFragmentBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_template_summary is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTLISTEDITOR:
                    if ("layout/fragment_list_editor_0".equals(tag)) return new app.meldazo.databinding.TripEditBinding(component, view);
                    throw new IllegalArgumentException("The tag for fragment_list_editor is invalid. Received: " + tag);
            }
        }
        // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP. Null tells a
        // caller holding several mappers that this one does not handle the layout.
        return null;
    }

    /**
     * This overload is for a layout with several root views. It returns null for every layout id,
     * so this mapper binds none of its layouts from a view array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returning null rather than throwing lets a caller treat the result as "no binding from
        // this mapper".
        return null;
    }

    /**
     * Maps a root-view tag back to its layout resource id. Both a null tag and an unknown tag give
     * 0, which is never a valid Android resource id. For example, "layout/fragment_main_0" gives
     * R.layout.fragment_main, which getDataBinder maps to 26 and then to TripListFragmentBinding.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) return 0;
        Integer id = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed only after the null check, because unboxing a missing entry
        // directly would throw NullPointerException.
        return id == null ? 0 : id;
    }

    /**
     * SparseArray.get returns null for an id it does not hold, so only the five BR ids listed in
     * InnerBrLookup get a name. For example, 7 gives "templateViewModel" and 3 gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Returns the mappers this one depends on, here only the base adapters mapper from the
     * data-binding library, for a merging mapper to use as well. Each call creates a fresh list
     * and a fresh mapper.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 fits the single dependency added below.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The BR id to name table sits in its own nested class, so the JVM builds it only on the first
     * call to convertBrIdToString, the one place it is read.
     */
    private static class InnerBrLookup {
        /**
         * A capacity of 5 matches the five BR fields put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(5);
        static {
            // Keys are read from BR, so the table follows any change to a BR value. Each string
            // must still equal its field's name.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.viewModel, "viewModel");
            sKeys.put(BR.categoryViewModel, "categoryViewModel");
            sKeys.put(BR.templateViewModel, "templateViewModel");
            sKeys.put(BR.itemViewModel, "itemViewModel");
        }
    }

    /**
     * Holds the tag to layout id table. It is built on the first getLayoutId call with a non-null
     * tag, since a null tag returns before reaching it.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Forty tags are stored although the initial capacity is 27. HashMap grows as entries are
         * added.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(27);
        static {
            // Each key is the tag string getDataBinder expects for the same layout, which keeps
            // getLayoutId and getDataBinder in step. A misspelt key here makes getLayoutId return
            // 0 for that tag, while binding through getDataBinder still works.
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/fragment_archive_0", R.layout.fragment_archive);
            sKeys.put("layout/fragment_backup_0", R.layout.fragment_backup);
            sKeys.put("layout/fragment_bags_0", R.layout.fragment_bags);
            sKeys.put("layout/fragment_categories_0", R.layout.fragment_categories);
            // HashMap order is irrelevant, so entries need not follow the constant or switch
            // order. If two puts shared a key, the later one would replace the earlier.
            sKeys.put("layout/fragment_template_editor_0", R.layout.fragment_template_editor);
            sKeys.put("layout/fragment_template_item_editor_0", R.layout.fragment_template_item_editor);
            sKeys.put("layout/fragment_template_container_0", R.layout.fragment_template_container);
            sKeys.put("layout/fragment_category_editor_0", R.layout.fragment_category_editor);
            sKeys.put("layout/fragment_bag_editor_0", R.layout.fragment_bag_editor);
            sKeys.put("layout/fragment_template_bottom_sheet_dialog_0", R.layout.fragment_template_bottom_sheet_dialog);
            sKeys.put("layout/fragment_delete_item_dialog_0", R.layout.fragment_delete_item_dialog);
            sKeys.put("layout/fragment_inventory_item_context_menu_dialog_0", R.layout.fragment_inventory_item_context_menu_dialog);
            sKeys.put("layout/fragment_item_context_menu_dialog_0", R.layout.fragment_item_context_menu_dialog);
            sKeys.put("layout/fragment_template_item_context_menu_dialog_0", R.layout.fragment_template_item_context_menu_dialog);
            sKeys.put("layout/fragment_inventory_template_item_list_0", R.layout.fragment_inventory_template_item_list);
            sKeys.put("layout/fragment_inventory_template_container_0", R.layout.fragment_inventory_template_container);
            sKeys.put("layout/fragment_inventory_container_0", R.layout.fragment_inventory_container);
            sKeys.put("layout/fragment_inventory_item_list_0", R.layout.fragment_inventory_item_list);
            sKeys.put("layout/fragment_list_context_menu_dialog_0", R.layout.fragment_list_context_menu_dialog);
            sKeys.put("layout/fragment_item_list_0", R.layout.fragment_item_list);
            sKeys.put("layout/fragment_bottom_sheet_dialog_0", R.layout.fragment_bottom_sheet_dialog);
            sKeys.put("layout/fragment_new_list_dialog_0", R.layout.fragment_new_list_dialog);
            sKeys.put("layout/fragment_premium_0", R.layout.fragment_premium);
            sKeys.put("layout/fragment_quantity_dialog_0", R.layout.fragment_quantity_dialog);
            sKeys.put("layout/fragment_remove_item_dialog_0", R.layout.fragment_remove_item_dialog);
            sKeys.put("layout/fragment_template_context_menu_dialog_0", R.layout.fragment_template_context_menu_dialog);
            sKeys.put("layout/fragment_template_dialog_0", R.layout.fragment_template_dialog);
            sKeys.put("layout/fragment_template_item_list_0", R.layout.fragment_template_item_list);
            sKeys.put("layout/fragment_templates_0", R.layout.fragment_templates);
            sKeys.put("layout/fragment_export_bottom_sheet_dialog_0", R.layout.fragment_export_bottom_sheet_dialog);
            sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
            sKeys.put("layout/fragment_weight_dialog_0", R.layout.fragment_weight_dialog);
            sKeys.put("layout/fragment_first_run_0", R.layout.fragment_first_run);
            sKeys.put("layout/fragment_list_container_0", R.layout.fragment_list_container);
            sKeys.put("layout/activity_image_view_0", R.layout.activity_image_view);
            sKeys.put("layout/fragment_item_editor_0", R.layout.fragment_item_editor);
            sKeys.put("layout/fragment_list_summary_0", R.layout.fragment_list_summary);
            sKeys.put("layout/fragment_template_summary_0", R.layout.fragment_template_summary);
            sKeys.put("layout/fragment_list_editor_0", R.layout.fragment_list_editor);
        }
    }
}
