package p.o;

import androidx.navigation.NavDestination;
import java.util.Set;

/** R8's name for NavigationUI's package-private matchDestinations, which the app calls as p.o.a.h. */
public final class a {
    private a() {
    }

    /** NavigationUI.matchDestinations: does the destination or one of its parents have an id in the set? */
    public static boolean h(NavDestination destination, Set<Integer> destinationIds) {
        for (NavDestination d = destination; d != null; d = d.getParent()) {
            if (destinationIds.contains(d.getId())) {
                return true;
            }
        }
        return false;
    }
}
