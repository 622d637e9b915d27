/*
 * Row-menu callback that opens the category popup for a category id and anchor view by calling
 * CategoriesFragment.showCategoryMenu with target cast to CategoriesFragment.
 */
package app.meldazo.fragments;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CategoryMenuOpener extends Lambda<Unit> implements Function2<Integer, View, Unit> {
    public final int variant;
    public final Object target;

    @Override
    public final Unit invoke(Integer categoryId, View view) {
        switch (variant) {
            case 0: {
                // categoryId is unboxed to int here, so a null Integer throws a
                // NullPointerException.
                CategoriesFragment.showCategoryMenu((CategoriesFragment) target, categoryId, view);
                return Unit.INSTANCE;
            }
            case 1: {
                CategoriesFragment.showCategoryMenu((CategoriesFragment) target, categoryId, view);
                return Unit.INSTANCE;
            }
            default:
                // Variants other than 0 and 1 throw a NullPointerException when invoked.
                throw null;
        }
    }

    public CategoryMenuOpener(int variant, Object target) {
        // Arity 2 matches the two arguments of invoke.
        super(2);
        this.variant = variant;
        this.target = target;
    }
}
