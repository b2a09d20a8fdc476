/*
 * Gives the container its recipe for an AllCategoryViewModel: the Android Application plus a
 * Repository resolved from the same scope. AppModuleDefinitions registers INSTANCE under the
 * Factory kind.
 */
package com.zalsavik.pe.addons.mods.di;

import com.zalsavik.pe.addons.mods.data.source.Repository;
import com.zalsavik.pe.addons.mods.ui.main.home.category.AllCategoryViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class AllCategoryViewModelDefinition extends Lambda<AllCategoryViewModel> implements Function2<Scope, DefinitionParameters, AllCategoryViewModel> {
    /**
     * One stateless object serves every lookup; only the view models it returns differ.
     */
    public static final AllCategoryViewModelDefinition INSTANCE = new AllCategoryViewModelDefinition();

    AllCategoryViewModelDefinition() {
        // The 2 is the arity passed to Kotlin's Lambda base, one per invoke parameter.
        super(2);
    }

    /**
     * Factory kind: a new AllCategoryViewModel for each lookup, holding the Repository obtained at
     * that call.
     */
    @Override
    public final AllCategoryViewModel invoke(Scope scope, DefinitionParameters it) {
        // Lookup parameters arrive in it but are never read.
        return new AllCategoryViewModel(org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope), (Repository) scope.get(Reflection.getOrCreateKotlinClass(Repository.class), null, null));
    }
}
