/*
 * Wires the repository's selection LiveData (template, category, bag, sort setting, bag view) into
 * derived LiveData through chains of Transformations.switchMap. Each derived value re-queries Room
 * when a selection or a watched table changes. Most chains start from selectedTemplate and yield
 * null when no template is set. The bag and category lists nest further switchMaps over the bag
 * view, the selected bag and the selected category. It also keeps the URI of an exported TSV file
 * and deletes that file when the view model is cleared.
 */
package app.meldazo.viewmodels;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.room.RoomSQLiteQuery;

import app.meldazo.database.PackingListDatabase;
import app.meldazo.database2.Bag;
import app.meldazo.database2.BagDao;
import app.meldazo.database2.BagDaoImpl;
import app.meldazo.database2.BagListQuery;
import app.meldazo.database2.BagView;
import app.meldazo.database2.Category;
import app.meldazo.database2.CategoryDao;
import app.meldazo.database2.CategoryDaoImpl;
import app.meldazo.database2.CategoryListQuery;
import app.meldazo.database2.CategoryQueryCallable;
import app.meldazo.database2.CategoryOrBag;
import app.meldazo.database2.CurrentTemplate;
import app.meldazo.database2.ItemCountQuery;
import app.meldazo.database2.ItemDao;
import app.meldazo.database2.ItemListJoinDao;
import app.meldazo.database2.ItemTemplateDao;
import app.meldazo.database2.PackingListDao;
import app.meldazo.database2.RoomRepository;
import app.meldazo.database2.SelectedBag;
import app.meldazo.database2.SelectedCategory;
import app.meldazo.database2.SortByWeight;
import app.meldazo.database2.TemplateDao;
import app.meldazo.database2.TemplateStringQuery;

import java.io.File;
import java.util.List;
import timber.log.Timber;

public class ItemTemplateViewModel extends AndroidViewModel {
    public final Context appContext;
    public final PackingListDatabase database;
    public final RoomRepository repository;

    // Define and get instances of the DAOs used for database queries
    public final CategoryDao categoryDao;
    public final BagDao bagDao;
    public final ItemDao itemDao;
    public final ItemTemplateDao templateItemDao;
    public final TemplateDao templateDao;
    public final PackingListDao packingListDao;
    public final ItemListJoinDao packingListItemDao;

    public final LiveData<CurrentTemplate> selectedTemplate;
    public final LiveData<SelectedCategory> selectedPackingList;
    public final LiveData<SelectedBag> selectedPackingListItem;
    public final LiveData<SortByWeight> selectedBag;
    public final LiveData<BagView> selectedItemInfo;

    public final MutableLiveData<Boolean> templateIdHolder;
    public final LiveData<Integer> templateNameLive;
    public final LiveData<String> templateItemCount;
    public final LiveData<Integer> itemCount;
    public final LiveData<List<CategoryOrBag>> bagsForTemplate;
    public final LiveData<Integer> bagCountLive;
    public final LiveData<Integer> categoryCountLive;
    public final LiveData<List<Bag>> bagsLive;
    public final LiveData<List<Category>> categoriesLive;
    public final LiveData<String> itemsLive;
    /** The selection title under the name the container binding reads. */
    public final LiveData<String> itemsText;

    public final MutableLiveData<String> tsvUriHolder;
    public final MutableLiveData<String> exportStatusHolder;

    public ItemTemplateViewModel(Application application) {
        super(application);
        Application app = getApplication();
        appContext = app.getApplicationContext();
        database = PackingListDatabase.Companion.getInstance(application);
        repository = RoomRepository.Companion.getInstance(application);
        // Each DAO is taken from the database method shown and cast to the field type; the
        // pairings are used as written.
        categoryDao = (CategoryDao) database.packingListDao();
        bagDao = (BagDao) database.itemDao();
        itemDao = (ItemDao) database.categoryDao();
        templateItemDao = (ItemTemplateDao) database.templateDao();
        templateDao = (TemplateDao) database.joinDao();
        packingListDao = (PackingListDao) database.settingsDao();
        packingListItemDao = database.bagDao();
        // These selection LiveData are taken as-is from the repository; this class never sets
        // them.
        selectedTemplate = repository.currentTemplate;
        // Carries the selected category; BuildListTitle and BagListFilterMapper switch on it.
        this.selectedPackingList = repository.selectedCategory;
        // Carries the selected bag.
        selectedPackingListItem = repository.selectedBag;
        selectedBag = repository.sortByWeight;
        // Carries the bag view; the bag and category lists, counts and title all re-run when it
        // changes.
        selectedItemInfo = repository.bagView;
        templateIdHolder = new MutableLiveData<>();
        // switchMap drops the old source and subscribes to a new one on each template change, so
        // an old template's count never reaches observers after the switch.
        LiveData data = Transformations.switchMap(selectedTemplate, new Function() {
            @Override
            public Object apply(Object o) {
                CurrentTemplate template = (CurrentTemplate) o;
                LiveData result;
                if (template == null) {
                    // A holder preset to null, so observers get an explicit null when the template
                    // is cleared.
                    result = new MutableLiveData<>(null);
                } else {
                    ItemTemplateDao dao = ItemTemplateViewModel.this.templateItemDao;
                    result = dao.getItemCountForTemplate(template.templateId);
                }
                return result;
            }
        });
        // templateNameLive holds the item count of the selected template, and templateItemCount
        // below holds its name, as assigned here.
        templateNameLive = data;
        LiveData data1 = Transformations.switchMap(selectedTemplate, new Function() {
            @Override
            public Object apply(Object o) {
                CurrentTemplate template = (CurrentTemplate) o;
                LiveData result;
                if (template == null) {
                    result = new MutableLiveData<>(null);
                } else {
                    TemplateDao templates = ItemTemplateViewModel.this.templateDao;
                    // The count of 1 matches the single placeholder bound next.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT template_name FROM templates_table WHERE templateId = ?", 1);
                    query.bindLong(1, template.templateId);
                    // Only templates_table is watched, so a change there reruns the name query.
                    result = templates.db.getInvalidationTracker().createLiveData(new String[]{"templates_table"}, false, new TemplateStringQuery(templates, query));
                }
                return result;
            }
        });
        templateItemCount = data1;
        ItemDao items = itemDao;
        // No placeholders, hence the count of 0; only rows whose exclude_from_inventory equals 0
        // are counted, independent of any selection.
        RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(itemId) FROM items_table WHERE exclude_from_inventory = 0", 0);
        itemCount = items.db.getInvalidationTracker().createLiveData(new String[]{"items_table"}, false, new ItemCountQuery(items, countQuery));
        // Lookup starts a four-level chain (template, bag view, selected bag, selected category)
        // that ends in BagCategoryFilterMapper.
        LiveData data2 = Transformations.switchMap(selectedTemplate, new Lookup(this));
        bagsForTemplate = data2;
        LiveData data3 = Transformations.switchMap(selectedTemplate, new Function() {
            @Override
            public Object apply(Object o) {
                CurrentTemplate template = (CurrentTemplate) o;
                // Here this is the anonymous Function, not the view model; BuildList only stores
                // it. Re-subscribing on each bag-view change makes the bag count re-read when the
                // view changes.
                return Transformations.switchMap(ItemTemplateViewModel.this.selectedItemInfo, new BuildList<>(this, template));
            }
        });
        bagCountLive = data3;
        LiveData data4 = Transformations.switchMap(selectedTemplate, new Function() {
            @Override
            public Object apply(Object o) {
                CurrentTemplate template = (CurrentTemplate) o;
                return Transformations.switchMap(ItemTemplateViewModel.this.selectedItemInfo, new BuildListCount<>(this, template));
            }
        });
        categoryCountLive = data4;
        LiveData data5 = Transformations.switchMap(selectedTemplate, new Function() {
            @Override
            public Object apply(Object o) {
                CurrentTemplate template = (CurrentTemplate) o;
                LiveData result;
                if (template != null) {
                    BagDaoImpl bags = (BagDaoImpl) ItemTemplateViewModel.this.bagDao;
                    // Full bag rows for bags holding at least one of the template's items; GROUP
                    // BY removes duplicates produced by the join.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT bagId, bag_name, bag_colour FROM bags_table\n        INNER JOIN item_template_join_table\n        ON item_template_join_table.bag_id = bags_table.bagId\n        WHERE item_template_join_table.template_id = ?\n        GROUP BY bagId\n        ORDER BY bag_name COLLATE NOCASE ASC\n    ",
                            1);
                    query.bindLong(1, template.templateId);
                    result = bags.db.getInvalidationTracker().createLiveData(new String[]{"bags_table", "item_template_join_table"}, false,
                            new BagListQuery(bags, query));
                } else {
                    result = new MutableLiveData<>(null);
                }
                return result;
            }
        });
        bagsLive = data5;
        LiveData data6 = Transformations.switchMap(selectedTemplate, new Function() {
            @Override
            public Object apply(Object o) {
                CurrentTemplate template = (CurrentTemplate) o;
                LiveData result;
                if (template != null) {
                    CategoryDaoImpl categories = (CategoryDaoImpl) ItemTemplateViewModel.this.categoryDao;
                    // Categories are reached through the template's items, so a category with no
                    // item in the template is left out.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT categoryId, category_name, category_colour FROM categories_table\n        INNER JOIN items_table\n        ON items_table.category_id = categories_table.categoryId\n        INNER JOIN item_template_join_table\n        ON item_template_join_table.item_id = items_table.itemId\n        WHERE item_template_join_table.template_id = ?\n        GROUP BY categoryId\n        ORDER BY category_name COLLATE NOCASE ASC\n    ",
                            1);
                    query.bindLong(1, template.templateId);
                    result = categories.db.getInvalidationTracker().createLiveData(new String[]{"categories_table", "items_table", "item_template_join_table"}, false,
                            new CategoryQueryCallable(categories, query));
                } else {
                    result = new MutableLiveData<>(null);
                }
                return result;
            }
        });
        categoriesLive = data6;
        // Unlike the others, this chain starts from the bag view and then the selected bag;
        // BuildListTitle reads the selected category itself when needed.
        LiveData data7 = Transformations.switchMap(selectedItemInfo, new Function() {
            @Override
            public Object apply(Object o) {
                BagView bagView = (BagView) o;
                return Transformations.switchMap(ItemTemplateViewModel.this.selectedPackingListItem, new BuildListTitle<>(this, bagView));
            }
        });
        itemsLive = data7;
        itemsText = itemsLive;
        tsvUriHolder = new MutableLiveData<>();
        exportStatusHolder = new MutableLiveData<>();
    }

    /**
     * Deletes the file behind the stored TSV URI and clears the holder. Returns false when no URI
     * is stored, the URI has no path or the file could not be deleted; the holder then keeps the
     * URI. setValue requires the main thread.
     */
    public final boolean deleteTsvFile() {
        String uriString = tsvUriHolder.getValue();
        String path;
        if (uriString != null) {
            Uri uri = Uri.parse(uriString);
            path = uri.getPath();
        } else {
            path = null;
        }
        // Deletion is tried only with a non-null path, and the holder is cleared only after a
        // successful delete.
        if (path != null && new File(path).delete()) {
            Object[] args = new Object[0];
            Timber.v("TSV file deleted", args);
            tsvUriHolder.setValue(null);
            return true;
        }
        return false;
    }

    @Override
    public void onCleared() {
        // onCleared runs on the main thread, so the setValue inside deleteTsvFile is allowed; the
        // file is handled before repository.init is called.
        deleteTsvFile();
        repository.init();
    }

    // Maps the selected template to the bags or categories listed for it
    public static final class Lookup implements Function {
        /**
         * Later steps reach the selection LiveData and DAOs through this field, as parent.owner.
         */
        public final ItemTemplateViewModel owner;

        public Lookup(ItemTemplateViewModel owner) {
            this.owner = owner;
        }

        @Override
        public Object apply(Object o) {
            CurrentTemplate template = (CurrentTemplate) o;
            // Each template value creates a new TemplateBagSwitchMapper holding it; deeper steps
            // read the template from that mapper.
            return Transformations.switchMap(owner.selectedItemInfo, new TemplateBagSwitchMapper<>(this, template));
        }
    }

    /** Number of bags the selected template's items are in; re-read on each bag-view change. */
    public final class BuildList<T> implements Function<BagView, LiveData<Integer>> {
        /**
         * outer is only stored; the count comes from the enclosing view model's templateItemDao.
         */
        public final Object outer;
        public final CurrentTemplate template;

        public BuildList(Object outer, CurrentTemplate template) {
            this.outer = outer;
            this.template = template;
        }

        @Override
        public LiveData<Integer> apply(BagView bagView) {
            // The bagView argument is not read; a null template yields a holder of null.
            return template == null ? new MutableLiveData<>(null) : templateItemDao.getBagCountForTemplate(template.templateId);
        }
    }

    /** Number of categories among the selected template's items; re-read on each bag-view change. */
    public final class BuildListCount<T> implements Function<BagView, LiveData<Integer>> {
        public final Object outer;
        public final CurrentTemplate template;

        public BuildListCount(Object outer, CurrentTemplate template) {
            this.outer = outer;
            this.template = template;
        }

        @Override
        public LiveData<Integer> apply(BagView bagView) {
            return template == null ? new MutableLiveData<>(null) : templateItemDao.getCategoryCountForTemplate(template.templateId);
        }
    }

    /**
     * The filter shown over the tabs: in category view the name of the bag filtered by, in bag view
     * the name of the category filtered by; null without a filter.
     */
    public final class BuildListTitle<T> implements Function<SelectedBag, LiveData<String>> {
        public final Object outer;
        public final BagView bagView;

        public BuildListTitle(Object outer, BagView bagView) {
            this.outer = outer;
            this.bagView = bagView;
        }

        @Override
        public LiveData<String> apply(SelectedBag bag) {
            // When bagView.bagView is true, the name comes from a further switchMap on the
            // selected category and the bag argument is not used. Otherwise the bag decides: for
            // example, with bag 4 selected the result is getBagName(4).
            if (bagView != null && bagView.bagView) {
                return Transformations.switchMap(selectedPackingList, category -> category == null
                        ? new MutableLiveData<>(null) : ((CategoryDaoImpl) categoryDao).getCategoryLive(category.categoryId));
            }
            return bag == null ? new MutableLiveData<>(null) : bagDao.getBagName(bag.bagId);
        }
    }
}
