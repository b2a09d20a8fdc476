package com.zalsavik.pe.addons.mods.utils.imports;

import androidx.fragment.app.FragmentActivity;

import i.b0;
import i.i0.d.l_2;
import i.o;

import java.io.File;

// Callback that opens Minecraft with the downloaded add-on file.
@o(d1 = "\0\u0006\n\0\n\u0002\u0010\u0002\u0010\0\u001a\u00020\u0001H\n", d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
final class LaunchAction extends l_2 implements i.i0.c.a {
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
    public Object c() {
        launch();
        return b0.a;
    }
}
