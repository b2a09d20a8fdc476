package com.zalsavik.pe.addons.mods.di;

import com.zalsavik.pe.addons.mods.data.source.Repository;
import com.zalsavik.pe.addons.mods.ui.main.search.SearchViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SearchViewModelDefinition extends Lambda<SearchViewModel> implements Function2<Scope, DefinitionParameters, SearchViewModel> {
    public static final SearchViewModelDefinition INSTANCE = new SearchViewModelDefinition();

    SearchViewModelDefinition() {
        // Arity 2, one per invoke parameter.
        super(2);
    }

    /**
     * As a factory, there is one SearchViewModel per lookup, built from the same two kinds of
     * argument as the other view models.
     */
    @Override
    public final SearchViewModel invoke(Scope scope, DefinitionParameters it) {
        return new SearchViewModel(org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope), (Repository) scope.get(Reflection.getOrCreateKotlinClass(Repository.class), null, null));
    }
}
