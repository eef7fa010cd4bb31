// Stand-in for the image loader's entry point: the one shared universal-image-loader ImageLoader.
package com.a.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 extends ImageLoader {
    private static volatile d_2 instance;

    public static d_2 a() {
        if (instance == null) {
            synchronized (d_2.class) {
                if (instance == null) {
                    instance = new d_2();
                }
            }
        }
        return instance;
    }
}
