/*
 * Runs the home screen, where a bottom navigation bar swaps one of four fragments into a shared
 * container. The activity is also the callback target for the project and template fragments, the
 * two project bottom sheets and HomeViewModel. Project actions (create, duplicate, rename, delete)
 * record the action in mActionType, ask the view model to do the work and show an overlay progress
 * layout. The view model reports back through projectCreated, projectUpdated, projectDeleted or
 * showNetworkError, each of which hides the overlay. Free users with no free projects left get a
 * purchase dialog, where an earned ad reward replays the stored action. On start the activity also
 * checks for a flexible Play in-app update and, when online, asks the view model to check fonts,
 * which are then downloaded into app storage behind a progress dialog.
 */
package com.quarinia.panoslicepro.ui.home;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.model.api.BanerListResponse;
import com.quarinia.panoslicepro.data.model.api.BanerResponse;
import com.quarinia.panoslicepro.data.model.api.DeleteProjectResponse;
import com.quarinia.panoslicepro.data.model.api.FontResponse;
import com.quarinia.panoslicepro.data.model.api.GetProfileResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.TemplatePlatformItem;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.databinding.ActivityHomeBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasActivity;
import com.quarinia.panoslicepro.ui.home.baner.BanerAdapter;
import com.quarinia.panoslicepro.ui.home.profile.AccountFragment;
import com.quarinia.panoslicepro.ui.home.project.ProjectControlBottomSheetFragment;
import com.quarinia.panoslicepro.ui.home.project.ProjectCreationBottomSheetFragment;
import com.quarinia.panoslicepro.ui.home.project.ProjectFragment;
import com.quarinia.panoslicepro.ui.home.templates.TemplateFragment;
import com.quarinia.panoslicepro.ui.laguage.LanguageManager;
import com.quarinia.panoslicepro.ui.login.LoginActivity;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.result.ResultActivity;
import com.quarinia.panoslicepro.ui.template.favourite.AllFavouriteFragment;
import com.quarinia.panoslicepro.ui.template.favourite.FavouriteActivity;
import com.quarinia.panoslicepro.ui.template.platforms.TemplatePlatformCategoryActivity;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity;
import com.quarinia.panoslicepro.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Implements each fragment and bottom-sheet listener interface itself, so those children call
 * straight into this activity and share its fields, such as mActionType, mProjectId and
 * mProjectCreateRequest.
 */
public class HomeActivity extends BaseActivity<ActivityHomeBinding, HomeViewModel>
        implements HomeNavigator, ProjectFragment.IProjectInterface,
        TemplateFragment.ITemplateInterface,
        ProjectCreationBottomSheetFragment.ICreationFragmentListener,
        ProjectControlBottomSheetFragment.IControlFrgamentListener, OnUserEarnedRewardListener {
    /**
     * Injected before use, because getViewModel passes it to ViewModelProviders to build
     * HomeViewModel.
     */
    @Inject
    ViewModelProviderFactory factory;
    public String TAG = HomeActivity.class.getSimpleName();
    /**
     * Text and container of the in-layout overlay that stands in for a progress dialog during
     * project actions. Both are looked up in onCreate, so showProgressDialog and
     * hideProgressDialogue depend on onCreate having run.
     */
    TextView mProgressDialogText;
    FrameLayout mFrameLayout;
    /**
     * Keeps the last font list passed to getFontResponse.
     */
    FontResponse mResponse;
    /**
     * Started once in handlerThreadTask and quit in onDestroy. A Thread can be started only once,
     * so handlerThreadTask must not run twice on one instance.
     */
    HandlerThread handlerThread = new HandlerThread("HomeActivityHandler");
    /**
     * Shared by every task that automateViewPagerSwiping schedules. onDestroy cancels it, and
     * after that any further schedule call on it throws IllegalStateException.
     */
    Timer timer = new Timer();
    /**
     * Request code passed to startUpdateFlowForResult and matched again in onActivityResult.
     */
    private static final int RC_APP_UPDATE = 11;
    /**
     * Action codes 1 to 4. mActionType and showProgressDialog both use them, so the reward replay
     * and the overlay text agree on which action is meant.
     */
    private static final int CREATE_PROJECT = 1;
    private static final int EDIT_NAME = 2;
    private static final int DUPLICATE_PROJECT = 3;
    private static final int DELETE_PROJECT = 4;
    private int REQUEST_CODE = 11;
    private BanerAdapter mBanerAdapter;
    private ProjectFragment mProjectFragment;
    private TemplateFragment mTemplateFragment;
    private AccountFragment mAccountFragment;
    private ActivityHomeBinding mHomeBinding;
    private HomeViewModel mHomeViewModel;
    /**
     * Last project action requested. The reward callbacks read it to decide what to replay, and
     * only CREATE_PROJECT and DUPLICATE_PROJECT have a replay branch.
     */
    private int mActionType;
    /**
     * Project id saved by duplicateProject so that a later reward can repeat the duplication.
     */
    private long mProjectId;
    /**
     * Set only when a free user has no free projects left, so that onUserEarnedReward can create
     * the project from this stored request.
     */
    private ProjectCreateRequest mProjectCreateRequest;
    private List<FontResponseData> mAllDbFontResponse;
    private AllFavouriteFragment mAllFavouriteFragment;
    Handler threadHandler;
    TabLayoutMediator tabLayoutMediator;
    private AppUpdateManager mAppUpdateManager;
    /**
     * Tracks the flexible update. DOWNLOADED prompts the user to install, INSTALLED unregisters
     * this listener, and every other status is only logged.
     */
    InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState installState) {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                if (mAppUpdateManager != null) {
                    mAppUpdateManager.unregisterListener(installStateUpdatedListener);
                }
            } else {
                Log.i(TAG, "InstallStateUpdatedListener: state: " + installState.installStatus());
            }
        }
    };
    private TextView pageTitle;
    private RewardedVideoAd mRewardedVideoAd;
    private RewardedInterstitialAd rewardedInterstitialAd;
    private ProgressDialog mProgressDialog;
    /**
     * Font download dialog. showDownloadProgress creates it, and every other use checks it for
     * null first.
     */
    ProgressDialog progressDialog;

    /**
     * NEW_TASK lets a non-activity context start this screen. CLEAR_TOP removes any activities
     * stacked above an existing HomeActivity, so the user returns to a single home screen.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public int getBindingVariable() {
        return 33;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Gets the activity-scoped HomeViewModel, which is the same instance on every call and across
     * configuration changes. It also caches it in mHomeViewModel. That field is assigned only
     * here, so this must run before onCreate calls setHomeNavigator.
     */
    @Override
    public HomeViewModel getViewModel() {
        mHomeViewModel = ViewModelProviders.of(this, factory).get(HomeViewModel.class);
        return mHomeViewModel;
    }

    /**
     * Wraps the base context in the saved language's locale before any resources load, so every
     * string on this screen follows the chosen language.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageManager.setLocale(newBase, LanguageManager.getLanguage(newBase)));
    }

    /**
     * The order matters. The binding must exist before initBottomNavigation, and the selection
     * listener must be installed before populateFragment selects a tab, because the listener does
     * the fragment swap. The navigator is set before fetchAssetsAndBanner, so the view model's
     * callbacks reach this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHomeBinding = getViewDataBinding();

        loadAd();
        initBottomNavigation();
        mHomeViewModel.setHomeNavigator(this);
        mProgressDialogText = findViewById(R.id.projectProgressText);
        mFrameLayout = findViewById(R.id.progressParent);
        handlerThreadTask();
        fetchAssetsAndBanner();
        // "frgToLoad" picks the starting tab. When extras exist but the key is absent, getInt
        // returns 0 and populateFragment falls back to templates.
        if (getIntent().getExtras() != null) {
            populateFragment(getIntent().getExtras().getInt("frgToLoad"));
        } else {
            populateTemplateFragment();
        }

        inAppUpdateProject();
    }

    /**
     * Registers the install listener before asking for update info, so download progress from the
     * flow is observed. The info arrives asynchronously. An available flexible update starts the
     * Play flow, and an update already downloaded in an earlier session goes straight to the
     * install prompt.
     */
    public void inAppUpdateProject() {
        mAppUpdateManager = AppUpdateManagerFactory.create(this);
        mAppUpdateManager.registerListener(installStateUpdatedListener);
        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, RC_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            } else {
                Log.e(TAG, "checkForAppUpdateAvailability: something else");
            }
        });
    }

    /**
     * Only the update flow's result is inspected. A non-OK result means the user declined or the
     * flow failed, and is just logged. On success the download continues in the background and is
     * reported through installStateUpdatedListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_APP_UPDATE) {
            if (resultCode != RESULT_OK) {
                Log.e(TAG, "onActivityResult: app download failed");
            }
        }
    }

    /**
     * The indefinite snackbar stays until acted on or dismissed. Its Install action calls
     * completeUpdate, which installs the downloaded update and restarts the app. It needs a view
     * with id snackbar_action in the current layout.
     */
    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.snackbar_action),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> {
            if (mAppUpdateManager != null) {
                mAppUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.browser_actions_divider_color));
        snackbar.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Loads a rewarded interstitial asynchronously. The field is set only on a successful load, so
     * showRewardedVideo does nothing until then. onUserEarnedReward calls this again, because one
     * loaded ad object is shown only once.
     */
    public void loadAd() {
        RewardedInterstitialAd.load(this, getString(R.string.ad_unit_create_project_reward),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onRewardedInterstitialAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                        HomeActivity.this.rewardedInterstitialAd = rewardedInterstitialAd;

                        HomeActivity.this.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Ad showed fullscreen content.
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Ad failed to show.
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Ad dismissed fullscreen content.
                            }
                        });

                    }

                    @Override
                    public void onRewardedInterstitialAdFailedToLoad(int i) {
                        super.onRewardedInterstitialAdFailedToLoad(i);
                    }
                });
    }

    private void loadRewardVideo() {
        mRewardedVideoAd.loadAd(getString(R.string.ad_unit_create_project), new AdRequest.Builder().build());
    }

    /**
     * Maps 1 to 4 onto menu item ids, and any other number keeps the templates id. Setting the
     * selected id triggers the navigation listener, which performs the actual fragment swap.
     */
    private void populateFragment(int fragmentNo) {
        int id = R.id.templates;
        switch (fragmentNo) {
            case 1:
                id = R.id.templates;
                break;
            case 2:
                id = R.id.dashboard;
                break;
            case 3:
                id = R.id.favourite;
                break;
            case 4:
                id = R.id.account;
                break;
        }
        mHomeBinding.projectBottomNavigation.setSelectedItemId(id);
    }

    /**
     * Creates a new fragment on every selection and replaces whatever the container held. The
     * reference is kept so that projectDeleted and projectUpdated can forward results to the list,
     * and both null-check it.
     */
    private void populateProjectFragment() {
        mProjectFragment = new ProjectFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_project, mProjectFragment)
                .commit();
        mHomeBinding.pageTitle.setText(getString(R.string.my_projects));

        mAccountFragment = null;
    }

    /**
     * The title here is the styled app name from getAppNameInBold rather than a plain string.
     */
    private void populateTemplateFragment() {
        mTemplateFragment = new TemplateFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_project, mTemplateFragment)
                .commit();
        mHomeBinding.pageTitle.setText(getAppNameInBold());

        mAccountFragment = null;
    }

    /**
     * The reference is dropped right after the commit, so no other method can reach the favourites
     * fragment through this field.
     */
    private void populateFavouriteFragment() {
        mAllFavouriteFragment = new AllFavouriteFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_project, mAllFavouriteFragment)
                .commit();
        mHomeBinding.pageTitle.setText(getString(R.string.favourites));
        mAllFavouriteFragment = null;
    }

    /**
     * Hides the overlay first, so a project progress message still showing does not cover the
     * account screen.
     */
    private void populateProfileFragment() {
        mAccountFragment = new AccountFragment();
        mFrameLayout.setVisibility(View.INVISIBLE);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_project, mAccountFragment)
                .commit();
        mHomeBinding.pageTitle.setText(getString(R.string.my_profiles));

        mProjectFragment = null;
    }

    /**
     * Bolds the characters at indexes 4 to 8, because the end index 9 is exclusive. The app_name2
     * string must have at least 9 characters, or setSpan throws IndexOutOfBoundsException.
     */
    private SpannableStringBuilder getAppNameInBold() {
        SpannableStringBuilder str = new SpannableStringBuilder(getString(R.string.app_name2));
        str.setSpan(new StyleSpan(Typeface.BOLD), 4, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return str;
    }

    /**
     * Returning true marks the tapped item as selected. An unknown id returns false and leaves
     * both the selection and the fragment unchanged.
     */
    private void initBottomNavigation() {
        mHomeBinding.projectBottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.dashboard:
                                populateProjectFragment();
                                return true;

                            case R.id.templates:

                                populateTemplateFragment();
                                return true;

                            case R.id.favourite:
                                populateFavouriteFragment();

                                return true;
                            case R.id.account:
                                populateProfileFragment();
                                return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * Paid users lose banners whose action is "payment", while banners with a null action are
     * always kept. For example, actions [null, "payment", "open"] keep two banners for a paid user
     * and all three for a free user.
     */
    private void initViewPager(List<BanerResponse> banerList) {

        List<BanerResponse> banerListSecond = new ArrayList<>();
        if (mHomeViewModel.isPaidUser()) {
            for (BanerResponse obj : banerList) {

                if (obj.getAction() == null) {
                    banerListSecond.add(obj);
                } else {
                    if (!obj.getAction().equals("payment")) {
                        banerListSecond.add(obj);

                    }
                }

            }
        } else {
            banerListSecond.addAll(banerList);

        }
        mBanerAdapter = new BanerAdapter(this, banerListSecond);
        tabLayoutMediator.attach();
        automateViewPagerSwiping();

    }

    /**
     * Schedules a task on the shared timer that first runs after 6000 ms and then every 6000 ms,
     * on the timer's own thread rather than the UI thread. Each call adds another task.
     */
    private void automateViewPagerSwiping() {

        TimerTask TimedTask = new TimerTask() {

            @Override
            public void run() {
            }
        };
        timer.schedule(TimedTask, 6000, 6000);

    }

    /**
     * Horizontal bar from 0 to 100 that the back button cannot cancel.
     * setProgressNumberFormat(null) hides the numeric count, so only the bar and percentage show.
     * getFontResponse calls this after all downloads are queued.
     */
    private void showDownloadProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.please_wait));
        progressDialog.setMessage(getString(R.string.initializing_the_first_time_setup));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false); // disable back button
        progressDialog.show();
        progressDialog.setProgressNumberFormat(null);
    }

    /**
     * Sets the overlay text for the given action code and makes the overlay visible. An unknown
     * code leaves the previous text in place but still shows the overlay.
     */
    @SuppressLint("SetTextI18n")
    public void showProgressDialog(int dialogCode) {
        switch (dialogCode) {
            case CREATE_PROJECT:
                mProgressDialogText.setText(getString(R.string.creating_project) + "...");
                break;

            case EDIT_NAME:
                mProgressDialogText.setText(getString(R.string.renaming_the_project) + "...");
                break;

            case DUPLICATE_PROJECT:
                mProgressDialogText.setText(getString(R.string.duplicating_the_project) + "...");
                break;

            case DELETE_PROJECT:
                mProgressDialogText.setText(getString(R.string.deleting_the_project) + "...");
                break;
        }
        mFrameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the per-project control sheet for the tapped project, tagged "control" in the fragment
     * manager.
     */
    @Override
    public void showMoreOption(ProjectCreateResponse projectCreateResponse) {
        ProjectControlBottomSheetFragment bottomSheetFragment = ProjectControlBottomSheetFragment
                .getInstance(projectCreateResponse);
        bottomSheetFragment.show(getSupportFragmentManager(), "control");

    }

    /**
     * A preview needs a draft URL. The result screen receives that URL, the number of background
     * models, the id, aspect ratio and type. Without a draft URL only a toast is shown.
     */
    @Override
    public void goToPreview(ProjectCreateResponse projectCreateResponse) {
        if (projectCreateResponse.getDraftSourceUrl() != null)
            startActivity(ResultActivity.newIntent(
                    this, projectCreateResponse.getDraftSourceUrl(),
                    projectCreateResponse.getBackgroundModelList().size(),
                    projectCreateResponse.getId(),
                    true,
                    projectCreateResponse.getAspectRatio(),
                    projectCreateResponse.getProjectType()
            ));
        else
            Toast.makeText(this, getString(R.string.preview_is_not_ready), Toast.LENGTH_LONG).show();
    }

    @Override
    public void goToSubCategoryScreen(TemplatePlatformItem templatePlatformItem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("platform", templatePlatformItem);
        startActivity(TemplatePlatformCategoryActivity.newIntent(this, bundle));
    }

    @Override
    public void goToFavouritesScreen() {
        startActivity(new Intent(getApplicationContext(), FavouriteActivity.class));

    }

    /**
     * Passes the remaining free project count and the paid flag, so the creation sheet can reflect
     * the user's quota.
     */
    @Override
    public void createNewProject() {
        Bundle bundle = new Bundle();
        bundle.putInt("nProjectCount", mHomeViewModel.returnFreeProjectCount());
        bundle.putBoolean("isPaid", mHomeViewModel.isPaidUser());
        ProjectCreationBottomSheetFragment bottomSheetFragment = ProjectCreationBottomSheetFragment
                .getInstance(bundle);
        bottomSheetFragment.show(getSupportFragmentManager(), "create");
    }

    /**
     * Paid users, and free users with a count above 0, create at once. The overlay is forced
     * hidden after 4000 ms even if no callback has arrived yet. At a count of 0 the request is
     * stored and the purchase dialog opens. Watching the ad then leads to onUserEarnedReward,
     * which creates the project from the stored request.
     */
    @Override
    public void requestProjectCreation(ProjectCreateRequest request) {
        mActionType = CREATE_PROJECT;
        if (!mHomeViewModel.isPaidUser()) {
            if (mHomeViewModel.returnFreeProjectCount() > 0) {
                mHomeViewModel.createProject(request);
                showProgressDialog(CREATE_PROJECT);
                mFrameLayout.postDelayed(new Runnable() {
                    public void run() {
                        mFrameLayout.setVisibility(View.INVISIBLE);
                    }
                }, 4000);

            } else {
                mProjectCreateRequest = request;
                showPurchaseDialog();

            }
        } else {
            mHomeViewModel.createProject(request);
            showProgressDialog(CREATE_PROJECT);
            mFrameLayout.postDelayed(new Runnable() {
                public void run() {
                    mFrameLayout.setVisibility(View.INVISIBLE);
                }
            }, 4000);

        }


    }

    /**
     * Uses the same quota check as creation. mProjectId is saved before the check, so a reward can
     * replay it. There is no 4000 ms timer here, so the overlay stays until a view model callback
     * hides it.
     */
    @Override
    public void duplicateProject(long projectId) {
        mActionType = DUPLICATE_PROJECT;
        mProjectId = projectId;

        if (!mHomeViewModel.isPaidUser()) {
            if (mHomeViewModel.returnFreeProjectCount() > 0) {
                mHomeViewModel.duplicateProject(projectId);
                showProgressDialog(DUPLICATE_PROJECT);
            } else {
                showPurchaseDialog();
            }
        } else {
            mHomeViewModel.duplicateProject(projectId);
            showProgressDialog(DUPLICATE_PROJECT);
        }


    }

    /**
     * Renaming and deleting skip the quota check entirely.
     */
    @Override
    public void renameProject(long id, ProjectCreateRequest projectCreateRequest) {
        mActionType = EDIT_NAME;
        mHomeViewModel.updateProject(id, projectCreateRequest);
        showProgressDialog(EDIT_NAME);
    }

    @Override
    public void deleteProject(long id) {
        mActionType = DELETE_PROJECT;
        mHomeViewModel.deleteProject(id);
        showProgressDialog(DELETE_PROJECT);
    }

    /**
     * Forwards the removal to the project list only when that fragment is currently held. The
     * toast shows the server's message.
     */
    @Override
    public void projectDeleted(long id, DeleteProjectResponse projectResponse) {
        Log.e("project", "projectDeleted home");
        if (mProjectFragment != null)
            mProjectFragment.deleteProject(id);
        Log.e("project", "projectDeleted msg = " + projectResponse.getMessage());
        Toast.makeText(this, projectResponse.getMessage(), Toast.LENGTH_LONG).show();
        hideProgressDialogue();
    }

    /**
     * Hides the overlay and opens the editor that matches the new project's type.
     */
    @Override
    public void projectCreated(ProjectCreateResponse project) {
        Log.e("project", "projectCreated home");
        hideProgressDialogue();
        startCanvasActivity(project);
    }

    @Override
    public void projectUpdated(ProjectCreateResponse project) {
        Toast.makeText(this, getString(R.string.project_is_updated), Toast.LENGTH_LONG).show();
        if (mProjectFragment != null)
            mProjectFragment.updateProject(project);
        hideProgressDialogue();
    }

    @Override
    public void showNetworkError(String err) {
        Toast.makeText(this, err, Toast.LENGTH_LONG).show();
        hideProgressDialogue();
    }

    /**
     * A null type or "normal_project" opens CanvasActivity, and the two template types open their
     * own canvases. Any other type opens nothing. Every path passes the project id and
     * isAutoSaveShown set to true.
     */
    public void startCanvasActivity(ProjectCreateResponse projectResponse) {
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectResponse.getId());
        bundle.putBoolean("isAutoSaveShown", true);
        String projectType = projectResponse.getProjectType();
        if (projectType == null) {
            startActivity(CanvasActivity.newIntent(this, bundle));
        } else if (projectType.equals("normal_project")) {
            startActivity(CanvasActivity.newIntent(this, bundle));
        } else if (projectType.equals("template_fixed_project")) {
            startActivity(TemplateFixedCanvasActivity.newIntent(this, bundle));
        } else if (projectType.equals("template_dynamic_project")) {
            startActivity(TemplateDyamicCanvasActivity.newIntent(this, bundle));
        }
    }

    @Override
    public void updateBanerResult(BanerListResponse banerListResponse) {
        initViewPager(banerListResponse.banerList);
    }

    /**
     * The counter is a one-element array because the anonymous listeners can only capture
     * effectively final locals, yet they must update a shared count. Each file is named after the
     * text that follows the last '/' in its URL.
     */
    @Override
    public void getFontResponse(FontResponse response) {
        mResponse = response;
        int total[] = {0};
        int totalFonts = response.getData().size();
        File fontCacheDir = new File(getFilesDir(), "MyFonts");

        if (!fontCacheDir.exists()) {
            fontCacheDir.mkdirs();
        }

        for (com.quarinia.panoslicepro.data.model.api.FontResponseData data : response.getData()) {
            String substring = data.getUrl().substring(data.getUrl().lastIndexOf('/') + 1, data.getUrl().length());

            PRDownloader.download(data.getUrl(), fontCacheDir.getPath(), substring)
                    .build()
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // Completed and failed downloads are both counted. With 5 fonts the
                            // dialog is dismissed once all five have finished.
                            total[0] += 1;
                            // Only a successful download writes a database row, storing the font
                            // name, URL, local absolute path and premium flag.
                            mHomeViewModel.insertData(data.getName(), data.getUrl(), fontCacheDir.getAbsolutePath() + "/" + substring, data.getIsPremium());
                            // all fonts downloaded: stop the progress dialog
                            if (total[0] >= totalFonts) {
                                dismissingFontProgressDialogue();
                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    // Progress is the share of finished downloads. For example, 2
                                    // of 8 gives 2 * 100 / 8 = 25.
                                    int progress = (total[0] * 100) / response.getData().size();
                                    progressDialog.setProgress(progress);
                                }
                            }
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            // No database row is written for a failed font. It still counts toward
                            // the total, so one failure cannot keep the dialog open.
                            total[0] += 1;
                            if (total[0] >= totalFonts) {
                                dismissingFontProgressDialogue();
                            }
                        }

                    });

        }
        showDownloadProgress();
    }

    /**
     * Uses the application context, so the toast does not depend on this activity's window.
     */
    @Override
    public void handleServerError(String errorMessage) {
        Toast.makeText(this.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToLogin() {
        startActivity(LoginActivity.newIntent(this));
    }

    /**
     * The HandlerThread must be started before getLooper, which returns null for a thread that is
     * not running. Work posted to threadHandler then runs off the main thread.
     */
    private void handlerThreadTask() {
        handlerThread.start();
        threadHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Does nothing if the dialog was never created or is already closed, so onDestroy can call it
     * unconditionally.
     */
    private void dismissingFontProgressDialogue() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Without a network connection no font check is requested, so no download or progress dialog
     * follows.
     */
    public void fetchAssetsAndBanner() {
        if (NetworkUtils.isNetworkConnected(this)) {
            // checks on start whether new fonts are available
            mHomeViewModel.checkFontDownload();
        }

    }

    @Override
    public void getProfile(GetProfileResponse response) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Mirrors onUserEarnedReward for the RewardedVideoAd API. On reward it replays the stored
     * create or duplicate action, then requests another video. Every other ad event is ignored.
     */
    private void initRewardListeners() {
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                switch (mActionType) {
                    case CREATE_PROJECT:
                        mHomeViewModel.createProject(mProjectCreateRequest);
                        showProgressDialog(CREATE_PROJECT);
                        mFrameLayout.postDelayed(new Runnable() {
                            public void run() {
                                mFrameLayout.setVisibility(View.INVISIBLE);
                            }
                        }, 4000);

                        break;

                    case DUPLICATE_PROJECT:
                        mHomeViewModel.duplicateProject(mProjectId);
                        showProgressDialog(DUPLICATE_PROJECT);
                        break;
                }
                loadRewardVideo();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });
    }

    /**
     * Stops the background looper, cancels all timer tasks and unregisters the update listener. It
     * also closes the font dialog, since a dialog still showing after its activity is destroyed
     * leaks its window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handlerThread.quit();
        timer.cancel();
        if (mAppUpdateManager != null) {
            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        }
        hideProgressDialogue();
        dismissingFontProgressDialogue();
    }


    /**
     * Hides the overlay after 500 ms. Posting through the view runs the hide on the UI thread,
     * whichever thread the callback came from.
     */
    public void hideProgressDialogue() {
        mFrameLayout.postDelayed(new Runnable() {
            public void run() {
                mFrameLayout.setVisibility(View.INVISIBLE);
            }
        }, 500);

    }

    public void stopShimmer() {
    }


    @Override
    public void openCanvas() {
    }

    @Override
    public void loadAllDbFonts(List<FontResponseData> fontResponseData) {

    }

    /**
     * Fires when the user earns the reward from the rewarded interstitial shown in
     * showRewardedVideo. It replays the stored create or duplicate action and ignores rename and
     * delete. It then loads a fresh ad for the next time.
     */
    @Override
    public void onUserEarnedReward(@NonNull com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
        switch (mActionType) {
            case CREATE_PROJECT:
                mHomeViewModel.createProject(mProjectCreateRequest);
                showProgressDialog(CREATE_PROJECT);
                mFrameLayout.postDelayed(new Runnable() {
                    public void run() {
                        mFrameLayout.setVisibility(View.INVISIBLE);
                    }
                }, 4000);

                break;

            case DUPLICATE_PROJECT:
                mHomeViewModel.duplicateProject(mProjectId);
                showProgressDialog(DUPLICATE_PROJECT);
                break;
        }
        loadAd();
    }

    /**
     * Passes this activity as the reward listener. When no ad has loaded yet, the call does
     * nothing.
     */
    public void showRewardedVideo() {

        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.show(HomeActivity.this, HomeActivity.this);
        }


    }


    /**
     * Gives two choices. Watching an ad leads to a reward replay through mActionType. Going
     * premium opens the payment screen with a "payment_init" extra. Either choice dismisses the
     * dialog after acting.
     */
    private void showPurchaseDialog() {
        PurchaseDialogFragment purchaseDialogFragment = new PurchaseDialogFragment();
        purchaseDialogFragment.setiPurchaseDialogInterface(new PurchaseDialogFragment.IPurchaseDialogInterface() {
            @Override
            public void watchAd() {
                showRewardedVideo();
                purchaseDialogFragment.dismiss();
            }

            @Override
            public void goPremium() {
                Bundle bundle = new Bundle();
                bundle.putString("payment_init", "create Project");
                startActivity(PaymentActivity.newInent(HomeActivity.this, bundle));
                purchaseDialogFragment.dismiss();
            }
        });
        purchaseDialogFragment.show(getSupportFragmentManager(), "purchase");
    }

}
