package app.meldazo.database2;

@s.m.j.a.e_2(c = "app.meldazo.database.RoomRepository$checkIfReturningCategory$1", f = "RoomRepository.kt", l = {}, m = "invokeSuspend")
public final class CheckReturningCategoryCoroutine extends s.m.j.a.h implements s.p.b.p_2<n.a.s_2, s.m.d<? super s.k>, Object> {
    public final RoomRepository repository;
    public final int categoryId;

    // d repeats the body of g inline: selectedCategoryId gets a new Integer for categoryId, then
    // loading is cleared. A change to either step must be made in both methods.
    @Override
    public final Object d(Object scope, Object completion) {
        s.m.d continuation = (s.m.d) completion;
        s.p.c.h.e(continuation, "completion");
        RoomRepository repository = this.repository;
        int categoryId = this.categoryId;
        continuation.getContext();
        s.k unit = s.k.a;
        q.d.b.c.a.o0(unit);
        repository.selectedCategoryId.i(new Integer(categoryId));
        repository.loading = false;
        return unit;
    }

    @Override
    public final Object g(Object result) {
        q.d.b.c.a.o0(result);
        p.r.t_2<Integer> selectedCategoryId = this.repository.selectedCategoryId;
        int categoryId = this.categoryId;
        selectedCategoryId.i(new Integer(categoryId));
        this.repository.loading = false;
        return s.k.a;
    }

    // The value argument is ignored. The copy keeps this instance's repository and categoryId and
    // takes only the new completion.
    @Override
    public final s.m.d<s.k> f(Object value, s.m.d<?> completion) {
        s.p.c.h.e(completion, "completion");
        return (s.m.d<s.k>) (s.m.d) new CheckReturningCategoryCoroutine(this.repository, this.categoryId, completion);
    }

    public CheckReturningCategoryCoroutine(RoomRepository repository, int categoryId, s.m.d completion) {
        super(2, completion);
        this.repository = repository;
        this.categoryId = categoryId;
    }
}
