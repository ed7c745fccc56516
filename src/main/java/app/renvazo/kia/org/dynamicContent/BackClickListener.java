/*
 * Click handler for the back button on DynamicScreenWebview. While the WebView has history it
 * steps back one page. Otherwise it closes the screen, first starting Home if the launching
 * intent's fromMenu extra equals "clear", ignoring case.
 */
package app.renvazo.kia.org.dynamicContent;

import app.renvazo.kia.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final DynamicScreenWebview screen;

    BackClickListener(DynamicScreenWebview screen) {
        this.screen = screen;
    }

    public final void onClick(View v) {
        if (screen.webView.canGoBack()) {
            screen.webView.goBack();
        } else {
            // check if this screen was opened from within menu...
            // If yes, on back, open top level, else open previous screen...

            Bundle b = screen.getIntent().getExtras();
            if (b != null && b.getString("fromMenu") != null
                    && b.getString("fromMenu").equalsIgnoreCase("clear")) {
                // CLEAR_TOP closes any activities above an existing Home in the task, so the user
                // lands on the top level rather than on the screen beneath.
                Intent intent = new Intent().setClass(screen, Home.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               screen. startActivity(intent);
            }
            screen.finish();
        }
    }

}
