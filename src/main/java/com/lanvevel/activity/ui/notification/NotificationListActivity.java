/*
 * Shows the user's notification list and opens a popup with a notification's image or text when an
 * item is tapped. onCreate reads the token, user, device, version and language values from shared
 * preferences and passes them to a ViewModel. It then builds the session-expired dialog and calls
 * getNotificationResult. That method dims the content while loading, then shows the list, an empty
 * state, a network-error panel or the session dialog, depending on the result. Pull-to-refresh and
 * the refresh text both rerun the same load.
 */
package com.lanvevel.activity.ui.notification;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.activity.adapter.NotificationAdapter;
import com.lanvevel.activity.ui.main.IntroActivity;
import com.lanvevel.model.notification.NotificationList;
import com.lanvevel.response.notification.NotificationListResult;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.viewmodel.NotificationViewModel;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.List;

public class NotificationListActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.layNotification)
    LinearLayout layNotification;
    @BindView(R.id.tvNotification)
    TextView tvNotification;
    @BindView(R.id.tvTotalNotification)
    TextView tvTotalNotification;
    @BindView(R.id.rvNotification)
    RecyclerView rvNotification;
    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;

    private Function function;
    private String token, userId, deviceId, appVersion, language;
    /**
     * Built once in onCreate and reused; the observer shows it whenever a connected load returns a
     * non-positive api status.
     */
    private MaterialDialog tokenDialog;
    private NotificationViewModel notificationViewModel;
    /**
     * Replaced by each successful load's announcement data and handed to a new adapter.
     */
    private List<NotificationList> listNotification;
    private NotificationAdapter notificationAdapter;
    private LinearLayoutManager notificationLayoutManager;
    /**
     * Rebuilt for each tapped notification; the close and banner listeners dismiss whichever
     * dialog this field holds when they fire.
     */
    private MaterialDialog adsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        ButterKnife.bind(this);

        function = new Function(this);
        // Each key falls back to an empty string when absent, so the ViewModel setters receive
        // empty strings, never null from this source.
        token = EasyPreference.with(this, "BeFitApp").getString("token", "");
        userId = EasyPreference.with(this, "BeFitApp").getString("userId", "");
        deviceId = EasyPreference.with(this, "BeFitApp").getString("deviceId", "");
        appVersion = EasyPreference.with(this, "BeFitApp").getString("appVersion", "");
        language = EasyPreference.with(this, "BeFitApp").getString("language", "");

        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);

        // Must run before the first load: the observer calls tokenDialog.isShowing() on a failed
        // status, which needs the dialog to exist.
        tokenDialog();

        // Fixed-size list with nested scrolling off; up to 20 off-screen item views are cached, so
        // scrolling back does not rebind them.
        rvNotification.setHasFixedSize(true);
        rvNotification.setItemViewCacheSize(20);
        rvNotification.setDrawingCacheEnabled(true);
        rvNotification.setNestedScrollingEnabled(false);
        notificationLayoutManager = new LinearLayoutManager(this);
        rvNotification.setLayoutManager(notificationLayoutManager);

        // Scoped to this activity, so the same ViewModel instance is returned across configuration
        // changes; its setters all run before the first notificationList() call.
        notificationViewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);

        notificationViewModel.setToken(token);
        notificationViewModel.setUserId(userId);
        notificationViewModel.setDeviceId(deviceId);
        notificationViewModel.setAppVersion(appVersion);
        notificationViewModel.setLanguage(language);

        getNotificationResult();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; the centred progressBar shown by
                // getNotificationResult serves as the loading indicator instead.
                refreshLayout.setRefreshing(false);
                getNotificationResult();
            }
        });

    }

    /**
     * Shows the spinner and disables and dims layContent, then observes the ViewModel's result.
     * Every branch of the observer hides the spinner and re-enables layContent, so the content
     * does not stay half-transparent after a reply arrives.
     */
    private void getNotificationResult() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);

        notificationViewModel.notificationList().observe(NotificationListActivity.this, new Observer<NotificationListResult>() {
            @Override
            public void onChanged(NotificationListResult result) {
                // Three outcomes: no connection shows layNetwork with its refresh button;
                // connected with api_status of 0 or below raises tokenDialog and hides both
                // panels; otherwise the list or the empty view is shown.
                if (result.getConnection()) {
                    if (result.getApi_status() > 0) {
                        listNotification = result.getAnnouncement_data();
                        if (listNotification.size() > 0) {
                            // The count is written, but the view is hidden in both the filled and
                            // the empty branch.
                            tvTotalNotification.setText(Integer.toString(listNotification.size()));
                            tvTotalNotification.setVisibility(View.GONE);

                            // A fresh adapter is created for each result, so the tap listener is
                            // attached again each time; a tap opens adsDialog for that item.
                            notificationAdapter = new NotificationAdapter(listNotification, NotificationListActivity.this);
                            rvNotification.setAdapter(notificationAdapter);
                            notificationAdapter.notifyDataSetChanged();

                            notificationAdapter.setOnNotificationListener(new NotificationAdapter.OnNotificationListener() {
                                @Override
                                public void onNotificationDetails(View view, NotificationList notification, int pos) {
                                    adsDialog(notification);
                                }
                            });

                            rvNotification.setVisibility(View.VISIBLE);
                            layEmpty.setVisibility(View.GONE);
                        } else {
                            tvTotalNotification.setVisibility(View.GONE);
                            rvNotification.setVisibility(View.GONE);
                            layEmpty.setVisibility(View.VISIBLE);
                        }

                        progressBar.setVisibility(View.GONE);
                        layContent.setVisibility(View.VISIBLE);
                        layNetwork.setVisibility(View.GONE);

                        enableView(layContent);
                    } else {
                        // The isShowing guard stops repeated failed results from calling show on a
                        // dialog that is already visible.
                        if (!tokenDialog.isShowing()) {
                            tokenDialog.show();
                        }

                        progressBar.setVisibility(View.GONE);
                        layContent.setVisibility(View.GONE);
                        layNetwork.setVisibility(View.GONE);

                        enableView(layContent);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);

                    enableView(layContent);
                    layContent.setVisibility(View.GONE);
                    layNetwork.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sets alpha 0.5 on every ViewGroup level and disables every leaf. Alpha multiplies down the
     * tree, so a leaf directly in layContent renders at 0.5, while one inside a nested group
     * renders at 0.25.
     */
    private static void disableView(ViewGroup layout) {
        layout.setEnabled(false);
        layout.setAlpha(0.5f);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableView((ViewGroup) child);
            } else {
                child.setEnabled(false);
            }
        }
    }

    /**
     * Enables every group and leaf and restores full alpha, regardless of each view's state before
     * disableView ran.
     */
    private static void enableView(ViewGroup layout) {
        layout.setEnabled(true);
        layout.setAlpha(1);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                enableView((ViewGroup) child);
            } else {
                child.setEnabled(true);
            }
        }
    }

    /**
     * Retry button on the network-error panel; runs the same load as pull-to-refresh.
     */
    @OnClick(R.id.tvRefresh)
    public void refresh() {
        getNotificationResult();
    }

    /**
     * Both back controls close the screen with a slide-right transition; overridePendingTransition
     * follows finish so it applies to this exit.
     */
    @OnClick({R.id.ivBack, R.id.tvBack})
    public void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * System back behaves exactly like the on-screen back controls.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Opens only when the notification has a non-null, non-empty id. A type of "image", in any
     * letter case, hides the text block and loads the image path into the banner with Glide. Any
     * other type shows the title and content text.
     */
    private void adsDialog(NotificationList notification) {
        if (notification.getId() != null && !notification.getId().isEmpty()) {
            adsDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_ads, false)
                    .build();

            // The window size is set after build so the dialog spans the full screen width; the
            // transparent background lets the custom layout draw its own shape.
            adsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            adsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            View view = adsDialog.getCustomView();

            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvContent = view.findViewById(R.id.tvContent);
            ImageView ivClose = view.findViewById(R.id.close);
            LinearLayout layText = view.findViewById(R.id.layText);
            ImageView ivBanner = view.findViewById(R.id.iBanner);
            FrameLayout layBanner = view.findViewById(R.id.mainLayout);

            if (notification.getnotification_type().equalsIgnoreCase("image")) {
                layText.setVisibility(View.GONE);
                Glide.with(this).load(notification.getnotification_image_path()).into(ivBanner);
            } else {
                layText.setVisibility(View.VISIBLE);
                tvTitle.setText(notification.getnotification_text_title());
                tvContent.setText(notification.getnotification_text_content());
            }

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adsDialog.dismiss();
                }
            });

            // The banner opens the redirect value with ACTION_VIEW only when the redirect type
            // equals "website" exactly; this check is case-sensitive, unlike the image check. Any
            // other type leaves the dialog open. Exceptions from parsing or launching, such as no
            // app handling the URI, are caught and ignored.
            layBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (notification.getnotification_redirect_type().equals("website") && !notification.getnotification_redirect_type().isEmpty()) {
                        adsDialog.dismiss();
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getnotification_redirect_value()));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            });

            adsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                }
            });

            adsDialog.show();
        }
    }

    /**
     * Builds the session-expired dialog but does not show it; the observer shows it. However the
     * dialog is dismissed, it clears every stored preference and starts IntroActivity with
     * CLEAR_TASK and NEW_TASK, so no earlier screens stay in the back stack, then finishes this
     * activity with a fade.
     */
    public void tokenDialog() {
        tokenDialog = new MaterialDialog.Builder(this)
                .title(R.string.sorry)
                .content(R.string.token_expired)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EasyPreference.with(NotificationListActivity.this, "BeFitApp").clearAll().save();
                        Intent intent = new Intent(NotificationListActivity.this, IntroActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                })
                .build();
    }

}
