/*
 * Coroutine body that loads the join row for the editor's bag and item and spreads its fields into
 * the ItemEditorViewModel's holders and setters. invoke builds a fresh instance through create and
 * runs invokeSuspend at once. The body makes no suspending call. When no join row exists, each
 * value passed on is null.
 */
package app.meldazo.viewmodels;

import app.meldazo.database2.ItemListJoin;
import app.meldazo.database2.ItemListJoinDaoImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "app.meldazo.viewmodels.ItemEditorViewModel$getItemListJoin$2",
        f = "ItemEditorViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ItemListJoinLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ItemEditorViewModel viewModel;

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Each invoke runs on a new instance from create, so the same loader can be started more
        // than once.
        return ((ItemListJoinLoader) (Continuation) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object output) {
        // Rethrows if the coroutine was resumed with a failure; otherwise the input is not used.
        ResultKt.throwOnFailure(output);
        ItemEditorViewModel model = this.viewModel;
        // Keyed by the model's bag id and item id; a null result is handled by every step below.
        ItemListJoin join = ((ItemListJoinDaoImpl) model.photoDao).getJoinByListAndItem(model.getBagId(), model.getItemId());
        Integer quantity;
        if (join != null) {
            quantity = join.itemQuantity;
        } else {
            quantity = null;
        }
        // postValue rather than setValue, so this can run off the main thread; observers see the
        // value on a later main-thread pass.
        model.quantity.postValue(quantity);
        Integer joinBagId;
        if (join != null) {
            joinBagId = join.bagId;
        } else {
            joinBagId = null;
        }
        model.getBagIdData().postValue(joinBagId);
        Integer bagIdToUpdate;
        if (join != null) {
            bagIdToUpdate = join.bagId;
        } else {
            bagIdToUpdate = null;
        }
        // The same bag id also goes to setBag, null included.
        model.setBag(bagIdToUpdate);
        model.removed.postValue(join != null ? Boolean.valueOf(join.removed) : null);
        model.extraData.postValue(join != null ? join.reasonForRemoval : null);
        // The whole join, or null, is handed to setPendingPhoto.
        model.setPendingPhoto(join);
        return Unit.INSTANCE;
    }

    public ItemListJoinLoader(ItemEditorViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Only the view model is copied; the scope argument is not used.
        return (Continuation<Unit>) (Continuation) new ItemListJoinLoader(this.viewModel, completion);
    }
}
