/*
 * Shows a vertically scrolling list of templates for one platform, category and aspect ratio, and
 * turns a tapped template into a new editing project. TemplateSubCategoryViewModel does the
 * fetching and calls back through the navigator methods. The first page arrives in
 * updateTemplateResponse, and later pages are requested by an endless scroll listener and appended
 * in updateTemplateResponseForPage. The paging metadata from the most recent response decides
 * whether another page is fetched. Project creation resolves each canvas element's remote asset to
 * a local URI on a dedicated HandlerThread, then asks the view model on the main thread to create
 * the project, whose id returns through openCanvasActivity.
 */
package com.quarinia.panoslicepro.ui.template.subcategory;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.view.custom.EndlessRecyclerViewScrollListener;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.data.model.api.TemplateLink;
import com.quarinia.panoslicepro.data.model.api.TemplateListResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateMessageResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateMeta;
import com.quarinia.panoslicepro.databinding.FragmentSubCategoryCarouselBinding;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.template.common.TemplatePurchaseDialogFragment;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity;
import com.quarinia.panoslicepro.utils.CustomSnackBar;
import com.quarinia.panoslicepro.utils.NetworkUtils;
import com.quarinia.panoslicepro.utils.ScreenUtils;
import com.quarinia.panoslicepro.utils.TemplateBuilderHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as the adapter's listener for taps, favourites and premium prompts, as the view model's
 * navigator for responses and errors, and as the reward listener for the rewarded interstitial, so
 * all three callback paths meet in this one instance.
 */
public class SubCategoryCarouselFragment extends Fragment implements ITemplateAdapterListener, TemplateSubCategoryNavigator, OnUserEarnedRewardListener {

    private FragmentSubCategoryCarouselBinding mBinding;
    private TemplateSubCategoryViewModel mSubCategoryViewModel;
    private String mCategorySlug;
    private String mPlatformType;
    private String mSelectedRatio;
    private ProgressDialog mProgressDialog;
    private TemplateCarouselAdapter mTemplateCarouselAdapter;
    /**
     * Bound to mUiInitThread's looper, so posted work runs off the main thread, one task at a
     * time, in the order it was posted.
     */
    private Handler mUiInitHandler;
    private HandlerThread mUiInitThread;
    private EndlessRecyclerViewScrollListener endlessScrollListener;
    /**
     * Stays null until a load succeeds, and showRewardedVideo checks for that before showing.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private TemplateLink mTempalteLink;
    /**
     * Replaced by every response, first page or later; loadNextPage reads its current and last
     * page to decide whether to fetch more.
     */
    private TemplateMeta mTemplateMeta;
    /**
     * The template from the latest tap, kept so onUserEarnedReward can finish creating the same
     * template after the ad.
     */
    private TemplateItem mCurrentItem;
    /**
     * Collects the filtered items of first-page responses and is handed to setTemplateItemList.
     */
    private List<TemplateItem> mTemplateItemList;

    /**
     * The three keys written here must match those read in onCreate; the ratio string is later
     * compared against lower-case and capitalised spellings.
     */
    public static SubCategoryCarouselFragment getInstance(String platformType, String categorySlug, String selectedRatio) {
        SubCategoryCarouselFragment fragment = new SubCategoryCarouselFragment();

        Bundle bundle = new Bundle();
        bundle.putString("category_slug", categorySlug);
        bundle.putString("platform_type", platformType);
        bundle.putString("selectedRatio", selectedRatio);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers are expected to use getInstance; without arguments mSelectedRatio stays null and
        // the toUpperCase and toLowerCase calls in the view callbacks throw.
        if (getArguments() != null) {
            mCategorySlug = getArguments().getString("category_slug");
            mPlatformType = getArguments().getString("platform_type");
            mSelectedRatio = getArguments().getString("selectedRatio");
        }

        // A new thread is started for each fragment creation, and the handler below only exists
        // once its looper is running.
        mUiInitThread = new HandlerThread("UiHandler");
        mUiInitThread.start();
        mUiInitHandler = new Handler(mUiInitThread.getLooper());

        // The ad starts loading at creation, so it may be ready by the time the purchase dialog
        // offers it.
        loadAd();
    }

    private void loadRewardVideo() {
        mRewardedVideoAd.loadAd(getString(R.string.ad_unit_carousel_template),
                new AdRequest.Builder().build());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the container's context, so the fragment must be attached to a container
        // view rather than shown without one.
        mBinding = FragmentSubCategoryCarouselBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        // Scoped to the activity, so this is the same view model instance any other fragment of
        // that activity gets; registering this fragment makes the view model's responses arrive
        // here.
        mSubCategoryViewModel = ViewModelProviders.of(requireActivity()).get(TemplateSubCategoryViewModel.class);
        mSubCategoryViewModel.setTemplateSubCategoryNavigator(this);
        // When offline no request is made and the shimmer keeps running. The ratio is upper-cased
        // for this first request, for example "landscape" becomes "LANDSCAPE".
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            mSubCategoryViewModel.fetchTemplateUnderPlatformCategory(mPlatformType, mCategorySlug,
                    mSelectedRatio.toUpperCase());
        }

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows only the shimmer placeholder shaped like the chosen ratio, matched
        // case-insensitively; an unknown ratio leaves all three visibilities as the layout
        // declares them.
        switch (mSelectedRatio.toLowerCase()) {
            case "landscape":
                mBinding.landscapeShimmer.setVisibility(View.VISIBLE);
                mBinding.portraitShimmer.setVisibility(View.GONE);
                mBinding.squareShimmer.setVisibility(View.GONE);
                break;
            case "portrait":
                mBinding.landscapeShimmer.setVisibility(View.GONE);
                mBinding.portraitShimmer.setVisibility(View.VISIBLE);
                mBinding.squareShimmer.setVisibility(View.GONE);
                break;
            case "square":
                mBinding.landscapeShimmer.setVisibility(View.GONE);
                mBinding.portraitShimmer.setVisibility(View.GONE);
                mBinding.squareShimmer.setVisibility(View.VISIBLE);
                break;
            default:
        }
        // Runs until updateTemplateResponse stops and hides the shimmer.
        mBinding.shimmerFrameLayout.startShimmer();
    }

    /**
     * On success the ad is stored and given a full-screen callback whose handlers do nothing. On
     * failure nothing is stored, so on a first load the field stays null and showRewardedVideo
     * does nothing.
     */
    public void loadAd() {
        RewardedInterstitialAd.load(getActivity(), getString(R.string.ad_unit_carousel_template_reward),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onRewardedInterstitialAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                        // Qualified with the outer class because the callback parameter has the
                        // same name as the field.
                        SubCategoryCarouselFragment.this.rewardedInterstitialAd = rewardedInterstitialAd;
                        SubCategoryCarouselFragment.this.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }

                    @Override
                    public void onRewardedInterstitialAdFailedToLoad(int i) {
                        super.onRewardedInterstitialAdFailedToLoad(i);
                    }
                });
    }

    /**
     * Passes this fragment as the reward listener, so earning the reward calls onUserEarnedReward.
     * If no ad has loaded, nothing is shown and no project is created.
     */
    public void showRewardedVideo() {
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.show(getActivity(), SubCategoryCarouselFragment.this);
        }
    }

    /**
     * The first call builds the adapter with the screen width, ratio and paid state as they are at
     * that moment, then sets up the layout manager and scroll listener; later calls only hand the
     * list to addTemplateList.
     */
    public void setTemplateItemList(List<TemplateItem> templateItemList) {
        if (mTemplateCarouselAdapter == null) {
            mTemplateCarouselAdapter = new TemplateCarouselAdapter(templateItemList,
                    (ITemplateAdapterListener) this, ScreenUtils.getScreenWidth(getActivity()), mSelectedRatio, mSubCategoryViewModel.isPaidUser());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mBinding.templateRecycler.setLayoutManager(layoutManager);
            mBinding.templateRecycler.setAdapter(mTemplateCarouselAdapter);
            // The page number the listener supplies is passed on, but loadNextPage works out the
            // page from mTemplateMeta instead.
            endlessScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    SubCategoryCarouselFragment.this.loadNextPage(page);
                }
            };
            mBinding.templateRecycler.addOnScrollListener(endlessScrollListener);
        } else {
            mTemplateCarouselAdapter.addTemplateList(templateItemList);
        }
        mTemplateCarouselAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the page after the current one only while pages remain. For example, current 2 and
     * last 5 fetches page 3, while current 5 and last 5 fetches nothing. The ratio is passed here
     * without the upper-casing used for the first page.
     */
    private void loadNextPage(int page) {
        if (mTemplateMeta.getCurrentPage() < mTemplateMeta.getLastPage()) {
            int pageNumber = mTemplateMeta.getCurrentPage() + 1;
            mSubCategoryViewModel.fetchTemplateUnderPlatformCategoryForPage(mPlatformType, mCategorySlug,
                    pageNumber, mSelectedRatio);
        }

    }

    /**
     * Remembers the item first, so a reward earned later can finish creating it.
     */
    @Override
    public void navigateToTemplateEditingScreen(TemplateItem templateItem) {
        mCurrentItem = templateItem;
        // A premium template for an unpaid user goes to payment, tagged with the display ratio and
        // id joined by a colon, for example "16:9:42".
        if (templateItem.isPremium() && !mSubCategoryViewModel.isPaidUser()) {
            Bundle bundle = new Bundle();
            bundle.putString("payment_init", templateItem.getAspectRatioDisplay() + ":" + templateItem.getId());
            startActivity(PaymentActivity.newInent(getActivity(), bundle));
        } else if ((!templateItem.isPremium())  && (!mSubCategoryViewModel.isPaidUser()) && (mSubCategoryViewModel.getFreeProjectReminding() <= 0)) {
            showPurchaseDialog();
        } else {
            showDownloadProgress();
            // Fixed and dynamic templates differ in how the request is built and in which view
            // model call creates the project.
            if (templateItem.isFixed()) {
                downloadAssetsCreateFixedProject(templateItem, false);
            } else {
                downloadAssetsCreateDynamicProject(templateItem, false);
            }
        }
    }

    /**
     * Builds the request on the calling thread, then fills in mImageUri on its canvas models in
     * place on the background thread. Vector stickers go through returnImageXmlUri, and PNG
     * stickers and images go through returnImageUri. A null result leaves mImageUri unchanged, and
     * other item types are not touched.
     */
    private void downloadAssetsCreateDynamicProject(TemplateItem templateItem, boolean isRewarded) {
        final ProjectCreateRequest projectCreateRequest = TemplateBuilderHelper.createDynamicProjectRequest(templateItem);
        final List<PanoCanvasModel> canvasModels = projectCreateRequest.getCanvasItemList();

        // Resolve remote assets to local URIs on the background thread, then create the project on the UI thread.
        mUiInitHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < canvasModels.size(); i++) {
                    PanoCanvasModel canvasModel = canvasModels.get(i);
                    // Checked for each element, so if the fragment loses its activity partway
                    // through, the remaining elements are skipped and the check below also skips
                    // project creation.
                    if (getActivity() != null) {
                        // equals is called on mItemType, so every canvas model must have a
                        // non-null type.
                        if (canvasModel.mItemType.equals("sticker")) {
                            // The sticker URL takes priority over the server URL; the server URL
                            // is used only when there is no sticker URL.
                            if (canvasModel.mStickerURL != null) {
                                Uri uri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), canvasModel.mStickerURL);
                                if (uri != null) {
                                    canvasModel.mImageUri = uri.toString();
                                }
                            } else if(canvasModel.mServerUrl != null) {
                                Uri uri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), canvasModel.mServerUrl);
                                if (uri != null) {
                                    canvasModel.mImageUri = uri.toString();
                                }
                            }
                        } else if (canvasModel.mItemType.equals("sticker_png")) {
                            if (canvasModel.mStickerURL != null) {
                                Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mStickerURL);
                                if (uri != null) {
                                    canvasModel.mImageUri = uri.toString();
                                }
                            } else if (canvasModel.mServerUrl != null) {
                                Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mServerUrl);
                                if (uri != null) {
                                    canvasModel.mImageUri = uri.toString();
                                }
                            }
                        } else if (canvasModel.mItemType.equals("image")) {
                            if (canvasModel.mServerUrl != null) {
                                Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mServerUrl);
                                if (uri != null) {
                                    canvasModel.mImageUri = uri.toString();
                                }
                            }
                        }
                    }
                }
                // Posted only after the loop, so createProject runs on the main thread with every
                // resolved URI already written into the request's models.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // isRewarded is true only when the call comes from onUserEarnedReward.
                            mSubCategoryViewModel.createProject(templateItem, projectCreateRequest, mCategorySlug, isRewarded);
                        }
                    });
                }


            }
        });
    }

    /**
     * Same asset resolution as the dynamic path, with two more element kinds. If building the
     * request throws JSONException, nothing is posted, and the progress dialog the caller already
     * opened stays on screen.
     */
    private void downloadAssetsCreateFixedProject(TemplateItem templateItem, boolean isRewarded) {
        try {
            final ProjectCreateRequest finalProjectCreateRequest =
                    TemplateBuilderHelper.returnProjectCreateRequestFromTemplate(templateItem, getActivity());
            final List<PanoCanvasModel> canvasModels = finalProjectCreateRequest.getCanvasItemList();

            mUiInitHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < canvasModels.size(); i++) {
                        PanoCanvasModel canvasModel = canvasModels.get(i);
                        if (getActivity() != null) {
                            if (canvasModel.mItemType.equals("sticker")) {
                                if (canvasModel.mStickerURL != null) {
                                    Uri uri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), canvasModel.mStickerURL);
                                    if (uri != null) {
                                        canvasModel.mImageUri = uri.toString();
                                    }
                                } else if (canvasModel.mServerUrl != null) {
                                    Uri uri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), canvasModel.mServerUrl);
                                    if (uri != null) {
                                        canvasModel.mImageUri = uri.toString();
                                    }
                                }
                            } else if (canvasModel.mItemType.equals("sticker_png")) {
                                if (canvasModel.mStickerURL != null) {
                                    Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mStickerURL);
                                    if (uri != null) {
                                        canvasModel.mImageUri = uri.toString();
                                    }
                                } else if (canvasModel.mServerUrl != null) {
                                    Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mServerUrl);
                                    if (uri != null) {
                                        canvasModel.mImageUri = uri.toString();
                                    }
                                }
                            } else if (canvasModel.mItemType.equals("border_image")) {
                                if (canvasModel.mBorderImageData.getSrc() != null) {
                                    Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(),
                                            canvasModel.mBorderImageData.getSrc());
                                    if (uri != null) {
                                        canvasModel.mImageUri = uri.toString();
                                    }
                                }
                            } else if (canvasModel.mItemType.equals("mask_image")) {
                                if (canvasModel.mMaskImageData.getUrl() != null) {
                                    Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(),
                                            canvasModel.mMaskImageData.getUrl());
                                    if (uri != null) {
                                        canvasModel.mImageUri = uri.toString();
                                    }
                                }

                                if (canvasModel.mMaskImageData.getMaskUrl() != null) {
                                    Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(),
                                            canvasModel.mMaskImageData.getMaskUrl());
                                    if (uri != null) {
                                        canvasModel.mMaskImageData.setMaskUri(uri.toString());
                                    }
                                }
                            }
                        }
                    }

                    // Switches back to the main thread only after every element is handled, so the
                    // fixed project is created from fully resolved URIs.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSubCategoryViewModel.createFixedTemplateProject(templateItem,
                                        finalProjectCreateRequest, mCategorySlug, isRewarded);
                            }
                        });
                    }
                }
            });



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a fresh dialog each time, with an indeterminate bar and the number and percent
     * labels hidden. It cannot be cancelled, so it stays until hideProgressDialogue runs from
     * openCanvasActivity or showNetworkError.
     */
    private void showDownloadProgress() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle(getActivity().getString(R.string.please_wait));
        mProgressDialog.setMessage(getActivity().getString(R.string.downloading_template));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressNumberFormat(null);
        mProgressDialog.setProgressPercentFormat(null);
        mProgressDialog.show();
    }

    /**
     * Only the most recently created dialog is tracked, and a dialog that is missing or already
     * hidden is left alone.
     */
    private void hideProgressDialogue() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Reached from the adapter; the fixed tag tells PaymentActivity the flow came from the
     * carousel.
     */
    @Override
    public void goToPremium() {
        Bundle bundle = new Bundle();
        bundle.putString("payment_init", "template carousel");
        startActivity(PaymentActivity.newInent(getActivity(), bundle));
    }

    /**
     * Sets or clears the favourite flag depending on the new state the adapter reports.
     */
    @Override
    public void toggleFavourite(long id, boolean isFavourite) {
        if (isFavourite) {
            mSubCategoryViewModel.markTemplateAsFavourite(id);
        } else {
            mSubCategoryViewModel.deleteFavouriteFlagForTemplate(id);
        }
    }

    /**
     * Handles the first page: it swaps the shimmer for the list, keeps only items matching the
     * chosen ratio, and builds or extends the adapter.
     */
    @Override
    public void updateTemplateResponse(TemplateListResponse templateListResponse) {
        mBinding.shimmerFrameLayout.stopShimmer();
        mBinding.shimmerFrameLayout.setVisibility(View.GONE);
        mBinding.templateRecycler.setVisibility(View.VISIBLE);
        if (mTemplateItemList == null) {
            mTemplateItemList = new ArrayList<>();
        }
        List<TemplateItem> templateItems = new ArrayList<>();
        for (TemplateItem item : templateListResponse.getData()) {
            // The ratio must be spelled exactly in lower case or capitalised, as in "square" or
            // "Square". Any other form, such as "SQUARE", matches no case and no items are kept.
            // The contains check is case-sensitive against the item's aspect ratio value.
            switch (mSelectedRatio) {
                case "Landscape":
                case "landscape":
                    if (item.getAspectRatioValue().contains("landscape")) {
                        templateItems.add(item);
                    }
                    break;
                case "Square":
                case "square":
                    if (item.getAspectRatioValue().contains("square")) {
                        templateItems.add(item);
                    }
                    break;
                case "Portrait":
                case "portrait":
                    if (item.getAspectRatioValue().contains("portrait")) {
                        templateItems.add(item);
                    }
                    break;
            }
        }

        // The links and metadata are stored before setTemplateItemList installs the scroll
        // listener, so mTemplateMeta is set by the time loadNextPage can run.
        mTempalteLink = templateListResponse.getLinks();
        mTemplateMeta = templateListResponse.getMeta();
        mTemplateItemList.addAll(templateItems);
        setTemplateItemList(mTemplateItemList);
    }

    /**
     * Handles later pages with the same ratio filter, appending straight to the adapter without
     * touching mTemplateItemList. The page argument is not used.
     */
    @Override
    public void updateTemplateResponseForPage(TemplateListResponse templateListResponse, int page) {
        mTempalteLink = templateListResponse.getLinks();
        mTemplateMeta = templateListResponse.getMeta();

        List<TemplateItem> templateItems = new ArrayList<>();
        for (TemplateItem item : templateListResponse.getData()) {
            switch (mSelectedRatio) {
                case "Landscape":
                case "landscape":
                    if (item.getAspectRatioValue().contains("landscape")) {
                        templateItems.add(item);
                    }
                    break;
                case "Square":
                case "square":
                    if (item.getAspectRatioValue().contains("square")) {
                        templateItems.add(item);
                    }
                    break;
                case "Portrait":
                case "portrait":
                    if (item.getAspectRatioValue().contains("portrait")) {
                        templateItems.add(item);
                    }
                    break;
            }
        }
        mTemplateCarouselAdapter.addTemplateList(templateItems);
        mTemplateCarouselAdapter.notifyDataSetChanged();
    }

    /**
     * Server messages are shown in the same styled snackbar as other notices.
     */
    @Override
    public void updateMessage(TemplateMessageResponse templateMessageResponse) {
        showToast(templateMessageResponse.getMessage());
    }

    /**
     * This form always opens the dynamic canvas. The extras mark the project as coming from the
     * template list with auto-save shown.
     */
    @Override
    public void openCanvasActivity(long projectId) {
        hideProgressDialogue();
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        bundle.putBoolean("isAutoSaveShown", true);
        bundle.putBoolean("isFromTemplateList", true);
        startActivity(TemplateDyamicCanvasActivity.newIntent(getActivity(), bundle));
    }

    /**
     * Same extras as the single-argument form, with isFixed choosing the fixed or dynamic editor.
     */
    @Override
    public void openCanvasActivity(long projectId, boolean isFixed) {
        hideProgressDialogue();
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        bundle.putBoolean("isAutoSaveShown", true);
        bundle.putBoolean("isFromTemplateList", true);
        if (isFixed) {
            startActivity(TemplateFixedCanvasActivity.newIntent(getActivity(), bundle));
        } else {
            startActivity(TemplateDyamicCanvasActivity.newIntent(getActivity(), bundle));
        }
    }

    /**
     * Dismisses the progress dialog first, because it cannot be cancelled and would otherwise
     * block the screen after a failed download.
     */
    @Override
    public void showNetworkError(String message) {
        hideProgressDialogue();
        showToast(message);
    }

    /**
     * Despite the name this shows a snackbar anchored to the list, with black Roboto 16sp text,
     * before CustomSnackBar applies its shared styling.
     */
    private void showToast(String message) {
        Snackbar snackbar = Snackbar
                .make(mBinding.templateRecycler, message, Snackbar.LENGTH_SHORT);
        TextView textView = (TextView) snackbar.getView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.roboto));
        textView.setTextSize(16);
        CustomSnackBar.configSnackbar(getActivity(), snackbar);
        snackbar.show();
    }

    /**
     * Variant with a retry action that requests the first page again when a connection is
     * available; when still offline it shows this snackbar again.
     */
    private void showNetworkErrorToast(String message) {
        Snackbar snackbar = Snackbar
                .make(mBinding.templateRecycler, message, Snackbar.LENGTH_SHORT)
                .setAction(getString(R.string.retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkConnected(getActivity())) {
                            mSubCategoryViewModel.fetchTemplateUnderPlatformCategory(mPlatformType,
                                    mCategorySlug,
                                    mSelectedRatio.toUpperCase());
                        } else {
                            showNetworkErrorToast("message");
                        }
                    }
                });
        TextView textView = (TextView) snackbar.getView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.roboto));
        textView.setTextSize(16);
        CustomSnackBar.configSnackbar(getActivity(), snackbar);
        snackbar.show();
    }

    /**
     * Offers two ways past the free-project limit. watchAd shows the rewarded ad and dismisses the
     * dialog, and goPremium opens payment tagged "create Project".
     */
    private void showPurchaseDialog() {
        TemplatePurchaseDialogFragment purchaseDialogFragment =
                new TemplatePurchaseDialogFragment();
        purchaseDialogFragment
                .setiPurchaseDialogInterface(new TemplatePurchaseDialogFragment.IPurchaseDialogInterface() {
                    @Override
                    public void watchAd() {
                        showRewardedVideo();
                        purchaseDialogFragment.dismiss();
                    }

                    @Override
                    public void goPremium() {
                        Bundle bundle = new Bundle();
                        bundle.putString("payment_init", "create Project");
                        startActivity(PaymentActivity.newInent(getActivity(), bundle));
                        purchaseDialogFragment.dismiss();
                    }
                });
        // The "pay" tag identifies this dialog in the fragment manager.
        purchaseDialogFragment.show(getFragmentManager(), "pay");
    }

    /**
     * Replays the creation that navigateToTemplateEditingScreen held back, using the stored
     * mCurrentItem and marking the request as rewarded. mCurrentItem is set before the purchase
     * dialog appears, so it holds the tapped template whenever a reward follows a tap.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        showDownloadProgress();
        if (mCurrentItem.isFixed()) {
            downloadAssetsCreateFixedProject(mCurrentItem, true);
        } else {
            downloadAssetsCreateDynamicProject(mCurrentItem, true);
        }
    }


}
