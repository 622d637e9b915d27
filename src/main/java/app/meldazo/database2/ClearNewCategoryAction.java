/*
 * Coroutine body that clears the repository's selected category by posting null to it, then sets
 * the repository's loading flag to false. create builds a fresh instance bound to the same
 * repository for each run. invoke runs that instance at once with Unit, and the body has no
 * suspension point, so it finishes in one step.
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

@DebugMetadata(c="app.meldazo.database.RoomRepository$clearNewCategory$1", f="RoomRepository.kt", l={}, m="invokeSuspend")
public final class ClearNewCategoryAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final RoomRepository repository;

   public ClearNewCategoryAction(RoomRepository repository, Continuation completion) {
      super(2, completion);
      this.repository = repository;
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      // Each run gets its own instance sharing only the repository reference, so coroutine state
      // never leaks between runs.
      return (Continuation<Unit>) (Continuation) new ClearNewCategoryAction(this.repository, completion);
   }

   public final Object invoke(CoroutineScope value, Continuation completion) {
      return ((ClearNewCategoryAction) (Object) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // Rethrows if resumed with a failure, in which case neither the selection nor the loading
      // flag is touched.
      ResultKt.throwOnFailure(result);
      // The selection is cleared before loading is reset, so a reader that sees loading false also
      // finds the cleared selection already posted.
      this.repository.selectedCategoryId.postValue(null);
      this.repository.loading = false;
      return Unit.INSTANCE;
   }
}
