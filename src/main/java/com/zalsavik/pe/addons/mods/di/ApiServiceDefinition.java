/*
 * Turns the NetworkingManager single into the ApiService implementation. Because ApiService is
 * also registered as a single, create runs once per container, and every Repository shares the
 * resulting object.
 */
package com.zalsavik.pe.addons.mods.di;

import com.zalsavik.pe.addons.mods.data.network.ApiService;
import com.zalsavik.pe.addons.mods.data.network.NetworkingManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ApiServiceDefinition extends Lambda<ApiService> implements Function2<Scope, DefinitionParameters, ApiService> {
    public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

    ApiServiceDefinition() {
        super(2);
    }

    /**
     * Resolving NetworkingManager here may build it first, and building it needs a Context from
     * the container.
     */
    @Override
    public final ApiService invoke(Scope scope, DefinitionParameters it) {
        // The API service is created from the networking manager's Retrofit instance.
        return ((NetworkingManager) scope.get(Reflection.getOrCreateKotlinClass(NetworkingManager.class), null, null))
                .getRetrofitInstance().create(ApiService.class);
    }
}
