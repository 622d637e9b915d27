/*
 * Records the given template id as the current template by inserting a new CurrentTemplate through
 * the selection DAO inside a transaction. invoke performs that insert at once on the calling
 * thread, while invokeSuspend does the same on an instance made by create. Both paths fail when
 * called on the main thread.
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

/* compiled from: RoomRepository.kt */
@DebugMetadata(c = "app.meldazo.database.RoomRepository$insertCurrentTemplate$1", f = "RoomRepository.kt", l = {}, m = "invokeSuspend")
public final class InsertCurrentTemplateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RoomRepository repository;
    public final int templateId;

    public InsertCurrentTemplateCoroutine(RoomRepository roomRepository, int templateId, Continuation completion) {
        super(2, completion);
        this.repository = roomRepository;
        this.templateId = templateId;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation continuation) {
        Continuation completion = continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        RoomRepository roomRepository = this.repository;
        int id = this.templateId;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        CurrentTemplate currentTemplate = new CurrentTemplate(id);
        SelectionDao selectionDao = roomRepository.selectionDao;
        selectionDao.database.assertNotMainThread();
        selectionDao.database.beginTransaction();
        try {
            selectionDao.insertionAdapterOfCurrentTemplate.insert(currentTemplate);
            // This is reached only when insert did not throw, so endTransaction commits. Otherwise
            // endTransaction rolls the insert back.
            selectionDao.database.setTransactionSuccessful();
        } finally {
            selectionDao.database.endTransaction();
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before anything is written.
        ResultKt.throwOnFailure(result);
        CurrentTemplate currentTemplate = new CurrentTemplate(this.templateId);
        SelectionDao selectionDao = this.repository.selectionDao;
        selectionDao.database.assertNotMainThread();
        selectionDao.database.beginTransaction();
        try {
            selectionDao.insertionAdapterOfCurrentTemplate.insert(currentTemplate);
            selectionDao.database.setTransactionSuccessful();
        } finally {
            selectionDao.database.endTransaction();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new InsertCurrentTemplateCoroutine(this.repository, this.templateId, completion);
    }
}
