/*
 * Builds the NetworkingManager single from a Context fetched out of the container. Within this
 * module only ApiServiceDefinition asks for it, so it is created on the first ApiService lookup.
 */
package com.zalsavik.pe.addons.mods.di;

import android.content.Context;

import com.zalsavik.pe.addons.mods.data.network.NetworkingManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class NetworkingManagerDefinition extends Lambda<NetworkingManager> implements Function2<Scope, DefinitionParameters, NetworkingManager> {
    public static final NetworkingManagerDefinition INSTANCE = new NetworkingManagerDefinition();

    NetworkingManagerDefinition() {
        super(2);
    }

    @Override
    public final NetworkingManager invoke(Scope scope, DefinitionParameters it) {
        // Asks for Context rather than Application, so it uses whatever Context definition the
        // container holds; with none, this lookup fails.
        return new NetworkingManager((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
