/*
 * Collects the photo and video attachments for one challenge step: front, back, left and right
 * photos, a screenshot and a short video. Tapping a slot either opens the camera or recorder
 * directly, or first offers a camera-or-gallery dialog, depending on flags that showData copies
 * from the server's page data. Results return through onActivityResult keyed by request code.
 * Photos are compressed and videos transcoded, then each file goes up alone through
 * uploadAttachment. The shared isLoading flag is raised while any compression or upload runs, and
 * btnNext checks it before letting the user move on.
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
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.ChallengeStartInfoActivity;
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

/**
 * Every call into the host goes through a cast to ChallengeStartInfoActivity, so this fragment
 * only works inside that activity.
 */
public class Step3Fragment extends Fragment {

    /**
     * Key under which newInstance stores the challenge id in the arguments bundle and onCreate
     * reads it back.
     */
    private static final String CHALLENGE_ID = "challengeId";

    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    @BindView(R.id.ivFrontView)
    ImageView ivFrontView;
    @BindView(R.id.ivBackView)
    ImageView ivBackView;
    @BindView(R.id.ivRightView)
    ImageView ivRightView;
    @BindView(R.id.ivLeftView)
    ImageView ivLeftView;
    @BindView(R.id.ivScreenShot)
    ImageView ivScreenShot;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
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
    @BindView(R.id.loadingScreenshot)
    LinearLayout loadingScreenshot;
    @BindView(R.id.videoView)
    ImageView videoView;

    /**
     * Read from the arguments in onCreate and stays null when no arguments were set; it is passed
     * to the view model and sent as a form part with every upload.
     */
    private String challengeId;
    private UserViewModel userViewModel;
    /**
     * Session values read from preferences in onViewCreated, defaulting to empty strings; all five
     * are passed to every upload call.
     */
    private String token, userId, deviceId, appVersion, language;
    private Function function;
    private Permission permission;

    // Camera results use these codes, gallery results use code + 1
    private int FRONT_PHOTO_REQUEST = 10;
    private int BACK_PHOTO_REQUEST = 20;
    private int LEFT_PHOTO_REQUEST = 30;
    private int RIGHT_PHOTO_REQUEST = 40;
    /**
     * The video codes (50 for the recorder, 51 for the gallery) take a different route from the
     * photo codes: they are transcoded by compressVideo instead of compressed, and uploaded as
     * video/mp4.
     */
    private int VIDEO_REQUEST = 50;
    private int SCREEN_PHOTO_REQUEST = 60;


    /**
     * currentPhotoPath holds only one pending camera target, so a second camera launch replaces
     * the first; the camera branches of onActivityResult read it back after the camera returns.
     */
    private String currentPhotoPath, currentVideoPath;
    /**
     * Order matters: picker treats item position 0 as camera and any other position as gallery.
     */
    private String[] PICKER = {"Camera", "Gallery"};
    private User user;
    /**
     * Set to true when a compression or upload starts and false when it ends; btnNext reads it to
     * decide whether leaving the step is allowed.
     */
    private boolean isLoading = false;
    /**
     * All start false, so until showData applies page data every slot goes straight to the camera
     * or recorder without offering the gallery.
     */
    private boolean galleryFront, galleryBack, galleryLeft,
            galleryRight, galleryScreenshot, galleryVideo;

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * challenge id travels in the arguments bundle rather than a constructor parameter.
     */
    public Step3Fragment() {
        // Required empty public constructor
    }

    /**
     * Storing the id in the arguments lets it survive recreation, because the framework restores
     * the arguments and onCreate reads them again.
     */
    public static Step3Fragment newInstance(String challengeId) {
        Step3Fragment fragment = new Step3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHALLENGE_ID, challengeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was built without newInstance; in that case
        // challengeId stays null.
        if (getArguments() != null) {
            challengeId = getArguments().getString(CHALLENGE_ID);
        }
        // Restores the capture paths when the fragment is rebuilt while the camera app was in
        // front, so the camera result can still find its file.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_step3, container, false);
        // Binds the @BindView fields and @OnClick handlers to the inflated view; no bound view may
        // be touched before this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Function and Permission are created here rather than in a field initialiser because they
        // need a context, and the capture and upload paths rely on both.
        function = new Function(requireContext());
        permission = new Permission(requireContext());
        // All five values come from the preference store named "BeFitApp"; a missing key yields an
        // empty string, not null.
        token = EasyPreference.with(requireContext(), "BeFitApp")
                .getString("token", "");
        userId = EasyPreference.with(requireContext(), "BeFitApp")
                .getString("userId", "");
        deviceId = EasyPreference.with(requireContext(), "BeFitApp")
                .getString("deviceId", "");
        appVersion = EasyPreference.with(requireContext(), "BeFitApp")
                .getString("appVersion", "");
        language = EasyPreference.with(requireContext(), "BeFitApp")
                .getString("language", "");

        // The view model is scoped to this fragment and receives the same session values and
        // challenge id.
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        userViewModel.setToken(token);
        userViewModel.setUserId(userId);
        userViewModel.setDeviceId(deviceId);
        userViewModel.setAppVersion(appVersion);
        userViewModel.setChallengeId(challengeId);
        userViewModel.setLanguage(language);


        // The activity is asked for user data one second after the view is created, if it still
        // hosts this fragment then. The cast requires a ChallengeStartInfoActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // isAdded guards against the delayed callback firing after the fragment was
                // detached, when requireActivity would throw.
                if (isAdded()) {
                    ((ChallengeStartInfoActivity) requireActivity()).getUserResult(false);
                }
            }
        }, 1000);
    }

    /**
     * Only reveals the spinner; the content and network panels keep whatever visibility they had.
     */
    public void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Called with the activity's user result, this copies the per-slot gallery flags and shows
     * each uploaded attachment, then switches to the content panel.
     */
    public void showData(UserInfoResult userInfoResult) {
        UserInfo userInfo = userInfoResult.getSummary_data();
        // Without page data the gallery flags keep their previous values, initially false.
        if (userInfoResult.getPage_data() != null) {
            ChallengePageData pageData = userInfoResult.getPage_data();
            galleryFront = pageData.getEnable_photoselection_fromgallery_front();
            galleryBack = pageData.getEnable_photoselection_fromgallery_back();
            galleryLeft = pageData.getEnable_photoselection_fromgallery_left();
            galleryRight = pageData.getEnable_photoselection_fromgallery_right();
            galleryVideo = pageData.getEnable_photoselection_fromgallery_video();
            galleryScreenshot = pageData.getEnable_photoselection_fromgallery_screenshot();
        }
        // Each attachment URL is expected to be a non-null string; an empty one means nothing was
        // uploaded, and the slot keeps its placeholder image.
        if (!userInfo.getAttachment_view_front().isEmpty()) {
            Glide.with(this).load(userInfo.getAttachment_view_front()).into(ivFrontView);
        }
        if (!userInfo.getAttachment_view_back().isEmpty()) {
            Glide.with(this).load(userInfo.getAttachment_view_back()).into(ivBackView);
        }
        if (!userInfo.getAttachment_view_right().isEmpty()) {
            Glide.with(this).load(userInfo.getAttachment_view_right()).into(ivRightView);
        }
        if (!userInfo.getAttachment_view_left().isEmpty()) {
            Glide.with(this).load(userInfo.getAttachment_view_left()).into(ivLeftView);
        }
        if (!userInfo.getAttachment_view_screenshot().isEmpty()) {
            Glide.with(this).load(userInfo.getAttachment_view_screenshot()).into(ivScreenShot);
        }
        if (!userInfo.getAttachment_view_video().isEmpty()) {
            // The video frame is shown only when a video URL exists; Glide draws that URL into
            // ivVideo as a thumbnail.
            videoView.setVisibility(View.VISIBLE);
            Glide.with(this).load(userInfo.getAttachment_view_video()).into(ivVideo);
        }
        progressBar.setVisibility(View.GONE);
        layContent.setVisibility(View.VISIBLE);
        layNetwork.setVisibility(View.GONE);
    }

    /**
     * Lets the activity show its token dialog, then hides every panel, including the network panel
     * that showError would reveal.
     */
    public void showTokenError() {
        ((ChallengeStartInfoActivity) requireActivity()).showTokenDialog();
        progressBar.setVisibility(View.GONE);
        layContent.setVisibility(View.GONE);
        layNetwork.setVisibility(View.GONE);
    }

    /**
     * Swaps the content for the network panel, whose refresh link calls refresh below.
     */
    public void showError() {
        progressBar.setVisibility(View.GONE);
        layContent.setVisibility(View.GONE);
        layNetwork.setVisibility(View.VISIBLE);
    }

    /**
     * The listener must be registered before requestActivityPermission, because the permission
     * result is delivered through it; the camera is launched only from inside that callback.
     */
    private void takePicture(final int code) {
        // Request permission, then launch the camera
        permission.addOnActivityListener(new Permission.OnActivitySuccess() {
            @Override
            public void OnActivitySuccess(boolean status) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity returns null when no app can take pictures, and then the tap
                // does nothing.
                if (takePictureIntent.resolveActivity(requireContext().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        // createImageFile also records currentPhotoPath; if it throws, photoFile
                        // stays null and the camera is not launched.
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                    }
                    if (photoFile != null) {
                        // The authority must match the FileProvider declared for this app. The
                        // camera writes the full image to this URI, so the result intent carries
                        // no image, and onActivityResult reads currentPhotoPath instead.
                        Uri photoURI = FileProvider.getUriForFile(requireContext(),
                                "com.lanvevel.fileprovider",
                                photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(takePictureIntent, code);
                    }
                }
            }
        });
        permission.requestActivityPermission();
    }

    /**
     * Same permission-then-launch order as takePicture, but targets the recorder and records
     * currentVideoPath through createVideoFile.
     */
    private void takeVideo(final int code) {
        // Request permission, then launch the video recorder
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
                    if (videoFile != null) {
                        Uri videoURI = FileProvider.getUriForFile(requireContext(),
                                "com.lanvevel.fileprovider",
                                videoFile);
                        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI);
                        // Quality 1 asks for high quality, the duration limit is in seconds, and
                        // the size limit is in bytes: 10485760 = 10 × 1024 × 1024, i.e. 10 MiB.
                        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
                        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 10485760L);
                        startActivityForResult(takeVideoIntent, code);
                    }
                }
            }
        });
        permission.requestActivityPermission();
    }

    /**
     * Receives the gallery code, already offset by one. Only 51, the video gallery code, gets a
     * video-only picker; single mode means the result holds at most one item.
     */
    private void openGallery(final int code) {
        if (code == (VIDEO_REQUEST + 1)) {
            ImagePicker.create(this)
                    .returnMode(ReturnMode.ALL)
                    .folderMode(true) // folder mode
                    .single() // single mode
                    .onlyVideo(true)
                    .showCamera(false) // hide camera
                    .imageDirectory("Camera") // directory name for captured image
                    .start(code); // start image picker activity with request code
        } else {
            ImagePicker.create(this)
                    .returnMode(ReturnMode.ALL)
                    .folderMode(true) // folder mode
                    .single() // single mode
                    .showCamera(false) // hide camera
                    .imageDirectory("Camera") // directory name for captured image
                    .start(code); // start image picker activity with request code

        }
    }

    /**
     * The name is stamped to the second, and createTempFile adds random digits, so two captures
     * within the same second still get distinct files in the app's own external Pictures
     * directory.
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

        // Remember the path for onActivityResult
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Mirrors createImageFile for the recorder, with an .mp4 suffix, and records currentVideoPath.
     */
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

        // Remember the path for onActivityResult
        currentVideoPath = video.getAbsolutePath();
        return video;
    }

    /**
     * Unlike createVideoFile, this leaves currentVideoPath untouched; it only supplies the
     * transcoder's output file.
     */
    private File createVideoFileCompressed() throws IOException {
        // Create a video file name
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
     * Sends one file as a multipart part named key. type selects both the media type and which of
     * the six attachment arguments carries the part; the other five are passed as null. A base
     * code and its +1 gallery code map to the same slot.
     */
    private void uploadAttachment(final String path, final LinearLayout loading,
                                  final ImageView display, final int type,
                                  String key) {
        File file = new File(path);
        RequestBody body;

        if (type == VIDEO_REQUEST || type == (VIDEO_REQUEST + 1)) {
            body = RequestBody.create(MediaType.parse("video/mp4"), file);
        } else {
            body = RequestBody.create(MediaType.parse("image/*"), file);
        }

        final MultipartBody.Part attachment = MultipartBody.Part.createFormData(key, file.getName(), body);

        // The spinner and flag are raised before the call is enqueued, and each callback path
        // below lowers them again.
        loading.setVisibility(View.VISIBLE);
        isLoading = true;

        // The six attachment arguments are in the fixed order front, back, left, right,
        // screenshot, video. For example, type 21 matches BACK_PHOTO_REQUEST + 1, so only the
        // second argument is non-null. The platform is sent as the literal "Android", and
        // challengeId goes as a form body.
        RetrofitClient.getApiService().userProgressAttachment(token, userId,
                deviceId, appVersion, "Android", language,
                RequestBody.create(MultipartBody.FORM, challengeId),
                (type == FRONT_PHOTO_REQUEST ||
                        type == (FRONT_PHOTO_REQUEST + 1)) ? attachment : null,
                (type == BACK_PHOTO_REQUEST ||
                        type == (BACK_PHOTO_REQUEST + 1)) ? attachment : null,
                (type == LEFT_PHOTO_REQUEST ||
                        type == (LEFT_PHOTO_REQUEST + 1)) ? attachment : null,
                (type == RIGHT_PHOTO_REQUEST ||
                        type == (RIGHT_PHOTO_REQUEST + 1)) ? attachment : null,
                (type == SCREEN_PHOTO_REQUEST ||
                        type == (SCREEN_PHOTO_REQUEST + 1)) ? attachment : null,
                (type == VIDEO_REQUEST ||
                        type == (VIDEO_REQUEST + 1)) ? attachment : null)
                .enqueue(new Callback<UserInfoResult>() {
                    @Override
                    public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {
                        // A 2xx response with api_status > 0 shows the local file from path in the
                        // slot, not a server URL. When api_status is 0 or less, the spinner is
                        // simply hidden and no message appears.
                        if (response.isSuccessful()) {
                            loading.setVisibility(View.GONE);
                            isLoading = false;
                            if (response.body().getApi_status() > 0) {
                                Glide.with(requireActivity()).load(path).into(display);
                            }
                        } else {
                            loading.setVisibility(View.GONE);
                            isLoading = false;
                            // Error bodies are parsed with the same converter as a normal
                            // UserInfoResult to obtain a title and description; if parsing throws,
                            // the exception's message is shown under "Error".
                            Converter<ResponseBody, UserInfoResult> errorConverter =
                                    RetrofitClient.getRetrofitInstance()
                                            .responseBodyConverter(UserInfoResult.class, new Annotation[0]);
                            try {
                                UserInfoResult serverError = errorConverter.convert(response.errorBody());
                                function.showError(serverError.getMsg_title(), serverError.getMsg_desc());
                            } catch (Exception e) {
                                function.showError("Error", e.getLocalizedMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserInfoResult> call, Throwable t) {
                        loading.setVisibility(View.GONE);
                        isLoading = false;
                        // UnknownHostException means the host name could not be resolved, which is
                        // reported to the user as having no internet.
                        if (t instanceof UnknownHostException) {
                            function.showError("No internet", "Please check your internet connection");
                        } else {
                            function.showError("Error", t.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled capture, is ignored and the slot stays
     * as it was. Otherwise exactly one block below matches the code: gallery blocks take the path
     * from the picker's data, camera blocks use the saved capture path.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == (FRONT_PHOTO_REQUEST + 1)) {
                // The gallery result carries the picked file's path; the camera result does not.
                Image image = ImagePicker.getFirstImageOrNull(data);
                Log.e("IMG", image.getPath());
                // Compression at quality 70 runs asynchronously, and onSuccess hands the
                // compressed file to uploadAttachment. The spinner is only raised inside
                // uploadAttachment, so a compression error leaves no spinner showing.
                Compress compress = Compress.Companion.with(requireContext(), new File(image.getPath()));
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadAttachment(file.getPath(), loadingFront, ivFrontView, requestCode, "attachment_view_front");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
                compress.strategy(Strategies.INSTANCE.compressor()).launch();
            }
            // The camera branch reads currentPhotoPath, which onCreate restores if the fragment
            // was rebuilt while the camera was open.
            if (requestCode == FRONT_PHOTO_REQUEST) {
                Compress compress = Compress.Companion.with(requireContext(), new File(currentPhotoPath));
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadAttachment(file.getPath(), loadingFront, ivFrontView, requestCode, "attachment_view_front");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
                compress.strategy(Strategies.INSTANCE.compressor()).launch();
            }
            if (requestCode == (BACK_PHOTO_REQUEST + 1)) {
                Image image = ImagePicker.getFirstImageOrNull(data);
                Compress compress = Compress.Companion.with(requireContext(), new File(image.getPath()));
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadAttachment(file.getPath(), loadingBack, ivBackView, requestCode, "attachment_view_back");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
                compress.strategy(Strategies.INSTANCE.compressor()).launch();
            }
            if (requestCode == BACK_PHOTO_REQUEST) {
                Compress compress = Compress.Companion.with(requireContext(), new File(currentPhotoPath));
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadAttachment(file.getPath(), loadingBack, ivBackView, requestCode + 1, "attachment_view_back");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
                compress.strategy(Strategies.INSTANCE.compressor()).launch();
            }
            if (requestCode == (RIGHT_PHOTO_REQUEST + 1)) {
                Image image = ImagePicker.getFirstImageOrNull(data);
                Compress compress = Compress.Companion.with(requireContext(), new File(image.getPath()));
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadAttachment(file.getPath(), loadingRight, ivRightView, requestCode, "attachment_view_right");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
                compress.strategy(Strategies.INSTANCE.compressor()).launch();
            }
            if (requestCode == RIGHT_PHOTO_REQUEST) {
                Compress compress = Compress.Companion.with(requireContext(), new File(currentPhotoPath));
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadAttachment(file.getPath(), loadingRight, ivRightView, requestCode, "attachment_view_right");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
                compress.strategy(Strategies.INSTANCE.compressor()).launch();
            }
            if (requestCode == (LEFT_PHOTO_REQUEST + 1)) {
                Image image = ImagePicker.getFirstImageOrNull(data);
                Compress compress = Compress.Companion.with(requireContext(), new File(image.getPath()));
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadAttachment(file.getPath(), loadingLeft, ivLeftView, requestCode, "attachment_view_left");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
                compress.strategy(Strategies.INSTANCE.compressor()).launch();
            }
            if (requestCode == LEFT_PHOTO_REQUEST) {
                Compress compress = Compress.Companion.with(requireContext(), new File(currentPhotoPath));
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadAttachment(file.getPath(), loadingLeft, ivLeftView, requestCode, "attachment_view_left");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
                compress.strategy(Strategies.INSTANCE.compressor()).launch();
            }
            if (requestCode == (SCREEN_PHOTO_REQUEST + 1)) {
                Image image = ImagePicker.getFirstImageOrNull(data);
                Compress compress = Compress.Companion.with(requireContext(), new File(image.getPath()));
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadAttachment(file.getPath(), loadingScreenshot, ivScreenShot, requestCode, "attachment_view_screenshot");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
                compress.strategy(Strategies.INSTANCE.compressor()).launch();
            }
            if (requestCode == SCREEN_PHOTO_REQUEST) {
                Compress compress = Compress.Companion.with(requireContext(), new File(currentPhotoPath));
                compress.setQuality(70);
                compress.setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadAttachment(file.getPath(), loadingScreenshot, ivScreenShot, requestCode, "attachment_view_screenshot");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
                compress.strategy(Strategies.INSTANCE.compressor()).launch();
            }
            // The video frame is shown before transcoding starts. An IOException can only come
            // from creating the output file, which happens before any spinner is raised.
            if (requestCode == VIDEO_REQUEST) {
                videoView.setVisibility(View.VISIBLE);
                try {
                    compressVideo(currentVideoPath, loadingVideo, ivVideo, requestCode, "attachment_view_video");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // For a gallery video, the frame is hidden again if the output file cannot be created.
            if (requestCode == (VIDEO_REQUEST + 1)) {
                videoView.setVisibility(View.VISIBLE);
                Image image = ImagePicker.getFirstImageOrNull(data);
                try {
                    compressVideo(image.getPath(), loadingVideo, ivVideo, requestCode, "attachment_view_video");
                } catch (IOException e) {
                    e.printStackTrace();
                    videoView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Transcodes the video at path into a new file, then uploads that file; the spinner and
     * isLoading stay raised from the start of the transcode until the upload callback clears them.
     */
    private void compressVideo(String path, final LinearLayout loading, final ImageView ivVideo,
                               final int type, String key) throws IOException {
        final File outputFile = createVideoFileCompressed();
        // The spinner and isLoading are raised once that file is made and before the transcode
        // starts, so btnNext is blocked during compression as well as during upload.
        loadingVideo.setVisibility(View.VISIBLE);
        isLoading = true;
        // The resizers apply in order: fit to a 16:9 aspect ratio, halve both sides, then cap the
        // larger side at 8000 px. For example, 1920×1080 is already 16:9, becomes 960×540, and is
        // well under the cap.
        final DefaultVideoStrategy strategy = new DefaultVideoStrategy.Builder()
                .addResizer(new AspectRatioResizer(16F / 9F))
                .addResizer(new FractionResizer(0.5f))
                .addResizer(new AtMostResizer(8000))
                .build();
        // Transcoding runs in the background and reports through this listener.
        Transcoder.into(outputFile.getPath())
                .addDataSource(path)
                .setVideoTrackStrategy(strategy)
                .setListener(new TranscoderListener() {
                    @Override
                    public void onTranscodeProgress(double progress) {

                    }

                    @Override
                    public void onTranscodeCompleted(int successCode) {
                        // type is still 50 or 51 here, so uploadAttachment sends the transcoded
                        // file as video/mp4 in the video slot.
                        uploadAttachment(outputFile.getPath(), loadingVideo, ivVideo, type, key);
                    }

                    @Override
                    public void onTranscodeCanceled() {
                        // Cancel and failure both hide the video frame and spinner and clear
                        // isLoading, without showing a message.
                        videoView.setVisibility(View.GONE);
                        loading.setVisibility(View.GONE);
                        isLoading = false;
                    }

                    @Override
                    public void onTranscodeFailed(@NonNull Throwable exception) {
                        videoView.setVisibility(View.GONE);
                        loading.setVisibility(View.GONE);
                        isLoading = false;
                    }
                }).transcode();
    }

    /**
     * Position 0 (camera) sends the video code to the recorder and every other code to
     * takePicture. Any other position opens the gallery with code + 1, which is how gallery
     * results get their own request codes.
     */
    private void picker(final int code) {
        new MaterialDialog.Builder(requireContext())
                .title("Select")
                .items(PICKER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            if (code == VIDEO_REQUEST) {
                                takeVideo(VIDEO_REQUEST);
                            } else {
                                takePicture(code);
                            }
                        } else {
                            openGallery(code + 1);
                        }
                    }
                }).show();
    }

    /**
     * Each slot's click handler follows the same rule: if its gallery flag is on, offer the
     * camera-or-gallery dialog; otherwise go straight to the camera.
     */
    @OnClick(R.id.ivScreenShot)
    public void ivScreenShot() {
        if (galleryScreenshot) {
            picker(SCREEN_PHOTO_REQUEST);
        } else {
            takePicture(SCREEN_PHOTO_REQUEST);
        }
    }

    @OnClick(R.id.ivFrontView)
    public void ivFrontView() {
        if (galleryFront) {
            picker(FRONT_PHOTO_REQUEST);
        } else {
            takePicture(FRONT_PHOTO_REQUEST);
        }

    }

    @OnClick(R.id.ivBackView)
    public void ivBackView() {
        if (galleryBack) {
            picker(BACK_PHOTO_REQUEST);
        } else {
            takePicture(BACK_PHOTO_REQUEST);
        }
    }

    @OnClick(R.id.ivRightView)
    public void ivRightView() {
        if (galleryRight) {
            picker(RIGHT_PHOTO_REQUEST);
        } else {
            takePicture(RIGHT_PHOTO_REQUEST);
        }
    }

    @OnClick(R.id.ivLeftView)
    public void ivLeftView() {
        if (galleryLeft) {
            picker(LEFT_PHOTO_REQUEST);
        } else {
            takePicture(LEFT_PHOTO_REQUEST);
        }
    }

    /**
     * The video slot uses the recorder instead of the camera when gallery selection is off.
     */
    @OnClick(R.id.ivVideo)
    public void ivVideo() {
        if (galleryVideo) {
            picker(VIDEO_REQUEST);
        } else {
            takeVideo(VIDEO_REQUEST);
        }
    }

    @OnClick(R.id.btnNext)
    public void btnNext() {
        // While any compression or upload is running, a notice is shown instead of advancing, so
        // the user cannot leave the step mid-upload.
        if (!isLoading) {
            ((ChallengeStartInfoActivity) requireActivity()).nextPage();
        } else {
            new MaterialDialog.Builder(requireContext())
                    .content(R.string.file_uploading)
                    .positiveText(R.string.close)
                    .show();
        }

    }

    /**
     * Asks the activity to fetch the user data again with true; its result comes back through
     * showData or one of the error methods.
     */
    @OnClick(R.id.tvRefresh)
    public void refresh() {
        ((ChallengeStartInfoActivity) requireActivity()).getUserResult(true);
    }

    /**
     * Both the back icon and the back text lead to the activity's back handling.
     */
    @OnClick({R.id.ivBack, R.id.tvBack})
    public void back() {
        ((ChallengeStartInfoActivity) requireActivity()).back();
    }
}
