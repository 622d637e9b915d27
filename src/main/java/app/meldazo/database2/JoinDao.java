package app.meldazo.database2;

/** What joinDao() hands out: the templates DAO (TemplateDao). */
public interface JoinDao {
    Template findTemplate(int templateId);

    void updateTemplate(Template template);

    java.util.List<Template> queryBaselineList();
}
