package app.renvazo.kia.automotive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.renvazo.kia.R;

@RunWith(RobolectricTestRunner.class)
public class RoadsideAssistanceTest {

    @Before
    public void setUp() throws Exception {
        RoadsideTesting.reset();
    }

    @Test
    public void call911AfterConfirming() {
        AutoRoadSideAssistance screen = RoadsideTesting.fromHome();
        screen.findViewById(R.id.btnCall911).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        RoadsideTesting.idle();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:911", call.getDataString());
    }
}
