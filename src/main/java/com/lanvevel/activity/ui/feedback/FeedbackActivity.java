/*
 * Lets the user choose a feedback category, type a title and remark, attach up to five images, and
 * send it all to the feedback endpoint in one multipart request. Tapping an image slot asks for
 * storage and then camera permission before opening the Matisse picker. The picked paths come back
 * through onActivityResult, are previewed with Glide, and are handed to a selectN method that
 * compresses each one into the imageFileN and imageStringN slot fields. Clearing a slot moves the
 * later slots down through doRearrange, and doClear then uses doCheckTotalPanel to hide or reset
 * the slots after the last filled one. submit reads the slot files, the category code and both
 * text fields, then shows the server's reply in a dialog or as an error.
 */
package com.lanvevel.activity.ui.feedback;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.activity.ui.main.IntroActivity;
import com.lanvevel.response.main.GeneralResult;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.utils.Glide4Engine;
import com.lanvevel.utils.Permission;
import com.lanvevel.webservice.RetrofitClient;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.style.Circle;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.lang.annotation.Annotation;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import me.shouheng.compress.Compress;
import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.strategy.Strategies;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Slot state lives in the paired file and path fields. Compression callbacks write those fields,
 * and doRearrange, doCheckTotalPanel and submit read them, so the views only mirror the fields and
 * are not the source of truth.
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate, and unset until that call. The ivUploadN
     * views are the five image slots, and each ivClearN view removes the image in the slot with
     * the same number.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivUpload1)
    ImageView ivUpload1;
    @BindView(R.id.ivUpload2)
    ImageView ivUpload2;
    @BindView(R.id.ivUpload3)
    ImageView ivUpload3;
    @BindView(R.id.ivUpload4)
    ImageView ivUpload4;
    @BindView(R.id.ivUpload5)
    ImageView ivUpload5;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivExperience)
    ImageView ivExperience;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.ivOther)
    ImageView ivOther;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.ivClear1)
    ImageView ivClear1;
    @BindView(R.id.ivClear2)
    ImageView ivClear2;
    @BindView(R.id.ivClear3)
    ImageView ivClear3;
    @BindView(R.id.ivClear4)
    ImageView ivClear4;
    @BindView(R.id.ivClear5)
    ImageView ivClear5;

    /**
     * Paths from the most recent picker result, replaced on every result before the matching
     * selectN method runs.
     */
    private List<String> mSelected;
    private Function function;
    /**
     * Category code sent with the feedback: "1", "2" or "3", set by the three category icons. "1"
     * is the starting choice.
     */
    private String type = "1";
    /**
     * Rebuilt inside submit on every press, so parts from an earlier attempt are not sent again.
     */
    private List<MultipartBody.Part> listMultipartImage = new ArrayList<>();
    private List<File> listImage = new ArrayList<>();
    /**
     * Session values read from preferences in onCreate. Each is empty when its key is absent.
     * mimeType is overwritten for each file inside submit.
     */
    private String token, userId, language, appVersion, deviceId, mimeType;
    private Permission permission;
    private MaterialDialog tokenDialog;
    /**
     * Per-slot state, numbered 1 to 5. imageFileN is the compressed file that submit uploads, and
     * imageStringN is the original picked path used to redraw that slot's preview. A slot counts
     * as empty when its file is null.
     */
    private File imageFile1, imageFile2, imageFile3, imageFile4, imageFile5;
    private String imageString1, imageString2, imageString3, imageString4, imageString5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding has to come after setContentView, because ButterKnife finds the annotated views
        // in the inflated layout.
        ButterKnife.bind(this);

        // Both helpers are tied to this activity: the gallery handlers use permission for the
        // grant chain, and the submit callbacks use function to show errors.
        function = new Function(this);
        permission = new Permission(this);

        // Every read falls back to an empty string, so a missing key is sent as an empty value in
        // submit rather than as null.
        token = EasyPreference.with(this, "BeFitApp").getString("token","");
        userId = EasyPreference.with(this, "BeFitApp").getString("userId","");
        deviceId = EasyPreference.with(this, "BeFitApp").getString("deviceId","");
        appVersion = EasyPreference.with(this, "BeFitApp").getString("appVersion","");
        language = EasyPreference.with(this, "BeFitApp").getString("language","");

        // Starts with the first category highlighted, which matches type "1". This is the same
        // state that userExperience sets on tap.
        ivExperience.setImageDrawable(getResources().getDrawable(R.drawable.ic_feedback_1_active));
        ivExperience.setColorFilter(getResources().getColor(R.color.colorPrimary));
        ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_feedback_2_inactive));
        ivVideo.setColorFilter(null);
        ivOther.setImageDrawable(getResources().getDrawable(R.drawable.ic_feedback_3_inactive));
        ivOther.setColorFilter(null);
        type = "1";

        // A spinkit Circle draws the indeterminate animation. The bar itself is shown only while a
        // submit request is in flight.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);

        // Builds the expired-session dialog and stores it in tokenDialog. Building it does not put
        // it on screen.
        tokenDialog();
    }

    /**
     * Opens the picker for slot 1 through a two-step permission chain. The storage callback asks
     * for camera permission, and the camera callback launches Matisse with request code 91. Both
     * listeners are registered before requestStorage is called, so they are in place when a grant
     * is reported.
     */
    @OnClick(R.id.ivUpload1)
    public void openGallery1(){
        permission.addOnStorageListener(new Permission.OnStorageSuccess() {
            @Override
            public void OnStorageSuccess() {
                // The storage grant does nothing except chain to the camera request, so the picker
                // opens only after both permissions are granted.
                permission.requestCamera();
            }
        });
        permission.addOnCameraListener(new Permission.OnCameraSuccess() {
            @Override
            public void OnCameraSuccess() {
                // If slot 1 already holds a file, only one image may be picked, and it replaces
                // that file. If the slot is empty, up to five may be picked, because
                // onActivityResult spreads them across slots 1 to 5.
                if(imageFile1 != null){
                    // The result comes back to onActivityResult with request code 91.
                    // capture(true) adds a camera entry whose photo is written through the
                    // FileProvider authority given to CaptureStrategy.
                    Matisse.from(FeedbackActivity.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .countable(false)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.lanvevel.fileprovider"))
                            .maxSelectable(1)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new Glide4Engine())
                            .originalEnable(false)
                            .forResult(91);
                }else {
                    // Five is the number of slots from slot 1 to slot 5.
                    Matisse.from(FeedbackActivity.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .countable(false)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.lanvevel.fileprovider"))
                            .maxSelectable(5)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new Glide4Engine())
                            .originalEnable(false)
                            .forResult(91);
                }
            }
        });
        permission.requestStorage();
    }

    /**
     * Same permission chain as slot 1, but with request code 92. An empty slot 2 allows four
     * images, one for each slot from 2 to 5.
     */
    @OnClick(R.id.ivUpload2)
    public void openGallery2(){
        permission.addOnStorageListener(new Permission.OnStorageSuccess() {
            @Override
            public void OnStorageSuccess() {
                permission.requestCamera();
            }
        });
        permission.addOnCameraListener(new Permission.OnCameraSuccess() {
            @Override
            public void OnCameraSuccess() {
                if(imageFile2 != null){
                    Matisse.from(FeedbackActivity.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .countable(false)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.lanvevel.fileprovider"))
                            .maxSelectable(1)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new Glide4Engine())
                            .originalEnable(false)
                            .forResult(92);
                }else {
                    Matisse.from(FeedbackActivity.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .countable(false)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.lanvevel.fileprovider"))
                            .maxSelectable(4)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new Glide4Engine())
                            .originalEnable(false)
                            .forResult(92);
                }
            }
        });
        permission.requestStorage();
    }

    /**
     * Request code 93. An empty slot 3 allows three images for slots 3, 4 and 5; an occupied slot
     * allows one.
     */
    @OnClick(R.id.ivUpload3)
    public void openGallery3(){
        permission.addOnStorageListener(new Permission.OnStorageSuccess() {
            @Override
            public void OnStorageSuccess() {
                permission.requestCamera();
            }
        });
        permission.addOnCameraListener(new Permission.OnCameraSuccess() {
            @Override
            public void OnCameraSuccess() {
                if(imageFile3 != null){
                    Matisse.from(FeedbackActivity.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .countable(false)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.lanvevel.fileprovider"))
                            .maxSelectable(1)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new Glide4Engine())
                            .originalEnable(false)
                            .forResult(93);
                }else {
                    Matisse.from(FeedbackActivity.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .countable(false)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.lanvevel.fileprovider"))
                            .maxSelectable(3)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new Glide4Engine())
                            .originalEnable(false)
                            .forResult(93);
                }
            }
        });
        permission.requestStorage();
    }

    /**
     * Request code 94. An empty slot 4 allows two images for slots 4 and 5; an occupied slot
     * allows one.
     */
    @OnClick(R.id.ivUpload4)
    public void openGallery4(){
        permission.addOnStorageListener(new Permission.OnStorageSuccess() {
            @Override
            public void OnStorageSuccess() {
                permission.requestCamera();
            }
        });
        permission.addOnCameraListener(new Permission.OnCameraSuccess() {
            @Override
            public void OnCameraSuccess() {
                if(imageFile4 != null){
                    Matisse.from(FeedbackActivity.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .countable(false)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.lanvevel.fileprovider"))
                            .maxSelectable(1)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new Glide4Engine())
                            .originalEnable(false)
                            .forResult(94);
                }else {
                    Matisse.from(FeedbackActivity.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .countable(false)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.lanvevel.fileprovider"))
                            .maxSelectable(2)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new Glide4Engine())
                            .originalEnable(false)
                            .forResult(94);
                }
            }
        });
        permission.requestStorage();
    }

    /**
     * Request code 95. Slot 5 is the last slot, so both branches allow a single image.
     */
    @OnClick(R.id.ivUpload5)
    public void openGallery5(){
        permission.addOnStorageListener(new Permission.OnStorageSuccess() {
            @Override
            public void OnStorageSuccess() {
                permission.requestCamera();
            }
        });
        permission.addOnCameraListener(new Permission.OnCameraSuccess() {
            @Override
            public void OnCameraSuccess() {
                if(imageFile5 != null){
                    Matisse.from(FeedbackActivity.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .countable(false)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.lanvevel.fileprovider"))
                            .maxSelectable(1)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new Glide4Engine())
                            .originalEnable(false)
                            .forResult(95);
                }else {
                    Matisse.from(FeedbackActivity.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .countable(false)
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.lanvevel.fileprovider"))
                            .maxSelectable(1)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new Glide4Engine())
                            .originalEnable(false)
                            .forResult(95);
                }
            }
        });
        permission.requestStorage();
    }

    /**
     * Request codes 91 to 95 each name the slot the picker was opened from. Picked paths are
     * previewed with Glide, starting at that slot and moving right. The matching selectN method
     * then compresses them into the slot fields. A cancelled picker or a null intent skips every
     * block.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: three images picked from slot 1 load into ivUpload1, ivUpload2 and ivUpload3,
        // and select1 compresses them into slots 1 to 3.
        if (requestCode == 91 && resultCode == RESULT_OK && null != data) {
            mSelected = Matisse.obtainPathResult(data);

            // The size branches here only load previews. select1 checks the list length itself
            // before each compression, so it is called the same way in every branch.
            if (mSelected.size() > 0) {
                if(mSelected.size() == 1){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload1);
                    select1();
                }else if(mSelected.size() == 2){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload1);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(1)).into(ivUpload2);
                    select1();
                }else if(mSelected.size() == 3){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload1);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(1)).into(ivUpload2);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(2)).into(ivUpload3);
                    select1();
                }else if(mSelected.size() == 4){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload1);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(1)).into(ivUpload2);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(2)).into(ivUpload3);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(3)).into(ivUpload4);
                    select1();
                }else if(mSelected.size() == 5){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload1);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(1)).into(ivUpload2);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(2)).into(ivUpload3);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(3)).into(ivUpload4);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(4)).into(ivUpload5);
                    select1();
                }
            } else {
                // Shown when the picker returns OK with an empty list.
                Toast.makeText(this, "No image selected", Toast.LENGTH_SHORT).show();
            }
        }

        // Offset by one slot: path 0 goes to ivUpload2, path 1 to ivUpload3, and so on up to
        // ivUpload5.
        if (requestCode == 92 && resultCode == RESULT_OK && null != data) {
            mSelected = Matisse.obtainPathResult(data);

            if (mSelected.size() > 0) {
                if(mSelected.size() == 1){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload2);
                    select2();
                }else if(mSelected.size() == 2){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload2);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(1)).into(ivUpload3);
                    select2();
                }else if(mSelected.size() == 3){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload2);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(1)).into(ivUpload3);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(2)).into(ivUpload4);
                    select2();
                }else if(mSelected.size() == 4){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload2);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(1)).into(ivUpload3);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(2)).into(ivUpload4);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(3)).into(ivUpload5);
                    select2();
                }else if(mSelected.size() == 5){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload2);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(1)).into(ivUpload3);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(2)).into(ivUpload4);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(3)).into(ivUpload5);
                    select2();
                }
            } else {
                Toast.makeText(this, "No image selected", Toast.LENGTH_SHORT).show();
            }
        }

        // Offset by two slots: up to three paths fill ivUpload3 through ivUpload5.
        if (requestCode == 93 && resultCode == RESULT_OK && null != data) {
            mSelected = Matisse.obtainPathResult(data);

            if (mSelected.size() > 0) {
                if(mSelected.size() == 1){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload3);
                    select3();
                }else if(mSelected.size() == 2){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload3);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(1)).into(ivUpload4);
                    select3();
                }else if(mSelected.size() == 3){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload3);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(1)).into(ivUpload4);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(2)).into(ivUpload5);
                    select3();
                }else if(mSelected.size() == 4){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload3);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(1)).into(ivUpload4);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(2)).into(ivUpload5);
                    select3();
                }
            } else {
                Toast.makeText(this, "No image selected", Toast.LENGTH_SHORT).show();
            }
        }

        // Offset by three slots: the paths fill ivUpload4 and then ivUpload5.
        if (requestCode == 94 && resultCode == RESULT_OK && null != data) {
            mSelected = Matisse.obtainPathResult(data);

            if (mSelected.size() > 0) {
                if(mSelected.size() == 1){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload4);
                    select4();
                }else if(mSelected.size() == 2){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload4);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(1)).into(ivUpload5);
                    select4();
                }else if(mSelected.size() == 3){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload4);
                    Glide.with(FeedbackActivity.this).load(mSelected.get(1)).into(ivUpload5);
                    select4();
                }
            } else {
                Toast.makeText(this, "No image selected", Toast.LENGTH_SHORT).show();
            }
        }

        // Slot 5 has no slot after it, so only the first path is previewed.
        if (requestCode == 95 && resultCode == RESULT_OK && null != data) {
            mSelected = Matisse.obtainPathResult(data);

            if (mSelected.size() > 0) {
                if(mSelected.size() == 1){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload5);
                    select5();
                }else if(mSelected.size() == 2){
                    Glide.with(FeedbackActivity.this).load(mSelected.get(0)).into(ivUpload5);
                    select5();
                }
            } else {
                // Uses the string resource, where the other slots use a literal text.
                Toast.makeText(this, R.string.no_image_selected, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Compresses each picked path at quality 70 into its slot, with list index i going to slot
     * i+1. Each compression has its own job and its own listener, so slots can fill in any order.
     * On success, the listener stores the compressed file and the original path, shows that slot's
     * clear icon, and reveals the next slot so more images can be added.
     */
    private void select1(){
        // This pick's paths, so a job that ends after a later pick still reads its own.
        final List<String> mSelected = this.mSelected;
        // Each block is guarded by the list length, so picking one image starts a single job and
        // touches only slot 1.
        if(mSelected.size()>0){
            Compress compressPic1 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(0)));
            compressPic1.setQuality(70);
            compressPic1.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    // submit uploads this compressed output, not the picked original. The original
                    // path is kept for previews and for redrawing after doRearrange.
                    imageFile1 = file;
                    imageString1 = mSelected.get(0);

                    ivClear1.setVisibility(View.VISIBLE);
                    ivUpload2.setVisibility(View.VISIBLE);
                }

                // The empty body leaves this slot's file and path fields unchanged and its clear
                // icon hidden. The preview already loaded in onActivityResult stays in place.
                @Override
                public void onError(Throwable throwable) { }
            });
            // compressor() selects the library's compressor strategy. launch starts the job, which
            // reports back through the listener set above.
            compressPic1.strategy(Strategies.INSTANCE.compressor()).launch();
        }

        if(mSelected.size()>1){
            Compress compressPic2 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(1)));
            compressPic2.setQuality(70);
            compressPic2.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    imageFile2 = file;
                    imageString2 = mSelected.get(1);

                    ivClear2.setVisibility(View.VISIBLE);
                    ivUpload3.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable) { }
            });
            compressPic2.strategy(Strategies.INSTANCE.compressor()).launch();
        }

        if(mSelected.size()>2){
            Compress compressPic3 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(2)));
            compressPic3.setQuality(70);
            compressPic3.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    imageFile3 = file;
                    imageString3 = mSelected.get(2);

                    ivClear3.setVisibility(View.VISIBLE);
                    ivUpload4.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable) { }
            });
            compressPic3.strategy(Strategies.INSTANCE.compressor()).launch();
        }

        if(mSelected.size()>3){
            Compress compressPic4 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(3)));
            compressPic4.setQuality(70);
            compressPic4.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    imageFile4 = file;
                    imageString4 = mSelected.get(3);

                    ivClear4.setVisibility(View.VISIBLE);
                    ivUpload5.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable) { }
            });
            compressPic4.strategy(Strategies.INSTANCE.compressor()).launch();
        }

        // Slot 5 is the last one, so its success reveals only its own clear icon and no further
        // slot.
        if(mSelected.size()>4){
            Compress compressPic5 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(4)));
            compressPic5.setQuality(70);
            compressPic5.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    imageFile5 = file;
                    imageString5 = mSelected.get(4);

                    ivClear5.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable) { }
            });
            compressPic5.strategy(Strategies.INSTANCE.compressor()).launch();
        }
    }

    /**
     * Same compression scheme as select1, shifted by one: path i lands in slot i+2. Each success
     * also makes visible every clear icon from slot 1 up to its own slot, plus the upload slots up
     * to the next one.
     */
    private void select2(){
        // This pick's paths, so a job that ends after a later pick still reads its own.
        final List<String> mSelected = this.mSelected;
        if(mSelected.size()>0){
            Compress compressPic1 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(0)));
            compressPic1.setQuality(70);
            compressPic1.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    // Example: two paths picked from slot 2 fill slots 2 and 3, and path 1 is
                    // stored in imageFile3 and imageString3.
                    imageFile2 = file;
                    imageString2 = mSelected.get(0);

                    // The clear icons from slot 1 up to this slot are made visible together, not
                    // only this slot's own icon.
                    ivClear1.setVisibility(View.VISIBLE);
                    ivClear2.setVisibility(View.VISIBLE);

                    ivUpload2.setVisibility(View.VISIBLE);
                    ivUpload3.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable) { }
            });
            compressPic1.strategy(Strategies.INSTANCE.compressor()).launch();
        }

        if(mSelected.size()>1){
            Compress compressPic2 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(1)));
            compressPic2.setQuality(70);
            compressPic2.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    imageFile3 = file;
                    imageString3 = mSelected.get(1);

                    ivClear1.setVisibility(View.VISIBLE);
                    ivClear2.setVisibility(View.VISIBLE);
                    ivClear3.setVisibility(View.VISIBLE);

                    ivUpload2.setVisibility(View.VISIBLE);
                    ivUpload3.setVisibility(View.VISIBLE);
                    ivUpload4.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable) { }
            });
            compressPic2.strategy(Strategies.INSTANCE.compressor()).launch();
        }

        if(mSelected.size()>2){
            Compress compressPic3 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(2)));
            compressPic3.setQuality(70);
            compressPic3.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    imageFile4 = file;
                    imageString4 = mSelected.get(2);

                    ivClear1.setVisibility(View.VISIBLE);
                    ivClear2.setVisibility(View.VISIBLE);
                    ivClear3.setVisibility(View.VISIBLE);
                    ivClear4.setVisibility(View.VISIBLE);

                    ivUpload2.setVisibility(View.VISIBLE);
                    ivUpload3.setVisibility(View.VISIBLE);
                    ivUpload4.setVisibility(View.VISIBLE);
                    ivUpload5.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable) { }
            });
            compressPic3.strategy(Strategies.INSTANCE.compressor()).launch();
        }

        // The fourth path lands in slot 5, the last slot, so it reveals every clear icon and every
        // upload slot.
        if(mSelected.size()>3){
            Compress compressPic4 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(3)));
            compressPic4.setQuality(70);
            compressPic4.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    imageFile5 = file;
                    imageString5 = mSelected.get(3);

                    ivClear1.setVisibility(View.VISIBLE);
                    ivClear2.setVisibility(View.VISIBLE);
                    ivClear3.setVisibility(View.VISIBLE);
                    ivClear4.setVisibility(View.VISIBLE);
                    ivClear5.setVisibility(View.VISIBLE);

                    ivUpload2.setVisibility(View.VISIBLE);
                    ivUpload3.setVisibility(View.VISIBLE);
                    ivUpload4.setVisibility(View.VISIBLE);
                    ivUpload5.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable) { }
            });
            compressPic4.strategy(Strategies.INSTANCE.compressor()).launch();
        }
    }

    /**
     * Shifted by two: path i lands in slot i+3, so at most three paths are compressed. Indexes
     * beyond 2 are not read.
     */
    private void select3(){
        // This pick's paths, so a job that ends after a later pick still reads its own.
        final List<String> mSelected = this.mSelected;
        if(mSelected.size()>0){
            Compress compressPic1 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(0)));
            compressPic1.setQuality(70);
            compressPic1.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    imageFile3 = file;
                    imageString3 = mSelected.get(0);

                    ivClear1.setVisibility(View.VISIBLE);
                    ivClear2.setVisibility(View.VISIBLE);
                    ivClear3.setVisibility(View.VISIBLE);

                    ivUpload2.setVisibility(View.VISIBLE);
                    ivUpload3.setVisibility(View.VISIBLE);
                    ivUpload4.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable) { }
            });
            compressPic1.strategy(Strategies.INSTANCE.compressor()).launch();
        }

        if(mSelected.size()>1){
            Compress compressPic2 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(1)));
            compressPic2.setQuality(70);
            compressPic2.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    imageFile4 = file;
                    imageString4 = mSelected.get(1);

                    ivClear1.setVisibility(View.VISIBLE);
                    ivClear2.setVisibility(View.VISIBLE);
                    ivClear3.setVisibility(View.VISIBLE);
                    ivClear4.setVisibility(View.VISIBLE);

                    ivUpload2.setVisibility(View.VISIBLE);
                    ivUpload3.setVisibility(View.VISIBLE);
                    ivUpload4.setVisibility(View.VISIBLE);
                    ivUpload5.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable) { }
            });
            compressPic2.strategy(Strategies.INSTANCE.compressor()).launch();
        }

        if(mSelected.size()>2){
            Compress compressPic3 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(2)));
            compressPic3.setQuality(70);
            compressPic3.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    // The third path fills slot 5, so every clear icon and upload slot becomes
                    // visible.
                    imageFile5 = file;
                    imageString5 = mSelected.get(2);

                    ivClear1.setVisibility(View.VISIBLE);
                    ivClear2.setVisibility(View.VISIBLE);
                    ivClear3.setVisibility(View.VISIBLE);
                    ivClear4.setVisibility(View.VISIBLE);
                    ivClear5.setVisibility(View.VISIBLE);

                    ivUpload2.setVisibility(View.VISIBLE);
                    ivUpload3.setVisibility(View.VISIBLE);
                    ivUpload4.setVisibility(View.VISIBLE);
                    ivUpload5.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable) { }
            });
            compressPic3.strategy(Strategies.INSTANCE.compressor()).launch();
        }
    }

    /**
     * Shifted by three: path 0 fills slot 4 and path 1 fills slot 5. Any further paths are not
     * compressed.
     */
    private void select4(){
        // This pick's paths, so a job that ends after a later pick still reads its own.
        final List<String> mSelected = this.mSelected;
        if(mSelected.size()>0){
            Compress compressPic1 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(0)));
            compressPic1.setQuality(70);
            compressPic1.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    imageFile4 = file;
                    imageString4 = mSelected.get(0);

                    ivClear1.setVisibility(View.VISIBLE);
                    ivClear2.setVisibility(View.VISIBLE);
                    ivClear3.setVisibility(View.VISIBLE);
                    ivClear4.setVisibility(View.VISIBLE);

                    ivUpload2.setVisibility(View.VISIBLE);
                    ivUpload3.setVisibility(View.VISIBLE);
                    ivUpload4.setVisibility(View.VISIBLE);
                    ivUpload5.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable) { }
            });
            compressPic1.strategy(Strategies.INSTANCE.compressor()).launch();
        }

        if(mSelected.size()>1){
            Compress compressPic2 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(1)));
            compressPic2.setQuality(70);
            compressPic2.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    imageFile5 = file;
                    imageString5 = mSelected.get(1);

                    ivClear1.setVisibility(View.VISIBLE);
                    ivClear2.setVisibility(View.VISIBLE);
                    ivClear3.setVisibility(View.VISIBLE);
                    ivClear4.setVisibility(View.VISIBLE);
                    ivClear5.setVisibility(View.VISIBLE);

                    ivUpload2.setVisibility(View.VISIBLE);
                    ivUpload3.setVisibility(View.VISIBLE);
                    ivUpload4.setVisibility(View.VISIBLE);
                    ivUpload5.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable) { }
            });
            compressPic2.strategy(Strategies.INSTANCE.compressor()).launch();
        }
    }

    /**
     * Only the first path is read, and it fills slot 5.
     */
    private void select5(){
        // This pick's paths, so a job that ends after a later pick still reads its own.
        final List<String> mSelected = this.mSelected;
        if(mSelected.size()>0){
            Compress compressPic1 = Compress.Companion.with(FeedbackActivity.this, new File(mSelected.get(0)));
            compressPic1.setQuality(70);
            compressPic1.setCompressListener(new CompressListener() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(File file) {
                    imageFile5 = file;
                    imageString5 = mSelected.get(0);

                    ivClear1.setVisibility(View.VISIBLE);
                    ivClear2.setVisibility(View.VISIBLE);
                    ivClear3.setVisibility(View.VISIBLE);
                    ivClear4.setVisibility(View.VISIBLE);
                    ivClear5.setVisibility(View.VISIBLE);

                    ivUpload2.setVisibility(View.VISIBLE);
                    ivUpload3.setVisibility(View.VISIBLE);
                    ivUpload4.setVisibility(View.VISIBLE);
                    ivUpload5.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Throwable throwable) { }
            });
            compressPic1.strategy(Strategies.INSTANCE.compressor()).launch();
        }
    }

    /**
     * Each clear icon passes its slot number to doRearrange, which drops that slot and moves the
     * later slots down.
     */
    @OnClick(R.id.ivClear1)
    public void clearPhoto1(){
        doRearrange(1);
    }

    @OnClick(R.id.ivClear2)
    public void clearPhoto2(){
        doRearrange(2);
    }

    @OnClick(R.id.ivClear3)
    public void clearPhoto3(){
        doRearrange(3);
    }

    @OnClick(R.id.ivClear4)
    public void clearPhoto4(){
        doRearrange(4);
    }

    @OnClick(R.id.ivClear5)
    public void clearPhoto5(){
        doRearrange(5);
    }

    /**
     * Removes the given slot by moving each later file and path down one slot and emptying slot 5,
     * then reloads every preview from the removed slot onward. Numbers outside 1 to 5 change
     * nothing. Example: with files in slots 1 to 3, clearing slot 2 moves slot 3 into slot 2 and
     * slot 4's null into slot 3; doClear then resets slots 3 to 5.
     */
    private void doRearrange(int number){
        if(number==1){
            // The file fields and path fields are shifted in the same pattern, so each slot keeps
            // its compressed file paired with its preview path.
            imageFile1 = imageFile2;
            imageFile2 = imageFile3;
            imageFile3 = imageFile4;
            imageFile4 = imageFile5;
            imageFile5 = null;

            imageString1 = imageString2;
            imageString2 = imageString3;
            imageString3 = imageString4;
            imageString4 = imageString5;
            imageString5 = null;

            // Every slot from the removed one onward is reloaded. A null path makes Glide show the
            // error drawable, so an emptied slot shows the add-photo icon.
            Glide.with(FeedbackActivity.this)
                    .load(imageString1)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload1);
            Glide.with(FeedbackActivity.this)
                    .load(imageString2)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload2);
            Glide.with(FeedbackActivity.this)
                    .load(imageString3)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload3);
            Glide.with(FeedbackActivity.this)
                    .load(imageString4)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload4);
            Glide.with(FeedbackActivity.this)
                    .load(imageString5)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload5);

            // doClear reads the file fields that were just shifted to decide which trailing slots
            // to hide.
            doClear();
        }

        if(number==2){
            imageFile2 = imageFile3;
            imageFile3 = imageFile4;
            imageFile4 = imageFile5;
            imageFile5 = null;

            imageString2 = imageString3;
            imageString3 = imageString4;
            imageString4 = imageString5;
            imageString5 = null;

            Glide.with(FeedbackActivity.this)
                    .load(imageString2)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload2);
            Glide.with(FeedbackActivity.this)
                    .load(imageString3)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload3);
            Glide.with(FeedbackActivity.this)
                    .load(imageString4)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload4);
            Glide.with(FeedbackActivity.this)
                    .load(imageString5)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload5);

            doClear();
        }

        if(number==3){
            imageFile3 = imageFile4;
            imageFile4 = imageFile5;
            imageFile5 = null;

            imageString3 = imageString4;
            imageString4 = imageString5;
            imageString5 = null;

            Glide.with(FeedbackActivity.this)
                    .load(imageString3)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload3);
            Glide.with(FeedbackActivity.this)
                    .load(imageString4)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload4);
            Glide.with(FeedbackActivity.this)
                    .load(imageString5)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload5);

            doClear();
        }

        if(number==4){
            imageFile4 = imageFile5;
            imageFile5 = null;

            imageString4 = imageString5;
            imageString5 = null;

            Glide.with(FeedbackActivity.this)
                    .load(imageString4)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload4);
            Glide.with(FeedbackActivity.this)
                    .load(imageString5)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload5);

            doClear();
        }

        // Slot 5 has nothing after it, so it is simply emptied and redrawn.
        if(number==5){
            imageFile5 = null;
            imageString5 = null;

            Glide.with(FeedbackActivity.this)
                    .load(imageString5)
                    .error(R.drawable.ic_add_photo)
                    .into(ivUpload5);

            doClear();
        }
    }

    /**
     * Returns the lowest n for which slots n through 5 all have no file. The checks run from n = 5
     * down to n = 1, and each match overwrites the previous one, so the smallest match wins.
     * Example: files only in slots 1 and 2 make the checks for 5, 4 and 3 match while the check
     * for 2 fails, so the result is 3.
     */
    private int doCheckTotalPanel(){
        int result = 1;

        if(imageFile5 == null){
            result = 5;
        }

        if(imageFile4 == null && imageFile5 == null){
            result = 4;
        }

        if(imageFile3 == null && imageFile4 == null && imageFile5 == null){
            result = 3;
        }

        if(imageFile2 == null && imageFile3 == null && imageFile4 == null && imageFile5 == null){
            result = 2;
        }

        // With every slot empty the result is 1. 1 is also the starting value, which is kept when
        // no check matches.
        if(imageFile1 == null && imageFile2 == null && imageFile3 == null && imageFile4 == null && imageFile5 == null){
            result = 1;
        }

        return result;
    }

    /**
     * Treats doCheckTotalPanel's n as the first empty slot. Slot n keeps its visibility, gets the
     * add-photo icon and loses its clear icon. Every slot above n is made invisible and reset.
     * Upload slots use INVISIBLE, which keeps their space in the layout, while clear icons use
     * GONE.
     */
    private void doClear(){
        int number = doCheckTotalPanel();

        // n = 5: slots 1 to 4 hold files, so only slot 5 is reset and it stays visible for a new
        // pick.
        if(number==5){
            ivClear5.setVisibility(View.GONE);
            ivUpload5.setImageResource(R.drawable.ic_add_photo);
        }else if(number==4){
            ivClear5.setVisibility(View.GONE);
            ivUpload5.setVisibility(View.INVISIBLE);
            ivUpload5.setImageResource(R.drawable.ic_add_photo);

            ivClear4.setVisibility(View.GONE);
            ivUpload4.setImageResource(R.drawable.ic_add_photo);
        }else if(number==3){
            ivClear5.setVisibility(View.GONE);
            ivUpload5.setVisibility(View.INVISIBLE);
            ivUpload5.setImageResource(R.drawable.ic_add_photo);

            ivClear4.setVisibility(View.GONE);
            ivUpload4.setVisibility(View.INVISIBLE);
            ivUpload4.setImageResource(R.drawable.ic_add_photo);

            ivClear3.setVisibility(View.GONE);
            ivUpload3.setImageResource(R.drawable.ic_add_photo);
        }else if(number==2){
            ivClear5.setVisibility(View.GONE);
            ivUpload5.setVisibility(View.INVISIBLE);
            ivUpload5.setImageResource(R.drawable.ic_add_photo);

            ivClear4.setVisibility(View.GONE);
            ivUpload4.setVisibility(View.INVISIBLE);
            ivUpload4.setImageResource(R.drawable.ic_add_photo);

            ivClear3.setVisibility(View.GONE);
            ivUpload3.setVisibility(View.INVISIBLE);
            ivUpload3.setImageResource(R.drawable.ic_add_photo);

            ivClear2.setVisibility(View.GONE);
            ivUpload2.setImageResource(R.drawable.ic_add_photo);
        }else if(number==1){
            ivClear5.setVisibility(View.GONE);
            ivUpload5.setVisibility(View.INVISIBLE);
            ivUpload5.setImageResource(R.drawable.ic_add_photo);

            ivClear4.setVisibility(View.GONE);
            ivUpload4.setVisibility(View.INVISIBLE);
            ivUpload4.setImageResource(R.drawable.ic_add_photo);

            ivClear3.setVisibility(View.GONE);
            ivUpload3.setVisibility(View.INVISIBLE);
            ivUpload3.setImageResource(R.drawable.ic_add_photo);

            ivClear2.setVisibility(View.GONE);
            ivUpload2.setVisibility(View.INVISIBLE);
            ivUpload2.setImageResource(R.drawable.ic_add_photo);

            ivClear1.setVisibility(View.GONE);
            ivUpload1.setImageResource(R.drawable.ic_add_photo);
        }
    }

    /**
     * Recurses into nested ViewGroups so every descendant is disabled, not only direct children.
     * Each nested group also gets alpha 0.5, and a parent's alpha multiplies into its children's
     * drawing, so a group one level down draws at 0.25 opacity.
     */
    private static void disableView(ViewGroup layout) {
        // disable view
        layout.setEnabled(false);

        // make view to look disabled
        layout.setAlpha(0.5f);

        // disable child views
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);

            if(child instanceof ViewGroup){
                disableView((ViewGroup)child);
            }else{
                child.setEnabled(false);
            }
        }
    }

    /**
     * Mirrors disableView: it restores the enabled state and alpha 1.0 on the group and on every
     * nested group, undoing disableView on the same layout.
     */
    private static void enableView(ViewGroup layout) {
        // enable view
        layout.setEnabled(true);

        // make view to look as enabled
        layout.setAlpha(1.0f);

        // enable child views
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);

            if(child instanceof ViewGroup){
                enableView((ViewGroup)child);
            }else{
                child.setEnabled(true);
            }
        }
    }

    /**
     * The three category icons act as one single-choice group. Each handler sets its own active
     * drawable with the primary-color tint, resets the other two to inactive with no tint, and
     * stores its code in type. This handler selects code "1".
     */
    @OnClick(R.id.ivExperience)
    public void userExperience(){
        ivExperience.setImageDrawable(getResources().getDrawable(R.drawable.ic_feedback_1_active));
        ivExperience.setColorFilter(getResources().getColor(R.color.colorPrimary));
        ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_feedback_2_inactive));
        ivVideo.setColorFilter(null);
        ivOther.setImageDrawable(getResources().getDrawable(R.drawable.ic_feedback_3_inactive));
        ivOther.setColorFilter(null);
        type = "1";
    }

    /**
     * Selects category code "2" and marks only the second icon as active.
     */
    @OnClick(R.id.ivVideo)
    public void video(){
        ivExperience.setImageDrawable(getResources().getDrawable(R.drawable.ic_feedback_1_inactive));
        ivExperience.setColorFilter(null);
        ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_feedback_2_active));
        ivVideo.setColorFilter(getResources().getColor(R.color.colorPrimary));
        ivOther.setImageDrawable(getResources().getDrawable(R.drawable.ic_feedback_3_inactive));
        ivOther.setColorFilter(null);
        type = "2";
    }

    /**
     * Selects category code "3" and marks only the third icon as active.
     */
    @OnClick(R.id.ivOther)
    public void other(){
        ivExperience.setImageDrawable(getResources().getDrawable(R.drawable.ic_feedback_1_inactive));
        ivExperience.setColorFilter(null);
        ivVideo.setImageDrawable(getResources().getDrawable(R.drawable.ic_feedback_2_inactive));
        ivVideo.setColorFilter(null);
        ivOther.setImageDrawable(getResources().getDrawable(R.drawable.ic_feedback_3_active));
        ivOther.setColorFilter(getResources().getColor(R.color.colorPrimary));
        type = "3";
    }

    /**
     * Validates the form, builds a multipart request from the slot files and text fields, and
     * sends it asynchronously. The progress bar stays visible until one of the callbacks runs.
     * Only the title is required: the remark may be empty, and with no images the request carries
     * no file parts.
     */
    @OnClick(R.id.btnSubmit)
    public void submit(){
        // An empty title stops the submit with a toast before any request is built.
        if(etTitle.getText().toString().isEmpty()){
            Toast.makeText(this, R.string.insert_title, Toast.LENGTH_SHORT).show();
        }else if(type==null){
            Toast.makeText(this, R.string.select_feedback_category, Toast.LENGTH_SHORT).show();
        }else {
            // Both lists are recreated on every press, so a retry after an error carries no parts
            // from the previous attempt.
            listImage = new ArrayList<>();
            listMultipartImage = new ArrayList<>();

            // Files are added from slot 5 down to slot 1, so the parts go out in reverse slot
            // order. Empty slots are skipped.
            if(imageFile5 != null){listImage.add(imageFile5);}
            if(imageFile4 != null){listImage.add(imageFile4);}
            if(imageFile3 != null){listImage.add(imageFile3);}
            if(imageFile2 != null){listImage.add(imageFile2);}
            if(imageFile1 != null){listImage.add(imageFile1);}


            for (int i = 0; i < listImage.size(); i++) {
                mimeType = Function.getMimeType(listImage.get(i).getPath());
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = "image/*";
                }
                // A file-backed body reads the file when the request is written, so the compressed
                // file must still exist while the upload runs.
                RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), listImage.get(i));
                // Every file uses the field name fileToUpload[], so the same form field repeats
                // once per image. The compressed file's own name is sent as the filename.
                MultipartBody.Part part = MultipartBody.Part.createFormData("fileToUpload[]", listImage.get(i).getName(), requestBody);
                listMultipartImage.add(part);
            }

            // The text values are wrapped as form-data parts so they travel in the same multipart
            // body as the images.
            RequestBody requestType = RequestBody.create(MultipartBody.FORM, type);
            RequestBody requestTitle = RequestBody.create(MultipartBody.FORM, etTitle.getText().toString());
            RequestBody requestRemark = RequestBody.create(MultipartBody.FORM, etRemark.getText().toString());

            progressBar.setVisibility(View.VISIBLE);

            // The session values read in onCreate are sent along with the fixed platform string
            // "android". The call is enqueued, so both callbacks run after this method has
            // returned.
            RetrofitClient.getApiService().submitFeedback(
                    token, userId, deviceId, appVersion, "android", language, requestType, requestTitle, requestRemark, listMultipartImage)
                    .enqueue(new Callback<GeneralResult>() {
                        @Override
                        public void onResponse(Call<GeneralResult> call, Response<GeneralResult> response) {
                            // Hidden first so the bar stops in every branch below, including when
                            // parsing fails.
                            progressBar.setVisibility(View.GONE);
                            // A 2xx response can still carry a refusal: api_status above 0 means
                            // success, and any other value shows the server's title and message as
                            // an error.
                            if(response.isSuccessful()){
                                GeneralResult result = response.body();

                                if(result.getApi_status() > 0){
                                    // The success dialog shows the server's own title and message.
                                    // Dismissing it in any way closes the screen.
                                    new MaterialDialog.Builder(FeedbackActivity.this)
                                            .title(result.getMsg_title())
                                            .content(result.getMsg_desc())
                                            .positiveText("Close")
                                            .dismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    // overridePendingTransition comes straight after
                                                    // finish so the exit uses the slide animation.
                                                    finish();
                                                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                                }
                                            })
                                            .show();
                                }else {
                                    function.showError(result.getMsg_title(), result.getMsg_desc());
                                }
                            }else {
                                // For a non-2xx status, the error body is parsed with the
                                // converter Retrofit uses for GeneralResult, so the server's own
                                // title and message can be shown. If parsing throws, the
                                // exception's message is shown instead.
                                Converter<ResponseBody, GeneralResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(GeneralResult.class, new Annotation[0]);
                                try {
                                    GeneralResult result = converter.convert(response.errorBody());
                                    function.showError(result.getMsg_title(), result.getMsg_desc());
                                }
                                catch (Exception e){
                                    function.showError("Error",e.getLocalizedMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<GeneralResult> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            // A host that cannot be resolved is reported with the no-internet
                            // strings. Any other failure shows the throwable's own message.
                            if(t instanceof UnknownHostException){
                                function.showError(getString(R.string.no_internet), getString(R.string.please_check_internet));
                            }else {
                                function.showError(getString(R.string.error), t.getLocalizedMessage());
                            }
                        }
                    });
        }
    }


    /**
     * Hides the network-error panel and shows the form again. It does not resend anything.
     */
    @OnClick(R.id.tvRefresh)
    public void refresh(){
        layContent.setVisibility(View.VISIBLE);
        layNetwork.setVisibility(View.GONE);
    }

    /**
     * Closes the screen with the slide transition. System back does the same through
     * onBackPressed.
     */
    @OnClick(R.id.ivBack)
    public void back(){
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Handles system back the same way as the back icon: finish, then the slide transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Builds the expired-session dialog and keeps it in tokenDialog so it can be shown later.
     * Dismissing it signs the user out: the BeFitApp preference store is cleared, IntroActivity
     * starts on a fresh task, and this screen finishes with a fade.
     */
    public void tokenDialog(){
        tokenDialog = new MaterialDialog.Builder(this)
                .title(R.string.sorry)
                .content(R.string.token_expired)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // This is the same store onCreate reads the session values from. It is
                        // cleared and saved before the screen is left.
                        EasyPreference.with(FeedbackActivity.this, "BeFitApp")
                                .clearAll()
                                .save();
                        Intent intent = new Intent(FeedbackActivity.this, IntroActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the current
                        // task, so back from IntroActivity cannot return to this screen or to
                        // earlier ones.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // This instance is also finished explicitly, and the fade transition set
                        // right after applies to its exit.
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }).build();
    }
}
