package app.meldazo.database2;

import android.database.Cursor;

import java.util.ArrayList;

import app.meldazo.attrs.AppUtils;

/* compiled from: RoomRepository.kt */
@s.m.j.a.e_2(c = "app.meldazo.database.RoomRepository$deleteTemplate$1", f = "RoomRepository.kt", l = {}, m = "invokeSuspend")
public final class DeleteTemplateCoroutine extends s.m.j.a.h implements s.p.b.p_2<n.a.s_2, s.m.d<? super s.k>, Object> {
    public final RoomRepository repository;
    public final int templateId;

    public DeleteTemplateCoroutine(RoomRepository roomRepository, int templateId, s.m.d completion) {
        super(2, completion);
        this.repository = roomRepository;
        this.templateId = templateId;
    }

    // Creates a new instance for the same repository and templateId, runs its body at once, then
    // returns Unit.
    @Override
    public final Object d(Object scope, Object continuation) {
        s.m.d completion = (s.m.d) continuation;
        s.p.c.h.e(completion, "completion");
        DeleteTemplateCoroutine coroutine = new DeleteTemplateCoroutine(this.repository, this.templateId, completion);
        s.k unit = s.k.a;
        coroutine.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object result) {
        q.d.b.c.a.o0(result);
        Object[] args = new Object[0];
        v.a.a.d.f("delete template called", args);

        TemplateDao templateDao = (TemplateDao) this.repository.templateDao;
        // The image path is read before anything is deleted, because once the template row is gone
        // it can no longer be looked up. A missing row leaves templateImage null and skips the
        // file cleanup.
        p.x.k imageQuery = p.x.k.j("SELECT image FROM templates_table WHERE templateId = ?", 1);
        imageQuery.o(1, this.templateId);
        templateDao.database.b();
        Cursor imageCursor = p.x.q.b.c(templateDao.database, imageQuery, false, null);
        String templateImage;
        try {
            if (imageCursor.moveToFirst()) {
                templateImage = imageCursor.getString(0);
            } else {
                templateImage = null;
            }
        } finally {
            imageCursor.close();
            imageQuery.z();
        }

        // The template's image file is deleted only when no packing list and no other template uses it
        if (templateImage != null && !s.u.f.n(templateImage, "placeholder", false, 2)) {
            PackingListDaoImpl listDao = (PackingListDaoImpl) this.repository.listDao;
            p.x.k listImageQuery = p.x.k.j("\n        SELECT EXISTS(\n            SELECT 1 FROM packing_lists_table \n            WHERE image = ?\n        )\n    ",
                    1);
            listImageQuery.t(1, templateImage);
            listDao.database.b();
            Cursor listImageCursor = p.x.q.b.c(listDao.database, listImageQuery, false, null);
            boolean usedInList;
            try {
                usedInList = listImageCursor.moveToFirst() && listImageCursor.getInt(0) != 0;
            } finally {
                listImageCursor.close();
                listImageQuery.z();
            }
            if (!usedInList) {
                TemplateDao otherTemplateDao = (TemplateDao) this.repository.templateDao;
                // templateId != ? leaves out this template's own row. Without it the image would
                // always count as in use and never be deleted.
                p.x.k templateImageQuery = p.x.k.j("\n        SELECT EXISTS(\n            SELECT 1 FROM templates_table \n            WHERE image = ? \n            AND templateId != ?\n        )\n    ",
                        2);
                templateImageQuery.t(1, templateImage);
                templateImageQuery.o(2, this.templateId);
                otherTemplateDao.database.b();
                Cursor templateImageCursor = p.x.q.b.c(otherTemplateDao.database, templateImageQuery, false, null);
                boolean usedInOtherTemplate;
                try {
                    usedInOtherTemplate = templateImageCursor.moveToFirst() && templateImageCursor.getInt(0) != 0;
                } finally {
                    templateImageCursor.close();
                    templateImageQuery.z();
                }
                if (!usedInOtherTemplate) {
                    AppUtils.deleteImage(templateImage);
                }
            }
        }

        ItemTemplateJoinDaoImpl joinDao = (ItemTemplateJoinDaoImpl) this.repository.joinDao;
        // Only items with exclude_from_inventory = 1 are candidates for deletion. Items kept in
        // the inventory outlive the template.
        p.x.k itemsQuery = p.x.k.j("\n        SELECT itemId, item_name, category_id, item_weight, item_note, item_image, exclude_from_inventory \n        FROM items_table\n        INNER JOIN item_template_join_table ON item_template_join_table.item_id = items_table.itemId\n        WHERE template_id = ?\n        AND exclude_from_inventory = 1\n    ",
                1);
        itemsQuery.o(1, this.templateId);
        joinDao.database.b();
        Cursor itemsCursor = p.x.q.b.c(joinDao.database, itemsQuery, false, null);
        ArrayList<ListItem> listItemsFromTemplate;
        try {
            int itemIdColumn = p.v.m.f(itemsCursor, "itemId");
            int itemNameColumn = p.v.m.f(itemsCursor, "item_name");
            int categoryIdColumn = p.v.m.f(itemsCursor, "category_id");
            int weightColumn = p.v.m.f(itemsCursor, "item_weight");
            int noteColumn = p.v.m.f(itemsCursor, "item_note");
            int imageColumn = p.v.m.f(itemsCursor, "item_image");
            int excludeColumn = p.v.m.f(itemsCursor, "exclude_from_inventory");
            listItemsFromTemplate = new ArrayList<>(itemsCursor.getCount());
            while (itemsCursor.moveToNext()) {
                int itemId = itemsCursor.getInt(itemIdColumn);
                String itemName = itemsCursor.getString(itemNameColumn);
                int itemCategory = itemsCursor.getInt(categoryIdColumn);
                Integer itemWeight = itemsCursor.isNull(weightColumn) ? null : Integer.valueOf(itemsCursor.getInt(weightColumn));
                String itemNote = itemsCursor.getString(noteColumn);
                String itemImage = itemsCursor.getString(imageColumn);
                boolean excludeFromInventory = itemsCursor.getInt(excludeColumn) != 0;
                listItemsFromTemplate.add(new ListItem(itemId, itemName, itemCategory, itemWeight, itemNote, itemImage, excludeFromInventory));
            }
        } finally {
            itemsCursor.close();
            itemsQuery.z();
        }
        // An item is deleted only when no packing list and no other template still refers to it.
        // Its image file is removed before its row.
        for (ListItem listItem : listItemsFromTemplate) {
            if (!((ItemListJoinDaoImpl) this.repository.listItemDao).isItemInAnyList(listItem.itemId)) {
                if (!((ItemTemplateJoinDaoImpl) this.repository.joinDao).isItemUsedInOtherTemplates(listItem.itemId, this.templateId)) {
                    AppUtils.deleteImage(listItem.itemImage);
                    ((ItemDao) this.repository.itemDao).deleteItem(listItem);
                }
            }
        }

        // Only a current template whose templateId matches starts DeleteCurrentTemplateAction. A
        // null current template or another id leaves it untouched.
        CurrentTemplate currentTemplate = this.repository.currentTemplate.d();
        if (currentTemplate != null && this.templateId == currentTemplate.templateId) {
            RoomRepository roomRepository = this.repository;
            q.d.b.c.a.P(roomRepository.scope, null, null, new DeleteCurrentTemplateAction(roomRepository, null), 3, null);
        }

        // The template row is deleted last, after every lookup that needs it. If this delete
        // throws, templateDeleted never receives TRUE.
        TemplateDao deletingDao = (TemplateDao) this.repository.templateDao;
        deletingDao.database.b();
        p.z.a.f.f statement = deletingDao.deleteTemplateStatement.a();
        statement.e.bindLong(1, this.templateId);
        deletingDao.database.c();
        try {
            statement.a();
            // Reached only when statement.a() did not throw. g() in the finally runs either way.
            deletingDao.database.l();
        } finally {
            deletingDao.database.g();
            p.x.n_2 deleteStatement = deletingDao.deleteTemplateStatement;
            if (statement == deleteStatement.c) {
                deleteStatement.a.set(false);
            }
        }
        this.repository.templateDeleted.i(Boolean.TRUE);
        return s.k.a;
    }

    // Each call creates a fresh instance carrying the same repository and templateId and the given
    // completion.
    @Override
    public final s.m.d<s.k> f(Object value, s.m.d<?> completion) {
        s.p.c.h.e(completion, "completion");
        return (s.m.d<s.k>) (s.m.d) new DeleteTemplateCoroutine(this.repository, this.templateId, completion);
    }
}
