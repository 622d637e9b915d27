package app.meldazo.database2;

@s.m.j.a.e_2(c="app.meldazo.database.RoomRepository$clearNewCategory$1", f="RoomRepository.kt", l={}, m="invokeSuspend")
public final class ClearNewCategoryAction extends s.m.j.a.h implements s.p.b.p_2<n.a.s_2, s.m.d<? super s.k>, Object> {
   public final RoomRepository repository;

   public ClearNewCategoryAction(RoomRepository repository, s.m.d completion) {
      super(2, completion);
      this.repository = repository;
   }

   // Each call builds a fresh instance bound to the given completion; the value argument is
   // ignored.
   public final s.m.d<s.k> f(Object value, s.m.d<?> completion) {
      s.p.c.h.e(completion, "completion");
      return (s.m.d<s.k>) (s.m.d) new ClearNewCategoryAction(this.repository, completion);
   }

   public final Object d(Object value, Object completion) {
      return ((ClearNewCategoryAction)this.f(value, (s.m.d)completion)).g(s.k.a);
   }

   // Clears the selected category and drops the loading flag; no database call is made here.
   public final Object g(Object result) {
      q.d.b.c.a.o0(result);
      this.repository.selectedCategoryId.i(null);
      this.repository.loading = false;
      return s.k.a;
   }
}
