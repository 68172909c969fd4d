package com.lanvevel.activity.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.lanvevel.activity.ui.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** J24: the user's notifications, each opening in a popup. */
public class NotificationListTest extends AppTestBase {

    private NotificationListActivity openNotifications(String iboId, String password) {
        MainActivity home = logIn(iboId, password);
        click(home, R.id.ivSetting);
        Activity settings = follow(home);
        click(settings, R.id.layNotification);
        NotificationListActivity list = (NotificationListActivity) follow(settings);
        await(() -> list.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return list;
    }

    private static View row(NotificationListActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rvNotification);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View tapRow(NotificationListActivity list, int position) {
        row(list, position).findViewById(R.id.layNotification).performClick();
        idle();
        MaterialDialog popup = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        return popup.getCustomView();
    }

    @Test
    public void listsTheUsersNotificationsAndOpensOneInItsPopup() {
        NotificationListActivity list = openNotifications("IBO1003", "secret3");
        RecyclerView rv = list.findViewById(R.id.rvNotification);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Final submission open", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());

        View text = tapRow(list, 0);
        assertEquals(View.VISIBLE, text.findViewById(R.id.layText).getVisibility());
        assertEquals("Final submission open", ((TextView) text.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) text.findViewById(R.id.tvContent)).getText().toString()
                .startsWith("The final submission of 30-Day Body Reset is open."));

        // An image notification shows its banner instead of the text.
        View banner = tapRow(list, 1);
        assertEquals(View.GONE, banner.findViewById(R.id.layText).getVisibility());
    }

    @Test
    public void noNotificationsShowTheEmptyPanel() throws IOException {
        // A backend whose seed holds no notifications.
        JsonObject seed = JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.add("notifications", new JsonArray());
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        String previous = System.setProperty("backend.seed", file.toString());
        try {
            backend.reset();
        } finally {
            if (previous == null) {
                System.clearProperty("backend.seed");
            } else {
                System.setProperty("backend.seed", previous);
            }
            Files.delete(file);
        }

        NotificationListActivity list = openNotifications("IBO1002", "secret2");
        assertEquals(View.VISIBLE, list.findViewById(R.id.layEmpty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rvNotification).getVisibility());
    }
}
