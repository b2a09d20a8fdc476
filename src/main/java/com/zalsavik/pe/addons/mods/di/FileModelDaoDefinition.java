package com.zalsavik.pe.addons.mods.di;

import com.zalsavik.pe.addons.mods.data.source.local.AppDatabase;
import com.zalsavik.pe.addons.mods.data.source.local.FileModelDAO;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class FileModelDaoDefinition extends Lambda<FileModelDAO> implements Function2<Scope, DefinitionParameters, FileModelDAO> {
    public static final FileModelDaoDefinition INSTANCE = new FileModelDaoDefinition();

    FileModelDaoDefinition() {
        super(2);
    }

    @Override
    public final FileModelDAO invoke(Scope scope, DefinitionParameters it) {
        // Goes through AppModuleKt.provideFileModelDao, which only calls fileModelDAO() on the
        // database. Because the DAO is a single, it is fetched once.
        return AppModuleKt.provideFileModelDao((AppDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
