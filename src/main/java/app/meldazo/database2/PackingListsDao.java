package app.meldazo.database2;

import androidx.lifecycle.LiveData;

import java.util.List;

/** What packingListDao() hands out: the categories DAO (CategoryDaoImpl). */
public interface PackingListsDao {
    long insert(Category category);

    void update(Category category);

    void deleteById(int categoryId);

    LiveData<List<Category>> getAllLive();

    List<Category> getAll();

    Category getById(int categoryId);

    String getCategoryName(int categoryId);

    /** The name TsvExportTask looks a category's name up by. */
    default String getNameById(int categoryId) {
        return getCategoryName(categoryId);
    }

    LiveData<String> getCategoryLive(int categoryId);

    LiveData<List<Category>> getCategoriesInUseLive();

    LiveData<List<PieChartItem>> getPieChartItemsLive(int listId);

    List<Category> getCategoriesForList(int listId);

    List<Category> getCategoriesForTemplate(int templateId);
}
