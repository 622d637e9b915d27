package app.meldazo.database2;

@s.m.j.a.e_2(c="app.meldazo.database.RoomRepository$deleteCurrentTemplate$1", f="RoomRepository.kt", l={}, m="invokeSuspend")
public final class DeleteCurrentTemplateAction extends s.m.j.a.h implements s.p.b.p_2<n.a.s_2, s.m.d<? super s.k>, Object> {
   public final RoomRepository repository;

   public DeleteCurrentTemplateAction(RoomRepository repository, s.m.d completion) {
      super(2, completion);
      this.repository = repository;
   }

   public final s.m.d<s.k> f(Object value, s.m.d<?> completion) {
      s.p.c.h.e(completion, "completion");
      return (s.m.d<s.k>) (s.m.d) new DeleteCurrentTemplateAction(this.repository, completion);
   }

   public final Object d(Object value, Object completion) {
      return ((DeleteCurrentTemplateAction)this.f(value, (s.m.d)completion)).g(s.k.a);
   }

   // Runs the delete statement inside a transaction on the DAO's database.
   public final Object g(Object result) {
      q.d.b.c.a.o0(result);
      BagDaoImpl dao = (BagDaoImpl) this.repository.bagDao;
      dao.database.b();
      p.z.a.f.f statement = dao.deleteCurrentTemplateStatement.a();
      dao.database.c();
      try {
         statement.a();
         // This is reached only if the statement ran without throwing.
         dao.database.l();
      } catch (Throwable e) {
         // On failure the same closing call runs, the statement is handed back, and the error is
         // rethrown.
         dao.database.g();
         dao.deleteCurrentTemplateStatement.c(statement);
         throw e;
      }
      dao.database.g();
      // release the shared statement for reuse
      p.x.n_2 shared = dao.deleteCurrentTemplateStatement;
      // This is an identity check, so only the statement held by the shared holder has its flag
      // reset.
      if (statement == shared.c) {
         shared.a.set(false);
      }
      return s.k.a;
   }
}
