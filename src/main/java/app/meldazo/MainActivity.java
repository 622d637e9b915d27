/*
 * Hosts the app's navigation drawer and toolbar, wires drawer menu items to click listeners, and
 * switches the drawer between a premium and a free layout. onCreate inflates the layout, creates
 * the ad object and sets up navigation with the graph's start destination as the only top-level
 * screen. It then obtains the billing and main view models and attaches observers. The billing
 * purchase state decides which items are visible and whether an interstitial is requested. The
 * click listeners read that state back through getBillingViewModel and call showInterstitialAd,
 * while onSupportNavigateUp and onBackPressed depend on drawerLayout, which onCreate must set
 * first.
 */
package app.meldazo;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationView;

import app.meldazo.billing.billingdb2.PremiumState;
import app.meldazo.databinding.ActivityMainBinding;
import app.meldazo.viewmodels.BillingViewModel;
import app.meldazo.viewmodels.MainActivityViewModel;
import app.meldazo.viewmodels.factories.MainActivityViewModelFactory;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.android.gms.ads.InterstitialAd;


import androidx.core.view.GravityCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate from the binding. Every later read checks for null and throws
     * UninitializedPropertyAccessException if onCreate has not run.
     */
    public DrawerLayout drawerLayout;
    public ActivityMainBinding binding;
    /**
     * Created in onCreate but loaded only by the purchase-state observer for non-entitled users
     * and again after each ad closes, so it may still be unloaded when asked to show.
     */
    public InterstitialAd interstitialAd;
    public BillingViewModel billingViewModel;

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        DrawerLayout openable = this.drawerLayout;
        if (openable == null) {
            // throwUninitializedPropertyAccessException throws, so the throw null after it is
            // never reached. The same pair recurs for every late-set field.
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
        // Collects the id of the graph's start destination by descending through nested graphs,
        // the same way onCreate builds the top-level set for AppBarConfiguration, so both use one
        // set.
        NavDestination destination = navController.getGraph();
        HashSet<Integer> topLevelIds = new HashSet<>();
        NavGraph graph;
        // Walk nested graphs down to the start destination
        for (; destination instanceof NavGraph; destination = graph.findNode(graph.getStartDestination())) {
            graph = (NavGraph) destination;
        }
        topLevelIds.add(destination.getId());
        NavDestination currentDestination = navController.getCurrentDestination();
        boolean handled = true;
        // When the current destination passes the check against the top-level set, Up opens the
        // drawer instead of navigating. Otherwise navigateUp runs, and only its failure makes this
        // method return false.
        if (openable != null && currentDestination != null && p.o.a.h(currentDestination, topLevelIds)) {
            openable.open();
        } else if (!navController.navigateUp()) {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
        // 8388611 equals Gravity.START. The drawer is looked up and closed with the same gravity,
        // so both must change together.
        // A missing start drawer counts as closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            DrawerLayout openDrawer = this.drawerLayout;
            if (openDrawer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                throw null;
            }
            openDrawer.closeDrawer(GravityCompat.START);
        } else {
            // Reached only when the start drawer is closed. A back press with the drawer open just
            // closes it and stays on the current screen.
            super.onBackPressed();
        }
    }

    /**
     * Static entry point used by NavMenuClickListener. A null activity throws from requireNonNull.
     * If no ad has finished loading, the method only logs an error and returns, and the caller
     * still resets its counter.
     */
    public static final void showInterstitialAd(MainActivity activity) {
        Objects.requireNonNull(activity);
        Timber.i("showInterstitialAd()", new Object[0]);
        InterstitialAd interstitialAd = activity.interstitialAd;
        if (interstitialAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
            throw null;
        }
        // isLoaded stays false until a request from the purchase-state observer or from onAdClosed
        // completes.
        boolean loaded = interstitialAd.isLoaded();
        if (loaded) {
            InterstitialAd loadedAd = activity.interstitialAd;
            if (loadedAd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                throw null;
            }
            loadedAd.show();
        } else {
            Timber.e("Interstitial ad not loaded", new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and before the layout is inflated, so every view
        // is created with it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        // The binding is inflated with no parent, and its root becomes the content view. All later
        // view lookups go through this binding.
        ActivityMainBinding inflatedBinding = ActivityMainBinding.inflate(layoutInflater, null, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "ActivityMainBinding.inflate(layoutInflater)");
        this.binding = inflatedBinding;
        setContentView(inflatedBinding.getRoot());

        // Interstitial ad loading
        (this.interstitialAd = new InterstitialAd(this)).setAdUnitId(getString(R.string.interstitial_ad_id));

        // Setup action bar and navController
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        ActivityMainBinding toolbarBinding = this.binding;
        if (toolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Toolbar bar = toolbarBinding.toolbar;
        setSupportActionBar(bar);
        ActivityMainBinding drawerBinding = this.binding;
        if (drawerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        DrawerLayout drawer = drawerBinding.drawerLayout;
        Intrinsics.checkNotNullExpressionValue(drawer, "binding.drawerLayout");
        this.drawerLayout = drawer;
        Intrinsics.checkParameterIsNotNull(this, "$this$setupActionBarWithNavController");
        Intrinsics.checkParameterIsNotNull(navController, "navController");
        NavDestination startDestination = navController.getGraph();
        Intrinsics.checkExpressionValueIsNotNull(startDestination, "navController.graph");
        AppBarConfiguration.OnNavigateUpListener fallbackListener = () -> false;
        HashSet topLevelIds = new HashSet<>();
        NavGraph graph;
        // Walk nested graphs down to the start destination
        for (; startDestination instanceof NavGraph; startDestination = graph.findNode(graph.getStartDestination())) {
            graph = (NavGraph) startDestination;
        }
        topLevelIds.add(startDestination.getId());
        // Only the start destination is top level, so the toolbar shows the drawer icon there and
        // an Up arrow elsewhere. The fallback listener returns false, so Up with nothing to pop is
        // reported as not handled.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(topLevelIds).setOpenableLayout(drawer).setFallbackOnNavigateUpListener(fallbackListener).build();
        Intrinsics.checkExpressionValueIsNotNull(appBarConfiguration, "AppBarConfiguration.Buil\u2026eUpListener)\n    .build()");
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        ActivityMainBinding navBinding = this.binding;
        if (navBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        NavigationView navigationView = navBinding.navView;
        Intrinsics.checkNotNullExpressionValue(navigationView, "binding.navView");
        Intrinsics.checkParameterIsNotNull(navigationView, "$this$setupWithNavController");
        Intrinsics.checkParameterIsNotNull(navController, "navController");
        // Selecting a drawer item navigates to the destination whose id matches the item id. The
        // click listeners attached below return false, so this navigation still happens.
        NavigationUI.setupWithNavController(navigationView, navController);

        ViewModelStore billingStore = getViewModelStore();
        ViewModelProvider.Factory billingFactory = getDefaultViewModelProviderFactory();
        // getCanonicalName is null for local and anonymous classes, which therefore cannot be
        // keyed.
        String billingName = BillingViewModel.class.getCanonicalName();
        if (billingName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<BillingViewModel> billingClass = BillingViewModel.class;
        // For example
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.meldazo.viewmodels.BillingViewModel".
        String billingKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + billingName;
        // The activity's view model store outlives configuration changes, so this key returns the
        // same billing instance after rotation.
        ViewModel billingModel = new ViewModelProvider(billingStore, billingFactory).get(billingKey, billingClass);
        Intrinsics.checkNotNullExpressionValue(billingModel, "ViewModelProvider(this).\u2026ingViewModel::class.java)");
        this.billingViewModel = (BillingViewModel) billingModel;

        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        // The main view model needs the Application, so it gets its own factory. It shares the
        // activity's store with the billing model under a different key.
        MainActivityViewModelFactory viewModelFactory = new MainActivityViewModelFactory(application);
        ViewModelStore mainStore = getViewModelStore();
        String mainName = MainActivityViewModel.class.getCanonicalName();
        if (mainName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<MainActivityViewModel> mainClass = MainActivityViewModel.class;
        String mainKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + mainName;
        ViewModel mainModel = new ViewModelProvider(mainStore, viewModelFactory).get(mainKey, mainClass);
        Intrinsics.checkNotNullExpressionValue(mainModel, "ViewModelProvider(\n     \u2026ityViewModel::class.java)");
        MainActivityViewModel viewModel = (MainActivityViewModel) mainModel;

        ActivityMainBinding menuBinding = this.binding;
        if (menuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        NavigationView navView = menuBinding.navView;
        Intrinsics.checkNotNullExpressionValue(navView, "binding.navView");
        Menu menu = navView.getMenu();
        Intrinsics.checkNotNullExpressionValue(menu, "binding.navView.menu");
        // findItem returns null for an id missing from the menu, and that null would fail on the
        // first setter call below. The backup item gets no click listener, only visibility
        // changes.
        MenuItem premium = menu.findItem(R.id.premiumFragment);
        MenuItem backup = menu.findItem(R.id.backupFragment);
        MenuItem archiveMenuItem = menu.findItem(R.id.archiveFragment);
        MenuItem templatesMenuItem = menu.findItem(R.id.templatesFragment);
        MenuItem inventoryMenuItem = menu.findItem(R.id.inventoryContainerFragment);
        MenuItem categoryMenuItem = menu.findItem(R.id.categoriesFragment);
        MenuItem bagsMenuItem = menu.findItem(R.id.bagsFragment);
        MenuItem settingsMenuItem = menu.findItem(R.id.settingsFragment);
        // These indices must match the switch cases in the listener classes: 0, 1 and 2 here map
        // to archive, templates and inventory, and 0 to 3 below map to settings, categories, bags
        // and premium.
        archiveMenuItem.setOnMenuItemClickListener(new MainActivity$ListMenuClickListener(0, viewModel));
        templatesMenuItem.setOnMenuItemClickListener(new MainActivity$ListMenuClickListener(1, viewModel));
        inventoryMenuItem.setOnMenuItemClickListener(new MainActivity$ListMenuClickListener(2, viewModel));
        // The default shared preferences hold the adPageLoads counter. All four nav listeners
        // share it, so their clicks count toward one ad cycle.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
        settingsMenuItem.setOnMenuItemClickListener(new MainActivity$NavMenuClickListener(0, this, prefs));
        categoryMenuItem.setOnMenuItemClickListener(new MainActivity$NavMenuClickListener(1, this, prefs));
        bagsMenuItem.setOnMenuItemClickListener(new MainActivity$NavMenuClickListener(2, this, prefs));
        premium.setOnMenuItemClickListener(new MainActivity$NavMenuClickListener(3, this, prefs));

        BillingViewModel billing = this.billingViewModel;
        if (billing == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            throw null;
        }
        // The live data is tied to this activity's lifecycle, so it calls back only while the
        // activity is started and stops at destroy.
        billing.purchaseState.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object t) {
                PremiumState purchases = (PremiumState) t;
                // Entitled users see the backup, archive and templates items and lose the premium
                // item. A null or non-entitled state reverses all four and also requests an ad,
                // once for each such emission.
                if (purchases != null && purchases.entitled) {
                    Intrinsics.checkNotNullExpressionValue(backup, "backup");
                    backup.setVisible(true);
                    Intrinsics.checkNotNullExpressionValue(premium, "premium");
                    premium.setVisible(false);
                    Intrinsics.checkNotNullExpressionValue(archiveMenuItem, "archive");
                    archiveMenuItem.setVisible(true);
                    Intrinsics.checkNotNullExpressionValue(templatesMenuItem, "templates");
                    templatesMenuItem.setVisible(true);
                } else {
                    InterstitialAd interstitialProxy = MainActivity.this.interstitialAd;
                    if (interstitialProxy == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                        throw null;
                    }
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
                    AdRequest adRequest = adRequestBuilder.build();
                    interstitialProxy.loadAd(adRequest);
                    Intrinsics.checkNotNullExpressionValue(backup, "backup");
                    backup.setVisible(false);
                    Intrinsics.checkNotNullExpressionValue(premium, "premium");
                    premium.setVisible(true);
                    Intrinsics.checkNotNullExpressionValue(archiveMenuItem, "archive");
                    archiveMenuItem.setVisible(false);
                    Intrinsics.checkNotNullExpressionValue(templatesMenuItem, "templates");
                    templatesMenuItem.setVisible(false);
                }
            }
        });
        InterstitialAd adWithListener = this.interstitialAd;
        if (adWithListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
            throw null;
        }
        adWithListener.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next ad once the current one is closed
                InterstitialAd proxy = MainActivity.this.interstitialAd;
                if (proxy == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                    throw null;
                }
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
                AdRequest adRequest = adRequestBuilder.build();
                proxy.loadAd(adRequest);
            }
        });
        // Each result flag gets its own observer, and the index picks the message: 0 is list
        // deleted, 1 archived, 2 created, 3 template saved, 4 template deleted and 5 backup
        // restored. The order must match ResultObserver's cases.
        viewModel.getListDeleted().observe(this, new MainActivity$ResultObserver<>(0, this, viewModel));
        viewModel.getListArchived().observe(this, new MainActivity$ResultObserver<>(1, this, viewModel));
        viewModel.getListCreated().observe(this, new MainActivity$ResultObserver<>(2, this, viewModel));
        viewModel.getTemplateSaved().observe(this, new MainActivity$ResultObserver<>(3, this, viewModel));
        viewModel.getTemplateDeleted().observe(this, new MainActivity$ResultObserver<>(4, this, viewModel));
        viewModel.getBackupRestored().observe(this, new MainActivity$ResultObserver<>(5, this, viewModel));
    }

    /**
     * Static accessor used by the listener classes. Calling it before onCreate assigns
     * billingViewModel throws UninitializedPropertyAccessException.
     */
    public static final BillingViewModel getBillingViewModel(MainActivity activity) {
        BillingViewModel billingViewModel = activity.billingViewModel;
        if (billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            throw null;
        }
        return billingViewModel;
    }
}
