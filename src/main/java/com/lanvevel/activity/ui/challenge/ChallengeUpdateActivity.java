/*
 * Lets the user enter one day of challenge progress (body measurements and per-meal calorie rows)
 * and see a paired partner's figures. onCreate reads the stored session values and intent extras
 * into a ChallengeViewModel, seeds one empty MealInput row in each meal container, then calls
 * getChallengeResult. getChallengeResult fills the editable fields from entry 0 of the progress
 * list and the read-only partner panel from entry 1. calculate, analyze and submit each walk the
 * breakfast, lunch and dinner containers in the same way, joining row inputs with commas and
 * summing the numeric ones. submit posts everything through Retrofit, and tokenDialog's dismissal
 * wipes the stored session and restarts at LoginActivity.
 */
package com.lanvevel.activity.ui.challenge;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.activity.ui.main.LoginActivity;
import com.lanvevel.model.challenge.ChallengePageData;
import com.lanvevel.model.challenge.ChallengeSummaryProgress;
import com.lanvevel.response.challenge.ChallengeSummaryResult;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.utils.MealInput;
import com.lanvevel.viewmodel.ChallengeViewModel;
import com.lanvevel.webservice.RetrofitClient;

import java.lang.annotation.Annotation;
import java.net.UnknownHostException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class ChallengeUpdateActivity extends BaseActivity {

    /**
     * Shown only after a successful load and hidden again on any failure path.
     */
    @BindView(R.id.layContent)
    CoordinatorLayout layContent;
    /**
     * Made visible only when the observed result reports no connection.
     */
    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    /**
     * Shown while a load or submit is running, and hidden in every branch of the observer and both
     * Retrofit callbacks.
     */
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @BindView(R.id.btnOwn)
    LinearLayout btnOwn;
    /**
     * Set VISIBLE only when partner data arrives. Otherwise it is set INVISIBLE, which keeps its
     * layout space.
     */
    @BindView(R.id.btnPair)
    LinearLayout btnPair;
    @BindView(R.id.tvPairName)
    TextView tvPairName;
    /**
     * layEdit and layView are toggled as a pair by clickOwn and clickPair, so exactly one of them
     * is visible after either click.
     */
    @BindView(R.id.layEdit)
    LinearLayout layEdit;
    @BindView(R.id.layView)
    LinearLayout layView;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvDate)
    TextView tvDate;

    /**
     * Read-only partner values, filled from entry 1 of the progress list.
     */
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvBMI)
    TextView tvBMI;
    @BindView(R.id.tvBody)
    TextView tvBody;
    @BindView(R.id.tvVisceral)
    TextView tvVisceral;
    @BindView(R.id.tvSkeletal)
    TextView tvSkeletal;
    @BindView(R.id.tvAge)
    TextView tvAge;

    /**
     * Text shown beside each partner value, taken from the matching _info getter.
     */
    @BindView(R.id.tvWeightInfo)
    TextView tvWeightInfo;
    @BindView(R.id.tvBMIInfo)
    TextView tvBMIInfo;
    @BindView(R.id.tvBodyInfo)
    TextView tvBodyInfo;
    @BindView(R.id.tvVisceralInfo)
    TextView tvVisceralInfo;
    @BindView(R.id.tvSkeletalInfo)
    TextView tvSkeletalInfo;
    @BindView(R.id.tvAgeInfo)
    TextView tvAgeInfo;

    /**
     * Partner meal totals. These are single strings from the server, not the row lists used for
     * the user's own meals.
     */
    @BindView(R.id.tvBreakfast)
    TextView tvBreakfast;
    @BindView(R.id.tvBreakfastInfo)
    TextView tvBreakfastInfo;
    @BindView(R.id.tvLunch)
    TextView tvLunch;
    @BindView(R.id.tvLunchInfo)
    TextView tvLunchInfo;
    @BindView(R.id.tvDinner)
    TextView tvDinner;
    @BindView(R.id.tvDinnerInfo)
    TextView tvDinnerInfo;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvTotalInfo)
    TextView tvTotalInfo;

    /**
     * Editable own measurements, prefilled from entry 0. submit requires only etWeight and etBMI
     * to be non-empty.
     */
    @BindView(R.id.etWeight)
    EditText etWeight;
    @BindView(R.id.etBMI)
    EditText etBMI;
    @BindView(R.id.etBody)
    EditText etBody;
    @BindView(R.id.etVisceral)
    EditText etVisceral;
    @BindView(R.id.etSkeletal)
    EditText etSkeletal;
    @BindView(R.id.etAge)
    EditText etAge;

    /**
     * The three meal containers hold only MealInput children. calculate, analyze and submit cast
     * every child to MealInput, so adding any other view type would throw ClassCastException.
     */
    @BindView(R.id.bContainer)
    LinearLayout bContainer;
    @BindView(R.id.lContainer)
    LinearLayout lContainer;
    @BindView(R.id.dContainer)
    LinearLayout dContainer;
    /**
     * Receives the summed calories from calculate and analyze as a double's text, for example
     * "650.0".
     */
    @BindView(R.id.etTotal)
    EditText etTotal;


    private ChallengeViewModel challengeViewModel;

    /**
     * Built lazily by tokenDialog and reused, so the null and isShowing checks can keep the same
     * dialog from being shown twice.
     */
    private MaterialDialog tokenDialog;
    /**
     * Helper used here only for showError dialogs. It is created in onCreate, so any click handler
     * that runs later can rely on it.
     */
    private Function function;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_update);
        ButterKnife.bind(this);
        function = new Function(this);

        // Each read falls back to an empty string when the key is missing. A fresh install
        // therefore sends empty credentials rather than null ones.
        String token = EasyPreference.with(ChallengeUpdateActivity.this, "BeFitApp").getString("token", "");
        String userId = EasyPreference.with(ChallengeUpdateActivity.this, "BeFitApp").getString("userId", "");
        String deviceId = EasyPreference.with(ChallengeUpdateActivity.this, "BeFitApp").getString("deviceId", "");
        String appVersion = EasyPreference.with(ChallengeUpdateActivity.this, "BeFitApp").getString("appVersion", "");
        String language = EasyPreference.with(ChallengeUpdateActivity.this, "BeFitApp").getString("language", "");

        // These extras are passed on to the view model as they arrive. They are null if the
        // starting Intent did not supply them.
        String challengeId = getIntent().getStringExtra("challengeId");
        String date = getIntent().getStringExtra("date");


        // ViewModelProviders.of(this) returns the same instance across configuration changes.
        // submit later reads token, userId, deviceId, appVersion, language, date and challengeId
        // straight from these fields, so they must be set before any click handler runs.
        challengeViewModel = ViewModelProviders.of(this).get(ChallengeViewModel.class);
        challengeViewModel.setToken(token);
        challengeViewModel.setUserId(userId);
        challengeViewModel.setDeviceId(deviceId);
        challengeViewModel.setAppVersion(appVersion);

        challengeViewModel.setChallengeId(challengeId);
        challengeViewModel.setLanguage(language);
        challengeViewModel.setDate(date);

        // Seeds each container with one empty row at index 0, its child count before adding. Its
        // callback adds another row, and the lambda returns null because it implements a Kotlin
        // Function0.
        MealInput breakfastInput = new MealInput(this);
        breakfastInput.setItem(bContainer.getChildCount(),getString(R.string.breakfast),"",()->{addNewBreakfast();
            return null;});
        bContainer.addView(breakfastInput);

        MealInput lunchInput = new MealInput(this);
        lunchInput.setItem(lContainer.getChildCount(),getString(R.string.lunch),"",()->{addNewLunch();
            return null;});
        lContainer.addView(lunchInput);

        MealInput dinnerInput = new MealInput(this);
        dinnerInput.setItem(dContainer.getChildCount(),getString(R.string.dinner),"",()->{addNewDinner();
            return null;});
        dContainer.addView(dinnerInput);

        // Called after the default rows exist. A non-empty server array for a meal then replaces
        // that meal's default row, while an empty array leaves it in place.
        getChallengeResult();
    }

    /**
     * Appends a row whose index is the container's current child count, so rows are numbered 0, 1,
     * 2 in order. The new row's callback is a no-op, so from onCreate only the first row can add
     * more rows.
     */
    final void addNewBreakfast(){
        MealInput mealInput = new MealInput(this);
        mealInput.setItem(bContainer.getChildCount(),getString(R.string.breakfast),"",()->{return null;});
        bContainer.addView(mealInput);
    }
    /**
     * Same as addNewBreakfast for the lunch container.
     */
    private void addNewLunch() {
        MealInput mealInput = new MealInput(this);
        mealInput.setItem(lContainer.getChildCount(),getString(R.string.lunch),"",()->{return null;});
        lContainer.addView(mealInput);
    }
    /**
     * Same as addNewBreakfast for the dinner container.
     */
    final void addNewDinner(){
        MealInput mealInput = new MealInput(this);
        mealInput.setItem(dContainer.getChildCount(),getString(R.string.dinner),"",()->{return null;});
        dContainer.addView(mealInput);
    }

    /**
     * Shows the progress bar and observes the view model's LiveData. Each emission is handled in
     * one of three ways: success fills the screen, a non-positive api_status shows the token
     * dialog, and no connection shows the network layout.
     */
    private void getChallengeResult(){

        progressBar.setVisibility(LinearLayout.VISIBLE);

        challengeViewModel.userProgressDetail().observe(this,result->{
            // A false connection flag skips all parsing and goes to the network-error layout.
            if(result.getConnection()){

                // A positive api_status counts as success. Zero or negative is treated as an
                // expired session.
                if(result.getApi_status() > 0){

                    // Entry 0 of pair_partner_data is always read as the user's own progress, even
                    // when no partner exists.
                    ChallengeSummaryProgress ownResult = result.getPair_partner_data().get(0);
                    ChallengePageData page_data = result.getPage_data();

                    tvDay.setText(page_data.getPage_title());
                    tvDate.setText(page_data.getPage_subtitle());

                    progressBar.setVisibility(LinearLayout.GONE);
                    layContent.setVisibility(CoordinatorLayout.VISIBLE);
                    layNetwork.setVisibility(LinearLayout.GONE);

                    etWeight.setText(ownResult.getWeight());
                    etBMI.setText(ownResult.getBmi());
                    etBody.setText(ownResult.getBodyfat());
                    etVisceral.setText(ownResult.getVisceralfat());
                    etSkeletal.setText(ownResult.getSkeletalmuscle());
                    etAge.setText(ownResult.getBiologicalage());

                    // Rows are rebuilt only when the server array has items, and blank items get
                    // no row. For example, ["120","","80"] gives two rows with indices 0 and 1,
                    // because each index comes from the live child count. If every item is blank,
                    // the container is left with no rows.
                    if(!ownResult.getBreakfastcal_array().isEmpty()){
                        bContainer.removeAllViews();
                        for(int i = 0;i < ownResult.getBreakfastcal_array().size();i++){
                            String item = ownResult.getBreakfastcal_array().get(i);
                            if(!item.isEmpty()){
                                MealInput mealInput = new MealInput(this);
                                mealInput.setItem(bContainer.getChildCount(),getString(R.string.breakfast),item,()->{
                                    addNewBreakfast();
                                    return null;});
                                bContainer.addView(mealInput);
                            }
                        }
                    }
                    if(!ownResult.getLunchcal_array().isEmpty()){
                        lContainer.removeAllViews();
                        for(int i = 0;i < ownResult.getLunchcal_array().size();i++){
                            String item = ownResult.getLunchcal_array().get(i);
                            if(!item.isEmpty()){
                                MealInput mealInput = new MealInput(this);
                                mealInput.setItem(lContainer.getChildCount(),getString(R.string.lunch),item,()->{addNewLunch();
                                    return null;});
                                lContainer.addView(mealInput);
                            }
                        }
                    }
                    if(!ownResult.getDinnercal_array().isEmpty()){
                        dContainer.removeAllViews();
                        for(int i = 0;i < ownResult.getDinnercal_array().size();i++){
                            String item = ownResult.getDinnercal_array().get(i);
                            if(!item.isEmpty()){
                                MealInput mealInput = new MealInput(this);
                                mealInput.setItem(dContainer.getChildCount(),getString(R.string.dinner),item,()->{addNewDinner();
                                    return null;});
                                dContainer.addView(mealInput);
                            }
                        }
                    }

                    // Partner data is used only when the pair flag is set and a second entry
                    // exists. An empty or one-entry list falls to the else branch.
                    if(result.getPair_partner() && result.getPair_partner_data().size() > 1){

                        ChallengeSummaryProgress partnerResult = result.getPair_partner_data().get(1);

                        tvPairName.setText(partnerResult.getUser_name());
                        btnPair.setVisibility(LinearLayout.VISIBLE);

                        tvWeight.setText(partnerResult.getWeight());
                        tvWeightInfo.setText(partnerResult.getWeight_info());
                        tvBMI.setText(partnerResult.getBmi());
                        tvBMIInfo.setText(partnerResult.getBmi_info());
                        tvBody.setText(partnerResult.getBodyfat());
                        tvBodyInfo.setText(partnerResult.getBodyfat_info());
                        tvVisceral.setText(partnerResult.getVisceralfat());
                        tvVisceralInfo.setText(partnerResult.getVisceralfat_info());
                        tvSkeletal.setText(partnerResult.getSkeletalmuscle());
                        tvSkeletalInfo.setText(partnerResult.getSkeletalmuscle_info());
                        tvAge.setText(partnerResult.getBiologicalage());
                        tvAgeInfo.setText(partnerResult.getBiologicalage_info());

                        tvBreakfast.setText(partnerResult.getBreakfastcal());
                        tvBreakfastInfo.setText(partnerResult.getBreakfastcal_info());
                        tvLunch.setText(partnerResult.getLunchcal());
                        tvLunchInfo.setText(partnerResult.getLunchcal_info());
                        tvDinner.setText(partnerResult.getDinnercal());
                        tvDinnerInfo.setText(partnerResult.getDinnercal_info());
                        tvTotal.setText(partnerResult.getTotalcal());
                        tvTotalInfo.setText(partnerResult.getTotalcal_info());

                    }else{
                        btnPair.setVisibility(LinearLayout.INVISIBLE);
                    }


                }else{
                    // The dialog is created and shown only if none is showing, so repeated
                    // LiveData emissions do not stack several dialogs.
                    if (tokenDialog == null || !tokenDialog.isShowing()) {
                        tokenDialog();
                        tokenDialog.show();
                    }
                    progressBar.setVisibility(LinearLayout.GONE);
                    layContent.setVisibility(CoordinatorLayout.GONE);
                    layNetwork.setVisibility(LinearLayout.GONE);
                }

            }else{
                // Connection failure: content is hidden and only the network layout is shown.
                progressBar.setVisibility(LinearLayout.GONE);
                layContent.setVisibility(CoordinatorLayout.GONE);
                layNetwork.setVisibility(LinearLayout.VISIBLE);
            }
        });
    }

    /**
     * Switches to the editable own-data panel.
     */
    @OnClick(R.id.btnOwn)
    public void clickOwn(){
        layEdit.setVisibility(LinearLayout.VISIBLE);
        layView.setVisibility(LinearLayout.GONE);
    }

    /**
     * Switches to the read-only partner panel.
     */
    @OnClick(R.id.btnPair)
    public void clickPair(){
        layView.setVisibility(LinearLayout.VISIBLE);
        layEdit.setVisibility(LinearLayout.GONE);
    }

    /**
     * Sums every numeric meal row across the three containers and writes the total to etTotal.
     */
    @OnClick(R.id.btnCalculate)
    public void calculate() {
        StringBuilder breakfastValues = new StringBuilder();
        double total = 0;
        // The loop visits rows in child order. A comma goes after every row except the last, so
        // three rows give "a,b,c" and an empty middle row gives "a,,c".
        for (int i = 0; i < bContainer.getChildCount(); i++) {
            MealInput mealInput = (MealInput) bContainer.getChildAt(i);
            breakfastValues.append(mealInput.getInput());
            if (i != bContainer.getChildCount() - 1) {
                breakfastValues.append(",");
            }

            // Empty rows are skipped. A non-numeric entry throws NumberFormatException, which is
            // caught and adds nothing. For example, breakfast "200","abc","150" plus lunch "300"
            // totals 650.0.
            if(!mealInput.getInput().isEmpty()){
                try{
                    total += Double.parseDouble(mealInput.getInput());
                }catch (NumberFormatException e){

                }

            }
        }

        // Same join-and-sum pass for lunch, adding to the running total.
        StringBuilder lunchValues = new StringBuilder();
        for (int        i = 0; i < lContainer.getChildCount(); i++) {
            MealInput mealInput = (MealInput) lContainer.getChildAt(i);
            lunchValues.append(mealInput.getInput());
            if (i != lContainer.getChildCount() - 1) {
                lunchValues.append(",");
            }

            if(!mealInput.getInput().isEmpty()){
                try{
                    total += Double.parseDouble(mealInput.getInput());
                }catch (NumberFormatException e){

                }

            }
        }

        // Same pass for dinner, giving the final total across all three meals.
        StringBuilder dinnerValues = new StringBuilder();
        for (int i = 0; i < dContainer.getChildCount(); i++) {
            MealInput mealInput = (MealInput) dContainer.getChildAt(i);
            dinnerValues.append(mealInput.getInput());
            if (i != dContainer.getChildCount() - 1) {
                dinnerValues.append(",");
            }

            if(!mealInput.getInput().isEmpty()){
                try{
                    total += Double.parseDouble(mealInput.getInput());
                }catch (NumberFormatException e){

                }

            }
        }

        // String.valueOf on a double always shows a decimal part, for example "650.0".
        etTotal.setText(String.valueOf(total));
   }

    /**
     * Computes the same total as calculate, then opens AnalyzeCalorieActivity. The Intent carries
     * no extras.
     */
    @OnClick(R.id.btnAnalyze)
    public void analyze() {
        StringBuilder breakfastValues = new StringBuilder();
        double total = 0;
        for (int i = 0; i < bContainer.getChildCount(); i++) {
            MealInput mealInput = (MealInput) bContainer.getChildAt(i);
            breakfastValues.append(mealInput.getInput());
            if (i != bContainer.getChildCount() - 1) {
                breakfastValues.append(",");
            }
            if(!mealInput.getInput().isEmpty()){
                try{
                    total += Double.parseDouble(mealInput.getInput());
                }catch (NumberFormatException e){

                }
            }
        }

        StringBuilder lunchValues = new StringBuilder();
        for (int        i = 0; i < lContainer.getChildCount(); i++) {
            MealInput mealInput = (MealInput) lContainer.getChildAt(i);
            lunchValues.append(mealInput.getInput());
            if (i != lContainer.getChildCount() - 1) {
                lunchValues.append(",");
            }
            if(!mealInput.getInput().isEmpty()){
                try{
                    total += Double.parseDouble(mealInput.getInput());
                }catch (NumberFormatException e){

                }
            }
        }

        StringBuilder dinnerValues = new StringBuilder();
        for (int i = 0; i < dContainer.getChildCount(); i++) {
            MealInput mealInput = (MealInput) dContainer.getChildAt(i);
            dinnerValues.append(mealInput.getInput());
            if (i != dContainer.getChildCount() - 1) {
                dinnerValues.append(",");
            }
            if(!mealInput.getInput().isEmpty()){
                try{
                    total += Double.parseDouble(mealInput.getInput());
                }catch (NumberFormatException e){

                }
            }
        }

        etTotal.setText(String.valueOf(total));

        Intent intent = new Intent(this,AnalyzeCalorieActivity.class);
        startActivity(intent);
        // Slides the new screen in from the right, the reverse of the back animation used when
        // leaving.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    /**
     * Validates the form, builds the same comma-joined meal strings and total as calculate, and
     * posts them.
     */
    @OnClick(R.id.btnSubmit)
    public void submit() {
        // Only weight and BMI are required. Each failed check shows an error and returns before
        // the progress bar appears.
        if(etWeight.getText().toString().isEmpty()){
            function.showError(getString(R.string.field_required),getString(R.string.please_eneter_weight));
            return;
        }

        if(etBMI.getText().toString().isEmpty()){
            function.showError(getString(R.string.field_required),getString(R.string.please_enter_bmi));
            return;
        }

        // Shown before the request starts. onResponse and onFailure both hide it again.
        progressBar.setVisibility(LinearLayout.VISIBLE);

        StringBuilder breakfastValues = new StringBuilder();
        double total = 0;
        for (int i = 0; i < bContainer.getChildCount(); i++) {
            MealInput mealInput = (MealInput) bContainer.getChildAt(i);
            breakfastValues.append(mealInput.getInput());
            if (i != bContainer.getChildCount() - 1) {
                breakfastValues.append(",");
            }

            if(!mealInput.getInput().isEmpty()){
                try{
                    total += Double.parseDouble(mealInput.getInput());
                }catch (NumberFormatException e){

                }

            }
        }

        StringBuilder lunchValues = new StringBuilder();
        for (int        i = 0; i < lContainer.getChildCount(); i++) {
            MealInput mealInput = (MealInput) lContainer.getChildAt(i);
            lunchValues.append(mealInput.getInput());
            if (i != lContainer.getChildCount() - 1) {
                lunchValues.append(",");
            }

            if(!mealInput.getInput().isEmpty()){
                try{
                    total += Double.parseDouble(mealInput.getInput());
                }catch (NumberFormatException e){

                }

            }
        }

        StringBuilder dinnerValues = new StringBuilder();
        for (int i = 0; i < dContainer.getChildCount(); i++) {
            MealInput mealInput = (MealInput) dContainer.getChildAt(i);
            dinnerValues.append(mealInput.getInput());
            if (i != dContainer.getChildCount() - 1) {
                dinnerValues.append(",");
            }

            if(!mealInput.getInput().isEmpty()){
                try{
                    total += Double.parseDouble(mealInput.getInput());
                }catch (NumberFormatException e){

                }

            }
        }

        // Arguments are positional. The session values and the literal "Android" come first, then
        // userId again, date, challengeId, the six measurements as typed, the three comma-joined
        // meal strings, and the total as a double string.
        Call<ChallengeSummaryResult> call = RetrofitClient.getApiService().updateUserProgressDetail(challengeViewModel.token,challengeViewModel.userId,challengeViewModel.deviceId,challengeViewModel.appVersion,"Android",challengeViewModel.language,
                challengeViewModel.userId,challengeViewModel.date,challengeViewModel.challengeId,etWeight.getText().toString(),
                etBMI.getText().toString(),etBody.getText().toString(),etVisceral.getText().toString(),etSkeletal.getText().toString(),etAge.getText().toString(),
                breakfastValues.toString(),lunchValues.toString(),dinnerValues.toString(),String.valueOf(total));
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they may touch views directly.
        call.enqueue(new Callback<ChallengeSummaryResult>() {
            @Override
            public void onResponse(Call<ChallengeSummaryResult> call, Response<ChallengeSummaryResult> response) {

                progressBar.setVisibility(LinearLayout.GONE);

                // On HTTP success the server's title and message are shown. Dismissing that
                // dialog, by button or otherwise, returns RESULT_OK to the caller and closes the
                // screen.
                if (response.isSuccessful()) {

                    new MaterialDialog.Builder(ChallengeUpdateActivity.this)
                            .title(response.body().getMsg_title())
                            .content(response.body().getMsg_desc())
                            .positiveText("Close")
                            .dismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    Intent returnIntent = new Intent();
                                    setResult(RESULT_OK,returnIntent);
                                    finish();
                                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                }
                            }).show();
                } else {
                    // A non-2xx body is parsed as a ChallengeSummaryResult using the Retrofit
                    // instance's own converter, so server error messages can be shown.
                    Converter<ResponseBody, ChallengeSummaryResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(ChallengeSummaryResult.class, new Annotation[0]);

                    try {
                        ChallengeSummaryResult errorResult = errorConverter.convert(response.errorBody());
                        function.showError(errorResult.getMsg_title(),errorResult.getMsg_desc());

                    } catch (Exception e) {
                        if (tokenDialog == null) {
                            tokenDialog();
                        }
                        tokenDialog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChallengeSummaryResult> call, Throwable t) {
                progressBar.setVisibility(LinearLayout.GONE);
                // UnknownHostException, raised when DNS lookup fails, is reported as no internet.
                // Any other failure shows the throwable's localized message.
                if (t instanceof UnknownHostException) {
                    function.showError(getString(R.string.no_internet),getString(R.string.please_check_internet));
                } else {
                    function.showError(getString(R.string.error), t.getLocalizedMessage());
                }
            }
        });



    }

    /**
     * The back icon and back label both close the screen with the reverse slide, without setting a
     * result.
     */
    @OnClick({R.id.ivBack, R.id.tvBack})
    public void back(){
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Does not call super. Since no result is set, the caller receives Android's default
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Only builds the dialog and does not show it. Callers must call show() themselves, as
     * getChallengeResult and onResponse do.
     */
    public void tokenDialog() {
        tokenDialog = new MaterialDialog.Builder(this)
                .title(R.string.sorry)
                .content(R.string.token_expired)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        // Clears every stored preference, including token and userId, before
                        // leaving. The next launch then starts without a session.
                        EasyPreference.with(ChallengeUpdateActivity.this, "BeFitApp").clearAll().save();

                        Intent intent = new Intent(ChallengeUpdateActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK starts LoginActivity in a fresh task and
                        // removes this screen and the rest of the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                    }
                }).build();
    }
}
