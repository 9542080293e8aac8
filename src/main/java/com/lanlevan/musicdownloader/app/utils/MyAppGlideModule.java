package com.lanlevan.musicdownloader.app.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Basic GlideModule implementation
 */
public final class MyAppGlideModule extends AppGlideModule {
}
