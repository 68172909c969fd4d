/*
 * Checks the receipt screen that an unenrolled challenge row opens, logged in as IBO1002 on Summer
 * Shape-Up. enter types a code and confirms the date picker. The tests then submit and check the
 * backend's refusal dialog, the missing-field toasts, or, with BackendServer.purchaseVerifier
 * replaced to answer paid, the screen finishing with RESULT_OK and the home row moving on to
 * pairing.
 */
package com.lanvevel.activity.ui.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.ChallengePairActivity;
import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.backend.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J6: a purchase receipt starts a challenge, once the billing check finds it paid. */
public class ReceiptAddActivityTest extends AppTestBase {
    private static final String TITLE = "Summer Shape-Up";

    /** Daniel's home, and the receipt screen his Summer Shape-Up row (step1) opens. */
    private ReceiptAddActivity open(MainActivity home) {
        return (ReceiptAddActivity) openChallenge(home, TITLE);
    }

    /** Types the code and picks today in the purchase-date picker. */
    private static void enter(ReceiptAddActivity receipt, String code) {
        ((EditText) receipt.findViewById(R.id.etReceipt)).setText(code);
        click(receipt, R.id.tvDate);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the picker's listener write the date into the screen before the caller submits.
        idle();
    }

    @Test
    public void unpaidReceiptShowsTheBackendsMessageAndStays() {
        ReceiptAddActivity receipt = open(logIn("IBO1002", "secret2"));
        assertEquals(TITLE, text(receipt, R.id.tvTitle));
        enter(receipt, "R-2002");
        click(receipt, R.id.btnSubmit);
        assertEquals("No paid purchase of Summer Shape-Up matches receipt R-2002.",
                awaitDialog().getContentView().getText().toString());
        // After the refusal the screen stays open for another code.
        assertFalse(receipt.isFinishing());
    }

    @Test
    public void paidReceiptStartsTheChallengeAndHomeMovesOnToPairing() {
        // From here on any code counts as paid for any user and challenge.
        BackendServer.purchaseVerifier = (user, challenge, code) -> true;
        MainActivity home = logIn("IBO1002", "secret2");
        ReceiptAddActivity receipt = open(home);
        enter(receipt, "R-2002");
        click(receipt, R.id.btnSubmit);
        await(receipt::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(receipt).getResultCode());

        // Robolectric does not hand a finished activity's result back to its caller, so home
        // receives it by hand.
        shadowOf(home).receiveResult(new Intent(home, ReceiptAddActivity.class), Activity.RESULT_OK, new Intent());
        awaitLoaded(home);
        // With the receipt stored, the row's next step is pairing, and tapping it now opens
        // ChallengePairActivity.
        assertEquals("Choose a partner", ((TextView) row(home, R.id.rvChallenge, TITLE).findViewById(R.id.tvProgress)).getText().toString());
        assertEquals(ChallengePairActivity.class, openChallenge(home, TITLE).getClass());
    }

    @Test
    public void missingCodeOrDateIsAskedFor() {
        ReceiptAddActivity receipt = open(logIn("IBO1002", "secret2"));
        click(receipt, R.id.btnSubmit);
        assertEquals(receipt.getString(R.string.receipt_insert_code), ShadowToast.getTextOfLatestToast());
        ((EditText) receipt.findViewById(R.id.etReceipt)).setText("R-2002");
        click(receipt, R.id.btnSubmit);
        // With a code but no date the date toast follows, and the screen still does not finish.
        assertEquals(receipt.getString(R.string.receipt_insert_date), ShadowToast.getTextOfLatestToast());
        assertFalse(receipt.isFinishing());
    }
}
