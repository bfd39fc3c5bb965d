// Stand-in for Glide's ResourceLoader: a resource id as an android.resource uri, loaded by the uri loader.
package com.bumptech.glide.load.model;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public final class ResourceLoader implements ModelLoader {
    public final Resources resources;
    public final ModelLoader uriLoader;

    public ResourceLoader(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public DataFetcher buildFetcher(Object model) {
        if (!(model instanceof Integer)) {
            return null;
        }
        int id = (Integer) model;
        // An unknown id throws Resources.NotFoundException here; Glide's ResourceLoader catches it
        // and builds no load.
        return uriLoader.buildFetcher(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id) + '/'
                + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id)));
    }
}
