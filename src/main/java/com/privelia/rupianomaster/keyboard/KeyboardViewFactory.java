/*
 * Chooses the drawing view for a keyboard. textureSupported becomes true only when the SDK level
 * is not JELLY_BEAN_MR2 and the release string does not start with "4.3". A KeyTextureView is
 * returned only when that holds and forceTextureView is also set.
 */
package com.privelia.rupianomaster.keyboard;

import android.content.Context;
import android.os.Build;

public class KeyboardViewFactory {
    public static boolean textureSupported = false;
    public static boolean forceTextureView = false;

    public KeyboardViewFactory() {

    }

    static {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR2) {
            boolean version = Build.VERSION.RELEASE.startsWith("4.3");
            if(version){
                textureSupported = false;
            }else{
                textureSupported = true;
            }
        }
    }

    public static DrawKeyboardUtil getSurfaceView(Context context, DrawKeyboard keyboard) {
        // forceTextureView defaults to false, so KeySurfaceView is returned unless a caller sets
        // it.
        if (textureSupported && forceTextureView) {
            return new KeyTextureView(context,keyboard);
        } else {
            return new KeySurfaceView(context,keyboard);
        }
    }

}
