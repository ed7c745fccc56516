/*
 * Confirms deleting one picture: removes the path at the stored position from the shared image
 * list, redraws the images screen, then closes the dialog.
 */
package app.renvazo.kia.automotive;

import app.renvazo.kia.org.AppState;

import android.content.DialogInterface;

final class RemoveItemClickListener implements DialogInterface.OnClickListener {

    final AutoRoadSideAssistanceImages images;

    private final int position;

    RemoveItemClickListener(AutoRoadSideAssistanceImages images, int position) {
        this.images = images;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppState.imagePaths.remove(position);
        images.refreshImages();
        dialog.dismiss();
    }
}
