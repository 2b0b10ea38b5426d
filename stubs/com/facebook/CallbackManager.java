// Local stand-in for com.facebook.CallbackManager, not the real Facebook SDK class.
package com.facebook;

import android.content.Intent;

/** No Facebook activity ever returns a result here, so nothing is consumed. */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
