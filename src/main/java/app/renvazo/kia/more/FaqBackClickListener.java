/*
 * Back handling for the FAQ web view. It steps back through the page history first and closes the
 * screen only once no earlier page exists.
 */
package app.renvazo.kia.more;

import app.renvazo.kia.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class FaqBackClickListener implements View.OnClickListener {
    final FAQ faq;

    FaqBackClickListener(FAQ faq) {
        this.faq = faq;
    }

    @Override
    public final void onClick(View v) {
        if (faq.webView.canGoBack()) {
            faq.webView.goBack();
        } else {
            String strLaunch;
            Bundle b = faq.getIntent().getExtras();
            // When the FAQ was opened with a "fromMenu" extra of "clear" in any letter case, the
            // home screen is started with CLEAR_TOP and NEW_TASK before this screen finishes.
            if (b != null) {
                strLaunch = b.getString("fromMenu");
                if (strLaunch.equalsIgnoreCase("clear")) {
                    Intent myIntent = new Intent().setClass(faq.getApplicationContext(), Home.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    faq.startActivity(myIntent);
                }
            }
            faq.finish();
        }
    }
}
