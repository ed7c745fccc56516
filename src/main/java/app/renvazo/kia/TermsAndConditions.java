/*
 * Shows the terms layout without a title bar, logs a debug event and wires the on-screen back
 * button. The hardware back key simply finishes the screen.
 */
package app.renvazo.kia;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageButton;

import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.ViewUtils;

public class TermsAndConditions extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.terms_and_conditions);

        // Tracking
        DebugLog.logDebug(this.getApplicationContext(), "3");

        // Back button
        ImageButton b = findViewById(R.id.btnBack);
        b.setFocusable(true);
        ViewUtils.bindBackButton(this, b);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
