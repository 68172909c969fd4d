/*
 * Tests the notification list reached through settings. open taps a row's layNotification and
 * treats the latest dialog as that notification's popup. User IBO1003 has two notifications, one
 * text and one image, while IBO1002 has none and sees the empty panel. The last check rebinds a
 * recycled row to show that the thumbnail is cleared.
 */
package com.lanvevel.activity.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.AppTestBase;
import com.lanvevel.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J24: the user's notifications, each opening in a popup. */
public class NotificationListTest extends AppTestBase {

    /** Taps the notification with the title and returns its popup's view. */
    private static View open(NotificationListActivity list, String title) {
        tapRow(list, R.id.rvNotification, title, R.id.layNotification);
        // The popup is taken to be the most recent dialog, and the assertion checks that it is
        // showing.
        MaterialDialog popup = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        return popup.getCustomView();
    }

    @Test
    public void listsTheUsersNotificationsAndOpensOneInItsPopup() {
        NotificationListActivity list = (NotificationListActivity) openFromSettings("IBO1003", "secret3", R.id.layNotification);
        RecyclerView rv = list.findViewById(R.id.rvNotification);
        // The fixture gives IBO1003 exactly two notifications.
        assertEquals(2, rv.getAdapter().getItemCount());

        View text = open(list, "Welcome");
        assertEquals(View.VISIBLE, text.findViewById(R.id.layText).getVisibility());
        assertEquals("Welcome", ((TextView) text.findViewById(R.id.tvTitle)).getText().toString());
        // Only the start of the content is compared, since the full text is longer.
        assertTrue(((TextView) text.findViewById(R.id.tvContent)).getText().toString()
                .startsWith("Track your challenges, pair with a friend"));

        // An image notification shows its banner instead of the text.
        View banner = open(list, "Summer Shape-Up has begun");
        assertEquals(View.GONE, banner.findViewById(R.id.layText).getVisibility());

        // A row that showed a thumbnail and is bound again to a notification without one shows none.
        RecyclerView.ViewHolder imageRow = rv.getChildViewHolder(row(list, R.id.rvNotification, "Summer Shape-Up has begun"));
        ImageView icon = imageRow.itemView.findViewById(R.id.ivIcon);
        // The thumbnail is awaited before rebinding, so the null check afterwards shows a real
        // clearing.
        await(() -> icon.getDrawable() != null);
        int welcome = rv.getChildAdapterPosition(row(list, R.id.rvNotification, "Welcome"));
        ((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(imageRow, welcome);
        assertNull(icon.getDrawable());
    }

    @Test
    public void noNotificationsShowTheEmptyPanel() {
        NotificationListActivity list = (NotificationListActivity) openFromSettings("IBO1002", "secret2", R.id.layNotification);
        // With no notifications, the empty panel shows and the list is hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layEmpty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rvNotification).getVisibility());
    }
}
