/*
 * Gives the container its recipe for a DownloadViewModel: the Android Application plus a
 * Repository obtained from the same scope at call time.
 */
package com.zalsavik.pe.addons.mods.di;

import com.zalsavik.pe.addons.mods.data.source.Repository;
import com.zalsavik.pe.addons.mods.ui.main.downloaded.DownloadViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class DownloadViewModelDefinition extends Lambda<DownloadViewModel> implements Function2<Scope, DefinitionParameters, DownloadViewModel> {
    /**
     * Stateless, so this one object serves every lookup; only the view models it returns differ.
     */
    public static final DownloadViewModelDefinition INSTANCE = new DownloadViewModelDefinition();

    DownloadViewModelDefinition() {
        // The 2 is the arity given to Kotlin's Lambda base, one per invoke parameter.
        super(2);
    }

    /**
     * Runs for each lookup because the kind is Factory. The Repository it receives is a fresh
     * factory instance.
     */
    @Override
    public final DownloadViewModel invoke(Scope scope, DefinitionParameters it) {
        return new DownloadViewModel(org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope), (Repository) scope.get(Reflection.getOrCreateKotlinClass(Repository.class), null, null));
    }
}
