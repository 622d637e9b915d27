/*
 * Coroutine body that empties the hide_packed table through the SelectionDao held by the given
 * RoomRepository. invoke builds a fresh instance with create and runs invokeSuspend at once.
 * Because the body never suspends, it clears the table synchronously and returns Unit. The delete
 * reuses SelectionDao's shared statement inside a transaction and hands it back in finally, even
 * when the delete fails.
 */
package app.meldazo.database2;

import androidx.sqlite.db.SupportSQLiteStatement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(
        f = "RoomRepository.kt",
        l = {},
        m = "invokeSuspend",
        c = "app.meldazo.database.RoomRepository$deleteHidePacked$1"
)
public final class DeleteHidePackedAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RoomRepository repository;

    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows when the resumed result carries a failure, before any database work starts.
        ResultKt.throwOnFailure(result);
        // Requires selectionDao to hold a SelectionDao; any other type makes this cast throw.
        SelectionDao dao = (SelectionDao) repository.selectionDao;
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = dao.preparedStmtOfDeleteHidePacked.acquire();
        dao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.preparedStmtOfDeleteHidePacked.release(stmt);
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        // completion must be non-null. The value argument is ignored because the action takes no
        // input.
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation continuation = (Continuation)(new DeleteHidePackedAction(this.repository, completion));
        return continuation;
    }

    @Nullable
    public final Object invoke(@NotNull CoroutineScope scope, @Nullable Continuation continuation) {
        // Each invoke runs a new instance, so the action can be launched repeatedly without shared
        // state.
        return ((DeleteHidePackedAction) (Object) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public DeleteHidePackedAction(RoomRepository repository, Continuation completion) {
        // Arity 2 matches the scope and continuation parameters of Function2.
        super(2, completion);
        this.repository = repository;
    }
}
