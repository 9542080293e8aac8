/*
 * Plugs the app's Glide module into Glide. Options and component registration are forwarded to one
 * MyAppGlideModule instance, no module classes are excluded, and every RequestManager that Glide
 * builds is a GlideRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.lanlevan.musicdownloader.app.utils.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

import app.data.util.GlideRequestManager;

/**
 * The class Glide's annotation processor generates for the app's AppGlideModule (MyAppGlideModule):
 * Glide finds it by this name, and its factory makes the app's GlideRequestManager, which
 * DataUtils.getAppComponent casts Glide.with(context) to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    /**
     * Creates the single delegate that applyOptions, registerComponents and
     * isManifestParsingEnabled forward to, so those settings come from MyAppGlideModule.
     */
    GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is skipped when Glide gathers modules.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide calls build for each lifecycle it tracks and passes its tree node and context
        // straight to the GlideRequestManager constructor, so every request manager obtained
        // through Glide is of that type.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
