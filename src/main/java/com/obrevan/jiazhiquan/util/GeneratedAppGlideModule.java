/*
 * Registers the app's Glide module and turns off manifest scanning, so Glide loads only
 * annotation-registered modules.
 */
package com.obrevan.jiazhiquan.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide配置
 *
 */

@GlideModule
public class GeneratedAppGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
