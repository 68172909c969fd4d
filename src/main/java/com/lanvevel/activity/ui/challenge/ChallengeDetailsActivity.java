/*
 * Shows one challenge: it loads the challenge through ChallengeViewModel for the id passed in the
 * intent, then fills a header, a list of pairing partners and a calendar of marked days, and sends
 * taps to other challenge screens. onCreate copies the stored session values into the view model
 * and calls getChallengeResult, whose callback handles three outcomes. With a connection and a
 * positive api status it fills the page; with a connection and any other status it shows the
 * expired-session dialog, which clears the stored preferences and opens login; with no connection
 * it shows the network panel. Calendar taps find the tapped day in listDay and use the entry at
 * the same index in listDate. A return from the update screen with RESULT_OK reloads the page.
 */
package com.lanvevel.activity.ui.challenge;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.activity.adapter.PairingAdapter;
import com.lanvevel.activity.ui.main.LoginActivity;
import com.lanvevel.model.PairingPartner;
import com.lanvevel.model.challenge.ChallengeDateList;
import com.lanvevel.model.challenge.ChallengeDetails;
import com.lanvevel.model.challenge.ChallengePageData;
import com.lanvevel.model.challenge.ChallengeWelcome;
import com.lanvevel.model.user.User;
import com.lanvevel.response.challenge.ChallengeDetailsResult;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.EventDayDecorator;
import com.lanvevel.utils.EventDayDecorator2;
import com.lanvevel.utils.Function;
import com.lanvevel.utils.TodayDecorator;
import com.lanvevel.viewmodel.ChallengeViewModel;
import com.bumptech.glide.Glide;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ChallengeDetailsActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.headerComplete)
    LinearLayout headerComplete;

    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.headerInprogress)
    LinearLayout headerInprogress;
    @BindView(R.id.ivPhoto)
    CircleImageView ivPhoto;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.layPairing)
    LinearLayout layPairing;
    @BindView(R.id.rvPairing)
    RecyclerView rvPairing;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    /**
     * Read from the intent extra "challengeId", then passed to the view model and to every screen
     * started from here.
     */
    String challengeId;
    private ChallengeViewModel challengeViewModel;
    /**
     * Read once in onCreate from the app's preference store; a missing key gives an empty string.
     */
    private String token, userId, deviceId, appVersion;
    private ChallengeDetails challengeDetails;
    /**
     * Replaced on each successful load; calendarClick reads a day's clickable flag, message and
     * raw date from here by index.
     */
    private List<ChallengeDateList> listDate;
    private List<PairingPartner> listPairing;
    private LinearLayoutManager pairingLayoutManager;
    private PairingAdapter pairingAdapter;
    private MaterialDialog tokenDialog, challengeDialog;
    /**
     * Parses the challenge start and end dates, which the server sends as eight digits: year,
     * month, day.
     */
    private SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    /**
     * The calendar days marked in the current load, in the order their dates parsed; calendarClick
     * searches it for the tapped day.
     */
    private List<CalendarDay> listDay = new ArrayList<>();
    /**
     * Set when the intent carries a showPopup extra, whatever its value, and cleared on the first
     * load that has challenge data, so the welcome dialog shows at most once per activity instance
     * even across refreshes.
     */
    private boolean showPopup = false;
    private TextView tvChallengeID, tvChallengeStart, tvChallengeName, tvChallengeBegun, tvChallengeTitle;
    private Function function;
    /**
     * The first and second distinct date colours met while marking the calendar; empty means not
     * yet chosen. They are not reset in getChallengeResult, so a later load keeps the colours
     * chosen first.
     */
    private String color1 = "";
    private String color2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_details);
        ButterKnife.bind(this);
        // Function wraps this activity; the rest of this class never uses it again.
        function = new Function(this);
        token = EasyPreference.with(this, "BeFitApp").getString("token", "");
        userId = EasyPreference.with(this, "BeFitApp").getString("userId", "");
        deviceId = EasyPreference.with(this, "BeFitApp").getString("deviceId", "");
        appVersion = EasyPreference.with(this, "BeFitApp").getString("appVersion", "");
        String lang = EasyPreference.with(this, "BeFitApp").getString("language", "");
        challengeId = getIntent().getStringExtra("challengeId");


        // Built before the first load, because the error branches of both observers call isShowing
        // and show on it.
        tokenDialog();

        rvPairing.setHasFixedSize(true);
        rvPairing.setItemViewCacheSize(20);
        rvPairing.setDrawingCacheEnabled(true);
        // Nested scrolling is turned off so the partner list scrolls with the page's outer layout
        // instead of on its own.
        rvPairing.setNestedScrollingEnabled(false);
        pairingLayoutManager = new LinearLayoutManager(ChallengeDetailsActivity.this);
        rvPairing.setLayoutManager(pairingLayoutManager);

        // The view model is scoped to this activity, and every setter runs before the first
        // request, so that request carries the session values, challenge id and language.
        challengeViewModel = ViewModelProviders.of(this).get(ChallengeViewModel.class);
        challengeViewModel.setToken(token);
        challengeViewModel.setUserId(userId);
        challengeViewModel.setDeviceId(deviceId);
        challengeViewModel.setAppVersion(appVersion);
        challengeViewModel.setChallengeId(challengeId);
        challengeViewModel.setLanguage(lang);

        // Only the presence of the extra is checked.
        if (getIntent().hasExtra("showPopup")) {
            showPopup = true;
        }

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once, because getChallengeResult shows
                // progressBar as the loading state.
                refreshLayout.setRefreshing(false);
                getChallengeResult();
            }
        });

        getChallengeResult();

    }

    /**
     * Shows the progress bar, dims and disables the content, and observes the details request. The
     * observer is tied to this activity's lifecycle and runs on the main thread with each result,
     * then restores the content and picks which panel to show.
     */
    private void getChallengeResult() {

        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);
        challengeViewModel.challengeDetails().observe(this, (ChallengeDetailsResult challengeResult) -> {

            // No connection: the content is hidden and the network panel, with its retry control,
            // is shown.
            if (challengeResult.getConnection()) {
                // A status of zero or below is treated as an expired session, not as a missing
                // challenge.
                if (challengeResult.getApi_status() > 0) {
                    final User user = challengeResult.getUser_data();
                    final ChallengePageData page_data = challengeResult.getPage_data();
                    challengeDetails = challengeResult.getChallenge_data();
                    // Falls back to an empty list when there is no challenge data, so the size
                    // check below still works.
                    listPairing = challengeDetails != null ? challengeDetails.getPair_partner_data() : new ArrayList<>();
                    listDate = challengeResult.getDatelist_data();
                    // A fresh list, so marks from an earlier load are not searched by
                    // calendarClick.
                    listDay = new ArrayList<>();

                    if (challengeDetails != null) {
                        tvTitle.setText(page_data.getPage_title());
                        tvStart.setText(getString(R.string.start)+": "+ challengeDetails.getChallenge_start_date_display());
                        tvEnd.setText(getString(R.string.end)+": "+challengeDetails.getChallenge_end_date_display());

                        Calendar startCalendar = Calendar.getInstance();
                        Calendar endCalendar = Calendar.getInstance();
                        try {
                            // A value not in yyyyMMdd form throws ParseException, which is printed
                            // and leaves the calendar at the current time.
                            startCalendar.setTime(serverDateFormat.parse(challengeDetails.getChallenge_start_date()));
                            endCalendar.setTime(serverDateFormat.parse(challengeDetails.getChallenge_end_date()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // A finished challenge shows the complete header with the challenge
                        // subtitle; otherwise the in-progress header shows the page title and the
                        // user's photo and name.
                        if (challengeDetails.getComplete()) {
                            headerComplete.setVisibility(View.VISIBLE);
                            headerInprogress.setVisibility(View.GONE);
                            tvSubtitle.setText(challengeDetails.getSubtitle());
                        } else {
                            headerComplete.setVisibility(View.GONE);
                            headerInprogress.setVisibility(View.VISIBLE);
                            tvSubtitle.setText(page_data.getPage_title());

                            // The user block is optional; without it the photo and name keep
                            // whatever they already show.
                            if (user != null) {
                                Glide.with(this).load(user.getProfile_photo()).into(ivPhoto);
                                tvName.setText(user.getName());
                            }
                        }

                        if (showPopup) {
                            showPopup = false;
                            // Runs only inside the branch where challengeDetails is not null,
                            // which showChallengeDialog depends on.
                            showChallengeDialog(page_data.getWelcome_panel_data());
                        }
                    }

                    if (listPairing.size() > 0) {
                        // A new adapter is built on every load, so it always holds the latest
                        // partner list, challenge and page data.
                        pairingAdapter = new PairingAdapter(listPairing, challengeDetails, page_data, this);
                        rvPairing.setAdapter(pairingAdapter);
                        pairingAdapter.notifyDataSetChanged();

                        pairingAdapter.setOnPairingListener(new PairingAdapter.OnPairingListener() {
                            @Override
                            public void onPairingDetails(View v, PairingPartner partner, int position) {

                            }

                            @Override
                            public void onSummaryDetails(View v, PairingPartner partner, int position) {
                                // The summary screen gets both the challenge id and the tapped
                                // partner's user id as userChallengeId.
                                Intent intent = new Intent(ChallengeDetailsActivity.this, ChallengeSummaryActivity.class);
                                intent.putExtra("challengeId",challengeId);
                                intent.putExtra("userChallengeId",partner.getUser_id());
                                startActivity(intent);
                                overridePendingTransition( R.anim.slide_in_right,R.anim.slide_out_left);
                            }

                            @Override
                            public void onUpdate(View v, PairingPartner partner, int position) {
                                // The row at position 0 opens the final-info screen; every other
                                // row asks for confirmation and then calls giveUpSolo.
                                if(position == 0) {
                                    Intent intent = new Intent(ChallengeDetailsActivity.this, ChallengeFinalInfoActivity.class);
                                    intent.putExtra("challengeId", challengeId);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }else{
                                    new MaterialDialog.Builder(ChallengeDetailsActivity.this)
                                            .title(getString(R.string.end_solo))
                                            .content(R.string.end_solo_msg)
                                            .positiveText(getString(R.string.proceed))
                                            .negativeText(getString(R.string.cancel))
                                            .positiveColor(ContextCompat.getColor(ChallengeDetailsActivity.this, R.color.colorAccent))
                                            .negativeColor(ContextCompat.getColor(ChallengeDetailsActivity.this, R.color.grey_1))
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    giveUpSolo();
                                                }
                                            })
                                            .show();
                                }
                            }
                        });

                        rvPairing.setVisibility(View.VISIBLE);
                        layPairing.setVisibility(View.VISIBLE);
                    } else {
                        // With no partners, both the list and its container are hidden.
                        rvPairing.setVisibility(View.GONE);
                        layPairing.setVisibility(View.GONE);
                    }


                    // The previous load's day marks are dropped before this load's are added.
                    calendarView.removeDecorators();
                    // calendarClick is attached only when the load returns at least one date.
                    if (listDate.size() > 0) {

                        // Taken once per load and compared field by field with each parsed day.
                        CalendarDay today = CalendarDay.today();

                        for (ChallengeDateList challengeDate : listDate) {

                            Calendar dayCalendar = Calendar.getInstance();
                            // A new format per entry, using the device's default locale rather
                            // than Locale.US.
                            SimpleDateFormat serverDateFormat1 = new SimpleDateFormat("yyyyMMdd");

                            try {
                                dayCalendar.setTime(serverDateFormat1.parse(challengeDate.getDate()));
                                // Calendar.MONTH is zero-based, as CalendarDay.from takes it.
                                CalendarDay day = CalendarDay.from(dayCalendar.get(Calendar.YEAR), dayCalendar.get(Calendar.MONTH), dayCalendar.get(Calendar.DAY_OF_MONTH));

                                // Today's date gets the today decorator, never a colour decorator,
                                // whatever colour the server sent for it.
                                if (day.getDay() == today.getDay() && day.getMonth() == today.getMonth() && day.getYear() == today.getYear()) {

                                    calendarView.addDecorator(new TodayDecorator(getDayCircleToday(getApplicationContext()),day));
                                }else{
                                    // The first colour seen uses the first decorator, any other colour the second
                                    String calDateColor = challengeDate.getCalendar_datecolour();
                                    // Example: colours A, A, B, C in that order. A sets color1 and
                                    // uses decorator one, the second A matches color1, B sets
                                    // color2 and uses decorator two, and C also falls to decorator
                                    // two, drawn in colour B.
                                    if (color1.isEmpty()){
                                        color1 = calDateColor;
                                        // color1 is assigned before getDayCircle runs, because
                                        // getDayCircle parses color1 and an empty string would
                                        // throw.
                                        calendarView.addDecorator(new EventDayDecorator(getDayCircle(getApplicationContext()), day));
                                    }else if (color1.equals(calDateColor)){
                                        calendarView.addDecorator(new EventDayDecorator(getDayCircle(getApplicationContext()), day));
                                    }else if (color2.isEmpty()){
                                        color2 = calDateColor;
                                        calendarView.addDecorator(new EventDayDecorator2(getDayCircle2(getApplicationContext()), day));
                                    }else{
                                        calendarView.addDecorator(new EventDayDecorator2(getDayCircle2(getApplicationContext()), day));
                                    }

                                }
                                // Today is added too, so it can be tapped like any other marked
                                // day.
                                listDay.add(day);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        calendarClick();
                    }

                    // Success: content enabled and shown, network panel hidden.
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);
                } else {
                    // Checked so that several failing results do not stack the same dialog.
                    if (tokenDialog.isShowing() == false) {
                        tokenDialog.show();
                    }
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    // The page stays hidden behind the dialog, whose dismissal leads to login.
                    layContent.setVisibility(View.GONE);
                    layNetwork.setVisibility(View.GONE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
                enableView(layContent);
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Asks the server to end the challenge for this user through the view model. On success the
     * activity closes with the reverse slide; on failure it uses the same expired-session and
     * no-connection handling as getChallengeResult.
     */
    final void giveUpSolo() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);
        challengeViewModel.giveUpSolo().observe(this, giveUpResult -> {

            if (giveUpResult.getConnection()) {
                if (giveUpResult.getApi_status() > 0) {

                    // Content is not re-enabled here, since the activity is finishing.
                    progressBar.setVisibility(View.GONE);
                    finish();
                    overridePendingTransition( R.anim.slide_in_left,R.anim.slide_out_right);
                } else {
                    if (tokenDialog.isShowing() == false) {
                        tokenDialog.show();
                    }
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layContent.setVisibility(View.GONE);
                    layNetwork.setVisibility(View.GONE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
                enableView(layContent);
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Attaches a date listener to the calendar; each call replaces the previous listener.
     */
    private void calendarClick() {
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {

                // listDay and listDate share indices
                for (int i = 0; i < listDay.size(); i++) {
                    if (listDay.get(i).getYear() == date.getYear() && listDay.get(i).getMonth() == date.getMonth() && listDay.get(i).getDay() == date.getDay()) {

                        if(listDate.get(i).getClickable()==true) {
                            // Request code 99 is the one onActivityResult checks to reload after
                            // an update.
                            Intent intent = new Intent(ChallengeDetailsActivity.this, ChallengeUpdateActivity.class);
                            intent.putExtra("challengeId", challengeId);
                            intent.putExtra("date", listDate.get(i).getDate());
                            startActivityForResult(intent, 99);
                            overridePendingTransition( R.anim.slide_in_right,R.anim.slide_out_left);
                        }else{
                            // A day that can't be opened shows the server's message for it, with a
                            // single close button.
                            new MaterialDialog.Builder(ChallengeDetailsActivity.this)
                                    .content(listDate.get(i).getClickable_message())
                                    .positiveText("CLOSE")
                                    .show();
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Returns the complete-complete background inset by 10 px on the left and right and none at
     * top or bottom; the three helpers below do the same with their own resources.
     */
    public static  Drawable getCompleteComplete(Context context){
        Drawable drawable = ContextCompat.getDrawable(context,R.drawable.bg_complete_complete);
        return  new InsetDrawable(drawable, 10, 0,10, 0);
    }
    public static  Drawable getCompleteProgress(Context context){
        Drawable drawable = ContextCompat.getDrawable(context,R.drawable.bg_complete_progress);
        return  new InsetDrawable(drawable, 10, 0,10, 0);
    }
    public static  Drawable getProgressComplete(Context context){
        Drawable drawable = ContextCompat.getDrawable(context,R.drawable.bg_progress_complete);
        return  new InsetDrawable(drawable, 10, 0,10, 0);
    }
    public static  Drawable getProgressProgress(Context context){
        Drawable drawable = ContextCompat.getDrawable(context,R.drawable.bg_progress_progress);
        return  new InsetDrawable(drawable, 10, 0,10, 0);
    }public Drawable getDayCircle(Context context){
        // The cast needs the resource to be a shape drawable. Each circle gets an 8 px white ring,
        // and Color.parseColor throws IllegalArgumentException if color1 is not a colour string it
        // accepts.
        GradientDrawable circle = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.calendar_day_background);
        circle.setStroke(8, Color.parseColor("#FFFFFF"));
        circle.setColor(Color.parseColor(color1));
        return  circle;
    }public Drawable getDayCircle2(Context context){
        // Same as getDayCircle, but filled with color2, which is assigned before this is called.
        GradientDrawable circle = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.calendar_day_background2);
        circle.setStroke(8, Color.parseColor("#FFFFFF"));
        circle.setColor(Color.parseColor(color2));
        return  circle;
    }public Drawable getDayCircleToday(Context context){
        // Only the white ring is set; the fill comes from the resource itself.
        GradientDrawable circle = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.calendar_day_background3);
        circle.setStroke(8, Color.parseColor("#FFFFFF"));

        return  circle;
    }

    /**
     * Disables and half-fades the group and recurses into every nested group, so every view below
     * it, at any depth, stops taking input while a request runs.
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
     * Undoes disableView over the same tree, restoring full opacity and enabled state at every
     * level.
     */
    private static void enableView(ViewGroup layout) {
        layout.setEnabled(true);
        layout.setAlpha(1.0f);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                enableView((ViewGroup) child);
            } else {
                child.setEnabled(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the update screen started by calendarClick reloads;
        // cancelled results and other request codes are ignored.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            refreshLayout.setRefreshing(false);
            getChallengeResult();
        }
    }

    /**
     * Retries the load from the network panel.
     */
    @OnClick(R.id.tvRefresh)
    public void refresh() {
        getChallengeResult();
    }

    @OnClick({R.id.tvBack,R.id.ivBack})
    public void back() {
        finish();
        overridePendingTransition( R.anim.slide_in_left,R.anim.slide_out_right);
    }
    /**
     * The default back handling is replaced, so back always finishes with the same reverse slide
     * as the back controls.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition( R.anim.slide_in_left,R.anim.slide_out_right);
    }
    /**
     * Builds the welcome dialog from the welcome panel data and the current challengeDetails,
     * which must not be null here.
     */
    private void showChallengeDialog(final ChallengeWelcome data) {

        challengeDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_challenge, false)
                .build();

        // Full width with a transparent window, so the custom layout's own background and banner
        // give the dialog its look.
        challengeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        challengeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = challengeDialog.getCustomView();
        final TextView tvDay = view.findViewById(R.id.tvDay);
        final TextView tvSeason = view.findViewById(R.id.tvSeason);
        final TextView tvStart = view.findViewById(R.id.tvStart);
        final TextView tvPairName = view.findViewById(R.id.tvPairName);
        final TextView tvPairId = view.findViewById(R.id.tvPairId);
        final TextView tvChallengeBegun = view.findViewById(R.id.tvChallengeBegun);
        final TextView tvTitle = view.findViewById(R.id.tvTitle);
        final ImageView ivBackground = view.findViewById(R.id.ivBackground);

        tvDay.setText(challengeDetails.getChallenge_currentday_display());
        tvSeason.setText(challengeDetails.getChallenge_currentseason_display());
        tvStart.setText(getString(R.string.start)+": "+challengeDetails.getChallenge_start_date_display());
        tvTitle.setText(data.getWelcome_panel_title());
        Glide.with(this).load(data.getWelcome_panel_banner()).into(ivBackground);
        tvPairName.setText(data.getWelcome_panel_partnerName());
        tvPairId.setText(data.getWelcome_panel_partnerIboID());

        challengeDialog.show();

        // The dialog is dismissed only through this control inside its custom view.
        tvChallengeBegun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                challengeDialog.dismiss();
            }
        });

    }

    /**
     * Builds, but does not show, the expired-session dialog. Any dismissal, by OK or otherwise,
     * clears the whole preference store, opens login with flags that clear the current task so
     * back can't return here, and finishes this activity.
     */
    public void tokenDialog() {
        tokenDialog = new MaterialDialog.Builder(this)
                .title(R.string.sorry)
                .content(R.string.token_expired)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        EasyPreference.with(ChallengeDetailsActivity.this, "BeFitApp")
                                .clearAll()
                                .save();
                        Intent intent = new Intent(ChallengeDetailsActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                    }
                })
                .build();
    }
}
