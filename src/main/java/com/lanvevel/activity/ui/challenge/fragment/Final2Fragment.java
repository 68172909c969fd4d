/*
 * Lets the user attach front, back, left and right photos, one video and a written story for a
 * challenge, uploading each piece as soon as it is ready. A slot click either opens the camera or
 * shows a camera/gallery chooser, depending on flags that showData reads from the server's page
 * data. The result returns through onActivityResult, keyed by request code: photos are compressed
 * and videos transcoded before uploadAttachment sends them together with the current story text.
 * The shared isLoading flag blocks the Next button while an upload or transcode runs, and
 * uploadStory sends the story alone before the host activity moves on.
 */
package com.lanvevel.activity.ui.challenge.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.ChallengeFinalInfoActivity;
import com.lanvevel.model.challenge.ChallengePageData;
import com.lanvevel.model.user.User;
import com.lanvevel.model.user.UserInfo;
import com.lanvevel.response.user.UserInfoResult;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.utils.Permission;
import com.lanvevel.viewmodel.UserViewModel;
import com.lanvevel.webservice.RetrofitClient;
import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.textfield.TextInputEditText;
import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;
import com.otaliastudios.transcoder.resize.AspectRatioResizer;
import com.otaliastudios.transcoder.resize.AtMostResizer;
import com.otaliastudios.transcoder.resize.FractionResizer;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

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

public class Final2Fragment extends Fragment {

    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.etStory)
    TextInputEditText etStory;
    @BindView(R.id.videoView)
    ImageView videoView;
    @BindView(R.id.ivFrontView)
    ImageView ivFrontView;
    @BindView(R.id.ivBackView)
    ImageView ivBackView;
    @BindView(R.id.ivLeftView)
    ImageView ivLeftView;
    @BindView(R.id.ivRightView)
    ImageView ivRightView;
    @BindView(R.id.loadingFront)
    LinearLayout loadingFront;
    @BindView(R.id.loadingBack)
    LinearLayout loadingBack;
    @BindView(R.id.loadingLeft)
    LinearLayout loadingLeft;
    @BindView(R.id.loadingRight)
    LinearLayout loadingRight;
    @BindView(R.id.loadingVideo)
    LinearLayout loadingVideo;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    @BindView(R.id.progressBar)
    LinearLayout progressBar;

    /**
     * Argument key used by newInstance to store the challenge id and by onCreate to read it back.
     */
    private static final String CHALLENGE_ID = "challengeId";

    /**
     * currentPhotoPath and currentVideoPath hold the file the camera was told to write to;
     * onActivityResult reads them after the camera returns. The other strings are request headers
     * loaded from preferences in onViewCreated.
     */
    private String currentPhotoPath,currentVideoPath,challengeId,userId,token,deviceId,appVersion,language;
    private UserViewModel userViewModel;
    private User user;

    private Function function;
    private Permission permission;

    /**
     * Per-slot switches from the server; when false, tapping that slot goes straight to the camera
     * with no gallery option. They stay false until showData receives page data.
     */
    private boolean galleryFront,galleryBack,galleryLeft,galleryRight,galleryVideo,galleryScreenshot;

    /**
     * Camera request codes, one per slot; the gallery variant of each is the code plus one (11,
     * 21, 31, 41, 51). Codes must stay far enough apart that no camera code equals another slot's
     * gallery code, for example BACK set to 11 would collide with front gallery.
     */
    private int FRONT_PHOTO_REQUEST = 10;
    private int BACK_PHOTO_REQUEST = 20;
    private int LEFT_PHOTO_REQUEST = 30;
    private int RIGHT_PHOTO_REQUEST = 40;
    private int VIDEO_REQUEST = 50 ;

    /**
     * Order matters: picker treats index 0 as camera and any other index as gallery.
     */
    private String[] PICKER = {"Camera","Gallery"};

    /**
     * True from the start of a video transcode or any attachment upload until it ends; btnNext
     * refuses to send the story while it is set.
     */
    private boolean isLoading = false;

    public Final2Fragment() {}

    /**
     * Stores the id in the arguments bundle rather than a field so it survives fragment recreation
     * by the system.
     */
    public static Final2Fragment newInstance(String challengeId) {
        Final2Fragment fragment = new Final2Fragment();
        Bundle args = new Bundle();
        args.putString(CHALLENGE_ID, challengeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the no-arg constructor is used directly, leaving
        // challengeId null.
        if (getArguments() != null) {
            challengeId = getArguments().getString(CHALLENGE_ID);
        }
        // Restores the camera output paths saved in onSaveInstanceState, so a result that arrives
        // after recreation can still find its file.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            currentVideoPath = savedInstanceState.getString("currentVideoPath");
        }
    }

    /** The camera writes to these paths, so they outlive the fragment while the camera is open. */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
        outState.putString("currentVideoPath", currentVideoPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
        View view = inflater.inflate(R.layout.fragment_final2, container, false);
        // Fills every @BindView field and wires the @OnClick methods; no view field may be touched
        // before this runs.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Helpers are built here rather than in onCreate because they need a context that
        // requireContext guarantees once the view exists.
        function = new Function(requireContext());
        permission = new Permission(requireContext());

        // Every value falls back to an empty string when the key is missing from the "BeFitApp"
        // preference file, so the requests still go out with empty headers.
        token = EasyPreference.with(requireContext(),"BeFitApp").getString("token","");
        userId = EasyPreference.with(requireContext(),"BeFitApp").getString("userId","");
        deviceId = EasyPreference.with(requireContext(),"BeFitApp").getString("deviceId","");
        appVersion = EasyPreference.with(requireContext(),"BeFitApp").getString("appVersion","");
        language = EasyPreference.with(requireContext(),"BeFitApp").getString("language","");

        // The view model is scoped to this fragment and only receives the request parameters here;
        // this class does no loading through it.
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);

        userViewModel.setToken(token);
        userViewModel.setUserId(userId);
        userViewModel.setDeviceId(deviceId);
        userViewModel.setAppVersion(appVersion);
        userViewModel.setChallengeId(challengeId);
        userViewModel.setLanguage(language);

        // Asks the host activity to fetch the user data one second after the view is created,
        // passing false; refresh passes true for the same call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Guards against the fragment having been detached during the one-second delay,
                // which would make requireActivity throw.
                if (isAdded()) {
                    ((ChallengeFinalInfoActivity) requireActivity()).getUserResult(false);
                }
            }
        },1000);
    }

    public void startLoading(){
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the four photo slots, story and video from the summary data, then swaps the spinner
     * for the content panel. Gallery flags are updated only when page data is present; otherwise
     * earlier values are kept.
     */
    public void showData(UserInfoResult userResult){
        UserInfo userInfo = userResult.getSummary_data();

        if (userResult.getPage_data() != null){
            ChallengePageData data = userResult.getPage_data();
            galleryFront = data.getEnable_photoselection_fromgallery_front();
            galleryBack = data.getEnable_photoselection_fromgallery_back();
            galleryLeft = data.getEnable_photoselection_fromgallery_left();
            galleryRight = data.getEnable_photoselection_fromgallery_right();
            galleryVideo = data.getEnable_photoselection_fromgallery_video();
            galleryScreenshot = data.getEnable_photoselection_fromgallery_screenshot();
        }

        // An empty URL leaves the slot showing its layout placeholder instead of issuing a Glide
        // load.
        if (!userInfo.getAttachment_view_front().isEmpty()){
            Glide.with(this).load(userInfo.getAttachment_view_front()).into(ivFrontView);
        }

        if (!userInfo.getAttachment_view_back().isEmpty()){
            Glide.with(this).load(userInfo.getAttachment_view_back()).into(ivBackView);
        }

        if (!userInfo.getAttachment_view_right().isEmpty()){
            Glide.with(this).load(userInfo.getAttachment_view_right()).into(ivRightView);
        }

        if (!userInfo.getAttachment_view_left().isEmpty()){
            Glide.with(this).load(userInfo.getAttachment_view_left()).into(ivLeftView);
        }

        etStory.setText(userInfo.getJourney_story());

        // The video slot container is made visible only when a video URL exists; the URL is loaded
        // into ivVideo as an image.
        if (!userInfo.getAttachment_view_video().isEmpty()){
            videoView.setVisibility(View.VISIBLE);
            Glide.with(this).load(userInfo.getAttachment_view_video()).into(ivVideo);
        }

        // Leaves exactly one state visible: content shown, spinner and network panel hidden.
        progressBar.setVisibility(View.GONE);
        layContent.setVisibility(View.VISIBLE);
        layNetwork.setVisibility(View.GONE);

    }

    /**
     * Hides all three panels and leaves the screen to the host activity's token dialog.
     */
    public void showTokenError(){
        ((ChallengeFinalInfoActivity) requireActivity()).showTokenDialog();

        progressBar.setVisibility(View.GONE);
        layContent.setVisibility(View.GONE);
        layNetwork.setVisibility(View.GONE);
    }

    /**
     * Shows the network panel, whose tvRefresh button calls refresh to retry.
     */
    public void showError(){
        progressBar.setVisibility(View.GONE);
        layContent.setVisibility(View.GONE);
        layNetwork.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a photo into a fresh file for the given slot code; the result returns to
     * onActivityResult with that same code.
     */
    private void takePicture(int request_picker){
        // The listener is registered first and then requestActivityPermission is called; the
        // camera is launched from the listener, and the status value is not checked.
        permission.addOnActivityListener(new Permission.OnActivitySuccess() {
            @Override
            public void OnActivitySuccess(boolean status) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // When no app can handle image capture, nothing happens and no feedback is shown.
                if (takePictureIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The authority string must equal the FileProvider authority declared in
                        // the manifest, otherwise getUriForFile throws IllegalArgumentException.
                        Uri photoURI = FileProvider.getUriForFile(requireContext(),
                                "com.lanvevel.fileprovider",
                                photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takePictureIntent, request_picker);
                    }
                }
            }
        });
        // Must come after addOnActivityListener so the callback is in place when permission is
        // granted.
        permission.requestActivityPermission();

    }

    /**
     * Same flow as takePicture but records video; the file path goes to currentVideoPath, which
     * the VIDEO_REQUEST branch of onActivityResult transcodes.
     */
    private void takeVideo(int request_video){
        permission.addOnActivityListener(new Permission.OnActivitySuccess() {
            @Override
            public void OnActivitySuccess(boolean status) {
                Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if (takeVideoIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    File videoFile = null;
                    try {
                        videoFile = createVideoFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    // Continue only if the File was successfully created
                    if (videoFile != null) {
                        Uri videoURI = FileProvider.getUriForFile(requireContext(),
                                "com.lanvevel.fileprovider",
                                videoFile);
                        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI);

                        // Quality 1 requests high quality; the limits are 60 seconds and 10485760
                        // bytes, which is 10 × 1024 × 1024, so 10 MiB.
                        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,1);
                        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,60);
                        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,10485760L);
                        startActivityForResult(takeVideoIntent, request_video);
                    }
                }
            }
        });
        permission.requestActivityPermission();

    }

    /**
     * Opens the third-party picker for a single item with no camera tile; the result comes back to
     * onActivityResult with request_gallery as its code.
     */
    private void openGallery(int request_gallery){
        // 51 is the video gallery code, so only videos are listed; every other code lists images.
        if (request_gallery == (VIDEO_REQUEST + 1)){
            ImagePicker.create(this)
                    .returnMode(ReturnMode.ALL)
                    .folderMode(true)
                    .single()
                    .onlyVideo(true)
                    .showCamera(false)
                    .imageDirectory("Camera")
                    .start(request_gallery);
        }else {

            ImagePicker.create(this)
                    .returnMode(ReturnMode.ALL) // set whether pick and / or camera action should return immediate result or not.
                    .folderMode(true) // folder mode
                    .single()
                    .showCamera(false) // show camera or not
                    .imageDirectory("Camera") // directory name for captured image
                    .start(request_gallery);
        }

    }

    /**
     * createTempFile appends random characters after the timestamp prefix, so two captures in the
     * same second still get distinct files. The file sits in the app's own external Pictures
     * folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Recorded before the camera starts because the capture result carries no path;
        // onActivityResult compresses this file.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private File createVideoFile() throws IOException {
        // Create a video file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String videoFileName = "VID_" + timeStamp + "_";
        File storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File video = File.createTempFile(
                videoFileName,  /* prefix */
                ".mp4",         /* suffix */
                storageDir      /* directory */
        );
        currentVideoPath = video.getAbsolutePath();
        return video;
    }

    /**
     * Output target for the transcoder; it does not touch currentVideoPath, so the original
     * recording stays addressable.
     */
    private File createVideoFileCompressed() throws IOException {
        // Create a file name for the compressed video
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String videoFileName = "VID_COMRPESS" + timeStamp + "_";
        File storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File video = File.createTempFile(
                videoFileName,  /* prefix */
                ".mp4",         /* suffix */
                storageDir      /* directory */
        );
        return video;
    }

    /**
     * Sends one file in the multipart field for its slot, based on request, with every other slot
     * null. On success the local file is shown in display; loading and isLoading are reset on
     * every outcome.
     */
    private void uploadAttachment(final String path, final LinearLayout loading, final ImageView display, int request, String attachmentPara){
        File file = new File(path);

        RequestBody body = RequestBody.create(MediaType.parse(request == VIDEO_REQUEST || request == (VIDEO_REQUEST + 1)? "video/mp4" : "image/*"), file);
        // attachmentPara is the multipart field name and also tells the server which slot the file
        // belongs to.
        MultipartBody.Part attachment = MultipartBody.Part.createFormData(attachmentPara,file.getName(), body);
        loading.setVisibility(View.VISIBLE);
        // Set before enqueue so btnNext blocks the story upload until a callback clears it.
        isLoading = true;

        // Each upload also resends the current story text. For request 21, only the back argument
        // gets the part, because each slot accepts both its camera code and its gallery code.
        RetrofitClient.getApiService().
                userFinalAttachment(token,userId,deviceId,appVersion,"Android",language,

                        RequestBody.create(MultipartBody.FORM, challengeId),

                        request == FRONT_PHOTO_REQUEST || request == (FRONT_PHOTO_REQUEST + 1)? attachment : null,
                        request == BACK_PHOTO_REQUEST || request == (BACK_PHOTO_REQUEST + 1)? attachment : null,
                        request == LEFT_PHOTO_REQUEST || request == (LEFT_PHOTO_REQUEST + 1)? attachment : null,
                        request == RIGHT_PHOTO_REQUEST || request == (RIGHT_PHOTO_REQUEST + 1)? attachment : null,
                        RequestBody.create(MultipartBody.FORM, etStory.getText().toString()),
                        request == VIDEO_REQUEST || request == (VIDEO_REQUEST + 1)? attachment : null).enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                // A 2xx response hides the spinner, but the slot image changes only when
                // api_status is above zero; otherwise the slot looks unchanged and no message
                // appears.
                if (response.isSuccessful()){
                    loading.setVisibility(View.GONE);
                    isLoading = false;
                    // Loads the local compressed file, not a server URL, so the preview appears
                    // without another download.
                    if (response.body().getApi_status() > 0){
                        Glide.with(requireActivity()).load(path).into(display);
                    }
                }else {
                    loading.setVisibility(View.GONE);
                    isLoading = false;
                    // Parses the non-2xx error body with the same model so the server's own title
                    // and description can be shown.
                    Converter<ResponseBody,UserInfoResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(UserInfoResult.class,new Annotation[0]);
                    try {
                        UserInfoResult error = converter.convert(response.errorBody());
                        function.showError(error.getMsg_title(),error.getMsg_desc());
                    }catch (Exception e){   //handle the case when the error body can't be read
                        function.showError("Error",e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable t) {
                loading.setVisibility(View.GONE);
                isLoading = false;
                // UnknownHostException is treated as no connectivity and gets a fixed message;
                // every other failure shows the throwable's message.
                if (t instanceof UnknownHostException){
                    function.showError("No internet", "Please check your internet connection");
                    return;
                }
                function.showError("Error",t.getLocalizedMessage());
            }
        });

    }

    /**
     * Saves the story alone, with every attachment part null, then asks the host activity for the
     * next page on success.
     */
    private void uploadStory(){
        // The story needs at least 250 characters: 249 shows the required dialog and sends
        // nothing, while 250 passes.
        if (etStory.getText().toString().length() < 250){
            new MaterialDialog.Builder(requireContext())
                    .content(R.string.story_required)
                    .positiveText(getString(R.string.close))
                    .positiveColor(ContextCompat.getColor(requireContext(),R.color.colorAccent))
                    .show();
            return;
        }

        // Shows the full-screen progress panel; both callbacks hide it before doing anything else.
        startLoading();
        RetrofitClient.getApiService().
                userFinalAttachment(token,userId,deviceId,appVersion,"Android",language,

                        RequestBody.create(MultipartBody.FORM, challengeId),

                        null,
                        null,
                        null,
                        null,
                        RequestBody.create(MultipartBody.FORM, etStory.getText().toString()),
                        null).enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                progressBar.setVisibility(View.GONE);
                // Any 2xx response advances, regardless of the api_status value in the body.
                if (response.isSuccessful()){
                    ((ChallengeFinalInfoActivity) requireActivity()).nextPage();

                }else {
                    Converter<ResponseBody,UserInfoResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(UserInfoResult.class,new Annotation[0]);
                    try {
                        UserInfoResult error = converter.convert(response.errorBody());
                        function.showError(error.getMsg_title(),error.getMsg_desc());
                    }catch (Exception e){   //handle the case when the error body can't be read
                        function.showError("Error",e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (t instanceof UnknownHostException){
                    function.showError("No internet", "Please check your internet connection");
                    return;
                }
                function.showError("Error",t.getLocalizedMessage());
            }
        });

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed captures are ignored, leaving the slot as it was.
        if (resultCode == Activity.RESULT_OK) {
            // Gallery results carry the picked item in data and read its path; camera results read
            // currentPhotoPath instead. Both are compressed at quality 70 before upload.
            if (requestCode == (FRONT_PHOTO_REQUEST + 1)){
                Image image = ImagePicker.getFirstImageOrNull(data);
                File imagePath = new File(image.getPath());

                // Compression runs in the background, and the upload starts from onSuccess, so the
                // slot spinner appears only once compression is done.
                Compress compress = Compress.Companion.with(requireContext(), imagePath);
                compress.setQuality(70);
                // onStart and onError are empty, so a compression failure produces no upload, no
                // spinner and no message.
                compress.setCompressListener(new CompressListener() {
                            @Override
                            public void onStart() { }

                            @Override
                            public void onSuccess(File file) {
                                uploadAttachment(file.getPath(),loadingFront,ivFrontView,requestCode,"attachment_view_front");
                            }

                            @Override
                            public void onError(Throwable error) { }
                        });
                compress.strategy(Strategies.INSTANCE.compressor())
                        .launch();
            }

            if (requestCode == (FRONT_PHOTO_REQUEST)){
                Compress compress = Compress.Companion.with(requireContext(), new File(currentPhotoPath));
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                            @Override
                            public void onStart() { }

                            @Override
                            public void onSuccess(File file) {
                                uploadAttachment(file.getPath(),loadingFront,ivFrontView,requestCode,"attachment_view_front");
                            }

                            @Override
                            public void onError(Throwable error) { }
                        });
                compress.strategy(Strategies.INSTANCE.compressor())
                        .launch();
            }

            if (requestCode == (BACK_PHOTO_REQUEST + 1)){
                Image image = ImagePicker.getFirstImageOrNull(data);
                File imagePath = new File(image.getPath());

                Compress compress = Compress.Companion.with(requireContext(), imagePath);
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                            @Override
                            public void onStart() { }

                            @Override
                            public void onSuccess(File file) {
                                uploadAttachment(file.getPath(),loadingBack,ivBackView,requestCode,"attachment_view_back");
                            }

                            @Override
                            public void onError(Throwable error) { }
                        });
                compress.strategy(Strategies.INSTANCE.compressor())
                        .launch();
            }

            // Back photo from the camera, read from the path saved by createImageFile.
            if (requestCode == (BACK_PHOTO_REQUEST)){
                Compress compress = Compress.Companion.with(requireContext(), new File(currentPhotoPath));
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                            @Override
                            public void onStart() { }

                            @Override
                            public void onSuccess(File file) {
                                uploadAttachment(file.getPath(),loadingBack,ivBackView,requestCode + 1,"attachment_view_back");
                            }

                            @Override
                            public void onError(Throwable error) { }
                        });
                compress.strategy(Strategies.INSTANCE.compressor())
                        .launch();
            }

            if (requestCode == (RIGHT_PHOTO_REQUEST + 1)){
                Image image = ImagePicker.getFirstImageOrNull(data);
                File imagePath = new File(image.getPath());

                Compress compress = Compress.Companion.with(requireContext(), imagePath);
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                            @Override
                            public void onStart() { }

                            @Override
                            public void onSuccess(File file) {
                                uploadAttachment(file.getPath(),loadingRight,ivRightView,requestCode,"attachment_view_right");
                            }

                            @Override
                            public void onError(Throwable error) { }
                        });
                compress.strategy(Strategies.INSTANCE.compressor())
                        .launch();
            }

            if (requestCode == (RIGHT_PHOTO_REQUEST)){
                Compress compress = Compress.Companion.with(requireContext(), new File(currentPhotoPath));
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                            @Override
                            public void onStart() { }

                            @Override
                            public void onSuccess(File file) {
                                uploadAttachment(file.getPath(),loadingRight,ivRightView,requestCode,"attachment_view_right");
                            }

                            @Override
                            public void onError(Throwable error) { }
                        });
                compress.strategy(Strategies.INSTANCE.compressor())
                        .launch();
            }

            if (requestCode == (LEFT_PHOTO_REQUEST + 1)){
                Image image = ImagePicker.getFirstImageOrNull(data);
                File imagePath = new File(image.getPath());

                Compress compress = Compress.Companion.with(requireContext(), imagePath);
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                            @Override
                            public void onStart() { }

                            @Override
                            public void onSuccess(File file) {
                                uploadAttachment(file.getPath(),loadingLeft,ivLeftView,requestCode,"attachment_view_left");
                            }

                            @Override
                            public void onError(Throwable error) { }
                        });
                compress.strategy(Strategies.INSTANCE.compressor())
                        .launch();
            }

            if (requestCode == (LEFT_PHOTO_REQUEST)){
                Compress compress = Compress.Companion.with(requireContext(), new File(currentPhotoPath));
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                            @Override
                            public void onStart() { }

                            @Override
                            public void onSuccess(File file) {
                                uploadAttachment(file.getPath(),loadingLeft,ivLeftView,requestCode,"attachment_view_left");
                            }

                            @Override
                            public void onError(Throwable error) { }
                        });
                compress.strategy(Strategies.INSTANCE.compressor())
                        .launch();
            }

            // Camera video: the slot is shown before transcoding starts, and the file recorded by
            // createVideoFile is the source.
            if (requestCode == (VIDEO_REQUEST)){
                videoView.setVisibility(View.VISIBLE);

                try {
                    compressVideo(currentVideoPath,loadingVideo,ivVideo,requestCode,"attachment_view_video");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Gallery video: if creating the output file fails, the slot is hidden again.
            if (requestCode == (VIDEO_REQUEST + 1)){
                videoView.setVisibility(View.VISIBLE);

                Image image = ImagePicker.getFirstImageOrNull(data);
                try {
                    compressVideo(image.getPath(),loadingVideo,ivVideo,requestCode,"attachment_view_video");
                } catch (IOException e) {
                    e.printStackTrace();
                    videoView.setVisibility(View.GONE);
                }
            }

        }
    }

    private void compressVideo(String videoPath, final LinearLayout loading, final ImageView display, final int requestCode, final String attachmentPara) throws IOException {
        // Shows loadingVideo directly, whatever loading view is passed in, once the output file is
        // made; the cancel and failure paths hide the passed-in view.
        File videoFile = createVideoFileCompressed();
        loadingVideo.setVisibility(View.VISIBLE);
        isLoading = true;

        // Resizers run in order: fit to 16:9, halve, then cap the longer side at 8000. A 1920×1080
        // source is already 16:9, is halved to 960×540, and the cap leaves it unchanged.
        DefaultVideoStrategy strategy = new DefaultVideoStrategy.Builder()
                .addResizer(new AspectRatioResizer(16F / 9F))
                .addResizer(new FractionResizer(0.5F))
                .addResizer(new AtMostResizer(8000))
                .build();

        // Only the video track gets the custom strategy; the audio track uses the library's
        // default handling.
        Transcoder.into(videoFile.getPath())
                .addDataSource(videoPath)
                .setVideoTrackStrategy(strategy)
                .setListener(new TranscoderListener() {
                    @Override
                    public void onTranscodeProgress(double progress) {
                        Log.e("PROGRESS",""+progress);
                    }

                    // The success code is not inspected; every completion uploads the transcoded
                    // file into the video slot.
                    @Override
                    public void onTranscodeCompleted(int successCode) {
                        uploadAttachment(videoFile.getPath(),loadingVideo,ivVideo,requestCode,"attachment_view_video");
                    }

                    // Cancel and failure hide the video slot and clear isLoading, so Next works
                    // again.
                    @Override
                    public void onTranscodeCanceled() {
                        videoView.setVisibility(View.GONE);
                        loading.setVisibility(View.GONE);
                        isLoading = false;
                    }

                    @Override
                    public void onTranscodeFailed(@NonNull Throwable exception) {
                        exception.printStackTrace();
                        videoView.setVisibility(View.GONE);
                        loading.setVisibility(View.GONE);
                        isLoading = false;
                    }
                }).transcode();

    }

    /**
     * Shows the camera/gallery chooser for a slot; the gallery choice passes the code plus one so
     * onActivityResult can tell the source apart.
     */
    private void picker(int request_code){
        new MaterialDialog.Builder(requireContext())
                .title("Select")
                .items(PICKER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Only VIDEO_REQUEST records video; every other code takes a still photo.
                        if (position == 0){
                            if (request_code == VIDEO_REQUEST){
                                takeVideo(VIDEO_REQUEST);
                            }else {
                                takePicture(request_code);
                            }
                        }else {
                            openGallery((request_code + 1));
                        }

                    }
                })
                .show();
    }

    /**
     * Each slot click follows the same rule: offer the chooser when the server allows gallery
     * picks, otherwise open the camera directly.
     */
    @OnClick(R.id.ivFrontView)
    public void ivFrontView(){
        if (galleryFront){
            picker(FRONT_PHOTO_REQUEST);
        }else {
            takePicture(FRONT_PHOTO_REQUEST);
        }
    }

    @OnClick(R.id.ivBackView)
    public void ivBackView(){
        if (galleryBack){
            picker(BACK_PHOTO_REQUEST);
        }else {
            takePicture(BACK_PHOTO_REQUEST);
        }
    }

    @OnClick(R.id.ivRightView)
    public void ivRightView(){
        if (galleryRight){
            picker(RIGHT_PHOTO_REQUEST);
        }else {
            takePicture(RIGHT_PHOTO_REQUEST);
        }

    }

    @OnClick(R.id.ivLeftView)
    public void ivLeftView(){
        if (galleryLeft){
            picker(LEFT_PHOTO_REQUEST);
        }else {
            takePicture(LEFT_PHOTO_REQUEST);
        }
    }

    /**
     * The video slot uses takeVideo for its camera path so the capture intent records video
     * instead of a photo.
     */
    @OnClick(R.id.ivVideo)
    public void ivVideo(){
        if (galleryVideo){
            picker(VIDEO_REQUEST);
        }else {
            takeVideo(VIDEO_REQUEST);
        }
    }

    /**
     * Sends the story only when no attachment upload or transcode is running; otherwise tells the
     * user a file is still uploading.
     */
    @OnClick(R.id.btnNext)
    public void btnNext(){
        if (!isLoading){
            uploadStory();
        }else {
            new MaterialDialog.Builder(requireContext())
                    .content(R.string.file_uploading)
                    .positiveText(R.string.close)
                    .show();
        }
    }

    /**
     * Repeats the initial fetch, passing true instead of the false used by the delayed call in
     * onViewCreated.
     */
    @OnClick(R.id.tvRefresh)
    public void refresh(){
        ((ChallengeFinalInfoActivity) requireActivity()).getUserResult(true);
    }

    @OnClick({R.id.ivBack,R.id.tvBack})
    public void back(){
        ((ChallengeFinalInfoActivity) requireActivity()).back();
    }

}
