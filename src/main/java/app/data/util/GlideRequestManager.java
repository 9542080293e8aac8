/*
 * Request manager that hands out GlideRequestBuilder instances, so every request started through
 * it chains with the app's builder type, and it stores default options as GlideRequestOptions.
 */
package app.data.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Single creation point for builders; asBitmap and, through the parent, asDrawable both
        // end here.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // Locked decode options make the result decode as a Bitmap; apply returns the same
        // builder, so the cast holds.
        return (GlideRequestBuilder<Bitmap>) as(Bitmap.class).apply(RequestOptions.decodeTypeOf(Bitmap.class).lock());
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Wraps plain request options so that stored options are always of the app's type.
     */
    @Override
    public void setRequestOptions(RequestOptions toSet) {
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Example: a plain RequestOptions with centerCrop is copied onto a new
            // GlideRequestOptions, keeping its settings under the app's type.
            super.setRequestOptions(new GlideRequestOptions().apply(toSet));
        }
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String source) {
        // Both load overloads start from a Drawable builder.
        return (GlideRequestBuilder<Drawable>) asDrawable().load(source);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) asDrawable().load(resourceId);
    }
}
