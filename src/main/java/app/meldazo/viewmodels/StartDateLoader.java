/*
 * Coroutine body that reads trip_start for one packing-list row. It converts the value with the
 * DAO's date converter and posts the result to the editor view model's dateValue. The query runs
 * directly through Room's DBUtil with a cursor, not through a DAO method. invoke builds a fresh
 * instance through create before running invokeSuspend. If no row matches, null is posted.
 */
package app.meldazo.viewmodels;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.meldazo.database2.PackingListDaoImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "app.meldazo.viewmodels.ItemEditorViewModel$getStartDate$2",
        f = "ItemEditorViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class StartDateLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ItemEditorViewModel viewModel;

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((StartDateLoader) (Continuation) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object output) {
        ResultKt.throwOnFailure(output);
        ItemEditorViewModel model = this.viewModel;
        MutableLiveData startDateHolder = model.dateValue;
        PackingListDaoImpl dao = (PackingListDaoImpl) model.bagDao;
        // The id bound is model.getBagId(), matched against listId.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT trip_start FROM packing_lists_table WHERE listId = ?", 1);
        query.bindLong(1, model.getBagId());
        // Room's check that this blocking query is not run inside a suspending transaction.
        dao.__db.assertNotSuspendingTransaction();
        RoomDatabase db = dao.__db;
        Object startDate = null;
        // false returns the cursor without copying it, and the null signal means the query cannot
        // be cancelled.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                Long timestamp = null;
                // isNull is checked first because getLong on a NULL column does not give null; the
                // converter then receives a null Long.
                if (!cursor.isNull(0)) {
                    timestamp = cursor.getLong(0);
                }
                startDate = dao.dateConverter.toCalendar(timestamp);
            }
        } finally {
            // The cursor and the acquired query are released in finally, so both are returned even
            // if the conversion throws.
            cursor.close();
            query.release();
        }
        // postValue lets this run on any thread; observers see the value on the main thread.
        startDateHolder.postValue(startDate);
        return Unit.INSTANCE;
    }

    public StartDateLoader(ItemEditorViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new StartDateLoader(this.viewModel, completion);
    }
}
