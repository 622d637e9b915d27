/*
 * Coroutine body that publishes the bag id it holds through the repository's newBagId holder, then
 * sets the repository's newBagPending flag to false. create makes a fresh copy bound to the same
 * repository and id, invoke runs that copy straight away, and invokeSuspend finishes in one step
 * without suspending or touching the database.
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

// Publishes the bag id and clears the pending new-bag state.
@DebugMetadata(c = "app.meldazo.database.RoomRepository$checkIfReturningBag$1",f = "RoomRepository.kt", l = {}, m = "invokeSuspend")
public final class CheckReturningBagCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>,
		Object> {
	public final RoomRepository repository;
	// Holds the bag id from the constructor's bagId argument.
	public final int itemId;

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");
		return (Continuation) new CheckReturningBagCoroutine(this.repository, this.itemId, completion);
	}

	@Override
	public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
		return ((CheckReturningBagCoroutine) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		// A failed resume rethrows here, so the id is not posted and the flag is not cleared.
		ResultKt.throwOnFailure(value);
		this.repository.newBagId.postValue(this.itemId);
		// Cleared only after the id has been handed to postValue.
		this.repository.newBagPending = false;
		return Unit.INSTANCE;
	}

	public CheckReturningBagCoroutine(RoomRepository roomRepository, int bagId, Continuation continuation) {
		super(2, continuation);
		this.repository = roomRepository;
		this.itemId = bagId;
	}
}
