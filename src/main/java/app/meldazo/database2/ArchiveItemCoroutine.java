/*
 * Runs as a coroutine body that loads a packing list by the id it holds, sets its archived flag,
 * writes it back through the repository's list DAO and posts true to the repository's listArchived
 * holder. create makes a fresh copy for a new continuation, invoke runs that copy at once, and
 * invokeSuspend does all the work in one step with no suspension point.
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

// Marks a packing list as archived and signals the change.
@DebugMetadata(c = "app.meldazo.database.RoomRepository$archiveList$1", f = "RoomRepository.kt", l = {}, m = "invokeSuspend")
public final class ArchiveItemCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

	public final RoomRepository repository;
	// Holds a packing list id, not an item id: it goes straight to getPackingList.
	public final int itemId;

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		Intrinsics.checkNotNullParameter(completion, "completion");

		return (Continuation) (new ArchiveItemCoroutine(repository, itemId, completion));
	}

	@Override
	public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
		return ((ArchiveItemCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object value) {

		// Rethrows if the coroutine was resumed with a failure, so no list is touched after an
		// error.
		ResultKt.throwOnFailure(value);

		PackingListDao listDao = this.repository.listDao;
		int itemId = this.itemId;

		PackingList list = ((PackingListDaoImpl) listDao).getPackingList(itemId);
		// An unknown id gives null here, and then nothing is updated or posted.
		if(list != null) {
			list.archived = true;
			((PackingListDaoImpl) this.repository.listDao).update(list);

			// Posted only after update returns, so observers are told after the row has been
			// written.
			this.repository.listArchived.postValue(true);
		}

		return Unit.INSTANCE;
	}

	public ArchiveItemCoroutine(RoomRepository roomRepository, int listId, Continuation continuation) {
		// 2 is the lambda's arity, matching Function2's scope and continuation parameters.
		super(2, continuation);
		this.repository = roomRepository;
		this.itemId = listId;
	}
}
