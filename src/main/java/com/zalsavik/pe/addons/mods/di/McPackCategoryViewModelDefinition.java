/*
 * Holds the container's recipe for a McPackCategoryViewModel: the Android Application plus a
 * Repository resolved from the given scope. AppModuleDefinitions registers INSTANCE under the
 * Factory kind.
 */
package com.zalsavik.pe.addons.mods.di;

import com.zalsavik.pe.addons.mods.data.source.Repository;
import com.zalsavik.pe.addons.mods.ui.main.home.category.McPackCategoryViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class McPackCategoryViewModelDefinition extends Lambda<McPackCategoryViewModel> implements Function2<Scope, DefinitionParameters, McPackCategoryViewModel> {
    public static final McPackCategoryViewModelDefinition INSTANCE = new McPackCategoryViewModelDefinition();

    McPackCategoryViewModelDefinition() {
        super(2);
    }

    /**
     * Built for each lookup under the Factory kind. Each category view model gets its own
     * Repository, because Repository is a factory.
     */
    @Override
    public final McPackCategoryViewModel invoke(Scope scope, DefinitionParameters it) {
        // Both arguments are resolved through the scope the lookup came in by. Any lookup
        // parameters in it are not read.
        return new McPackCategoryViewModel(org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope), (Repository) scope.get(Reflection.getOrCreateKotlinClass(Repository.class), null, null));
    }
}
