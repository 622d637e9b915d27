package app.meldazo.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.meldazo.database.PackingListDatabase;
import app.meldazo.database2.AddableTemplateListQuery;
import app.meldazo.database2.ItemDao;
import app.meldazo.database2.PackingListDao;
import app.meldazo.database2.RoomRepository;
import app.meldazo.database2.SettingsDao;
import app.meldazo.database2.TemplateDao;
import app.meldazo.database2.TemplateDaoImpl;
import app.meldazo.database2.TemplateForAdapter;
import app.meldazo.database2.TemplateListQuery;

import java.util.List;

import p.r.t_2;

public final class TemplatesViewModel extends p.r.a {
    public final PackingListDatabase database;
    public final TemplateDao templateDao;
    public final PackingListDao packingListDao;
    public final ItemDao itemDao;
    public final SettingsDao settingsDao;
    public final RoomRepository preferences;
    public final LiveData<List<TemplateForAdapter>> templates;
    public final t_2<Boolean> selectedFlag;
    public final t_2<Boolean> addingFlag;
    public final t_2<Boolean> loadingFlag;

    public TemplatesViewModel(boolean adding, Application application) {
        super(application);
        this.database = PackingListDatabase.Companion.getInstance(application);
        this.preferences = RoomRepository.Companion.getInstance(application);
        this.templateDao = this.database.templateDao();
        this.packingListDao = this.database.packingListDao();
        this.itemDao = this.database.itemDao();
        this.settingsDao = this.database.settingsDao();
        TemplateDaoImpl templateDaoImpl = (TemplateDaoImpl) this.templateDao;
        LiveData data;
        // The query differs only in the constant addingToList column.
        if (adding) {
            // When adding is true, each row carries addingToList 0 and is read by
            // TemplateListQuery. When false, rows carry 1 and are read by
            // AddableTemplateListQuery.
            p.x.k query = p.x.k.j("\n        SELECT templateId, template_name, description, image, 0 as addingToList \n        FROM templates_table \n        ORDER BY template_name ASC\n        ",
                    0);
            data = templateDaoImpl.database.e.b(new String[]{"templates_table"}, false,
                    new TemplateListQuery(templateDaoImpl, query));
        } else {
            p.x.k query = p.x.k.j("\n        SELECT templateId, template_name, description, image, 1 as addingToList \n        FROM templates_table \n        ORDER BY template_name ASC\n        ",
                    0);
            data = templateDaoImpl.database.e.b(new String[]{"templates_table"}, false,
                    new AddableTemplateListQuery(templateDaoImpl, query));
        }
        this.templates = data;
        new t_2<>();
        // The three flags start without a value.
        this.selectedFlag = new t_2<>();
        this.addingFlag = new t_2<>();
        this.loadingFlag = new t_2<>();
    }
}
