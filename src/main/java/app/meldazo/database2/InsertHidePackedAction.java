/*
 * A coroutine body that stores a HidePacked setting built from the captured flag through the
 * repository's SelectionDao. The insert runs inside a database transaction. create() copies the
 * captured repository and flag into a fresh instance for each run. Both invoke() and
 * invokeSuspend() perform the same insert and return Unit. Because the DAO asserts it is off the
 * main thread, this must run on a background dispatcher.
 */
package app.meldazo.database2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "app.meldazo.database.RoomRepository$insertHidePacked$1", f = "RoomRepository.kt", l = {}, m = "invokeSuspend")
public final class InsertHidePackedAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean $hidePacked;
    public final RoomRepository this$0;

    // Captures the repository and the flag value; the arity 2 matches the scope and continuation
    // parameters.
    public InsertHidePackedAction(RoomRepository roomRepository, boolean hidePacked, Continuation completion) {
        super(2, completion);
        this.this$0 = roomRepository;
        this.$hidePacked = hidePacked;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation) new InsertHidePackedAction(this.this$0, this.$hidePacked, completion);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation completionObj) {
        Continuation completion = completionObj;
        Intrinsics.checkNotNullParameter(completion, "completion");
        RoomRepository repository = this.this$0;
        boolean hidePacked = this.$hidePacked;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        SelectionDao settingsDao = repository.selectionDao;
        HidePacked setting = new HidePacked(hidePacked);
        SelectionDao selectionDao = (SelectionDao) settingsDao;
        // Insert the setting inside a transaction
        selectionDao.database.assertNotMainThread();
        // The transaction commits only if setTransactionSuccessful is reached; if insert throws,
        // endTransaction rolls it back.
        selectionDao.database.beginTransaction();
        try {
            selectionDao.insertionAdapterOfHidePacked.insert(setting);
            selectionDao.database.setTransactionSuccessful();
        } finally {
            selectionDao.database.endTransaction();
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SelectionDao settingsDao = this.this$0.selectionDao;
        HidePacked setting = new HidePacked(this.$hidePacked);
        SelectionDao selectionDao = (SelectionDao) settingsDao;
        // Insert the setting inside a transaction
        selectionDao.database.assertNotMainThread();
        // assertNotMainThread throws on the main thread before the transaction opens.
        selectionDao.database.beginTransaction();
        try {
            selectionDao.insertionAdapterOfHidePacked.insert(setting);
            selectionDao.database.setTransactionSuccessful();
        } finally {
            selectionDao.database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
