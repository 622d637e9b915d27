package app.meldazo.database2;

/**
 * Holds the repository and the flag so every run writes a new HidePacked with the same value. d
 * and g carry the same insert and must be changed together.
 */
@s.m.j.a.e_2(c = "app.meldazo.database.RoomRepository$insertHidePacked$1", f = "RoomRepository.kt", l = {}, m = "invokeSuspend")
public final class InsertHidePackedAction extends s.m.j.a.h implements s.p.b.p_2<n.a.s_2, s.m.d<? super s.k>, Object> {
    public final boolean $hidePacked;
    public final RoomRepository this$0;

    public InsertHidePackedAction(RoomRepository roomRepository, boolean hidePacked, s.m.d completion) {
        super(2, completion);
        this.this$0 = roomRepository;
        this.$hidePacked = hidePacked;
    }

    @Override
    public final s.m.d<s.k> f(Object obj, s.m.d<?> completion) {
        s.p.c.h.e(completion, "completion");
        // The copy keeps the repository and flag and takes only the new completion; obj is not
        // used.
        return (s.m.d) new InsertHidePackedAction(this.this$0, this.$hidePacked, completion);
    }

    @Override
    public final Object d(Object obj, Object completionObj) {
        s.m.d completion = (s.m.d) completionObj;
        s.p.c.h.e(completion, "completion");
        RoomRepository repository = this.this$0;
        boolean hidePacked = this.$hidePacked;
        completion.getContext();
        s.k unit = s.k.a;
        q.d.b.c.a.o0(unit);
        SettingsDao settingsDao = repository.settingsDao;
        HidePacked setting = new HidePacked(hidePacked);
        // The cast reaches SelectionDao's database and adapter. A SettingsDao of any other class
        // throws ClassCastException here.
        SelectionDao selectionDao = (SelectionDao) settingsDao;
        // Insert the setting inside a transaction
        selectionDao.database.b();
        selectionDao.database.c();
        try {
            selectionDao.hidePackedAdapter.e(setting);
            selectionDao.database.l();
        } finally {
            // Runs even when e() throws, while l() is reached only after e() returns.
            selectionDao.database.g();
        }
        return unit;
    }

    @Override
    public final Object g(Object obj) {
        q.d.b.c.a.o0(obj);
        SettingsDao settingsDao = this.this$0.settingsDao;
        HidePacked setting = new HidePacked(this.$hidePacked);
        SelectionDao selectionDao = (SelectionDao) settingsDao;
        // Insert the setting inside a transaction
        selectionDao.database.b();
        selectionDao.database.c();
        try {
            selectionDao.hidePackedAdapter.e(setting);
            selectionDao.database.l();
        } finally {
            selectionDao.database.g();
        }
        return s.k.a;
    }
}
