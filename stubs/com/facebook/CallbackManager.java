// Stand-in for the Facebook Android SDK (com.facebook.CallbackManager); not the vendor's code.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /** Always false here: login and share answer at once, so no activity result is theirs. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
