package app.meldazo.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The item editor's values that its layout binds two-way (FragmentItemEditorBinding): name,
 * exclude from inventory, notes, reason for removal and removed. ItemEditorViewModel holds the rest.
 */
public abstract class ItemEditorViewModel2 extends AndroidViewModel {
    public final MutableLiveData<String> nameData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> excludeFromInventory = new MutableLiveData<>();
    public final MutableLiveData<String> descriptionData = new MutableLiveData<>();
    public final MutableLiveData<String> extraData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> removed = new MutableLiveData<>();

    public ItemEditorViewModel2(@NonNull Application application) {
        super(application);
    }
}
