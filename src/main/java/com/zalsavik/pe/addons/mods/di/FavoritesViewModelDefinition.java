/*
 * Tells the container how to make a FavoritesViewModel from the Android Application and a
 * Repository, both resolved through the scope of the lookup. AppModuleDefinitions registers
 * INSTANCE as a factory.
 */
package com.zalsavik.pe.addons.mods.di;

import com.zalsavik.pe.addons.mods.data.source.Repository;
import com.zalsavik.pe.addons.mods.ui.main.favorites.FavoritesViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class FavoritesViewModelDefinition extends Lambda<FavoritesViewModel> implements Function2<Scope, DefinitionParameters, FavoritesViewModel> {
    public static final FavoritesViewModelDefinition INSTANCE = new FavoritesViewModelDefinition();

    FavoritesViewModelDefinition() {
        super(2);
    }

    /**
     * Each lookup builds a FavoritesViewModel. It keeps its own Repository, separate
     * from the other view models' Repositories.
     */
    @Override
    public final FavoritesViewModel invoke(Scope scope, DefinitionParameters it) {
        // Resolving Repository here runs RepositoryDefinition, whose own dependencies are singles,
        // so only the Repository object itself is new for each view model.
        return new FavoritesViewModel(org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope), (Repository) scope.get(Reflection.getOrCreateKotlinClass(Repository.class), null, null));
    }
}
