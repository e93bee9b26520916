// Stand-in for chatkit's ImageLoader: the app's hook that fills avatar image views (the real library is not served by any registry).
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(ImageView imageView, String url, Object payload);
}
