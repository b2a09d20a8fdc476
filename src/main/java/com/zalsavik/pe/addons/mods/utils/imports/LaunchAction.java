package com.zalsavik.pe.addons.mods.utils.imports;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

// Callback that opens Minecraft with the downloaded add-on file.
final class LaunchAction extends Lambda<Unit> implements Function0<Unit> {
    final FragmentActivity activity;
    final File file;

    LaunchAction(FragmentActivity activity, File file) {
        super(0);
        this.activity = activity;
        this.file = file;
    }

    public final void launch() {
        ImportUtils.launchMinecraftFor(ImportUtils.INSTANCE, this.activity, this.file);
    }

    @Override
    public Unit invoke() {
        launch();
        return Unit.INSTANCE;
    }
}
