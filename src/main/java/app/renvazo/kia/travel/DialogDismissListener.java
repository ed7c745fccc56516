/*
 * Dialog button handler for the map screen that dismisses the dialog whose button was pressed,
 * ignoring which button it was.
 */
package app.renvazo.kia.travel;

import android.content.DialogInterface;

final class DialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    DialogDismissListener(TravelMap travelmap)
    {
        travelMap = travelmap;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    final TravelMap travelMap;
}
