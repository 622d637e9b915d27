package p.o;

import android.app.Activity;
import android.view.View;
import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;

/** R8's merged class of navigation / lifecycle static helpers: the called members, each handing on. */
public final class a {
    private a() {
    }

    public static NavController b(Activity activity, int viewId) { return Navigation.findNavController(activity, viewId); }

    public static NavController c(View view) { return Navigation.findNavController(view); }

    public static NavController d(Fragment fragment) { return NavHostFragment.findNavController(fragment); }

    public static CoroutineScope f(ViewModel viewModel) { return ViewModelKt.getViewModelScope(viewModel); }

    /** NavigationUI.matchDestinations: does the destination or one of its parents have an id in the set? */
    public static boolean h(NavDestination destination, Set<Integer> destinationIds) {
        for (NavDestination d = destination; d != null; d = d.getParent()) {
            if (destinationIds.contains(d.getId())) {
                return true;
            }
        }
        return false;
    }

    public static <X, Y> LiveData<Y> i(LiveData<X> source, Function<X, LiveData<Y>> mapper) {
        return Transformations.switchMap(source, mapper);
    }
}
