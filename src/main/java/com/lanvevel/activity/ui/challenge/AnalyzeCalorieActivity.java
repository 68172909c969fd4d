package com.lanvevel.activity.ui.challenge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.activity.adapter.CalorieAdapter;
import com.lanvevel.model.challenge.CalorieAdditionalData;
import com.lanvevel.model.challenge.CalorieData;
import com.lanvevel.response.challenge.CalorieCalculatorResult;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.viewmodel.NotificationViewModel;

import java.util.List;

/**
 * Calorie analysis, opened from the daily update screen. The user describes a meal in free
 * text; check_calories_list.php answers with suggestions and a total. Tapping a suggestion (or
 * the total button) copies its calorie value to the clipboard, for pasting into a meal row of
 * the update screen, which expects no result back.
 */
public class AnalyzeCalorieActivity extends BaseActivity {

    private EditText etQuery;
    private Button btnAnalyze, btnCopyTotal;
    private LinearLayout layContent, layNetwork, layTotal;
    private ProgressBar progressBar;
    private RecyclerView rvCalorie;
    private TextView tvEmpty, tvTotal;

    /**
     * Holds the session and the query of the last search, so the network panel's retry repeats it.
     */
    private NotificationViewModel notificationViewModel;
    private Function function;
    private MaterialDialog tokenDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analyze_calorie);
        function = new Function(this);

        etQuery = findViewById(R.id.etQuery);
        btnAnalyze = findViewById(R.id.btnAnalyze);
        btnCopyTotal = findViewById(R.id.btnCopyTotal);
        layContent = findViewById(R.id.layContent);
        layNetwork = findViewById(R.id.layNetwork);
        layTotal = findViewById(R.id.layTotal);
        progressBar = findViewById(R.id.progressBar);
        rvCalorie = findViewById(R.id.rvCalorie);
        tvEmpty = findViewById(R.id.tvEmpty);
        tvTotal = findViewById(R.id.tvTotal);

        // Session values are read from the "BeFitApp" preferences and default to "" when missing.
        notificationViewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
        notificationViewModel.setToken(EasyPreference.with(this, "BeFitApp").getString("token", ""));
        notificationViewModel.setUserId(EasyPreference.with(this, "BeFitApp").getString("userId", ""));
        notificationViewModel.setDeviceId(EasyPreference.with(this, "BeFitApp").getString("deviceId", ""));
        notificationViewModel.setAppVersion(EasyPreference.with(this, "BeFitApp").getString("appVersion", ""));
        notificationViewModel.setLanguage(EasyPreference.with(this, "BeFitApp").getString("language", "en"));
        notificationViewModel.setQuery("");

        // Built before any request, so the result handler can call isShowing() on it.
        tokenDialog = function.tokenDialog();

        rvCalorie.setLayoutManager(new LinearLayoutManager(this));

        btnAnalyze.setOnClickListener(v -> analyze());
        findViewById(R.id.tvRefresh).setOnClickListener(v -> getCalorieResult());
        findViewById(R.id.tvBack).setOnClickListener(v -> back());
    }

    private void analyze() {
        String text = etQuery.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.calorie_insert_query, Toast.LENGTH_SHORT).show();
            return;
        }
        notificationViewModel.setQuery(text);
        getCalorieResult();
    }

    /**
     * No connection shows the network panel; api_status above 0 shows the suggestions;
     * otherwise redirectLogin 0 shows the server's message and anything else is an expired
     * session.
     */
    private void getCalorieResult() {
        progressBar.setVisibility(View.VISIBLE);
        Function.setEnabled(layContent, false);
        notificationViewModel.calorieSuggestion().observe(this, result -> {
            progressBar.setVisibility(View.GONE);
            Function.setEnabled(layContent, true);
            if (!result.getConnection()) {
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
                return;
            }
            layContent.setVisibility(View.VISIBLE);
            layNetwork.setVisibility(View.GONE);
            if (result.getApi_status() > 0) {
                showResult(result);
            } else if (result.getRedirectLogin() == 0) {
                function.showError(result.getMsg_title(), result.getMsg_desc());
            } else if (!tokenDialog.isShowing()) {
                tokenDialog.show();
            }
        });
    }

    private void showResult(CalorieCalculatorResult result) {
        List<CalorieData> list = result.getCalories_data();
        CalorieAdapter adapter = new CalorieAdapter(list, this);
        // The row offers "Copy : <calories_value>", so a tap copies that value.
        adapter.setOnCalorieListener((item, position) -> copy(String.valueOf(item.getCalories_value())));
        rvCalorie.setAdapter(adapter);
        boolean empty = list == null || list.isEmpty();
        rvCalorie.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);

        // The total and its copy button show only when the server asks for them.
        CalorieAdditionalData additional = result.getCalories_additional_data();
        if (additional != null && Boolean.TRUE.equals(additional.getShow_total_button())) {
            final String total = additional.getTotal_calories() == null ? "" : additional.getTotal_calories();
            tvTotal.setText(getString(R.string.calorie_total, total));
            btnCopyTotal.setOnClickListener(v -> copy(total));
            layTotal.setVisibility(View.VISIBLE);
        } else {
            layTotal.setVisibility(View.GONE);
        }
    }

    private void copy(String value) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.copy), value));
        }
        Toast.makeText(this, getString(R.string.calorie_copied, value), Toast.LENGTH_SHORT).show();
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
