/*
 * Provides the AppDatabase by passing the Android Application to
 * AppDatabase.Companion.getInstance. As a single, that call runs at most once per container.
 */
package com.zalsavik.pe.addons.mods.di;

import com.zalsavik.pe.addons.mods.data.source.local.AppDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class AppDatabaseDefinition extends Lambda<AppDatabase> implements Function2<Scope, DefinitionParameters, AppDatabase> {
    public static final AppDatabaseDefinition INSTANCE = new AppDatabaseDefinition();

    AppDatabaseDefinition() {
        super(2);
    }

    @Override
    public final AppDatabase invoke(Scope scope, DefinitionParameters it) {
        // androidApplication throws when no Application was registered at container start, so
        // without one this lookup fails.
        return AppDatabase.Companion.getInstance(org.koin.android.ext.koin.ModuleExtKt.androidApplication(scope));
    }
}
