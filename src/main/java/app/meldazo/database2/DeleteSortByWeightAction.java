/*
 * Coroutine body that empties the sort_by_weight table through the SelectionDao held by the given
 * RoomRepository. invoke makes a new instance with create and calls invokeSuspend directly. The
 * body has no suspension point, so the delete finishes before Unit is returned. The shared delete
 * statement is used inside a transaction and always released in finally, so a failed delete still
 * hands it back.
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
        c = "app.meldazo.database.RoomRepository$deleteSortByWeight$1"
)
public final class DeleteSortByWeightAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RoomRepository repository;

    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows a failure carried in the resumed result before touching the database.
        ResultKt.throwOnFailure(result);
        // The cast only succeeds when selectionDao actually holds a SelectionDao.
        SelectionDao dao = (SelectionDao) repository.selectionDao;
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = dao.preparedStmtOfDeleteSortByWeight.acquire();
        dao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.preparedStmtOfDeleteSortByWeight.release(stmt);
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        // completion must be non-null, and value is ignored since nothing is passed in.
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation continuation = (Continuation)(new DeleteSortByWeightAction(this.repository, completion));
        return continuation;
    }

    @Nullable
    public final Object invoke(@NotNull CoroutineScope scope, @Nullable Continuation continuation) {
        // A fresh instance per invoke means repeated launches never share a continuation.
        return ((DeleteSortByWeightAction) (Object) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public DeleteSortByWeightAction(RoomRepository repository, Continuation completion) {
        // Arity 2 matches Function2's scope and continuation parameters.
        super(2, completion);
        this.repository = repository;
    }
}
