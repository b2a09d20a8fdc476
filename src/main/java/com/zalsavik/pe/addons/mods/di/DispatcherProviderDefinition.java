/*
 * Supplies the DispatcherProvider by constructing a DefaultDispatcherProvider directly, with
 * nothing resolved from the scope. As a single, one instance is shared by every Repository.
 */
package com.zalsavik.pe.addons.mods.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class DispatcherProviderDefinition extends Lambda<DispatcherProvider> implements Function2<Scope, DefinitionParameters, DispatcherProvider> {
    public static final DispatcherProviderDefinition INSTANCE = new DispatcherProviderDefinition();

    DispatcherProviderDefinition() {
        super(2);
    }

    @Override
    public final DispatcherProvider invoke(Scope scope, DefinitionParameters it) {
        return new DefaultDispatcherProvider();
    }
}
