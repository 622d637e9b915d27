/*
 * Coroutine body that executes the selection DAO's prepared delete-current-template statement
 * within a single database transaction. The call is rejected on the main thread before any
 * statement is taken. The prepared statement is acquired from the DAO and released exactly once,
 * whether the delete succeeds or throws, and always after the transaction is ended.
 */
package app.meldazo.database2;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c="app.meldazo.database.RoomRepository$deleteCurrentTemplate$1", f="RoomRepository.kt", l={}, m="invokeSuspend")
public final class DeleteCurrentTemplateAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final RoomRepository repository;

   public DeleteCurrentTemplateAction(RoomRepository repository, Continuation completion) {
      super(2, completion);
      this.repository = repository;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      return (Continuation<Unit>) (Continuation) new DeleteCurrentTemplateAction(this.repository, completion);
   }

   public final Object invoke(CoroutineScope value, Continuation completion) {
      return ((DeleteCurrentTemplateAction) (Object) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      SelectionDao dao = this.repository.selectionDao;
      dao.database.assertNotMainThread();
      // Taken from the DAO's shared holder; it must go back through release on every exit path so
      // later callers can reuse it.
      SupportSQLiteStatement statement = dao.preparedStmtOfDeleteCurrentTemplate.acquire();
      dao.database.beginTransaction();
      try {
         // No arguments are bound, so the rows removed are fixed by the statement's own SQL.
         statement.executeUpdateDelete();
         dao.database.setTransactionSuccessful();
      } catch (Throwable e) {
         // The transaction was never marked successful on this path, so ending it rolls back the
         // delete before the exception propagates.
         dao.database.endTransaction();
         dao.preparedStmtOfDeleteCurrentTemplate.release(statement);
         throw e;
      }
      // Because setTransactionSuccessful already ran, ending the transaction commits the deletion.
      dao.database.endTransaction();
      // release the shared statement for reuse
      dao.preparedStmtOfDeleteCurrentTemplate.release(statement);
      return Unit.INSTANCE;
   }
}
