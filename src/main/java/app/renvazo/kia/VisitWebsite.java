package app.renvazo.kia;

import app.renvazo.kia.org.DebugLog;
import app.renvazo.kia.org.dynamicContent.DynamicScreenWebview;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

/**
 * Opens the website in the web view screen.
 */
public class VisitWebsite extends ParentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle intentExtras = getIntent().getExtras();
        DebugLog.logDebug(this.getApplicationContext(), "300");
        Intent intent = new Intent().setClass(this.getApplicationContext(), DynamicScreenWebview.class);
        intent.putExtra("url", getString(R.string.WEBSITE_URL));
        // putExtras replaces keys already set, so a "url" extra from the launching intent
        // overrides the website URL. A launch without extras adds none.
        if (intentExtras != null) {
            intent.putExtras(intentExtras);
        }
        startActivity(intent);
        // Finishing here keeps this pass-through screen off the back stack.
        finish();
    }
}
