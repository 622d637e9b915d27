/*
 * Implements Function2 over a bag id and the tapped View, and BagsFragment uses it for both its
 * long-click and menu callbacks. Index 0 and index 1 both call BagsFragment.showBagPopupMenu with
 * the same arguments, and owner must be a BagsFragment.
 */
package app.meldazo.fragments;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BagItemCallback extends Lambda<Unit> implements Function2<Integer, View, Unit> {

    public final int index;
    public final Object owner;

    public BagItemCallback(int index, Object owner) {
        // The 2 is the arity, matching the two parameters, bagId and view.
        super(2);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Integer bagId, View view) {
        switch (index) {
            case 0 : {
                // bagId is unboxed to int here, so a null id throws a NullPointerException.
                BagsFragment.showBagPopupMenu((BagsFragment)owner, bagId, view);
                return Unit.INSTANCE;
            }
            case 1 : {
                BagsFragment.showBagPopupMenu((BagsFragment)owner, bagId, view);
                return Unit.INSTANCE;
            }
        }

        throw null;
    }
}
