/*
 * Gives the container its way to build a McWorldCategoryViewModel from the Android Application and
 * a Repository taken from the same scope. AppModuleDefinitions registers INSTANCE as a factory.
 */
package com.zalsavik.pe.addons.mods.di;

import com.zalsavik.pe.addons.mods.data.source.Repository;
import com.zalsavik.pe.addons.mods.ui.main.home.category.McWorldCategoryViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class McWorldCategoryViewModelDefinition extends Lambda<McWorldCategoryViewModel> implements Function2<Scope, DefinitionParameters, McWorldCategoryViewModel> {
    public static final McWorldCategoryViewModelDefinition INSTANCE = new McWorldCategoryViewModelDefinition();

    McWorldCategoryViewModelDefinition() {
        super(2);
    }

    /**
     * Factory kind, so this constructor runs on every lookup. The Repository passed in is
     * a new factory instance.
     */
    @Override
    public final McWorldCategoryViewModel invoke(Scope scope, DefinitionParameters it) {
        // If Repository cannot be resolved, for instance because one of its dependencies fails to
        // build, this constructor is never reached and the lookup fails.
        return new McWorldCategoryViewModel(org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope), (Repository) scope.get(Reflection.getOrCreateKotlinClass(Repository.class), null, null));
    }
}
