/*
 * Deletes one template by id inside a coroutine and cleans up what only that template referenced.
 * invokeSuspend first reads the template's image path and removes the stored file if nothing else
 * points at it. It then removes the template's inventory-excluded items that no list or other
 * template uses, resets the current-template selection when it names this template, deletes the
 * template row in a transaction and finally signals templateDeleted. invoke and create each build
 * a fresh instance carrying the same repository and id. Each query here asserts it is off the main
 * thread.
 */
package app.meldazo.database2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import app.meldazo.attrs.AppUtils;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;

/* compiled from: RoomRepository.kt */
@DebugMetadata(c = "app.meldazo.database.RoomRepository$deleteTemplate$1", f = "RoomRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteTemplateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Supplies the DAOs, the current-template LiveData, the scope for follow-up work and the
    // templateDeleted signal used below.
    public final RoomRepository repository;
    // Id of the template being deleted. It is bound into the template queries, the item lookup and
    // the final delete, and it is compared with the current template.
    public final int templateId;

    public DeleteTemplateCoroutine(RoomRepository roomRepository, int templateId, Continuation completion) {
        super(2, completion);
        this.repository = roomRepository;
        this.templateId = templateId;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation continuation) {
        Continuation completion = continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        DeleteTemplateCoroutine coroutine = new DeleteTemplateCoroutine(this.repository, this.templateId, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, so no deletion starts after a failed
        // resume.
        ResultKt.throwOnFailure(result);
        Object[] args = new Object[0];
        Timber.v("delete template called", args);

        TemplateDao templateDao = (TemplateDao) this.repository.templateDao;
        // The image path is read while the template row still exists. acquire takes a pooled
        // query, which the finally hands back with release.
        RoomSQLiteQuery imageQuery = RoomSQLiteQuery.acquire("SELECT image FROM templates_table WHERE templateId = ?", 1);
        imageQuery.bindLong(1, this.templateId);
        templateDao.database.assertNotMainThread();
        Cursor imageCursor = DBUtil.query(templateDao.database, imageQuery, false, null);
        String templateImage;
        try {
            // If no row matches, templateImage stays null, which skips all image cleanup below.
            if (imageCursor.moveToFirst()) {
                templateImage = imageCursor.getString(0);
            } else {
                templateImage = null;
            }
        } finally {
            imageCursor.close();
            imageQuery.release();
        }

        // The template's image file is deleted only when no packing list and no other template uses it
        if (templateImage != null && !StringsKt.contains(templateImage, "placeholder", false)) {
            PackingListDaoImpl listDao = (PackingListDaoImpl) this.repository.listDao;
            RoomSQLiteQuery listImageQuery = RoomSQLiteQuery.acquire("\n        SELECT EXISTS(\n            SELECT 1 FROM packing_lists_table \n            WHERE image = ?\n        )\n    ",
                    1);
            listImageQuery.bindString(1, templateImage);
            listDao.__db.assertNotMainThread();
            Cursor listImageCursor = DBUtil.query(listDao.__db, listImageQuery, false, null);
            boolean usedInList;
            try {
                // EXISTS yields one row holding 1 or 0, so usedInList is true only for a nonzero
                // value. An empty cursor also counts as unused.
                usedInList = listImageCursor.moveToFirst() && listImageCursor.getInt(0) != 0;
            } finally {
                listImageCursor.close();
                listImageQuery.release();
            }
            if (!usedInList) {
                TemplateDao otherTemplateDao = (TemplateDao) this.repository.templateDao;
                RoomSQLiteQuery templateImageQuery = RoomSQLiteQuery.acquire("\n        SELECT EXISTS(\n            SELECT 1 FROM templates_table \n            WHERE image = ? \n            AND templateId != ?\n        )\n    ",
                        2);
                templateImageQuery.bindString(1, templateImage);
                // Binding the template's own id leaves out its row, so the check sees only other
                // templates that share the image path.
                templateImageQuery.bindLong(2, this.templateId);
                otherTemplateDao.database.assertNotMainThread();
                Cursor templateImageCursor = DBUtil.query(otherTemplateDao.database, templateImageQuery, false, null);
                boolean usedInOtherTemplate;
                try {
                    usedInOtherTemplate = templateImageCursor.moveToFirst() && templateImageCursor.getInt(0) != 0;
                } finally {
                    templateImageCursor.close();
                    templateImageQuery.release();
                }
                if (!usedInOtherTemplate) {
                    AppUtils.deleteStoredImage(templateImage);
                }
            }
        }

        ItemTemplateDao joinDao = this.repository.joinDao;
        // The only candidates are items with exclude_from_inventory = 1 that are joined to this
        // template. They are collected into memory and the cursor is closed before any deletion
        // starts.
        RoomSQLiteQuery itemsQuery = RoomSQLiteQuery.acquire("\n        SELECT itemId, item_name, category_id, item_weight, item_note, item_image, exclude_from_inventory \n        FROM items_table\n        INNER JOIN item_template_join_table ON item_template_join_table.item_id = items_table.itemId\n        WHERE template_id = ?\n        AND exclude_from_inventory = 1\n    ",
                1);
        itemsQuery.bindLong(1, this.templateId);
        joinDao.database.assertNotMainThread();
        Cursor itemsCursor = DBUtil.query(joinDao.database, itemsQuery, false, null);
        ArrayList<ListItem> listItemsFromTemplate;
        try {
            int itemIdColumn = CursorUtil.getColumnIndexOrThrow(itemsCursor, "itemId");
            int itemNameColumn = CursorUtil.getColumnIndexOrThrow(itemsCursor, "item_name");
            int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(itemsCursor, "category_id");
            int weightColumn = CursorUtil.getColumnIndexOrThrow(itemsCursor, "item_weight");
            int noteColumn = CursorUtil.getColumnIndexOrThrow(itemsCursor, "item_note");
            int imageColumn = CursorUtil.getColumnIndexOrThrow(itemsCursor, "item_image");
            int excludeColumn = CursorUtil.getColumnIndexOrThrow(itemsCursor, "exclude_from_inventory");
            listItemsFromTemplate = new ArrayList<>(itemsCursor.getCount());
            while (itemsCursor.moveToNext()) {
                int itemId = itemsCursor.getInt(itemIdColumn);
                String itemName = itemsCursor.getString(itemNameColumn);
                int itemCategory = itemsCursor.getInt(categoryIdColumn);
                // A NULL weight stays null instead of reading as 0.
                Integer itemWeight = itemsCursor.isNull(weightColumn) ? null : Integer.valueOf(itemsCursor.getInt(weightColumn));
                String itemNote = itemsCursor.getString(noteColumn);
                String itemImage = itemsCursor.getString(imageColumn);
                boolean excludeFromInventory = itemsCursor.getInt(excludeColumn) != 0;
                listItemsFromTemplate.add(new ListItem(itemId, itemName, itemCategory, itemWeight, itemNote, itemImage, excludeFromInventory));
            }
        } finally {
            itemsCursor.close();
            itemsQuery.release();
        }
        // An item is removed, image file first and then row, only when no packing list and no
        // other template still references it.
        for (ListItem listItem : listItemsFromTemplate) {
            if (!((ItemListJoinDaoImpl) this.repository.listItemDao).isItemInAnyList(listItem.itemId)) {
                if (!this.repository.joinDao.isItemInOtherTemplates(listItem.itemId, this.templateId)) {
                    AppUtils.deleteStoredImage(listItem.itemImage);
                    ((ItemDao) this.repository.itemDao).deleteItem(listItem);
                }
            }
        }

        // The current template is read from the repository's LiveData. A null value means nothing
        // is selected, and the reset is skipped.
        CurrentTemplate currentTemplate = this.repository.currentTemplate.getValue();
        if (currentTemplate != null && this.templateId == currentTemplate.templateId) {
            RoomRepository roomRepository = this.repository;
            // This is launched in the repository scope and not awaited, so the reset runs on its
            // own schedule relative to the row delete below.
            BuildersKt.launch(roomRepository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteCurrentTemplateAction(roomRepository, null));
        }

        TemplateDao deletingDao = (TemplateDao) this.repository.templateDao;
        deletingDao.database.assertNotMainThread();
        // The pooled delete statement takes the template id at index 1 and is handed back to the
        // adapter in the finally.
        SupportSQLiteStatement statement = deletingDao.deleteAdapter.acquire();
        statement.bindLong(1, this.templateId);
        deletingDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Reached only when executeUpdateDelete() did not throw. endTransaction() in the finally runs either way.
            deletingDao.database.setTransactionSuccessful();
        } finally {
            deletingDao.database.endTransaction();
            deletingDao.deleteAdapter.release(statement);
        }
        // postValue hands TRUE to observers on the main thread later. This line is reached only if
        // the delete did not throw.
        this.repository.templateDeleted.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new DeleteTemplateCoroutine(this.repository, this.templateId, completion);
    }
}
