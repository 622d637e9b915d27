/*
 * Coroutine body that publishes a category id as the repository's selected category and then
 * clears the repository's loading flag. create builds a fresh instance bound to the same
 * repository and id for each start, and invokeSuspend does the work. invoke repeats the same two
 * steps directly instead of going through create. postValue hands the id to the LiveData for later
 * delivery on the main thread, so the body may run on any thread and has no suspension point.
 */
package app.meldazo.database2;

import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "app.meldazo.database.RoomRepository$checkIfReturningCategory$1", f = "RoomRepository.kt", l = {}, m = "invokeSuspend")
public final class CheckReturningCategoryCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RoomRepository repository;
    public final int categoryId;

    @Override
    public final Object invoke(CoroutineScope scope, Continuation completion) {
        Continuation continuation = completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        RoomRepository repository = this.repository;
        int categoryId = this.categoryId;
        continuation.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        repository.selectedCategoryId.postValue(new Integer(categoryId));
        // The flag turns false at once, while the posted id reaches observers later, so observers
        // may see loading cleared before the new id arrives.
        repository.loading = false;
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MutableLiveData<Integer> selectedCategoryId = this.repository.selectedCategoryId;
        int categoryId = this.categoryId;
        selectedCategoryId.postValue(new Integer(categoryId));
        this.repository.loading = false;
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new CheckReturningCategoryCoroutine(this.repository, this.categoryId, completion);
    }

    public CheckReturningCategoryCoroutine(RoomRepository repository, int categoryId, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.categoryId = categoryId;
    }
}
