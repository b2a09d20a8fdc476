/*
 * Registers, on the Koin Module it is handed, every object the app resolves: five singles
 * (AppDatabase, FileModelDAO, DispatcherProvider, NetworkingManager, ApiService) and eight
 * factories (Repository and seven view models). AppModuleKt runs it once while creating appModule,
 * and invoke only forwards to defineModules. Registration builds nothing: each BeanDefinition
 * keeps a definition object whose invoke runs later, at lookup, so block order does not decide
 * what is built first. In the resulting graph every view model gets its own Repository, while all
 * Repositories share one ApiService, one FileModelDAO and one DispatcherProvider.
 */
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
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;

import java.util.HashMap;

/**
 * Because it is a Kotlin Lambda implementing Function1, the object can be passed straight to
 * org.koin.dsl.ModuleKt.module as the declaration block that receives the new Module.
 */
final class AppModuleDefinitions extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final AppModuleDefinitions INSTANCE = new AppModuleDefinitions();

    AppModuleDefinitions() {
        super(1);
    }

    /**
     * Each block follows one pattern: take the definition's INSTANCE, build Options, wrap both in
     * a BeanDefinition for the class, then pass it with module.getDefinitions() to addDefinition. Adding a
     * type means repeating all four steps.
     */
    public final void defineModules(Module module) {
        // Nothing is built here, so a fault in database setup shows up at the first lookup of
        // AppDatabase, FileModelDAO or Repository, not when the module is loaded.
        AppDatabaseDefinition appDatabaseDefinition = AppDatabaseDefinition.INSTANCE;
        // Both flags are false, and AppModuleKt also creates the module with module(false, false).
        // The definition is therefore built lazily rather than at start, and it may not override
        // another definition for the same class.
        Options appDatabaseOptions = module.makeOptions(false, false);
        Definitions definitions = Definitions.INSTANCE;
        // This one Single value is reused by every definition but Repository and the view models, so
        // each of those yields one shared instance per container.
        Kind kind = Kind.Single;
        // Constructor arguments in order: root scope, the class used as lookup key, a null
        // qualifier, the function to call, the kind, no secondary types, the options and empty
        // properties. With no secondary types, only a request for AppDatabase itself finds this
        // definition.
        BeanDefinition<AppDatabase> appDatabaseBeanDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(AppDatabase.class), null, appDatabaseDefinition, kind, CollectionsKt.emptyList(), appDatabaseOptions, new Properties(new HashMap<>()));
        // With override off, adding a second unqualified AppDatabase definition to the same set
        // throws here instead of replacing this one.
        ModuleKt.addDefinition(module.getDefinitions(), appDatabaseBeanDefinition);
        // FileModelDAO is derived from the AppDatabase single. Because it is a single too,
        // provideFileModelDao runs once per container.
        FileModelDaoDefinition fileModelDaoDefinition = FileModelDaoDefinition.INSTANCE;
        // kind still holds Single here, as it does for every block before the reassignment further
        // down.
        Options fileModelDaoOptions = module.makeOptions(false, false);
        BeanDefinition<FileModelDAO> fileModelDaoBeanDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FileModelDAO.class), null, fileModelDaoDefinition, kind, CollectionsKt.emptyList(), fileModelDaoOptions, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), fileModelDaoBeanDefinition);
        // This is the only single with no dependencies in the container; its definition constructs
        // DefaultDispatcherProvider directly.
        DispatcherProviderDefinition dispatcherProviderDefinition = DispatcherProviderDefinition.INSTANCE;
        Options dispatcherProviderOptions = module.makeOptions(false, false);
        BeanDefinition<DispatcherProvider> dispatcherProviderBeanDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DispatcherProvider.class), null, dispatcherProviderDefinition, kind, CollectionsKt.emptyList(), dispatcherProviderOptions, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), dispatcherProviderBeanDefinition);
        // The repository and the view models are factory definitions; everything else is a single.
        RepositoryDefinition repositoryDefinition = RepositoryDefinition.INSTANCE;
        Options repositoryOptions = module.makeOptions(false, false);
        // Kind.Factory is written out here because kind is switched only further down. Worked
        // case: looking up DetailViewModel and then SearchViewModel yields two Repository objects,
        // yet both receive the same ApiService, FileModelDAO and DispatcherProvider, since those
        // three are singles.
        BeanDefinition<Repository> repositoryBeanDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(Repository.class), null, repositoryDefinition, Kind.Factory, CollectionsKt.emptyList(), repositoryOptions, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), repositoryBeanDefinition);
        // Registering this after Repository causes no harm: Repository reaches NetworkingManager,
        // through ApiService, only when its definition is invoked, and by then the whole module is
        // loaded.
        NetworkingManagerDefinition networkingManagerDefinition = NetworkingManagerDefinition.INSTANCE;
        Options networkingManagerOptions = module.makeOptions(false, false);
        BeanDefinition<NetworkingManager> networkingManagerBeanDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(NetworkingManager.class), null, networkingManagerDefinition, kind, CollectionsKt.emptyList(), networkingManagerOptions, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), networkingManagerBeanDefinition);
        // Depends on the NetworkingManager single, so both the manager and the service made from
        // it last as long as the container.
        ApiServiceDefinition apiServiceDefinition = ApiServiceDefinition.INSTANCE;
        Options apiServiceOptions = module.makeOptions(false, false);
        BeanDefinition<ApiService> apiServiceBeanDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(ApiService.class), null, apiServiceDefinition, kind, CollectionsKt.emptyList(), apiServiceOptions, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), apiServiceBeanDefinition);
        // The seven view models are factories too, so each screen that looks one up gets its own,
        // with fresh state.
        kind = Kind.Factory;
        // From this block on, kind is Factory; moving a single's block below the reassignment
        // would turn it into a factory with no other change.
        AllCategoryViewModelDefinition allCategoryViewModelDefinition = AllCategoryViewModelDefinition.INSTANCE;
        Options allCategoryViewModelOptions = module.makeOptions(false, false);
        // Each view model lookup also invokes RepositoryDefinition once, because every view model
        // definition resolves one Repository.
        BeanDefinition<AllCategoryViewModel> allCategoryViewModelBeanDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(AllCategoryViewModel.class), null, allCategoryViewModelDefinition, kind, CollectionsKt.emptyList(), allCategoryViewModelOptions, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), allCategoryViewModelBeanDefinition);
        McPackCategoryViewModelDefinition mcPackCategoryViewModelDefinition = McPackCategoryViewModelDefinition.INSTANCE;
        Options mcPackCategoryViewModelOptions = module.makeOptions(false, false);
        BeanDefinition<McPackCategoryViewModel> mcPackCategoryViewModelBeanDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(McPackCategoryViewModel.class), null, mcPackCategoryViewModelDefinition, kind, CollectionsKt.emptyList(), mcPackCategoryViewModelOptions, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), mcPackCategoryViewModelBeanDefinition);
        McWorldCategoryViewModelDefinition mcWorldCategoryViewModelDefinition = McWorldCategoryViewModelDefinition.INSTANCE;
        Options mcWorldCategoryViewModelOptions = module.makeOptions(false, false);
        BeanDefinition<McWorldCategoryViewModel> mcWorldCategoryViewModelBeanDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(McWorldCategoryViewModel.class), null, mcWorldCategoryViewModelDefinition, kind, CollectionsKt.emptyList(), mcWorldCategoryViewModelOptions, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), mcWorldCategoryViewModelBeanDefinition);
        // Like the other view model definitions, DetailViewModelDefinition does not read
        // DefinitionParameters, so parameters passed at lookup never reach the view model.
        DetailViewModelDefinition detailViewModelDefinition = DetailViewModelDefinition.INSTANCE;
        Options detailViewModelOptions = module.makeOptions(false, false);
        BeanDefinition<DetailViewModel> detailViewModelBeanDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DetailViewModel.class), null, detailViewModelDefinition, kind, CollectionsKt.emptyList(), detailViewModelOptions, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), detailViewModelBeanDefinition);
        DownloadViewModelDefinition downloadViewModelDefinition = DownloadViewModelDefinition.INSTANCE;
        Options downloadViewModelOptions = module.makeOptions(false, false);
        BeanDefinition<DownloadViewModel> downloadViewModelBeanDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(DownloadViewModel.class), null, downloadViewModelDefinition, kind, CollectionsKt.emptyList(), downloadViewModelOptions, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), downloadViewModelBeanDefinition);
        FavoritesViewModelDefinition favoritesViewModelDefinition = FavoritesViewModelDefinition.INSTANCE;
        Options favoritesViewModelOptions = module.makeOptions(false, false);
        BeanDefinition<FavoritesViewModel> favoritesViewModelBeanDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(FavoritesViewModel.class), null, favoritesViewModelDefinition, kind, CollectionsKt.emptyList(), favoritesViewModelOptions, new Properties(new HashMap<>()));
        ModuleKt.addDefinition(module.getDefinitions(), favoritesViewModelBeanDefinition);
        SearchViewModelDefinition searchViewModelDefinition = SearchViewModelDefinition.INSTANCE;
        Options searchViewModelOptions = module.makeOptions(false, false);
        BeanDefinition<SearchViewModel> searchViewModelBeanDefinition = new BeanDefinition<>(module.getRootScope(), Reflection.getOrCreateKotlinClass(SearchViewModel.class), null, searchViewModelDefinition, kind, CollectionsKt.emptyList(), searchViewModelOptions, new Properties(new HashMap<>()));
        // After this last call the set holds thirteen definitions: five singles and eight
        // factories.
        ModuleKt.addDefinition(module.getDefinitions(), searchViewModelBeanDefinition);
    }

    @Override
    public Unit invoke(Module module) {
        // Returns Unit.INSTANCE because the module DSL expects a block from Module to Unit; the
        // definitions themselves stay in module.
        defineModules(module);
        return Unit.INSTANCE;
    }
}
