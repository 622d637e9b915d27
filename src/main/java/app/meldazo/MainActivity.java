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

import p.b.c.k;
import p.r.d0;
import p.r.e0;
import p.r.f0;
import p.r.u_2;
import p.u.w.d;
import p.u.w.f;
import p.u.w.g;

import q.d.b.b.a.l;
import q.d.b.b.e.a.pm2;
import q.d.b.b.e.a.sm2;
import q.d.b.b.e.a.tm2;
import q.d.b.b.e.a.yk2;

import s.p.c.Intrinsics;

/**
 * Hosts the navigation drawer, the interstitial ad and the billing state. The billing state
 * decides which drawer items are visible and whether ads are requested.
 */
public final class MainActivity extends k {
    public DrawerLayout drawerLayout;
    public ActivityMainBinding binding;
    public l interstitialAd;
    public BillingViewModel billingViewModel;

    /**
     * Only the start destination of the innermost nested graph counts as top-level. Up from there
     * uses the drawer; every other destination goes through navController.j().
     */
    @Override
    public boolean t() {
        NavController navController = p.o.a.b(this, R.id.nav_host_fragment);
        p.k.b.e_2 openable = this.drawerLayout;
        if (openable == null) {
            Intrinsics.j("drawerLayout");
            throw null;
        }
        p.u.j destination = navController.f();
        HashSet<Integer> topLevelIds = new HashSet<>();
        p.u.l graph;
        // Walk nested graphs down to the start destination
        for (; destination instanceof p.u.l; destination = graph.w(graph.n)) {
            graph = (p.u.l) destination;
        }
        topLevelIds.add(destination.g);
        p.u.j currentDestination = navController.d();
        // Starts true, so the top-level branch always reports the event as consumed. Only the
        // non-top-level path can return false.
        boolean handled = true;
        if (openable != null && currentDestination != null && p.o.a.h(currentDestination, topLevelIds)) {
            openable.a();
        } else if (!navController.j()) {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout == null) {
            Intrinsics.j("drawerLayout");
            throw null;
        }
        // 8388611 equals Gravity.START. The drawer is looked up and closed with the same gravity,
        // so both must change together.
        View navigationView = drawerLayout.f(8388611);
        // A missing start drawer counts as closed.
        if (navigationView != null ? drawerLayout.n(navigationView) : false) {
            DrawerLayout openDrawer = this.drawerLayout;
            if (openDrawer == null) {
                Intrinsics.j("drawerLayout");
                throw null;
            }
            openDrawer.c(8388611);
        } else {
            j_2.b();
        }
    }

    /**
     * Static entry point for the drawer listeners. The ad is shown only when it reports itself
     * loaded; otherwise a message is logged and nothing else happens.
     */
    public static final void showInterstitialAd(MainActivity activity) {
        Objects.requireNonNull(activity);
        v.a.a.d.c("showInterstitialAd()", new Object[0]);
        l interstitialAd = activity.interstitialAd;
        if (interstitialAd == null) {
            Intrinsics.j("interstitialAd");
            throw null;
        }
        tm2 adManager = interstitialAd.a_4;
        Objects.requireNonNull(adManager);
        boolean loaded;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            yk2 remoteAd = adManager.e;
            if (remoteAd != null) {
                loaded = remoteAd.h0();
            } else {
                loaded = false;
            }
        } catch (RemoteException exception) {
            q.d.b.b.a.w.a.T2("#007 Could not call remote method.", exception);
            loaded = false;
        }
        if (loaded) {
            l loadedAd = activity.interstitialAd;
            if (loadedAd == null) {
                Intrinsics.j("interstitialAd");
                throw null;
            }
            loadedAd.e();
        } else {
            v.a.a.d.b("Interstitial ad not loaded", new Object[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and before inflation, or the views already
        // created keep the previous theme.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        ActivityMainBinding inflatedBinding = (ActivityMainBinding) ViewDataBinding.f(layoutInflater, R.layout.activity_main, null, false, null);
        Intrinsics.d(inflatedBinding, "ActivityMainBinding.inflate(layoutInflater)");
        this.binding = inflatedBinding;
        // The content view must be set before nav_host_fragment is looked up below.
        setContentView(inflatedBinding.f);

        // Interstitial ad loading
        (this.interstitialAd = new l(this)).c(getString(R.string.interstitial_ad_id));

        // Setup action bar and navController
        NavController navController = p.o.a.b(this, R.id.nav_host_fragment);
        ActivityMainBinding toolbarBinding = this.binding;
        if (toolbarBinding == null) {
            Intrinsics.j("binding");
            throw null;
        }
        Toolbar bar = toolbarBinding.toolbar;
        o().y(bar);
        ActivityMainBinding drawerBinding = this.binding;
        if (drawerBinding == null) {
            Intrinsics.j("binding");
            throw null;
        }
        DrawerLayout drawer = drawerBinding.drawerLayout;
        Intrinsics.d(drawer, "binding.drawerLayout");
        this.drawerLayout = drawer;
        Intrinsics.f(this, "$this$setupActionBarWithNavController");
        Intrinsics.f(navController, "navController");
        p.u.j startDestination = navController.f();
        Intrinsics.b(startDestination, "navController.graph");
        d fallbackListener = d.f;
        HashSet topLevelIds = new HashSet<>();
        p.u.l graph;
        // Walk nested graphs down to the start destination
        for (; startDestination instanceof p.u.l; startDestination = graph.w(graph.n)) {
            graph = (p.u.l) startDestination;
        }
        // Uses the same single top-level id as t(), so the toolbar icon and Up handling agree on
        // where the drawer opens.
        topLevelIds.add(startDestination.g);
        p.u.w.e_2 upListener = new p.u.w.e_2(fallbackListener);
        p.u.w.c appBarConfiguration = new p.u.w.c(topLevelIds, drawer, upListener, null);
        Intrinsics.b(appBarConfiguration, "AppBarConfiguration.Buil\u2026eUpListener)\n    .build()");
        navController.a(new p.u.w.b(this, appBarConfiguration));

        ActivityMainBinding navBinding = this.binding;
        if (navBinding == null) {
            Intrinsics.j("binding");
            throw null;
        }
        NavigationView navigationView = navBinding.navView;
        Intrinsics.d(navigationView, "binding.navView");
        Intrinsics.f(navigationView, "$this$setupWithNavController");
        Intrinsics.f(navController, "navController");
        navigationView.setNavigationItemSelectedListener(new f(navController, navigationView));
        // The view is held weakly so the listener kept by navController does not keep it alive.
        WeakReference reference = new WeakReference<>(navigationView);
        navController.a(new g(reference, navController));

        // An existing BillingViewModel stored under the key is reused. Otherwise a new one is
        // created and replaces any earlier entry under that key.
        f0 billingStore = M();
        e0.b billingFactory = v();
        String billingName = BillingViewModel.class.getCanonicalName();
        // getCanonicalName is null for local and anonymous classes, so such classes cannot be
        // stored.
        if (billingName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<BillingViewModel> billingClass = BillingViewModel.class;
        // For example
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.meldazo.viewmodels.BillingViewModel".
        String billingKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + billingName;
        d0 billingModel = billingStore.a.get(billingKey);
        if (billingClass.isInstance(billingModel)) {
            if (billingFactory instanceof e0.e_2) {
                ((e0.e_2) billingFactory).b(billingModel);
            }
        } else {
            billingModel = billingFactory instanceof e0.c ? ((e0.c) billingFactory).c(billingKey, BillingViewModel.class) : billingFactory.a(BillingViewModel.class);
            d0 previousBillingModel = billingStore.a.put(billingKey, billingModel);
            if (previousBillingModel != null) {
                previousBillingModel.b();
            }
        }
        Intrinsics.d(billingModel, "ViewModelProvider(this).\u2026ingViewModel::class.java)");
        this.billingViewModel = (BillingViewModel) billingModel;

        Application application = getApplication();
        Intrinsics.d(application, "application");
        // MainActivityViewModel is built with the Application, so it needs this factory rather
        // than the default one.
        MainActivityViewModelFactory viewModelFactory = new MainActivityViewModelFactory(application);
        f0 mainStore = M();
        String mainName = MainActivityViewModel.class.getCanonicalName();
        if (mainName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<MainActivityViewModel> mainClass = MainActivityViewModel.class;
        String mainKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + mainName;
        d0 mainModel = mainStore.a.get(mainKey);
        if (mainClass.isInstance(mainModel)) {
            if ((Object) viewModelFactory instanceof e0.e_2) {
                ((e0.e_2) (Object) viewModelFactory).b(mainModel);
            }
        } else {
            mainModel = (Object) viewModelFactory instanceof e0.c ? ((e0.c) (Object) viewModelFactory).c(mainKey, MainActivityViewModel.class) : viewModelFactory.a(MainActivityViewModel.class);
            d0 previousMainModel = mainStore.a.put(mainKey, mainModel);
            if (previousMainModel != null) {
                previousMainModel.b();
            }
        }
        Intrinsics.d(mainModel, "ViewModelProvider(\n     \u2026ityViewModel::class.java)");
        MainActivityViewModel viewModel = (MainActivityViewModel) mainModel;

        ActivityMainBinding menuBinding = this.binding;
        if (menuBinding == null) {
            Intrinsics.j("binding");
            throw null;
        }
        NavigationView navView = menuBinding.navView;
        Intrinsics.d(navView, "binding.navView");
        Menu menu = navView.getMenu();
        Intrinsics.d(menu, "binding.navView.menu");
        // Every id must exist in the drawer menu; findItem returns null otherwise, and the calls
        // below throw.
        MenuItem premium = menu.findItem(R.id.premiumFragment);
        MenuItem backup = menu.findItem(R.id.backupFragment);
        MenuItem archiveMenuItem = menu.findItem(R.id.archiveFragment);
        MenuItem templatesMenuItem = menu.findItem(R.id.templatesFragment);
        MenuItem inventoryMenuItem = menu.findItem(R.id.inventoryContainerFragment);
        MenuItem categoryMenuItem = menu.findItem(R.id.categoriesFragment);
        MenuItem bagsMenuItem = menu.findItem(R.id.bagsFragment);
        MenuItem settingsMenuItem = menu.findItem(R.id.settingsFragment);
        // The index picks the branch in MainActivity$ListMenuClickListener: 0 archive, 1
        // templates, 2 inventory.
        archiveMenuItem.setOnMenuItemClickListener(new MainActivity$ListMenuClickListener(0, viewModel));
        templatesMenuItem.setOnMenuItemClickListener(new MainActivity$ListMenuClickListener(1, viewModel));
        inventoryMenuItem.setOnMenuItemClickListener(new MainActivity$ListMenuClickListener(2, viewModel));
        SharedPreferences prefs = p.v.j.a(getApplication());
        // All four items share one prefs instance, so they share one ad counter.
        settingsMenuItem.setOnMenuItemClickListener(new MainActivity$NavMenuClickListener(0, this, prefs));
        categoryMenuItem.setOnMenuItemClickListener(new MainActivity$NavMenuClickListener(1, this, prefs));
        bagsMenuItem.setOnMenuItemClickListener(new MainActivity$NavMenuClickListener(2, this, prefs));
        premium.setOnMenuItemClickListener(new MainActivity$NavMenuClickListener(3, this, prefs));

        BillingViewModel billing = this.billingViewModel;
        if (billing == null) {
            Intrinsics.j("billingViewModel");
            throw null;
        }
        // A null state is handled like a non-entitled one. Each non-entitled emission issues a new
        // ad request and hides backup, archive and templates.
        billing.purchaseState.f(this, new u_2() {
            @Override
            public void d(Object t) {
                PremiumState purchases = (PremiumState) t;
                if (purchases != null && purchases.entitled) {
                    Intrinsics.d(backup, "backup");
                    backup.setVisible(true);
                    Intrinsics.d(premium, "premium");
                    premium.setVisible(false);
                    Intrinsics.d(archiveMenuItem, "archive");
                    archiveMenuItem.setVisible(true);
                    Intrinsics.d(templatesMenuItem, "templates");
                    templatesMenuItem.setVisible(true);
                } else {
                    l interstitialProxy = MainActivity.this.interstitialAd;
                    if (interstitialProxy == null) {
                        Intrinsics.j("interstitialAd");
                        throw null;
                    }
                    sm2 adRequestBuilder = new sm2();
                    adRequestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                    pm2 adRequest = new pm2(adRequestBuilder);
                    interstitialProxy.a_4.b(adRequest);
                    Intrinsics.d(backup, "backup");
                    backup.setVisible(false);
                    Intrinsics.d(premium, "premium");
                    premium.setVisible(true);
                    Intrinsics.d(archiveMenuItem, "archive");
                    archiveMenuItem.setVisible(false);
                    Intrinsics.d(templatesMenuItem, "templates");
                    templatesMenuItem.setVisible(false);
                }
            }
        });
        l adWithListener = this.interstitialAd;
        if (adWithListener == null) {
            Intrinsics.j("interstitialAd");
            throw null;
        }
        // An ad is requested again after every close, so the next showInterstitialAd call can find
        // one loaded.
        adWithListener.b(new q.d.b.b.a.c() {
            @Override
            public void d() {
                // Load the next ad once the current one is closed
                l proxy = MainActivity.this.interstitialAd;
                if (proxy == null) {
                    Intrinsics.j("interstitialAd");
                    throw null;
                }
                sm2 adRequestBuilder = new sm2();
                adRequestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                pm2 adRequest = new pm2(adRequestBuilder);
                proxy.a_4.b(adRequest);
            }
        });
        // Indices 0 to 5 must match the cases in MainActivity$ResultObserver.
        viewModel.listDeleted.f(this, new MainActivity$ResultObserver<>(0, this, viewModel));
        viewModel.listArchived.f(this, new MainActivity$ResultObserver<>(1, this, viewModel));
        viewModel.listCreated.f(this, new MainActivity$ResultObserver<>(2, this, viewModel));
        viewModel.templateSaved.f(this, new MainActivity$ResultObserver<>(3, this, viewModel));
        viewModel.templateDeleted.f(this, new MainActivity$ResultObserver<>(4, this, viewModel));
        viewModel.backupRestored.f(this, new MainActivity$ResultObserver<>(5, this, viewModel));
    }

    /**
     * Throws if called before onCreate has assigned billingViewModel.
     */
    public static final BillingViewModel getBillingViewModel(MainActivity activity) {
        BillingViewModel billingViewModel = activity.billingViewModel;
        if (billingViewModel == null) {
            Intrinsics.j("billingViewModel");
            throw null;
        }
        return billingViewModel;
    }
}
