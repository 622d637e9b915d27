/*
 * Handles taps on the settings, categories, bags and premium drawer items and paces interstitial
 * ads for users who are not entitled to premium. Each of the four indices runs the same steps
 * under a different log tag. It reads the purchase state from the activity's billing view model
 * and, if the user is not entitled, advances a click counter kept in shared preferences, asking
 * the activity to show an ad when the counter is due. Returning false leaves the click unconsumed,
 * so normal menu handling such as navigation still runs.
 */
package app.meldazo;

import android.content.SharedPreferences;
import android.view.MenuItem;

import app.meldazo.billing.billingdb2.PremiumState;

import timber.log.Timber;

public final class MainActivity$NavMenuClickListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Set by onCreate: 0 is settings, 1 is categories, 2 is bags and 3 is premium. Other values
     * throw a NullPointerException on click.
     */
    public final int index;
    /**
     * The activity and the preferences are held as Object and cast on each click, so a wrong type
     * fails only when an item is tapped.
     */
    public final Object activity;
    public final Object prefs;

    public MainActivity$NavMenuClickListener(int index, Object activity, Object prefs) {
        this.index = index;
        this.activity = activity;
        this.prefs = prefs;
    }

    // Non-premium users see an interstitial on every fifth page load
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        PremiumState state;
        int pageLoads;
        SharedPreferences.Editor editor;
        switch (this.index) {
            case 0:
                Timber.v("settings clicked", new Object[0]);
                state = MainActivity.getBillingViewModel((MainActivity) this.activity).purchaseState.getValue();
                // A null state, as before the purchase state has any value, is treated as not
                // entitled, so those clicks count toward an ad. Entitled users leave the counter
                // untouched.
                if (state != null ? !state.entitled : true) {
                    pageLoads = ((SharedPreferences) this.prefs).getInt("adPageLoads", 0);
                    // The counter cycles from 0 to 4. Starting from 0, four clicks store 1, 2, 3
                    // and 4, and the fifth reads 4, requests the ad and writes 0. The reset
                    // happens even when showInterstitialAd finds no loaded ad.
                    if (pageLoads == 4) {
                        MainActivity.showInterstitialAd((MainActivity) this.activity);
                        editor = ((SharedPreferences) this.prefs).edit().putInt("adPageLoads", 0);
                    } else {
                        editor = ((SharedPreferences) this.prefs).edit().putInt("adPageLoads", pageLoads + 1);
                    }

                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so the next click reads the new count.
                    editor.apply();
                }
                break;
            case 1:
                Timber.v("categories clicked", new Object[0]);
                state = MainActivity.getBillingViewModel((MainActivity) this.activity).purchaseState.getValue();
                if (state != null ? !state.entitled : true) {
                    pageLoads = ((SharedPreferences) this.prefs).getInt("adPageLoads", 0);
                    if (pageLoads == 4) {
                        MainActivity.showInterstitialAd((MainActivity) this.activity);
                        editor = ((SharedPreferences) this.prefs).edit().putInt("adPageLoads", 0);
                    } else {
                        editor = ((SharedPreferences) this.prefs).edit().putInt("adPageLoads", pageLoads + 1);
                    }

                    editor.apply();
                }
                break;
            case 2:
                Timber.v("bags clicked", new Object[0]);
                state = MainActivity.getBillingViewModel((MainActivity) this.activity).purchaseState.getValue();
                if (state != null ? !state.entitled : true) {
                    pageLoads = ((SharedPreferences) this.prefs).getInt("adPageLoads", 0);
                    if (pageLoads == 4) {
                        MainActivity.showInterstitialAd((MainActivity) this.activity);
                        editor = ((SharedPreferences) this.prefs).edit().putInt("adPageLoads", 0);
                    } else {
                        editor = ((SharedPreferences) this.prefs).edit().putInt("adPageLoads", pageLoads + 1);
                    }

                    editor.apply();
                }
                break;
            case 3:
                Timber.v("premium clicked", new Object[0]);
                state = MainActivity.getBillingViewModel((MainActivity) this.activity).purchaseState.getValue();
                if (state != null ? !state.entitled : true) {
                    pageLoads = ((SharedPreferences) this.prefs).getInt("adPageLoads", 0);
                    if (pageLoads == 4) {
                        MainActivity.showInterstitialAd((MainActivity) this.activity);
                        editor = ((SharedPreferences) this.prefs).edit().putInt("adPageLoads", 0);
                    } else {
                        editor = ((SharedPreferences) this.prefs).edit().putInt("adPageLoads", pageLoads + 1);
                    }

                    editor.apply();
                }
                break;
            default:
                throw null;
        }

        return false;
    }
}
