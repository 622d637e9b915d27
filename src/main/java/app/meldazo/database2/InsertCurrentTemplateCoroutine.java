package app.meldazo.database2;

/* compiled from: RoomRepository.kt */
@s.m.j.a.e_2(c = "app.meldazo.database.RoomRepository$insertCurrentTemplate$1", f = "RoomRepository.kt", l = {}, m = "invokeSuspend")
public final class InsertCurrentTemplateCoroutine extends s.m.j.a.h implements s.p.b.p_2<n.a.s_2, s.m.d<? super s.k>, Object> {
    public final RoomRepository repository;
    public final int templateId;

    public InsertCurrentTemplateCoroutine(RoomRepository roomRepository, int templateId, s.m.d completion) {
        super(2, completion);
        this.repository = roomRepository;
        this.templateId = templateId;
    }

    // Performs the same insert as g() directly, without creating a new instance, then returns
    // Unit.
    @Override
    public final Object d(Object scope, Object continuation) {
        s.m.d completion = (s.m.d) continuation;
        s.p.c.h.e(completion, "completion");
        RoomRepository roomRepository = this.repository;
        int id = this.templateId;
        completion.getContext();
        s.k unit = s.k.a;
        q.d.b.c.a.o0(unit);
        CurrentTemplate currentTemplate = new CurrentTemplate(id);
        SelectionDao selectionDao = (SelectionDao) roomRepository.bagDao;
        selectionDao.database.b();
        selectionDao.database.c();
        try {
            selectionDao.currentTemplateAdapter.e(currentTemplate);
            // Reached only if the adapter call did not throw. g() in the finally runs in both
            // cases.
            selectionDao.database.l();
        } finally {
            selectionDao.database.g();
        }
        return unit;
    }

    @Override
    public final Object g(Object result) {
        q.d.b.c.a.o0(result);
        CurrentTemplate currentTemplate = new CurrentTemplate(this.templateId);
        SelectionDao selectionDao = (SelectionDao) this.repository.bagDao;
        selectionDao.database.b();
        selectionDao.database.c();
        try {
            selectionDao.currentTemplateAdapter.e(currentTemplate);
            selectionDao.database.l();
        } finally {
            selectionDao.database.g();
        }
        return s.k.a;
    }

    // Creates a fresh instance per call with the same repository and templateId.
    @Override
    public final s.m.d<s.k> f(Object value, s.m.d<?> completion) {
        s.p.c.h.e(completion, "completion");
        return (s.m.d<s.k>) (s.m.d) new InsertCurrentTemplateCoroutine(this.repository, this.templateId, completion);
    }
}
