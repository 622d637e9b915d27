/*
 * Maps each selected-category value to the LiveData of the tab's heading object: in bag view the
 * selected category, otherwise the selected bag captured as itemFilter. owner supplies the
 * bag-view flag and, through parentSource.outer, the category and bag DAOs; any other combination
 * yields LiveData holding null.
 */
package app.meldazo.viewmodels;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.meldazo.database2.BagDao;
import app.meldazo.database2.BagDaoImpl;
import app.meldazo.database2.BagView;
import app.meldazo.database2.CategoryDao;
import app.meldazo.database2.CategoryDaoImpl;
import app.meldazo.database2.SelectedBag;
import app.meldazo.database2.SelectedCategory;

public final class ListLiveDataMapper<I, O> implements Function {
    public final ListLookupMapper owner;
    public final SelectedBag itemFilter;

    @Override
    public Object apply(Object o) {
        SelectedCategory selectedCategory = (SelectedCategory) o;
        BagView bagView = this.owner.bagFilter;
        LiveData liveData;
        // Bag view on with a category selected: observe that category by its id.
        if (bagView != null && bagView.bagView && selectedCategory != null) {
            CategoryDao categoryDao = this.owner.parentSource.outer.categoryDao;
            int categoryId = selectedCategory.categoryId;
            liveData = ((CategoryDaoImpl) categoryDao).getCategory(categoryId);
        } else {
            // A selected bag counts only with bag view off; in bag view without a category it is
            // ignored.
            if (bagView == null || !bagView.bagView) {
                SelectedBag selectedBag = this.itemFilter;
                if (selectedBag != null) {
                    BagDao bagDao = this.owner.parentSource.outer.bagDao;
                    int bagId = selectedBag.bagId;
                    return ((BagDaoImpl) bagDao).getBag(bagId);
                }
            }
            // Empty result for bag view without a category, or bag view off without a selected
            // bag.
            liveData = new MutableLiveData<>(null);
        }
        return liveData;
    }

    public ListLiveDataMapper(ListLookupMapper listLookupMapper, SelectedBag selectedBag) {
        this.owner = listLookupMapper;
        this.itemFilter = selectedBag;
    }
}
