package app.meldazo.database2;

/** What templateDao() hands out: the item-template join DAO (ItemTemplateDao). */
public interface TemplatesDao {
    void deleteByItemId(int itemId);

    boolean isItemInAnyTemplate(int itemId);
}
