/*
 * Dialog button handler that only dismisses the dialog whose button was pressed;
 * DynamicScreenWebview uses it for its offline alert.
 */
package app.renvazo.kia.org.dynamicContent;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final DynamicScreenWebview screen;

    DismissClickListener(DynamicScreenWebview screen) {
        this.screen = screen;
    }

    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
	
}
