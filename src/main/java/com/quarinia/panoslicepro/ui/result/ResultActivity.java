/*
 * Shows an edited image as horizontal slices in a swipeable pager and lets the user save them to
 * the gallery, save them as a PDF, or share them. initData reads the launch intent and loads the
 * source bitmap from a file path, a downloaded URL or a content URI, and splitBitmap cuts it into
 * equal-width slices that every later step reads. Each share entry point sets mSharingType and
 * isToBeShared before it runs a JPEG FileWritterTask, so the task knows whether to hand the URIs
 * to shareTheResult or to report a save. Saving goes through showExportPopUp and then saveLocally,
 * whose tasks finish by calling showSaveCompleteNotiifcation on the UI thread.
 */
package com.quarinia.panoslicepro.ui.result;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.quarinia.obscura.utils.QuariNiaFileUtils;
import com.quarinia.obscura.utils.SharedPreferncesUtils;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.AppEventLog;
import com.quarinia.panoslicepro.databinding.ActivityResultBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasActivity;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.laguage.LanguageManager;
import com.quarinia.panoslicepro.ui.result.data.SharingType;
import com.quarinia.panoslicepro.ui.result.export.ExportDialogFragment;
import com.quarinia.panoslicepro.ui.result.progress.GifProgressDialogue;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity;
import com.quarinia.panoslicepro.utils.AspectRatioUtils;
import com.quarinia.panoslicepro.utils.ScreenUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

public class ResultActivity extends BaseActivity<ActivityResultBinding, ResultViewmodel> implements
        ResultNavigator, ExportDialogFragment.IExportDialogueListener {

    private ActivityResultBinding mActivityBinding;

    private String mPdfPath;

    private InterstitialAd mInterstitialAd;

    private String mSelectedAspectRatioType;

    /**
     * Holds the pager size as {width, height} from AspectRatioUtils; initViewPager uses indexes 0
     * and 1 for its layout params.
     */
    private int[] mTileDimens;

    private String mOriginalFilename;

    private Uri mOriginalUri;

    private String mSourceUrl;

    /**
     * The image thread runs the network download in splitImagesFromServerUrl. All three handler
     * threads are started in onCreate and quit in onDestroy.
     */
    private HandlerThread mImageThread;

    private Handler mImageHandler;

    private HandlerThread mWritterHandlerThread;

    private Handler mWritterHandler;

    private boolean isBackCanvasPressed = false;

    private ExportDialogFragment mExportDialogFragment;

    private GifProgressDialogue mGifProgressDialog;

    private HandlerThread mExportHandlerThread;

    private Handler mExportHandler;

    private int mSliceCount;

    private int mDeviceWidth;

    private Long mProjectId;

    private boolean isProject = false;

    private String mProjectType;

    /**
     * One bitmap per slice, left to right. splitBitmap fills it and the pager, the file writer and
     * the PDF writer all read it.
     */
    private Bitmap[] mImageSlices;

    /**
     * Per-slice gallery URIs from earlier JPEG saves in this activity. splitBitmap recreates the
     * array, so a new split clears the cached URIs.
     */
    private Uri[] mJpegUri;

    /**
     * Same per-slice URI cache as mJpegUri, kept separately for PNG saves so one format does not
     * reuse the other's files.
     */
    private Uri[] mPngUri;

    private SharingType mSharingType;

    /**
     * Set just before a FileWritterTask starts. It is true for the share entry points and false
     * after showExportPopUp, and the task reads it on its worker thread to pick sharing or a save
     * notice.
     */
    private boolean isToBeShared ;

    private ResultViewmodel mResultViewModel;

    @Inject
    ViewModelProviderFactory factory;

    /**
     * Builds a launch for a result stored at a file path. initData gives the fileName extra
     * priority over sourceUrl and the intent data.
     */
    public static Intent newIntent(Context context, String fileName, int sliceCount, long projectId, String canvasRatio, String projectType) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("fileName", fileName);
        intent.putExtra("sliceCount", sliceCount);
        intent.putExtra("canvasRatio", canvasRatio);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectType", projectType);
        return intent;
    }

    /**
     * Builds a launch for a result to download from a URL. The isProject flag set here makes back
     * press finish instead of reopening the canvas.
     */
    public static Intent newIntent(Context context, String imageFromUrl, int sliceCount, long projectId, boolean isProject, String canvasRatio, String projectType) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("isProject", isProject);
        intent.putExtra("sourceUrl", imageFromUrl);
        intent.putExtra("sliceCount", sliceCount);
        intent.putExtra("canvasRatio", canvasRatio);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectType", projectType);
        return intent;
    }

    /**
     * Builds a launch for a result behind a content URI, carried as the intent data. initData
     * reads it only when neither fileName nor sourceUrl is present.
     */
    public static Intent newIntent(Context context, Uri uriResult, int sliceCount, long projectId, String canvasRatio, String projectType) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.setData(uriResult);
        intent.putExtra("sliceCount", sliceCount);
        intent.putExtra("canvasRatio", canvasRatio);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectType", projectType);
        return intent;
    }

    public static Intent newIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent newIntent(Context context, Uri uri, Bundle bundle) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.setData(uri);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public ResultViewmodel getViewModel() {
        // Caches the model in mResultViewModel, which onCreate and other methods use directly. So
        // this must already have run when onCreate reaches setNavigator.
        mResultViewModel = ViewModelProviders.of(ResultActivity.this, factory).get(ResultViewmodel.class);
        return mResultViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the screen name under the "currentScreen" preference key.
        SharedPreferncesUtils.insertItemIntoPref(ResultActivity.this, "currentScreen", "result");
        mProjectType = getIntent().getStringExtra("projectType");
        // Read before initData, because initData passes the screen width to AspectRatioUtils when
        // it computes the tile size.
        this.mDeviceWidth = ScreenUtils.getScreenWidth(this);
        mActivityBinding = getViewDataBinding();
        mActivityBinding.homeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToSplashScreen();
            }
        });
        mResultViewModel.setNavigator(this);
        // Starts the ads SDK with an empty completion callback, so nothing here waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mWritterHandlerThread = new HandlerThread("write handle");
        mWritterHandlerThread.start();
        mWritterHandler = new Handler(mWritterHandlerThread.getLooper());
        mExportHandlerThread = new HandlerThread("export handle");
        mExportHandlerThread.start();
        mExportHandler = new Handler(mExportHandlerThread.getLooper());
        mImageThread = new HandlerThread("ImagesHandle");
        mImageThread.start();
        mImageHandler = new Handler(mImageThread.getLooper());
        // The interstitial is loaded here, but nothing in this class shows it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Runs last, after the handler threads exist, because the URL branch posts its work to
        // mImageHandler.
        initData();
    }

    @Override
    protected void onStart() {
        mResultViewModel.statrt(ResultActivity.this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        mResultViewModel.stop(ResultActivity.this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Ends the looper threads created in onCreate, so they do not outlive the activity.
        mWritterHandlerThread.quit();
        mExportHandlerThread.quit();
        mImageThread.quit();
        super.onDestroy();
    }

    /**
     * Reopens the editor that matches mProjectType and passes the project id along with
     * isFrom=RESULT. A null or unknown type falls back to CanvasActivity. CLEAR_TOP plus finish()
     * drops the activities above an existing instance and this screen.
     */
    public void startCanvasActivity() {
        Bundle mbundle = new Bundle();
        Intent intent;
        if(mProjectType != null){
            switch (mProjectType){
                case "template_fixed_project":
                    intent = new Intent(ResultActivity.this, TemplateFixedCanvasActivity.class);
                    break;
                case "normal_project":
                    intent = new Intent(ResultActivity.this, CanvasActivity.class);
                    break;
                case "template_dynamic_project":
                    intent = new Intent(ResultActivity.this, TemplateDyamicCanvasActivity.class);
                    break;
                default:
                    intent = new Intent(ResultActivity.this, CanvasActivity.class);
            }
        } else {
            intent = new Intent(ResultActivity.this, CanvasActivity.class);
        }
        mbundle.putString("isFrom", "RESULT");
        // mProjectId is a Long, so it is unboxed here. It is set only when the launch intent
        // carried a projectId extra.
        mbundle.putLong("projectId", mProjectId);
        intent.putExtras(mbundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Results opened from a saved project just close. Other results return to the editor they
        // came from.
        if (!isProject) {
            startCanvasActivity();
        } else {
            finish();
        }
    }

    @Override
    public void navigateToSplashScreen() {
        startActivity(HomeActivity.newIntent(ResultActivity.this));
        finish();
    }

    /**
     * Asks Play Core for a review flow and, if that request succeeds, launches it. Once the launch
     * completes, it stores the current time as the last review time, which initViewPager uses for
     * its 14-day check.
     */
    private void requestInAppReview(){
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<com.google.android.play.core.review.ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                com.google.android.play.core.review.ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    mResultViewModel.setLastReviewShown(new Date().getTime());
                });
            }
        });
    }

    /**
     * Instagram share. It writes the slices as JPEG into a randomly named folder, and the task
     * then calls shareTheResult with their URIs.
     */
    @Override
    public void navigateToInstagaram() {
        mSharingType = SharingType.INSTAGRAM;
        showProgressDialogue();
        isToBeShared = true;
        new FileWritterTask("JPEG", "untitled"+Math.random()).execute(null, null, null);
    }

    /**
     * Replaces any visible export dialog with the progress dialog. shareTheResult, or the task's
     * error handler, dismisses it again.
     */
    private void showProgressDialogue(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Fragment prev = getSupportFragmentManager().findFragmentByTag("export");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        mGifProgressDialog = GifProgressDialogue.newInstance();
        mGifProgressDialog.show(ft, "progress");
    }

    @Override
    public void shareImages() {
    }

    @Override
    public void initiateSavingImages() {
        SharedPreferncesUtils.insertItemIntoPref(ResultActivity.this, "isRewarded", false);
    }

    @Override
    public void navigateToCanvas() {
        isBackCanvasPressed = true;
        SharedPreferncesUtils.insertItemIntoPref(ResultActivity.this, "isRewarded", false);
        startCanvasActivity();
    }

    @Override
    public void navigateToFaceBook() {
        showProgressDialogue();
        mSharingType = SharingType.FACEBOOK;
        isToBeShared = true;
        new FileWritterTask("JPEG", "untitled"+Math.random()).execute(null, null, null);
    }

    @Override
    public void navigateToLinkedIn() {
        showProgressDialogue();
        isToBeShared = true;
        mSharingType = SharingType.LINKEDIN;
        new FileWritterTask("JPEG", "untitled"+Math.random()).execute(null, null, null);
    }

    @Override
    public void showSharedOptions() {
        showProgressDialogue();
        isToBeShared = true;
        mSharingType = SharingType.MORE;
        new FileWritterTask("JPEG", "untitled"+Math.random()).execute(null, null, null);
    }

    /**
     * Runs on the UI thread after FileWritterTask. It dismisses the progress dialog from
     * showProgressDialogue and sends the URIs to the target chosen by mSharingType.
     */
    private void shareTheResult(ArrayList<Uri> uris){
        Log.e("saVw", "shareTheResult");
        mGifProgressDialog.dismiss();
        switch (mSharingType){
            case INSTAGRAM:
                shareResultToInstagram(uris);
                break;
            case FACEBOOK:
                shareResultToFacebook(uris);
                break;
            case LINKEDIN:
                shareResultToLinkedIn(uris);
                break;
            case MORE:
                sharingImages(uris);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the app's launch intent as a multi-image send restricted to its package. If the app is
     * missing or cannot take the intent, the service's website opens instead.
     */
    private void shareResultToInstagram(ArrayList<Uri> arrayList) {
            if (isInstagramInstalled()) {
                try {
                    Intent intent = getPackageManager()
                            .getLaunchIntentForPackage("com.instagram.android");
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.instagram.com")));
                }
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.instagram.com")));
            }
    }

    /**
     * Reuses the app's launch intent as a plain send carrying the URI list. If the app is not
     * installed, the website opens instead.
     */
    private void shareResultToFacebook(ArrayList<Uri> arrayList) {
            if (isFacebookInstalled()) {
                Intent intent = getPackageManager()
                        .getLaunchIntentForPackage("com.facebook.katana");
                intent.setAction(Intent.ACTION_SEND);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
                startActivity(intent);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/")));
            }
    }

    /**
     * Sends the images to that one package through a send intent with the package set. If the
     * package is not installed, a web page opens instead.
     */
    private void shareResultToLinkedIn(ArrayList<Uri> arrayList) {
            if (isLinkedinInstalled()) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_SEND);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
                intent.setPackage("com.linkedin.android");
                startActivity(intent);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.linkedin.com/profile/view?id=you")));
            }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
     * that exception is the only signal used here. The two checks below follow the same pattern.
     */
    private boolean isInstagramInstalled() {
        PackageManager packageManager = getPackageManager();
        boolean instagramInstalled;
        try {
            packageManager.getApplicationInfo("com.instagram.android", 0);
            instagramInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            instagramInstalled = false;
        }
        return instagramInstalled;
    }

    private boolean isFacebookInstalled() {
        PackageManager packageManager = getPackageManager();
        boolean instagramInstalled;
        try {
            packageManager.getApplicationInfo("com.facebook.katana", 0);
            instagramInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            instagramInstalled = false;
        }
        return instagramInstalled;
    }

    private boolean isLinkedinInstalled() {
        PackageManager packageManager = getPackageManager();
        boolean instagramInstalled;
        try {
            packageManager.getApplicationInfo("com.linkedin.android", 0);
            instagramInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            instagramInstalled = false;
        }
        return instagramInstalled;
    }

    /**
     * Clears isToBeShared so the next FileWritterTask reports a save instead of sharing. It opens
     * the export dialog and disables the share button until showSaveCompleteNotiifcation's timer
     * or close() turns it back on.
     */
    @Override
    public void showExportPopUp() {
        isToBeShared = false;
        mActivityBinding.sharePanel.setBackgroundColor(getResources().getColor(R.color.colorBlackDisabled));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Fragment prev = getSupportFragmentManager().findFragmentByTag("export");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        mExportDialogFragment = ExportDialogFragment.newInstance();
        mExportDialogFragment.show(ft, "export");
        mActivityBinding.share.setEnabled(false);
        mActivityBinding.share.setBackgroundColor(Color.parseColor("#66000000"));
        mActivityBinding.sharePanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Called on the UI thread once a save finishes. It dismisses mExportDialogFragment, which is
     * set only by showExportPopUp. The path text stays for 8000 ms, and then the share button is
     * enabled again.
     */
    public void showSaveCompleteNotiifcation(String path) {
        mExportDialogFragment.dismiss();
        mActivityBinding.saveToastTV.setVisibility(View.VISIBLE);
        mActivityBinding.sharePanel.setVisibility(View.INVISIBLE);
        mActivityBinding.saveToastTV.setText(getString(R.string.you_project_has_been_saved_at) + path);
        // A no-argument Handler binds to the calling thread's looper. Since this runs on the UI
        // thread, the delayed hide also runs there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                mActivityBinding.saveToastTV.setVisibility(View.INVISIBLE);
                mActivityBinding.share.setEnabled(true);
                mActivityBinding.share.setBackgroundColor(Color.parseColor("#000000"));
            }
        }, 8000);
    }

    @Override
    public void initiateSharingPics() {
        mActivityBinding.sharePanel.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the launch extras, then loads and splits the source bitmap. The file and URI branches
     * build the pager right away. The URL branch builds it only after its background download
     * ends, so mTileDimens and mSliceCount must be set before that branch starts.
     */
    private void initData() {
        if (getIntent().hasExtra("sliceCount")) {
            // If the sliceCount extra is absent, mSliceCount stays 0.
            mSliceCount = getIntent().getIntExtra("sliceCount", 1);
        }
        if(getIntent().hasExtra("isProject")){
            isProject = getIntent().getBooleanExtra("isProject", false);
        }
        if (getIntent().hasExtra("canvasRatio")) {
            mSelectedAspectRatioType = getIntent().getStringExtra("canvasRatio");
            this.mTileDimens = AspectRatioUtils.returnTileDimenssionsTemplate(mDeviceWidth, mSelectedAspectRatioType);
        }
        if (getIntent().hasExtra("projectId")) {
            mProjectId = getIntent().getLongExtra("projectId", 0);
        }
        if (getIntent().hasExtra("fileName")) {
            mOriginalFilename = getIntent().getStringExtra("fileName");
            splitImageFromPath();
            initViewPager();
        } else if (getIntent().hasExtra("sourceUrl")) {
            mSourceUrl = getIntent().getStringExtra("sourceUrl");
            Log.e("server", "mSourceUrl" + mSourceUrl);
            splitImagesFromServerUrl();
        } else {
            mOriginalUri = getIntent().getData();
            Log.e("result", "mOriginalUri"+mOriginalUri);
            splitImageFromUri();
            initViewPager();
        }
    }

    /**
     * Downloads and decodes the image on mImageHandler's thread. It then moves to the UI thread to
     * split the bitmap and build the pager. A null decode result, or any exception, shows a toast
     * and no pager is built.
     */
    private void splitImagesFromServerUrl() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(mSourceUrl);
                    HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    final Bitmap sourceBitmap;
                    try {
                        conn.setDoInput(true);
                        conn.connect();
                        try (InputStream in = conn.getInputStream()) {
                            sourceBitmap = BitmapFactory.decodeStream(in);
                        }
                    } finally {
                        // Runs whether the decode succeeded or threw, so the connection is
                        // released before the result goes to the UI thread.
                        conn.disconnect();
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (sourceBitmap == null) {
                                showServerUrlError(getString(R.string.error_while_fetching_result));
                                return;
                            }
                            splitBitmap(sourceBitmap);
                            initViewPager();
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showServerUrlError(e.getMessage());
                        }
                    });

                }
            }
        };
        mImageHandler.post(runnable);

    }

    private void showServerUrlError(String message) {
        Toast.makeText(ResultActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the slice pager at the tile size and links the dot indicator to it, then checks
     * whether to ask for a review.
     */
    private void initViewPager() {
        mActivityBinding.sliceContainer.setAdapter(new SlidingImageAdapter(this, this.mSliceCount, this.mDeviceWidth, this.mImageSlices, this.mSelectedAspectRatioType));
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(mTileDimens[0], mTileDimens[1]);
        linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mActivityBinding.sliceContainer.setLayoutParams(linearLayoutParams);
        mActivityBinding.tabDots.setupWithViewPager(mActivityBinding.sliceContainer, true);
        // 86400000 ms is one day, so 86400000 * 14 = 1,209,600,000 ms, which is 14 days and still
        // fits in an int. A paid user is asked when no review time is stored (0) or when more than
        // 14 days have passed since the last one.
        long lastrevieShown = new Date().getTime() - mResultViewModel.getLastReviewShown();
        if(mResultViewModel.isPaidUser() && (mResultViewModel.getLastReviewShown() == 0 || lastrevieShown > 86400000 * 14) ){
            requestInAppReview();
        }
    }

    /**
     * Decodes the file named in mOriginalFilename and splits it. A missing file is logged as a
     * "result_exce" event and rethrown unchecked. Running out of memory is logged with reason OOM
     * and shown as a toast.
     */
    private void splitImageFromPath() {
        try {
            Bitmap originalBitmap = QuariNiaFileUtils.decodePathToBitmap(this, this.mOriginalFilename);
            if (originalBitmap == null) {

                Toast.makeText(ResultActivity.this, getString(R.string.error_while_fetching_result), Toast.LENGTH_LONG).show();
                return;
            }
            splitBitmap(originalBitmap);

        } catch (FileNotFoundException e) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("reason", e.getMessage());
            AppEventLog.getsInstance().logEvents(params, "result_exce");
            throw new RuntimeException(e);

        } catch (OutOfMemoryError outOfMemoryError) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("reason", "OOM");
            AppEventLog.getsInstance().logEvents(params, "result_exce");
            Toast.makeText(ResultActivity.this, getString(R.string.error_while_cropping), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same as splitImageFromPath but reads the content URI. Only out-of-memory errors are caught
     * here.
     */
    private void splitImageFromUri() {
        try {
            Bitmap ogBitmap = QuariNiaImageUtils.returnBitmapFromFileProviderUri(ResultActivity.this, this.mOriginalUri);
            if (ogBitmap == null) {
                Toast.makeText(ResultActivity.this, getString(R.string.error_while_fetching_result), Toast.LENGTH_LONG).show();
                return;
            }
            splitBitmap(ogBitmap);
        } catch (OutOfMemoryError outOfMemoryError) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("reason", "OOM");
            AppEventLog.getsInstance().logEvents(params, "result_exce");
            Toast.makeText(this, getString(R.string.error_while_cropping), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Cuts the bitmap into mSliceCount full-height strips of width/mSliceCount pixels each. For
     * example, width 3000 with 3 slices gives strips at x = 0, 1000 and 2000. With 3001 the last
     * column is left out because of integer division.
     */
    public void splitBitmap(Bitmap bitmap) throws OutOfMemoryError {
        int i = 0;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int sliceWidth = width / this.mSliceCount;
        mImageSlices = new Bitmap[this.mSliceCount];
        // Fresh URI arrays here mean earlier saves of another bitmap are never reused for these
        // slices.
        this.mJpegUri = new Uri[this.mSliceCount];
        this.mPngUri = new Uri[this.mSliceCount];
        // A single slice is the source bitmap itself, with no copy.
        if (this.mSliceCount == 1) {
            this.mImageSlices[0] = bitmap;
            return;
        }
        for (int i2 = 0; i2 < this.mSliceCount; i2++) {
            this.mImageSlices[i2] = Bitmap.createBitmap(bitmap, i, 0, sliceWidth, height);
            i += sliceWidth;
        }
    }


    @Override
    public void saveLocally(String projectName, String extension) {
        if(extension.equals("PDF")){
            new PdfWritterTask(projectName).execute(null, null, null);
        } else {
            new FileWritterTask(extension, projectName).execute(null, null, null);
        }
    }

    @Override
    public void close() {
        mActivityBinding.saveToastTV.setVisibility(View.INVISIBLE);
        mActivityBinding.share.setEnabled(true);
        mActivityBinding.share.setBackgroundColor(Color.parseColor("#000000"));
    }

    /**
     * Inserts every slice into the shared image store on a background thread. Afterwards it either
     * sends the URIs to shareTheResult or shows the save notice, depending on isToBeShared.
     */
    private class FileWritterTask extends AsyncTask<Void, Integer, String> {
        private String[] mSliceNameArray = new String[mSliceCount];
        private String mFileExtenstion;
        private String mFolderName;
        FileWritterTask(String fileExtensionType, String folderName){
            this.mFileExtenstion = fileExtensionType;
            this.mFolderName = folderName;
        }
        @Override
        protected String doInBackground(Void... params) {
            try {
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                if (mFileExtenstion.equals("PNG")) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                }
                // Each slice is inserted once per format. When a slot already holds a URI from an
                // earlier run, the loop stops and the URIs already stored are used, even if the
                // folder name differs.
                for (int i = 0; i < mImageSlices.length; i++) {
                    if (mFileExtenstion.equals("PNG")) {
                        if(mPngUri[i] != null){
                            break;
                        }
                        mPngUri[i] = insertImage(getContentResolver(), mImageSlices[i], mFolderName, compressFormat, mFolderName + "Images");
                    } else {
                        if(mJpegUri[i] != null){
                            break;
                        }
                        mJpegUri[i] = insertImage(getContentResolver(), mImageSlices[i], mFolderName, compressFormat, mFolderName + "Images");
                    }
                }
                if(isToBeShared == true){
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Every URI slot of the chosen format goes into the share list in
                            // slice order.
                            ArrayList<Uri> uris = new ArrayList<>();
                            if(mFileExtenstion.equals("PNG")){
                                for(int i = 0; i < mPngUri.length; i++){
                                    uris.add(mPngUri[i]);
                                }
                            } else {
                                for(int i = 0; i < mJpegUri.length; i++){
                                    uris.add(mJpegUri[i]);
                                }
                            }
                            shareTheResult(uris);
                        }
                    });        } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showSaveCompleteNotiifcation("Pictures");
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while inserting dismisses the progress dialog (only when sharing)
                // and shows a toast, instead of sharing or reporting a save.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (isToBeShared && mGifProgressDialog != null) {
                            mGifProgressDialog.dismiss();
                        }
                        Toast.makeText(ResultActivity.this, getString(R.string.error_while_fetching_result), Toast.LENGTH_LONG).show();
                    }
                });
            }
            return null;
        }

        /**
         * Writes one bitmap to the image store and returns its content URI, or null if the insert
         * gave no row. On API 29 and up the entry goes under Pictures/<title>. Before that, the
         * file is written into the app directory for title and its absolute path is then
         * registered.
         */
        public Uri insertImage(ContentResolver cr, Bitmap source, String title, Bitmap.CompressFormat compression, String description) throws IOException {
            Uri result = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ContentValues values = getContentValues();
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + title);
                // The row is marked pending while the bytes are written and cleared by the update
                // below, so other apps are not shown a half-written image.
                values.put(MediaStore.Images.Media.IS_PENDING, true);
                // RELATIVE_PATH and IS_PENDING are introduced in API 29.

                result = ResultActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (result != null) {
                    if (mFileExtenstion.equals("PNG")) {
                        saveImageToStream(source, getContentResolver().openOutputStream(result), Bitmap.CompressFormat.PNG);
                    } else {
                        saveImageToStream(source, getContentResolver().openOutputStream(result), Bitmap.CompressFormat.JPEG);
                    }
                    values.put(MediaStore.Images.Media.IS_PENDING, false);
                    getContentResolver().update(result, values, null, null);
                }
            } else {
                File file = QuariNiaFileUtils.returnAppDirectory(title);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Files are named by the current time in milliseconds plus the lowercase
                // extension, for example 1234.png.
                File image = new File(file, String.valueOf(System.currentTimeMillis()) + "." + mFileExtenstion.toLowerCase());
                if (mFileExtenstion.equals("PNG")) {
                    saveImageToStream(source, new FileOutputStream(image), Bitmap.CompressFormat.PNG);
                } else {
                    saveImageToStream(source, new FileOutputStream(image), Bitmap.CompressFormat.JPEG);
                }

                String path = image.getAbsolutePath();
                if (path != null) {
                    ContentValues values = getContentValues();
                    values.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
                    result = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
            return result;
        }

        /**
         * DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, which is why only the first is
         * divided by 1000. For example, 5250 ms gives 5.
         */
        private ContentValues getContentValues() {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, mFileExtenstion.equals("PNG") ? "image/png" : "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            return values;
        }

        /**
         * A null stream writes nothing. Quality 100 is the highest JPEG setting, and PNG output
         * does not depend on it. Exceptions are printed, not rethrown, so the caller still goes on
         * with its URI.
         */
        private void saveImageToStream(Bitmap bitmap, OutputStream outputStream, Bitmap.CompressFormat compression) {
            if (outputStream != null) {
                try {
                    bitmap.compress(compression, 100, outputStream);
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }


    /**
     * Writes all slices as pages of one PDF on a background thread and then shows where it was
     * saved. If an earlier save in this activity produced the same folder name, nothing is written
     * and the cached path is shown again.
     */
    private class PdfWritterTask extends AsyncTask<Void, Integer, String> {
        private String[] mSliceNameArray = new String[mSliceCount];
        private String mFolderName;
        PdfWritterTask(String folderName){
            this.mFolderName = folderName;
        }
        @Override
        protected String doInBackground(Void... params) {
            // mPdfPath caches the last PDF export of this activity. A later PDF save under the same
            // name only shows that path; another name writes a new PDF.
            if (mPdfPath != null && mPdfPath.equals(QuariNiaFileUtils.returnFolderName(mFolderName))) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        showSaveCompleteNotiifcation(mPdfPath);
                    }
                });
            } else {
                PdfDocument pdfDocument = new PdfDocument();
                for (int i = 0; i < mImageSlices.length; i++) {
                    createPdf(mImageSlices[i], pdfDocument);
                }
                File outputFile = QuariNiaFileUtils.returnOutPutPdfFileName(mFolderName);
                try (FileOutputStream pdfOut = new FileOutputStream(outputFile)) {
                    pdfDocument.writeTo(pdfOut);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The document is closed and mPdfPath is left unchanged, so the next PDF save
                    // with this name tries again.
                    pdfDocument.close();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(ResultActivity.this, getString(R.string.error_while_fetching_result), Toast.LENGTH_LONG).show();
                        }
                    });
                    return null;
                }
                pdfDocument.close();
                // mPdfPath holds the folder name from QuariNiaFileUtils, not the output file
                // path, and that is the text shown to the user.
                mPdfPath = QuariNiaFileUtils.returnFolderName(mFolderName);
                runOnUiThread(new Runnable() {
                    public void run() {
                        showSaveCompleteNotiifcation(mPdfPath);
                    }
                });
            }
            return null;
        }

        /**
         * Adds one page sized to the bitmap, one PDF point per pixel (a 1000x1250 slice gives a
         * 1000x1250 page), and draws the slice at the origin without scaling.
         */
        private void createPdf(Bitmap bitmap, PdfDocument pdfDocument) {
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
            PdfDocument.Page page = pdfDocument.startPage(pageInfo);
            page.getCanvas().drawBitmap(bitmap, 0.0f, 0.0f, null);
            pdfDocument.finishPage(page);
        }
    }

    /**
     * Generic share path. It sends all slice URIs as one multi-image intent through the system
     * chooser.
     */
    private void sharingImages(ArrayList<Uri> uris) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image_to)));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the stored language before any resources are loaded, so
        // strings on this screen follow the in-app language.
        super.attachBaseContext(LanguageManager.setLocale(newBase, LanguageManager.getLanguage(newBase)));
    }

    @Override
    public int getBindingVariable() {
        return 38;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result;
    }
}
