package com.zalsavik.pe.addons.mods.di;

import com.zalsavik.pe.addons.mods.data.network.ApiService;
import com.zalsavik.pe.addons.mods.data.network.NetworkingManager;
import com.zalsavik.pe.addons.mods.data.source.Repository;
import com.zalsavik.pe.addons.mods.data.source.local.AppDatabase;
import com.zalsavik.pe.addons.mods.data.source.local.FileModelDAO;
import com.zalsavik.pe.addons.mods.ui.detail.DetailViewModel;
import com.zalsavik.pe.addons.mods.ui.main.downloaded.DownloadViewModel;
import com.zalsavik.pe.addons.mods.ui.main.favorites.FavoritesViewModel;
import com.zalsavik.pe.addons.mods.ui.main.home.category.AllCategoryViewModel;
import com.zalsavik.pe.addons.mods.ui.main.home.category.McPackCategoryViewModel;
import com.zalsavik.pe.addons.mods.ui.main.home.category.McWorldCategoryViewModel;
import com.zalsavik.pe.addons.mods.ui.main.search.SearchViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

/**
 * Module body handed to the Koin module builder in AppModuleKt. Each call registers thirteen
 * definitions, each keyed by its own class with no qualifier and no secondary types.
 */
final class AppModuleDefinitions extends Lambda implements Function1<Module, Unit> {
    public static final AppModuleDefinitions INSTANCE = new AppModuleDefinitions();

    AppModuleDefinitions() {
        super(1);
    }

    /**
     * Each block follows one pattern: take the definition's INSTANCE, build Options, wrap both in
     * a BeanDefinition for the class, then pass it with $this$module.a() to l.a.b.i.b.a. Adding a
     * type means repeating all four steps.
     */
    public final void defineModules(Module $this$module) {
        AppDatabaseDefinition appDatabaseDefinition = AppDatabaseDefinition.INSTANCE;
        Options appDatabaseOptions = $this$module.e(false, false);
        Definitions definitions = Definitions.INSTANCE;
        // This one Single value is reused by every definition except Repository, so each of those
        // yields one shared instance per container.
        Kind kind = Kind.Single;
        // 128 has only bit 7 set (2^7), so the eighth argument, passed as null, takes its default.
        BeanDefinition<AppDatabase> appDatabaseBeanDefinition = new BeanDefinition<>($this$module.b(), Reflection.b(AppDatabase.class), null, appDatabaseDefinition, kind, CollectionsKt.emptyList(), appDatabaseOptions, null, 128, null);
        l.a.b.i.b.a($this$module.a(), appDatabaseBeanDefinition);
        // FileModelDAO is derived from the AppDatabase single. Because it is a single too,
        // provideUsersDao runs once per container.
        FileModelDaoDefinition fileModelDaoDefinition = FileModelDaoDefinition.INSTANCE;
        Options fileModelDaoOptions = $this$module.e(false, false);
        BeanDefinition<FileModelDAO> fileModelDaoBeanDefinition = new BeanDefinition<>($this$module.b(), Reflection.b(FileModelDAO.class), null, fileModelDaoDefinition, kind, CollectionsKt.emptyList(), fileModelDaoOptions, null, 128, null);
        l.a.b.i.b.a($this$module.a(), fileModelDaoBeanDefinition);
        // DispatcherProvider has no dependencies. Registering it as a single means every
        // Repository shares one DefaultDispatcherProvider.
        DispatcherProviderDefinition dispatcherProviderDefinition = DispatcherProviderDefinition.INSTANCE;
        Options dispatcherProviderOptions = $this$module.e(false, false);
        BeanDefinition<DispatcherProvider> dispatcherProviderBeanDefinition = new BeanDefinition<>($this$module.b(), Reflection.b(DispatcherProvider.class), null, dispatcherProviderDefinition, kind, CollectionsKt.emptyList(), dispatcherProviderOptions, null, 128, null);
        l.a.b.i.b.a($this$module.a(), dispatcherProviderBeanDefinition);
        // The repository is the only factory definition; everything else is a single.
        RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
        Options repositoryOptions = Module.f($this$module, false, false, 2, null);
        // Kind.Factory is passed directly instead of the shared kind, so each view model gets its
        // own Repository while ApiService, DAO and dispatchers stay shared.
        BeanDefinition<Repository> repositoryBeanDefinition = new BeanDefinition<>($this$module.b(), Reflection.b(Repository.class), null, repositoryDefinition, Kind.Factory, CollectionsKt.emptyList(), repositoryOptions, null, 128, null);
        l.a.b.i.b.a($this$module.a(), repositoryBeanDefinition);
        NetworkingManagerDefinition networkingManagerDefinition = NetworkingManagerDefinition.INSTANCE;
        Options networkingManagerOptions = $this$module.e(false, false);
        BeanDefinition<NetworkingManager> networkingManagerBeanDefinition = new BeanDefinition<>($this$module.b(), Reflection.b(NetworkingManager.class), null, networkingManagerDefinition, kind, CollectionsKt.emptyList(), networkingManagerOptions, null, 128, null);
        l.a.b.i.b.a($this$module.a(), networkingManagerBeanDefinition);
        // ApiService needs the NetworkingManager single. Both are kept for the container's
        // lifetime, so one Retrofit-based proxy serves every Repository.
        ApiServiceDefinition apiServiceDefinition = ApiServiceDefinition.INSTANCE;
        Options apiServiceOptions = $this$module.e(false, false);
        BeanDefinition<ApiService> apiServiceBeanDefinition = new BeanDefinition<>($this$module.b(), Reflection.b(ApiService.class), null, apiServiceDefinition, kind, CollectionsKt.emptyList(), apiServiceOptions, null, 128, null);
        l.a.b.i.b.a($this$module.a(), apiServiceBeanDefinition);
        // The seven view models use the Single kind too, so a repeated lookup of the same view
        // model class returns the first instance built.
        AllCategoryViewModelDefinition allCategoryViewModelDefinition = AllCategoryViewModelDefinition.INSTANCE;
        Options allCategoryViewModelOptions = $this$module.e(false, false);
        BeanDefinition<AllCategoryViewModel> allCategoryViewModelBeanDefinition = new BeanDefinition<>($this$module.b(), Reflection.b(AllCategoryViewModel.class), null, allCategoryViewModelDefinition, kind, CollectionsKt.emptyList(), allCategoryViewModelOptions, null, 128, null);
        l.a.b.i.b.a($this$module.a(), allCategoryViewModelBeanDefinition);
        McPackCategoryViewModelDefinition mcPackCategoryViewModelDefinition = McPackCategoryViewModelDefinition.INSTANCE;
        Options mcPackCategoryViewModelOptions = $this$module.e(false, false);
        BeanDefinition<McPackCategoryViewModel> mcPackCategoryViewModelBeanDefinition = new BeanDefinition<>($this$module.b(), Reflection.b(McPackCategoryViewModel.class), null, mcPackCategoryViewModelDefinition, kind, CollectionsKt.emptyList(), mcPackCategoryViewModelOptions, null, 128, null);
        l.a.b.i.b.a($this$module.a(), mcPackCategoryViewModelBeanDefinition);
        McWorldCategoryViewModelDefinition mcWorldCategoryViewModelDefinition = McWorldCategoryViewModelDefinition.INSTANCE;
        Options mcWorldCategoryViewModelOptions = $this$module.e(false, false);
        BeanDefinition<McWorldCategoryViewModel> mcWorldCategoryViewModelBeanDefinition = new BeanDefinition<>($this$module.b(), Reflection.b(McWorldCategoryViewModel.class), null, mcWorldCategoryViewModelDefinition, kind, CollectionsKt.emptyList(), mcWorldCategoryViewModelOptions, null, 128, null);
        l.a.b.i.b.a($this$module.a(), mcWorldCategoryViewModelBeanDefinition);
        DetailViewModelDefinition detailViewModelDefinition = DetailViewModelDefinition.INSTANCE;
        Options detailViewModelOptions = $this$module.e(false, false);
        BeanDefinition<DetailViewModel> detailViewModelBeanDefinition = new BeanDefinition<>($this$module.b(), Reflection.b(DetailViewModel.class), null, detailViewModelDefinition, kind, CollectionsKt.emptyList(), detailViewModelOptions, null, 128, null);
        l.a.b.i.b.a($this$module.a(), detailViewModelBeanDefinition);
        DownloadViewModelDefinition downloadViewModelDefinition = DownloadViewModelDefinition.INSTANCE;
        Options downloadViewModelOptions = $this$module.e(false, false);
        BeanDefinition<DownloadViewModel> downloadViewModelBeanDefinition = new BeanDefinition<>($this$module.b(), Reflection.b(DownloadViewModel.class), null, downloadViewModelDefinition, kind, CollectionsKt.emptyList(), downloadViewModelOptions, null, 128, null);
        l.a.b.i.b.a($this$module.a(), downloadViewModelBeanDefinition);
        FavoritesViewModelDefinition favoritesViewModelDefinition = FavoritesViewModelDefinition.INSTANCE;
        Options favoritesViewModelOptions = $this$module.e(false, false);
        BeanDefinition<FavoritesViewModel> favoritesViewModelBeanDefinition = new BeanDefinition<>($this$module.b(), Reflection.b(FavoritesViewModel.class), null, favoritesViewModelDefinition, kind, CollectionsKt.emptyList(), favoritesViewModelOptions, null, 128, null);
        l.a.b.i.b.a($this$module.a(), favoritesViewModelBeanDefinition);
        SearchViewModelDefinition searchViewModelDefinition = SearchViewModelDefinition.INSTANCE;
        Options searchViewModelOptions = $this$module.e(false, false);
        BeanDefinition<SearchViewModel> searchViewModelBeanDefinition = new BeanDefinition<>($this$module.b(), Reflection.b(SearchViewModel.class), null, searchViewModelDefinition, kind, CollectionsKt.emptyList(), searchViewModelOptions, null, 128, null);
        l.a.b.i.b.a($this$module.a(), searchViewModelBeanDefinition);
    }

    /**
     * Function1 requires a Unit return, so invoke registers the definitions and then returns
     * Unit.INSTANCE.
     */
    @Override
    public Unit invoke(Module module) {
        defineModules(module);
        return Unit.INSTANCE;
    }
}
