// Stands in for Umeng share's UMImage: the picture to share, a resource id or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final Object image;

    public UMImage(Context context, int resId) {
        this.image = resId;
    }

    public UMImage(Context context, String url) {
        this.image = url;
    }
}
