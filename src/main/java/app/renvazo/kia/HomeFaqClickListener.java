/*
 * Starts the FAQ screen from the Home activity on click; the target class is set against the
 * application context, and the clicked view is not read.
 */
package app.renvazo.kia;

import app.renvazo.kia.more.FAQ;

import android.content.Intent;
import android.view.View;

/**
 * Home Clicks - start FAQ activity
 */
final class HomeFaqClickListener implements View.OnClickListener {
    final Home home;

    HomeFaqClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(View v) {
        Intent faqIntent = new Intent().setClass(home.getApplicationContext(), FAQ.class);
        home.startActivity(faqIntent);
    }
}
