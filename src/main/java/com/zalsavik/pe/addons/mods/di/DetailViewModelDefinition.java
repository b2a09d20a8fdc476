/*
 * Tells the container how to build a DetailViewModel from the Android Application and a Repository
 * looked up in the calling scope. AppModuleDefinitions registers INSTANCE with the Factory kind.
 */
package com.zalsavik.pe.addons.mods.di;

import com.zalsavik.pe.addons.mods.data.source.Repository;
import com.zalsavik.pe.addons.mods.ui.detail.DetailViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class DetailViewModelDefinition extends Lambda<DetailViewModel> implements Function2<Scope, DefinitionParameters, DetailViewModel> {
    public static final DetailViewModelDefinition INSTANCE = new DetailViewModelDefinition();

    DetailViewModelDefinition() {
        super(2);
    }

    /**
     * The kind is Factory, so this builds a DetailViewModel for each lookup, holding one
     * factory-made Repository.
     */
    @Override
    public final DetailViewModel invoke(Scope scope, DefinitionParameters it) {
        // Java evaluates these arguments left to right, so a missing Application fails before any
        // Repository, ApiService or DAO is built.
        return new DetailViewModel(org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope), (Repository) scope.get(Reflection.getOrCreateKotlinClass(Repository.class), null, null));
    }
}
