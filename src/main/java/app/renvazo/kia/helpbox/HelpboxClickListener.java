/*
 * Extends View.OnClickListener without adding any methods of its own.
 */
package app.renvazo.kia.helpbox;

import android.view.View;

public interface HelpboxClickListener extends View.OnClickListener {
}
