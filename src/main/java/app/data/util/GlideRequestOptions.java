/*
 * Options holder used as the stored default in GlideRequestManager.setRequestOptions. Each
 * override calls the parent and casts the result back, relying on the parent returning this object
 * or a copy of the same class, so settings chain as GlideRequestOptions.
 */
package app.data.util;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public GlideRequestOptions lock() {
        // After lock, further changes to this object throw IllegalStateException; clone or
        // autoClone let options keep changing.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public GlideRequestOptions clone() {
        // The copy is unlocked and independent, so it can be edited while the original stays as it
        // was.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        // The optional variants apply their transform only to resource types that have a matching
        // transformation, and skip the rest without failing.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions placeholder(int value) {
        return (GlideRequestOptions) super.placeholder(value);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions centerCrop() {
        // Unlike the optional form, centerCrop makes the transformation required for the load.
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public GlideRequestOptions error(int value) {
        return (GlideRequestOptions) super.error(value);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        // Sizes are in pixels and replace the size taken from the target view.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> options) {
        // Copies the set values of the other options onto this one; GlideRequestManager uses this
        // to wrap plain options.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public GlideRequestOptions autoClone() {
        // Once autoClone is set, a change made after lock works on a copy instead of throwing.
        return (GlideRequestOptions) super.autoClone();
    }

    /**
     * The parent makes the transform required, as in the matching builder method.
     */
    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }
}
