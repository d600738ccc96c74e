package com.telnevel.sdk.web;

import android.view.MotionEvent;
import android.view.View;

final class WebDialog$3 implements View.OnTouchListener {
    WebDialog$3(WebDialog webDialog) {
    }

    public final boolean onTouch(View view, MotionEvent event) {
        // Touching an unfocused view gives it focus. Returning false leaves the touch to normal
        // handling.
        if (!view.hasFocus()) {
            view.requestFocus();
        }
        return false;
    }
}
