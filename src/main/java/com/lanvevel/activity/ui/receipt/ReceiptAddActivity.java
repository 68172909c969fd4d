package com.lanvevel.activity.ui.receipt;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.model.challenge.ChallengeList;
import com.lanvevel.response.receipt.ReceiptCheckResult;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.viewmodel.ReceiptViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Enrolment step 1: the user enters the purchase receipt of the challenge passed as the
 * "challenge" extra (a ChallengeList in Gson JSON). The receipt is checked first and the
 * challenge is started only if the check passes; then RESULT_OK tells the caller (request 98)
 * to reload its list.
 */
public class ReceiptAddActivity extends BaseActivity {

    private TextView tvTitle, tvSubtitle, tvStart, tvEnd, tvDate;
    private EditText etReceipt;
    private Button btnSubmit;
    private LinearLayout layContent, layNetwork;
    private ProgressBar progressBar;

    private ReceiptViewModel receiptViewModel;
    private ChallengeList challenge;
    private Function function;
    private MaterialDialog tokenDialog;
    /**
     * The chosen purchase date in dd-MM-yyyy, the app's date format; empty until one is picked.
     */
    private String datePurchase = "";
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_add);
        function = new Function(this);

        tvTitle = findViewById(R.id.tvTitle);
        tvSubtitle = findViewById(R.id.tvSubtitle);
        tvStart = findViewById(R.id.tvStart);
        tvEnd = findViewById(R.id.tvEnd);
        tvDate = findViewById(R.id.tvDate);
        etReceipt = findViewById(R.id.etReceipt);
        btnSubmit = findViewById(R.id.btnSubmit);
        layContent = findViewById(R.id.layContent);
        layNetwork = findViewById(R.id.layNetwork);
        progressBar = findViewById(R.id.progressBar);

        // Session values come from the "BeFitApp" preferences and default to "" when missing.
        String token = EasyPreference.with(this, "BeFitApp").getString("token", "");
        String userId = EasyPreference.with(this, "BeFitApp").getString("userId", "");
        String deviceId = EasyPreference.with(this, "BeFitApp").getString("deviceId", "");
        String appVersion = EasyPreference.with(this, "BeFitApp").getString("appVersion", "");
        String language = EasyPreference.with(this, "BeFitApp").getString("language", "en");

        challenge = new Gson().fromJson(getIntent().getStringExtra("challenge"), ChallengeList.class);
        tvTitle.setText(challenge.getTitle());
        tvSubtitle.setText(challenge.getSubtitle());
        tvStart.setText(getString(R.string.date_start) + orEmpty(challenge.getChallenge_start_date_display()));
        tvEnd.setText(getString(R.string.date_end) + orEmpty(challenge.getChallenge_end_date_display()));

        // Built before any request, so the result handlers can call isShowing() on it.
        tokenDialog = function.tokenDialog();

        receiptViewModel = ViewModelProviders.of(this).get(ReceiptViewModel.class);
        receiptViewModel.setToken(token);
        receiptViewModel.setUserId(userId);
        receiptViewModel.setDeviceId(deviceId);
        receiptViewModel.setAppVersion(appVersion);
        receiptViewModel.setLanguage(language);
        receiptViewModel.setChallengeId(challenge.getId());

        tvDate.setOnClickListener(v -> pickDate());
        btnSubmit.setOnClickListener(v -> submit());
        findViewById(R.id.tvBack).setOnClickListener(v -> back());
        // Retrying after a lost connection runs the whole check again with the same input.
        findViewById(R.id.tvRefresh).setOnClickListener(v -> submit());
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Purchase dates lie in the past, so the picker stops at today.
     */
    private void pickDate() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            datePurchase = dateFormat.format(picked.getTime());
            tvDate.setText(datePurchase);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dialog.show();
    }

    private void submit() {
        String receipt = etReceipt.getText().toString().trim();
        if (receipt.isEmpty()) {
            Toast.makeText(this, R.string.receipt_insert_code, Toast.LENGTH_SHORT).show();
        } else if (datePurchase.isEmpty()) {
            Toast.makeText(this, R.string.receipt_insert_date, Toast.LENGTH_SHORT).show();
        } else {
            receiptViewModel.setInvoiceNo(receipt);
            receiptViewModel.setDatePurchase(datePurchase);
            checkReceipt();
        }
    }

    /**
     * The check must pass before the challenge is started with the same receipt.
     */
    private void checkReceipt() {
        progressBar.setVisibility(View.VISIBLE);
        Function.setEnabled(layContent, false);
        receiptViewModel.receiptCheck().observe(this, r -> {
            if (handleFailure(r)) {
                return;
            }
            startChallenge();
        });
    }

    private void startChallenge() {
        receiptViewModel.startChallenge().observe(this, r -> {
            if (handleFailure(r)) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            Function.setEnabled(layContent, true);
            if (r.getMsg_desc() != null && !r.getMsg_desc().isEmpty()) {
                Toast.makeText(this, r.getMsg_desc(), Toast.LENGTH_SHORT).show();
            }
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });
    }

    /**
     * Handles every outcome but success and returns true for them: no connection shows the
     * network panel, redirectLogin 0 shows the server's message, anything else is an expired
     * session.
     */
    private boolean handleFailure(ReceiptCheckResult r) {
        if (!r.getConnection()) {
            progressBar.setVisibility(View.GONE);
            Function.setEnabled(layContent, true);
            layContent.setVisibility(View.GONE);
            layNetwork.setVisibility(View.VISIBLE);
            return true;
        }
        layContent.setVisibility(View.VISIBLE);
        layNetwork.setVisibility(View.GONE);
        if (r.getApi_status() > 0) {
            return false;
        }
        progressBar.setVisibility(View.GONE);
        Function.setEnabled(layContent, true);
        if (r.getRedirectLogin() == 0) {
            function.showError(r.getMsg_title(), r.getMsg_desc());
        } else if (!tokenDialog.isShowing()) {
            tokenDialog.show();
        }
        return true;
    }

    private void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
