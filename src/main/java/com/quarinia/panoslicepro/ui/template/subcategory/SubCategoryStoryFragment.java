/*
 * Lists a category's story templates in a two-column grid that pages as the user scrolls, and
 * turns a tapped template into a new project. An activity-scoped view model fetches the pages and
 * creates projects, and it reports back through the navigator methods this fragment implements.
 * Opening a template checks the premium flag, the paid status and the free-project allowance,
 * which can lead to payment, to a purchase dialog offering a rewarded ad, or straight to building
 * the project. Building resolves each canvas item's remote assets to local URIs on a background
 * handler thread, then hands the request to the view model on the UI thread. When the project
 * exists, the matching canvas activity opens.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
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
import com.quarinia.panoslicepro.databinding.FragmentSubCategoryStoryBinding;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.template.common.TemplatePurchaseDialogFragment;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity;
import com.quarinia.panoslicepro.utils.CustomSnackBar;
import com.quarinia.panoslicepro.utils.NetworkUtils;
import com.quarinia.panoslicepro.utils.TemplateBuilderHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as adapter listener, view-model navigator and rewarded-ad listener at once, so taps,
 * network results and ad rewards all land in this one object and share its fields.
 */
public class SubCategoryStoryFragment extends Fragment implements ITemplateAdapterListener, TemplateSubCategoryNavigator, OnUserEarnedRewardListener {

    private FragmentSubCategoryStoryBinding mBinding;

    /**
     * Category and platform read from the arguments in onCreate; both are reused for every fetch,
     * including later pages.
     */
    private String mCategorySlug;
    private String mPlatformType;
    private TemplateSubCategoryViewModel mSubCategoryViewModel;
    private TemplateStoryAdapter mTemplateStoryAdapter;
    /**
     * Every story item taken from the first-page responses; later pages go straight to the adapter
     * and are not added here.
     */
    private List<TemplateItem> mTemplateItemList;
    private EndlessRecyclerViewScrollListener endlessScrollListener;
    /**
     * Paging data from the most recent response; null until the first response arrives, and
     * loadNextPage reads it to decide whether another page exists.
     */
    private TemplateMeta mTemplateMeta;
    private TemplateLink mTempalteLink;
    private ProgressDialog mProgressDialog;
    /**
     * The template whose opening is in progress, kept so onUserEarnedReward can resume the same
     * template after the ad.
     */
    private TemplateItem mCurrentItem;

    /**
     * Posts work to the looper of mUiInitThread, so asset resolution runs off the main thread.
     */
    private Handler mUiInitHandler;
    private HandlerThread mUiInitThread;

    /**
     * Stays null until an ad loads; showRewardedVideo does nothing while it is null.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;

    public SubCategoryStoryFragment() {
    }

    /**
     * The argument keys must match the ones onCreate reads back, or both fields stay null.
     */
    public static SubCategoryStoryFragment getInstance(String platformType, String categoryName) {
        SubCategoryStoryFragment fragment = new SubCategoryStoryFragment();
        Bundle args = new Bundle();
        args.putString("category_slug", categoryName);
        args.putString("platform_type", platformType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCategorySlug = getArguments().getString("category_slug");
            mPlatformType = getArguments().getString("platform_type");
        }
        // Started here so its looper exists before any template can be tapped.
        mUiInitThread = new HandlerThread("UiHandler");
        mUiInitThread.start();
        mUiInitHandler = new Handler(mUiInitThread.getLooper());
        // Starts loading the ad early, so it may be ready by the time the free allowance runs out.
        loadAd();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentSubCategoryStoryBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        // Scoped to the activity, so fragments in the same activity get the same view model
        // instance.
        mSubCategoryViewModel = ViewModelProviders.of(requireActivity()).get(TemplateSubCategoryViewModel.class);
        // Registers this fragment as the target of the view model's callbacks, such as
        // updateTemplateResponse and openCanvasActivity.
        mSubCategoryViewModel.setTemplateSubCategoryNavigator(this);

        // With no connection no fetch is made and the grid stays empty.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            mSubCategoryViewModel.fetchTemplateUnderPlatformCategory(mPlatformType, mCategorySlug, "STORY");
        }

        return mBinding.getRoot();
    }

    /**
     * Requests one rewarded interstitial through the Mobile Ads SDK; on success the ad is stored
     * in rewardedInterstitialAd for showRewardedVideo.
     */
    public void loadAd() {
        RewardedInterstitialAd.load(getActivity(), getString(R.string.ad_unit_story_templte_reward),
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onRewardedInterstitialAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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
                }
        );
    }

    /**
     * Shows the given templates, creating the adapter and the paging scroll listener on first use.
     */
    public void setTemplateItemList(List<TemplateItem> templateItemList) {
        // The first call builds the adapter, the grid and the scroll listener; later calls only
        // add to the adapter.
        if (mTemplateStoryAdapter == null) {
            // The paid status is read once, when the adapter is created.
            mTemplateStoryAdapter = new TemplateStoryAdapter(templateItemList, this, mSubCategoryViewModel.isPaidUser());
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            mBinding.templateRecycler.setLayoutManager(layoutManager);
            mBinding.templateRecycler.setAdapter(mTemplateStoryAdapter);
            // Fires as the user nears the end of the grid; the page it passes in is ignored,
            // because loadNextPage works from mTemplateMeta.
            endlessScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    loadNextPage(page);
                }
            };
            mBinding.templateRecycler.addOnScrollListener(endlessScrollListener);
        } else {
            mTemplateStoryAdapter.addTemplateList(templateItemList);
        }
        mTemplateStoryAdapter.notifyDataSetChanged();
    }

    private void loadNextPage(int page) {
        // Example: with current page 2 and last page 5, page 3 is requested; once current equals
        // last, no request is made.
        if (mTemplateMeta.getCurrentPage() < mTemplateMeta.getLastPage()) {
            int nextPage = mTemplateMeta.getCurrentPage() + 1;
            mSubCategoryViewModel.fetchTemplateUnderPlatformCategoryForPage(mPlatformType, mCategorySlug,
                    nextPage, "STORY");
        }
    }

    @Override
    public void navigateToTemplateEditingScreen(TemplateItem templateItem) {
        // Saved before branching, because the reward path later reads it instead of a parameter.
        mCurrentItem = templateItem;

        // Premium template for an unpaid user: open payment with "payment_init" set to aspect
        // display, colon, id, so an aspect display of "story" and id 42 give "story:42".
        if (mCurrentItem.isPremium() && !mSubCategoryViewModel.isPaidUser()) {
            Bundle bundle = new Bundle();
            bundle.putString("payment_init", mCurrentItem.getAspectRatioDisplay() + ":" + mCurrentItem.getId());
            startActivity(PaymentActivity.newInent(getActivity(), bundle));
        } else {
            // Free template, unpaid user, allowance at zero or below: offer an ad or payment
            // instead of building. Paid users and users with allowance left fall through to
            // building.
            if (!mCurrentItem.isPremium() && !mSubCategoryViewModel.isPaidUser() && mSubCategoryViewModel.getFreeProjectReminding() <= 0) {
                showPurchaseDialog();
            } else {
                showDownloadProgress();
                // Fixed templates need the JSON-based request and extra asset kinds; the others
                // take the dynamic path.
                if (mCurrentItem.isFixed()) {
                    downloadAssetsCreateFixedProject(mCurrentItem, false);
                } else {
                    downloadAssetsCreateDynamicProject(mCurrentItem, false);
                }
            }
        }
    }

    /**
     * Builds the dynamic request, then resolves each item's assets to local URIs on the background
     * thread before handing the request to the view model.
     */
    private void downloadAssetsCreateDynamicProject(TemplateItem templateItem, boolean isRewarded) {
        ProjectCreateRequest projectCreateRequest = TemplateBuilderHelper.createDynamicProjectRequest(templateItem);

        List<PanoCanvasModel> canvasModelList = projectCreateRequest.getCanvasItemList();
        // Runs on mUiInitThread, so asset resolution does not block the main thread; the view
        // model call is posted back to the UI thread afterwards.
        mUiInitHandler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < canvasModelList.size(); i++) {
                    PanoCanvasModel setter = canvasModelList.get(i);
                    // Checked on every item: once the fragment is detached, the rest are skipped
                    // and no project is created.
                    if (getActivity() != null) {
                        // Sticker URL wins over server URL; only one of them is resolved, through
                        // the XML-image variant.
                        if (setter.mItemType.equals("sticker")) {
                            if (setter.mStickerURL != null) {
                                Uri uri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), setter.mStickerURL);
                                // A null URI leaves mImageUri as it was.
                                if (uri != null) {
                                    setter.mImageUri = uri.toString();
                                }
                            } else if (setter.mServerUrl != null) {
                                Uri uri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), setter.mServerUrl);
                                if (uri != null) {
                                    setter.mImageUri = uri.toString();
                                }
                            }
                        } else if (setter.mItemType.equals("sticker_png")) {
                            if (setter.mStickerURL != null) {
                                Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(), setter.mStickerURL);
                                if (uri != null) {
                                    setter.mImageUri = uri.toString();
                                }
                            } else if (setter.mServerUrl != null) {
                                Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(), setter.mServerUrl);
                                if (uri != null) {
                                    setter.mImageUri = uri.toString();
                                }
                            }
                        } else if (setter.mItemType.equals("image")) {
                            if (setter.mServerUrl != null) {
                                Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(), setter.mServerUrl);
                                if (uri != null) {
                                    setter.mImageUri = uri.toString();
                                }
                            }
                        }
                    }
                }
                if (getActivity() != null) {
                    // The project is created on the UI thread, and only when the fragment is still
                    // attached.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSubCategoryViewModel.createProject(templateItem, projectCreateRequest, mCategorySlug, isRewarded);
                        }
                    });
                }
            }
        });
    }

    /**
     * Like the dynamic path, but the request is built from the template's JSON and two more item
     * types, border and mask images, are resolved.
     */
    private void downloadAssetsCreateFixedProject(TemplateItem templateItem, boolean isRewarded) {
        try {
            // Parsing can throw JSONException; when it does, nothing is posted to the background
            // thread and no project is created.
            ProjectCreateRequest finalProjectCreateRequest =
                    TemplateBuilderHelper.returnProjectCreateRequestFromTemplate(templateItem, getActivity());
            List<PanoCanvasModel> canvasModelList = finalProjectCreateRequest.getCanvasItemList();
            mUiInitHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < canvasModelList.size(); i++) {
                        PanoCanvasModel setter = canvasModelList.get(i);
                        if (getActivity() != null) {
                            if (setter.mItemType.equals("sticker")) {
                                if (setter.mStickerURL != null) {
                                    Uri uri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), setter.mStickerURL);
                                    if (uri != null) {
                                        setter.mImageUri = uri.toString();
                                    }
                                } else if (setter.mServerUrl != null) {
                                    Uri uri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), setter.mServerUrl);
                                    if (uri != null) {
                                        setter.mImageUri = uri.toString();
                                    }
                                }
                            } else if (setter.mItemType.equals("sticker_png")) {
                                if (setter.mStickerURL != null) {
                                    Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(), setter.mStickerURL);
                                    if (uri != null) {
                                        setter.mImageUri = uri.toString();
                                    }
                                } else if (setter.mServerUrl != null) {
                                    Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(), setter.mServerUrl);
                                    if (uri != null) {
                                        setter.mImageUri = uri.toString();
                                    }
                                }
                            } else if (setter.mItemType.equals("border_image")) {
                                if (setter.mBorderImageData.getSrc() != null) {
                                    Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(), setter.mBorderImageData.getSrc());
                                    if (uri != null) {
                                        setter.mImageUri = uri.toString();
                                    }
                                }
                            } else if (setter.mItemType.equals("mask_image")) {
                                // A mask item can get two URIs: the picture goes into mImageUri
                                // and the mask into the mask data's own URI, and each is set only
                                // when its URL and resolved URI are non-null.
                                if (setter.mMaskImageData.getUrl() != null) {
                                    Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(), setter.mMaskImageData.getUrl());
                                    if (uri != null) {
                                        setter.mImageUri = uri.toString();
                                    }
                                }
                                if (setter.mMaskImageData.getMaskUrl() != null) {
                                    Uri uri = QuariNiaImageUtils.returnImageUri(getActivity(), setter.mMaskImageData.getMaskUrl());
                                    if (uri != null) {
                                        setter.mMaskImageData.setMaskUri(uri.toString());
                                    }
                                }
                            }
                        }
                    }

                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSubCategoryViewModel.createFixedTemplateProject(templateItem, finalProjectCreateRequest, mCategorySlug, isRewarded);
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
     * A new dialog is made on each call and stored in mProgressDialog, so hideProgressDialogue
     * dismisses only the most recent one.
     */
    private void showDownloadProgress() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle(getActivity().getString(R.string.please_wait));
        mProgressDialog.setMessage(getActivity().getString(R.string.downloading_template));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Indeterminate, with both the count and percent formats set to null, so the bar shows
        // activity but no numbers.
        mProgressDialog.setIndeterminate(true);
        // The user cannot dismiss it; openCanvasActivity or showNetworkError closes it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressNumberFormat(null);
        mProgressDialog.setProgressPercentFormat(null);
        mProgressDialog.show();
    }

    private void hideProgressDialogue() {
        // Guards against no dialog having been made yet, or one already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void goToPremium() {
        Bundle bundle = new Bundle();
        // Each payment entry here sets its own "payment_init" value: "template carousel" here,
        // "create Project" from the purchase dialog, and aspect-and-id for premium templates.
        bundle.putString("payment_init", "template carousel");
        startActivity(PaymentActivity.newInent(getActivity(), bundle));
    }

    @Override
    public void toggleFavourite(long id, boolean isFavourite) {
        // The flag is the new state, so true marks the template as favourite and false removes the
        // mark.
        if (isFavourite) {
            mSubCategoryViewModel.markTemplateAsFavourite(id);
        } else {
            mSubCategoryViewModel.deleteFavouriteFlagForTemplate(id);
        }
    }

    @Override
    public void updateTemplateResponse(TemplateListResponse templateListResponse) {
        if (mTemplateItemList == null) {
            mTemplateItemList = new ArrayList<>();
        }
        List<TemplateItem> itemList = new ArrayList<>();

        for (TemplateItem item : templateListResponse.getData()) {
            // Keeps only items whose aspect ratio value contains "story": "instagram_story" is
            // kept, "square" is dropped.
            if (item.getAspectRatioValue().contains("story")) {
                itemList.add(item);
            }
        }

        mTemplateItemList.addAll(itemList);
        mTemplateMeta = templateListResponse.getMeta();
        mTempalteLink = templateListResponse.getLinks();
        // On the first response this creates the adapter from the collected list.
        setTemplateItemList(mTemplateItemList);
    }

    @Override
    public void updateTemplateResponseForPage(TemplateListResponse response, int page) {
        List<TemplateItem> itemList = new ArrayList<>();

        for (TemplateItem item : response.getData()) {
            if (item.getAspectRatioValue().contains("story")) {
                itemList.add(item);
            }
        }
        // Updating the meta moves the current page forward, so the next scroll asks for the page
        // after this one.
        mTemplateMeta = response.getMeta();
        mTempalteLink = response.getLinks();
        mTemplateStoryAdapter.addTemplateList(itemList);
        mTemplateStoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMessage(TemplateMessageResponse response) {
        showToast(response.getMessage());
    }

    @Override
    public void openCanvasActivity(long projectId) {
        hideProgressDialogue();
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        // Both overloads pass the new project id and a true "isAutoSaveShown" flag to the canvas
        // screen.
        bundle.putBoolean("isAutoSaveShown", true);
        startActivity(TemplateDyamicCanvasActivity.newIntent(getActivity(), bundle));
    }

    @Override
    public void openCanvasActivity(long projectId, boolean isFixed) {
        hideProgressDialogue();
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        bundle.putBoolean("isAutoSaveShown", true);
        if (isFixed) {
            startActivity(TemplateFixedCanvasActivity.newIntent(getActivity(), bundle));
        } else {
            startActivity(TemplateDyamicCanvasActivity.newIntent(getActivity(), bundle));
        }
    }

    @Override
    public void showNetworkError(String errorMessage) {
        hideProgressDialogue();
        showToast(errorMessage);
    }

    /**
     * Shows a short snackbar on the grid, with black 16sp Roboto text, and then hands it to
     * CustomSnackBar for further styling.
     */
    private void showToast(String message) {
        Snackbar mySnackbar = Snackbar.make(mBinding.templateRecycler, message, Snackbar.LENGTH_SHORT);
        TextView textView = mySnackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.roboto));
        textView.setTextSize(16);
        CustomSnackBar.configSnackbar(getActivity(), mySnackbar);
        mySnackbar.show();
    }

    private void showNetworkErrorToast(String message) {
        Snackbar mySnackbar = Snackbar.make(mBinding.templateRecycler, message, Snackbar.LENGTH_SHORT).setAction(getString(R.string.retry), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(getActivity())) {
                    mSubCategoryViewModel.fetchTemplateUnderPlatformCategory(mPlatformType, mCategorySlug, "STORY");
                } else {
                    showNetworkErrorToast("message");
                }
            }
        });
        TextView textView = mySnackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.roboto));
        textView.setTextSize(16);
        CustomSnackBar.configSnackbar(getActivity(), mySnackbar);
        mySnackbar.show();
    }

    public void showRewardedVideo() {
        // With no loaded ad the call does nothing, so picking "watch ad" then only closes the
        // dialog.
        if (rewardedInterstitialAd != null) {
            // Passes this fragment as the reward listener, so earning the reward calls
            // onUserEarnedReward.
            rewardedInterstitialAd.show(getActivity(), this);
        }
    }

    /**
     * Shown only when an unpaid user with no free projects left picks a free template; the user
     * can choose between a rewarded ad and payment.
     */
    private void showPurchaseDialog() {
        TemplatePurchaseDialogFragment purchaseDialogFragment = new TemplatePurchaseDialogFragment();
        purchaseDialogFragment.setiPurchaseDialogInterface(new TemplatePurchaseDialogFragment.IPurchaseDialogInterface() {
            @Override
            public void watchAd() {
                showRewardedVideo();
                // Closed right after the ad is shown; the project is built later, from the reward
                // callback.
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
        purchaseDialogFragment.show(getFragmentManager(), "pay");
    }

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
