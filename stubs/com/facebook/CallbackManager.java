// Stand-in for the Facebook SDK (com.facebook): no Facebook here; no account is signed in.
// No Facebook screen is ever opened, so no activity result is Facebook's to handle.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
