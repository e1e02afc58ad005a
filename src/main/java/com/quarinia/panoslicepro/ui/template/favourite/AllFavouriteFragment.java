/*
 * Shows the user's favourite templates in a two-column staggered grid, with a shimmer placeholder
 * until the shared HomeViewModel delivers the first page. Later pages are appended as the user
 * scrolls. Results come back through FavouriteNavigator callbacks: the first-page callback
 * rebuilds the list and adapter, the page callback appends to it, and the unfavourite callback
 * removes the item whose id toggleFavourite recorded. Opening a template checks premium status and
 * the free-project quota, then either opens payment, offers a rewarded ad or purchase, or resolves
 * the template's assets on a background thread before asking the view model to create a project.
 * The view model answers through openCanvasActivity, which dismisses the progress dialog and opens
 * the matching canvas screen.
 */
package com.quarinia.panoslicepro.ui.template.favourite;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.view.custom.EndlessRecyclerViewScrollListener;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.data.model.api.TemplateListResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateMessageResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateMeta;
import com.quarinia.panoslicepro.data.model.api.TemplatePlatformItem;
import com.quarinia.panoslicepro.databinding.FragmentTemplateAllFavouriteBinding;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.quarinia.panoslicepro.ui.gallery.pexel.WrapperAdapter;
import com.quarinia.panoslicepro.ui.gallery.pexel.WrapperSpanSizeLookup;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.home.HomeViewModel;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.template.common.TemplatePurchaseDialogFragment;
import com.quarinia.panoslicepro.ui.template.platforms.TemplatePlatformCategoryActivity;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity;
import com.quarinia.panoslicepro.utils.CustomSnackBar;
import com.quarinia.panoslicepro.utils.NetworkUtils;
import com.quarinia.panoslicepro.utils.ScreenUtils;
import com.quarinia.panoslicepro.utils.TemplateBuilderHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as the adapter's listener for taps and favourite toggles, as Paginate's callbacks, as the
 * view model's navigator for results, and as the reward listener the shown ad reports back to.
 */
public class AllFavouriteFragment extends Fragment implements ITemplateFavouriteAdapterListener, Paginate.Callbacks,
        FavouriteNavigator, OnUserEarnedRewardListener
{
    private static final String TAG = "StoryFragment";
    /**
     * Created in onCreateView; every UI method below reads it, so none of them may run before the
     * view exists.
     */
    @NonNull
    private FragmentTemplateAllFavouriteBinding mBinding;
    private EndlessRecyclerViewScrollListener endlessScrollListener;
    /**
     * Backing list for the grid: created by the first page, cleared and refilled on each
     * first-page response, appended by later pages and trimmed after an unfavourite.
     */
    private List<TemplateItem> mResponseList;

    private AllFavouriteShimmerAdapter mAllFavouriteShimmerAdapter;
    private AllFavouriteAdapter mAllFavouriteAdapter;

    private Paginate mPaginate;
    /**
     * Paging metadata from the most recent response; it is null until the first page arrives, so
     * loadNextPage and hasLoadedAllItems need that response first.
     */
    private TemplateMeta mTemplateMeta;
    /**
     * True from onLoadMore until the next page response arrives; Paginate reads it through
     * isLoading.
     */
    private boolean isLoading;
    /**
     * Page counter: reset to 1 by the first page, and incremented both when onLoadMore requests a
     * page and when a page response arrives.
     */
    int nPageCount;

    private HomeViewModel mHomeViewModel;
    private HomeActivity mListener;
    /**
     * Posts asset resolution to the background thread below so downloads stay off the UI thread;
     * with a single looper, posted jobs run one after another in posting order.
     */
    private Handler mUiInitHandler;
    private HandlerThread mUiInitThread;
    private ProgressDialog mProgressDialog;
    /**
     * Id waiting for the server to confirm removal from favourites; -1 means nothing is pending.
     */
    private long lastUnfavouriteId = -1;
    /**
     * An ad ready to show; null before loading finishes, after a failed load, and right after an
     * ad is shown.
     */
    private RewardedInterstitialAd rewardedInterstitialAd;
    /**
     * Template last tapped; the reward callback creates its project after an ad, so it must be set
     * before showRewardedVideo runs.
     */
    private TemplateItem mCurrentItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Started here and quit in onDestroy, so the thread lives as long as the fragment, not its
        // view.
        mUiInitThread = new HandlerThread("UiHandler");
        mUiInitThread.start();
        mUiInitHandler = new Handler(mUiInitThread.getLooper());
        // Starts loading an ad early so one is more likely to be ready when the purchase dialog
        // offers it.
        loadAd();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflates with the container's context, so this expects a non-null container. The binding
        // receives this fragment so layout expressions can call its public methods.
        mBinding = FragmentTemplateAllFavouriteBinding.inflate(LayoutInflater.from(container.getContext()),container, false);
        mBinding.setTemplatesFragment(AllFavouriteFragment.this);
        // Scoped to the host activity, so the view model is shared with that activity's other
        // screens; registering as navigator routes its results to the callbacks below.
        mHomeViewModel = ViewModelProviders.of(requireActivity()).get(HomeViewModel.class);
        mHomeViewModel.setFavouriteNavigator(this);
        return mBinding.getRoot();
    }

    public void loadAd()
    {
        // Loads asynchronously; on success it stores the ad and attaches a full-screen callback
        // whose handlers do nothing. On failure the field keeps its value, which is null after a
        // show.
        RewardedInterstitialAd.load(getActivity(), getString(R.string.ad_unit_favorite_all), new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback()
        {
            @Override
            public void onRewardedInterstitialAdLoaded(@NonNull RewardedInterstitialAd rewardedAd)
            {
                AllFavouriteFragment.this.rewardedInterstitialAd = rewardedAd;
                AllFavouriteFragment.this.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                {
                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        // Called when ad is dismissed.
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError)
                    {
                        // Called when ad fails to show.
                    }

                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        // Called when ad is showed.
                    }
                });
            }

            @Override
            public void onRewardedInterstitialAdFailedToLoad(int errorCode)
            {
                // Failure only defers to the base handler; nothing retries, so the next load comes
                // from showRewardedVideo or a new onCreate.
                super.onRewardedInterstitialAdFailedToLoad(errorCode);
            }
        });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The shimmer starts whatever the connectivity; with no network no request is made, so the
        // placeholder stays until updateAllFavouriteTemplateItem is called.
        startShimmer();
        if (NetworkUtils.isNetworkConnected(getActivity()))
            mHomeViewModel.getAllFavouriteTemplateItem();
    }


    //Load shimmer view
    private void startShimmer()
    {
        // The placeholder uses its own recycler, templateRecycler2, separate from the real grid in
        // templateRecycler.
        mBinding.templateRecycler2.setVisibility(View.VISIBLE);
        // Each placeholder cell is half the screen width, e.g. a 1080 px wide screen gives 540 px
        // per column.
        mAllFavouriteShimmerAdapter = new AllFavouriteShimmerAdapter(ScreenUtils.getScreenWidth(getActivity())/2);
        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mBinding.templateRecycler2.setLayoutManager(staggeredGridLayoutManager2);
        mBinding.templateRecycler2.setNestedScrollingEnabled(false);
        mBinding.templateRecycler2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBinding.templateRecycler2.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // Consuming every move event stops the placeholder grid from scrolling while other
                // touch events still pass through.
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE)
                {
                    return true;
                }
                return false;
            }
        });
        mBinding.templateRecycler2.setAdapter(mAllFavouriteShimmerAdapter);
        mBinding.shimmerFrameLayout2.startShimmer();
    }

    private void loadNextPage(int page)
    {
        // The next page comes from the metadata, not the page argument: current 2 and last 3
        // request page 3, while current 3 and last 3 request nothing.
        if(mTemplateMeta.getCurrentPage() < mTemplateMeta.getLastPage())
        {
            int nNextPage = mTemplateMeta.getCurrentPage() + 1;
            mHomeViewModel.getAllFavouriteTemplateForPageItem(nNextPage);
        }
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // The host must be HomeActivity; any other host throws ClassCastException here.
        mListener = (HomeActivity) context;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // quitSafely lets messages that are already due run before the looper stops, so an asset
        // job already posted still completes.
        mUiInitThread.quitSafely();
    }

    @Override
    public void updateAllFavouriteTemplateItem(TemplateListResponse response)
    {
        // The first page resets the counter to 1. Its items replace the contents of the list,
        // which is created on first use.
        nPageCount = 1;
        // The first response swaps the shimmer for the real grid.
        mBinding.shimmerFrameLayout2.stopShimmer();
        mBinding.shimmerFrameLayout2.setVisibility(View.GONE);
        mBinding.templateRecycler.setVisibility(View.VISIBLE);
        if(mResponseList == null)
        {
            mResponseList = new ArrayList<>();
        }
        // Clearing before addAll makes a repeated first-page response replace the entries instead
        // of duplicating them.
        mResponseList.clear();
        mResponseList.addAll(response.getData());
        mTemplateMeta = response.getMeta();
        RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mResponseList != null)
        {
            // An empty list hides the grid (INVISIBLE keeps its space) and shows the empty-state
            // container; no adapter or scroll listener is set, so no further pages are requested.
            if (mResponseList.size() == 0)
            {
                params.setMargins(ScreenUtils.dpToPx(48),
                        ScreenUtils.dpToPx(23), 0, 0);
                mBinding.templateRecycler.setVisibility(View.INVISIBLE);
                mBinding.emptyContainer.setVisibility(View.VISIBLE);
            }
            else
            {
                params.setMargins(ScreenUtils.dpToPx(32),
                        ScreenUtils.dpToPx(23), 0, 0);
                mBinding.templateRecycler.setVisibility(View.VISIBLE);
                // Each non-empty first page builds a fresh adapter over mResponseList and a fresh
                // two-column layout manager, with cells half the screen width.
                mAllFavouriteAdapter = new AllFavouriteAdapter(mResponseList, this,ScreenUtils.getScreenWidth(getActivity())/2);
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                mBinding.templateRecycler.setLayoutManager(staggeredGridLayoutManager);
                mBinding.templateRecycler.setAdapter(mAllFavouriteAdapter);
                // Asks for more when scrolling nears the end of the grid; loadNextPage then checks
                // the metadata to decide whether another page exists.
                endlessScrollListener = new EndlessRecyclerViewScrollListener(staggeredGridLayoutManager)
                {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view)
                    {
                        loadNextPage(page);
                    }
                };
                mBinding.templateRecycler.addOnScrollListener(endlessScrollListener);
            }

        }
        else
        {
            params.setMargins(ScreenUtils.dpToPx(48),
                    ScreenUtils.dpToPx(23), 0, 0);
            mBinding.templateRecycler.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateTemplateListForPage(TemplateListResponse response)
    {
        // Clearing the flag lets Paginate ask again. Taking the new metadata lets loadNextPage and
        // hasLoadedAllItems see the new current page. The whole grid is then redrawn.
        nPageCount++;
        isLoading = false;
        mTemplateMeta = response.getMeta();
        mResponseList.addAll(response.getData());
        mAllFavouriteAdapter.addNewTemplatePageList(response.getData());
        mAllFavouriteAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterUnfavouriteItem(TemplateMessageResponse response)
    {
        Log.d(TAG, "afterUnfavouriteItem msg = " + response.getMessage());
        // Acts only when toggleFavourite recorded an id; a response with nothing pending is logged
        // and otherwise ignored.
        if(lastUnfavouriteId != -1)
        {
            // Removes the first item with the pending id and stops, e.g. pending id 42 in [17, 42,
            // 9] leaves [17, 9].
            Iterator iterator = mResponseList.iterator();
            while (iterator.hasNext())
            {
                TemplateItem templateItem = (TemplateItem) iterator.next();
                if (templateItem.getId() == lastUnfavouriteId)
                {
                    iterator.remove();
                    break;
                }
            }
            // Reset so that a later response can't remove another item by mistake.
            lastUnfavouriteId = -1;
            // Gives the trimmed list back to the adapter, redraws it, then shows the server's
            // message in a snackbar.
            mAllFavouriteAdapter.setTemplateList(mResponseList);
            mAllFavouriteAdapter.notifyDataSetChanged();
            showToast(response.getMessage());
        }
    }

    @Override
    public void openCanvasActivity(long projectId)
    {
        // Called by the view model once the project exists; the dialog from showDownloadProgress
        // is dismissed before leaving this screen.
        hideProgressDialogue();
        Bundle bundle = new Bundle();
        // The canvas screen reads the id under "projectId" and is told to show its auto-save
        // notice.
        bundle.putLong("projectId", projectId);
        bundle.putBoolean("isAutoSaveShown", true);
        startActivity(TemplateDyamicCanvasActivity.newIntent(getActivity(), bundle));
    }

    @Override
    public void openCanvasActivity(long orderId,boolean isFixed)
    {
        hideProgressDialogue();
        Bundle bundle = new Bundle();
        // The order id travels under the same "projectId" key; isFixed picks the fixed canvas over
        // the dynamic one.
        bundle.putLong("projectId", orderId);
        bundle.putBoolean("isAutoSaveShown", true);
        if(isFixed)
            startActivity(TemplateFixedCanvasActivity.newIntent(getActivity(), bundle));
        else
            startActivity(TemplateDyamicCanvasActivity.newIntent(getActivity(), bundle));
    }

    @Override
    public void showNetworkError(String message)
    {
        // Only dismisses the progress dialog; the message is not shown to the user.
        hideProgressDialogue();
    }

    public void navigateToTemplateCategoryScreen()
    {
        // Builds a platform item by hand with a fixed title and platform key, and passes it to the
        // category screen as the "platform" parcelable.
        TemplatePlatformItem item = new TemplatePlatformItem();
        item.setTitle("Instagram");
        item.setPlatform("instagram");
        Bundle bundle = new Bundle();
        bundle.putParcelable("platform", item);
        startActivity(TemplatePlatformCategoryActivity.newIntent(getActivity(), bundle));
    }

    @Override
    public void onLoadMore()
    {
        // Paginate's request: marks loading, increments the counter and asks for that page, e.g.
        // after the first page (1) it requests page 2.
        isLoading = true;
        nPageCount++;
        mHomeViewModel.getAllFavouriteTemplateForPageItem(nPageCount);
    }

    @Override
    public boolean isLoading()
    {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems()
    {
        // Uses equals, so equal page numbers mean the end; needs metadata from a first response.
        return mTemplateMeta.getCurrentPage().equals(mTemplateMeta.getLastPage());
    }

    @Override
    public void navigateToTemplateEditingScreen(TemplateItem templateItem)
    {
        mCurrentItem = templateItem;
        // Three paths: a premium template for a non-paying user opens payment; a free template for
        // a non-paying user with zero or fewer free projects left opens the purchase dialog;
        // otherwise the progress dialog shows and the assets are downloaded.
        if(templateItem.isPremium() && !mHomeViewModel.isPaidUser()){ //if it is a premium project and the user didn't pay
            Bundle bundle = new Bundle();
            // Payment receives the template's display aspect ratio and its id joined by a colon.
            bundle.putString("payment_init",templateItem.getAspectRatioDisplay()+":"+templateItem.getId());
            startActivity(PaymentActivity.newInent(getActivity(),bundle));
        }else if(!templateItem.isPremium() && !mHomeViewModel.isPaidUser() && mHomeViewModel.getFreeProjectReminding() <= 0) { //if it is a free project and the user used up his free projects
            showPurchaseDialog();
        } else {
            showDownloadProgress();
            // isFixed chooses the builder; isRewarded is false because no ad was watched on this
            // path.
            if (templateItem.isFixed()) {
                downloadAssetsCreateFixedProject(templateItem, false);
            } else {
                downloadAssetsCreateDynamicProject(templateItem, false);
            }
        }
    }

    private void downloadAssetsCreateDynamicProject(TemplateItem templateItem, boolean isRewarded) {
        ProjectCreateRequest mFinalProjectCreateRequest;
        // The request is built on the calling thread; only the asset resolution below runs on the
        // background thread.
        mFinalProjectCreateRequest = TemplateBuilderHelper.createDynamicProjectRequest(templateItem);
        final List<PanoCanvasModel> canvasModelList = mFinalProjectCreateRequest.getCanvasItemList();
        // On the background thread, each canvas item with a remote source gets a local URI written
        // into mImageUri, in place, before the project is created.
        mUiInitHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                for(int i = 0;i<canvasModelList.size();i++)
                {
                    PanoCanvasModel panoCanvasModel = canvasModelList.get(i);
                    // Checked for each item: if the fragment detaches mid-loop, the remaining
                    // items are skipped and no project is created.
                    if(getActivity()!=null)
                    {
                        // Stickers resolve through the XML image helper, trying the sticker URL
                        // before the server URL; a null result leaves mImageUri as it was.
                        if (panoCanvasModel.mItemType.equals("sticker")) {

                            if (panoCanvasModel.mStickerURL != null) {

                                Uri vectorUri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), panoCanvasModel.mStickerURL);
                                if (vectorUri != null) {

                                    panoCanvasModel.mImageUri = vectorUri.toString();
                                }
                            } else if (panoCanvasModel.mServerUrl != null) {
                                Uri vectorUri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), panoCanvasModel.mServerUrl);
                                if (vectorUri != null) {

                                    panoCanvasModel.mImageUri = vectorUri.toString();
                                }
                            }
                        } else if (panoCanvasModel.mItemType.equals("sticker_png")) {
                            if (panoCanvasModel.mStickerURL != null) {
                                Uri vectorUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mStickerURL);
                                if (vectorUri != null) {
                                    panoCanvasModel.mImageUri = vectorUri.toString();
                                }
                            } else if (panoCanvasModel.mServerUrl != null) {
                                Uri vectorUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mServerUrl);
                                if (vectorUri != null) {
                                    panoCanvasModel.mImageUri = vectorUri.toString();
                                }
                            }
                        } else if (panoCanvasModel.mItemType.equals("image")) {
                            if (panoCanvasModel.mServerUrl != null) {
                                Uri vectorUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mServerUrl);
                                if (vectorUri != null) {
                                    panoCanvasModel.mImageUri = vectorUri.toString();
                                }
                            }
                        }
                    }
                }
                if(getActivity() !=null)
                {
                    // Returns to the UI thread to create the project from the request whose items
                    // were just updated.
                    getActivity().runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            // "Favourite" tags where the request came from; isRewarded tells the
                            // view model whether an ad unlocked it.
                            mHomeViewModel.createProject(templateItem, mFinalProjectCreateRequest, "Favourite", isRewarded);
                        }
                    });
                }
            }
        });
    }

    private void downloadAssetsCreateFixedProject(TemplateItem item, boolean isRewarded) {
        ProjectCreateRequest mFinalProjectCreateRequest;
        try {
            // Fixed templates are parsed from JSON with the activity; a JSONException is caught
            // below, the progress dialog is hidden and no project is created.
            mFinalProjectCreateRequest = TemplateBuilderHelper.returnProjectCreateRequestFromTemplate(item, getActivity());
            final List<PanoCanvasModel> canvasModelList = mFinalProjectCreateRequest.getCanvasItemList();
            mUiInitHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    for(int i = 0;i<canvasModelList.size();i++)
                    {
                        PanoCanvasModel panoCanvasModel = canvasModelList.get(i);
                        if(getActivity()!=null)
                        {
                            // Uses the same sticker and PNG rules as the dynamic path, plus two
                            // item types only fixed templates resolve.
                            if (panoCanvasModel.mItemType.equals("sticker")) {

                                if (panoCanvasModel.mStickerURL != null) {

                                    Uri vectorUri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), panoCanvasModel.mStickerURL);
                                    if (vectorUri != null) {

                                        panoCanvasModel.mImageUri = vectorUri.toString();
                                    }
                                } else if (panoCanvasModel.mServerUrl != null) {
                                    Uri vectorUri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), panoCanvasModel.mServerUrl);
                                    if (vectorUri != null) {

                                        panoCanvasModel.mImageUri = vectorUri.toString();
                                    }
                                }
                            } else if (panoCanvasModel.mItemType.equals("sticker_png")) {
                                if (panoCanvasModel.mStickerURL != null) {
                                    Uri vectorUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mStickerURL);
                                    if (vectorUri != null) {
                                        panoCanvasModel.mImageUri = vectorUri.toString();
                                    }
                                } else if (panoCanvasModel.mServerUrl != null) {
                                    Uri vectorUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mServerUrl);
                                    if (vectorUri != null) {
                                        panoCanvasModel.mImageUri = vectorUri.toString();
                                    }
                                }
                            } else if (panoCanvasModel.mItemType.equals("border_image")) {
                                if (panoCanvasModel.mBorderImageData.getSrc() != null) {
                                    Uri vectorUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mBorderImageData.getSrc());
                                    if (vectorUri != null) {
                                        panoCanvasModel.mImageUri = vectorUri.toString();
                                    }
                                }
                            }
                            else if (panoCanvasModel.mItemType.equals("mask_image"))
                            {
                                // Mask images resolve two files independently, the base image into
                                // mImageUri and the mask into the mask data's own URI, so one can
                                // succeed without the other.
                                if (panoCanvasModel.mMaskImageData.getUrl() != null)
                                {
                                    Uri vectorUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mMaskImageData.getUrl());
                                    if (vectorUri != null)
                                    {
                                        panoCanvasModel.mImageUri = vectorUri.toString();
                                    }
                                }

                                if (panoCanvasModel.mMaskImageData.getMaskUrl() != null)
                                {
                                    Uri vectorUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mMaskImageData.getMaskUrl());
                                    if (vectorUri != null)
                                    {
                                        panoCanvasModel.mMaskImageData.setMaskUri(vectorUri.toString());
                                    }
                                }
                            }
                        }
                    }
                    if(getActivity() !=null)
                    {
                        getActivity().runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                // Same hand-off as the dynamic path, but through the
                                // fixed-template creation call.
                                mHomeViewModel.createFixedTemplateProject(item, mFinalProjectCreateRequest, "Favourite", isRewarded);
                            }
                        });
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgressDialogue();
        }
    }

    private void showDownloadProgress()
    {
        // Each call makes a new dialog and the field keeps only the latest, so
        // hideProgressDialogue dismisses only that one.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle(getActivity().getString(R.string.please_wait));
        mProgressDialog.setMessage(getActivity().getString(R.string.downloading_template));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Indeterminate horizontal bar with the number and percent text removed. It can't be
        // cancelled, so it stays until openCanvasActivity, showNetworkError or a JSON failure
        // dismisses it.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressNumberFormat(null);
        mProgressDialog.setProgressPercentFormat(null);
        mProgressDialog.show();
    }

    private void hideProgressDialogue()
    {
        // Does nothing when no dialog was created or it is already closed.
        if(mProgressDialog != null && mProgressDialog.isShowing())
        {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void toggleFavourite(long id, boolean is_favourite)
    {
        // is_favourite is not read: every toggle here requests removal and records the id, and a
        // second toggle before the response replaces the pending id.
        mHomeViewModel.removeTemplateAsFavouriteItem(id);
        lastUnfavouriteId = id;
    }

    private void showToast(String msg)
    {
        // Snackbar anchored to the grid, with black 16 sp Roboto text, then passed through the
        // app's shared snackbar styling.
        Snackbar snackbar = Snackbar.make(mBinding.templateRecycler, msg, Snackbar.LENGTH_SHORT);
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.BLACK);
        Typeface font = ResourcesCompat.getFont(getActivity(), R.font.roboto);
        tv.setTypeface(font);
        tv.setTextSize(16);
        CustomSnackBar.configSnackbar(getActivity(), snackbar);
        snackbar.show();
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Once the reward is granted, the same download and creation runs as on the free path, for
        // mCurrentItem and with isRewarded true.
        showDownloadProgress();
        if (mCurrentItem.isFixed()) {
            downloadAssetsCreateFixedProject(mCurrentItem, true);
        } else {
            downloadAssetsCreateDynamicProject(mCurrentItem, true);
        }
    }

    public void showRewardedVideo() {
        // Does nothing when no ad is loaded. After showing, the reference is cleared so the same
        // ad isn't shown twice, and a new load starts.
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.show(getActivity(), AllFavouriteFragment.this);
            rewardedInterstitialAd = null;
            loadAd();
        }
    }

    private void showPurchaseDialog(){
        // Offered when a non-paying user has used up the free projects: watching an ad starts the
        // rewarded video, going premium opens payment with a fixed init string, and both choices
        // dismiss the dialog.
        TemplatePurchaseDialogFragment purchaseDialogFragment = new TemplatePurchaseDialogFragment();
        purchaseDialogFragment.setiPurchaseDialogInterface(new TemplatePurchaseDialogFragment.IPurchaseDialogInterface() {
            @Override
            public void watchAd() {
                showRewardedVideo();
                purchaseDialogFragment.dismiss();
            }

            @Override
            public void goPremium() {
                Bundle bundle = new Bundle();
                bundle.putString("payment_init","create Project favourite");
                startActivity(PaymentActivity.newInent(getActivity(),bundle));
                purchaseDialogFragment.dismiss();
            }
        });
        purchaseDialogFragment.show(getFragmentManager(),"pay");
    }

    @Override
    public void goToPremium() {
        //do nothing for now
    }

    /**
     * Builds the loading row for Paginate from the custom loading layout, reusing the gallery
     * fragment's view holder.
     */
    public class CustomLoadingListItemCreator implements LoadingListItemCreator
    {
        WrapperAdapter wrapperAdapter;
        LoadingListItemSpanLookup loadingListItemSpanLookup;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_loading_list_item, parent, false);
            return new PexelGalleryFragment.VH(view);
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PexelGalleryFragment.VH vh = (PexelGalleryFragment.VH) holder;
            vh.tvLoading.setTextColor(Color.WHITE);
            // Only with a GridLayoutManager: the current span lookup is wrapped together with the
            // loading-item lookup and wrapper adapter, so the loading row takes its span from
            // loadingListItemSpanLookup.
            if(mBinding.templateRecycler.getLayoutManager() instanceof GridLayoutManager) {
                WrapperSpanSizeLookup lookup = new WrapperSpanSizeLookup(((GridLayoutManager) mBinding.templateRecycler.getLayoutManager()).getSpanSizeLookup(), loadingListItemSpanLookup, wrapperAdapter);
                ((GridLayoutManager) mBinding.templateRecycler.getLayoutManager()).setSpanSizeLookup(lookup);
            }
        }
    }
}
