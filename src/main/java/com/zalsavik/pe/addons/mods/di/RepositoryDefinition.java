/*
 * Assembles a Repository from the ApiService, FileModelDAO and DispatcherProvider singles.
 * Registered as a factory, it runs for every view model lookup, so each view model gets its own
 * Repository over the same shared collaborators.
 */
package com.zalsavik.pe.addons.mods.di;

import com.zalsavik.pe.addons.mods.data.network.ApiService;
import com.zalsavik.pe.addons.mods.data.source.Repository;
import com.zalsavik.pe.addons.mods.data.source.local.FileModelDAO;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class RepositoryDefinition extends Lambda<Repository> implements Function2<Scope, DefinitionParameters, Repository> {
    public static final RepositoryDefinition INSTANCE = new RepositoryDefinition();

    RepositoryDefinition() {
        super(2);
    }

    @Override
    public final Repository invoke(Scope scope, DefinitionParameters it) {
        // Resolution order: ApiService first, which may build NetworkingManager; then
        // FileModelDAO, which may build AppDatabase; then DispatcherProvider.
        return new Repository((ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (FileModelDAO) scope.get(Reflection.getOrCreateKotlinClass(FileModelDAO.class), null, null), (DispatcherProvider) scope.get(Reflection.getOrCreateKotlinClass(DispatcherProvider.class), null, null));
    }
}
