/*
 * Lists the user's favourite templates whose aspect ratio is a story format in a two-column grid,
 * loads more pages while scrolling, drops rows the user unfavourites, and turns a chosen template
 * into an editable project. The fragment registers itself as the navigator of an activity-scoped
 * FavouriteViewModel: it calls view-model methods, and the results come back through the navigator
 * methods it implements (first page, later pages, unfavourite result, open canvas, network error).
 * Choosing a template goes through premium, paid-user and free-project checks, which lead to the
 * payment screen, to project creation, or to a purchase dialog that offers a rewarded ad. Project
 * creation reads the canvas image locations on a private HandlerThread and then returns to the UI
 * thread to ask the view model to create the project. State that spans calls lives in fields:
 * mCurrentItem links a selection to a later reward, lastUnfavouriteId links a removal request to
 * its result, and mTemplateMeta drives paging.
 */
package com.quarinia.panoslicepro.ui.template.favourite;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.quarinia.obscura.utils.ScreenUtils;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.view.custom.EndlessRecyclerViewScrollListener;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.data.model.api.TemplateListResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateMessageResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateMeta;
import com.quarinia.panoslicepro.databinding.FragmentTemplateStoryFavouriteBinding;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.quarinia.panoslicepro.ui.gallery.pexel.WrapperAdapter;
import com.quarinia.panoslicepro.ui.gallery.pexel.WrapperSpanSizeLookup;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.template.common.TemplatePurchaseDialogFragment;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateDyamicCanvasActivity;
import com.quarinia.panoslicepro.utils.CustomSnackBar;
import com.quarinia.panoslicepro.utils.NetworkUtils;
import com.quarinia.panoslicepro.utils.TemplateBuilderHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * One instance acts as the adapter's listener, the view model's navigator, the paginator callback
 * and the ad reward listener, so events from all four sources land here and share the fields
 * below.
 */
public class StoryFragment extends Fragment implements
        ITemplateFavouriteAdapterListener,
        Paginate.Callbacks, FavouriteNavigator,
        OnUserEarnedRewardListener {


    private FavouriteViewModel mFavouriteViewModel;
    private FragmentTemplateStoryFavouriteBinding mBinding;
    /**
     * Current and last page numbers from the newest response; loadNextPage and hasLoadedAllItems
     * read them, so a first page must have arrived before either runs.
     */
    private TemplateMeta mTemplateMeta;
    private StoryAdapter mStoryAdapter;
    /**
     * Rows shown in the grid, already filtered to story aspect ratios; later pages are appended
     * and unfavourited rows are removed from it.
     */
    private List<TemplateItem> mResponseList;
    private FavouriteActivity mListener;
    private EndlessRecyclerViewScrollListener endlessScrollListener;
    private Paginate mPaginate;
    private boolean isLoading;
    private RewardedInterstitialAd rewardedInterstitialAd;
    private ProgressDialog mProgressDialog;
    /**
     * Template picked most recently, kept so onUserEarnedReward knows what to build after the ad
     * finishes.
     */
    private TemplateItem mCurrentItem;
    private List<String> mTemplateImageList;
    /**
     * Page counter, set to 1 by a full load and raised by each loaded page and by onLoadMore.
     */
    private int nPageCount;
    /**
     * Background looper thread for image URI lookups, started in onCreate and quit in onDestroy.
     */
    private HandlerThread mUiInitThread;
    private Handler mUiInitHandler;
    /**
     * Id of a pending unfavourite request; -1 means no request is waiting for its result.
     */
    private long lastUnfavouriteId = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The thread must be started before getLooper is called, or there is no looper to build
        // the handler from.
        mUiInitThread = new HandlerThread("UiHandler");
        mUiInitThread.start();
        mUiInitHandler = new Handler(mUiInitThread.getLooper());
        // Asks for an ad early so one may already be loaded by the time the purchase dialog offers
        // it.
        loadAd();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentTemplateStoryFavouriteBinding.inflate(LayoutInflater.from(container.getContext()),
                container, false);
        // The provider is scoped to the host activity, so the same view model instance is returned
        // to every caller that uses that activity.
        mFavouriteViewModel = ViewModelProviders.of(requireActivity()).get(FavouriteViewModel.class);
        // Registers this fragment so that results of the requests made below are delivered to its
        // navigator methods.
        mFavouriteViewModel.setFavouriteNavigator(this);
        return mBinding.getRoot();
    }

    public void loadAd() {
        // Requests a rewarded interstitial for the story favourites ad unit; on success the ad is
        // stored in rewardedInterstitialAd.
        RewardedInterstitialAd.load(getActivity(),
                getString(R.string.ad_unit_favorite_story_reward),
                new AdRequest.Builder().build(),
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onRewardedInterstitialAdLoaded(@NonNull RewardedInterstitialAd ad) {
                        // Kept for showRewardedVideo. The full-screen callbacks take no action,
                        // and loading happens from onCreate and showRewardedVideo.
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

                    // A failed load only calls the super method, so the field stays null and the
                    // next showRewardedVideo call requests a new ad.
                    @Override
                    public void onRewardedInterstitialAdFailedToLoad(int errorCode) {
                        super.onRewardedInterstitialAdFailedToLoad(errorCode);
                    }
                });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no connection, neither the shimmer nor the request starts, so the grid stays empty
        // until the view is created again.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            mBinding.shimmerFrameLayout.startShimmer();
            mFavouriteViewModel.getAllFavouriteTemplateItem("STORY");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a FavouriteActivity.
        mListener = (FavouriteActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        // quit stops the looper, so asset jobs still queued on mUiInitHandler never run.
        mUiInitThread.quit();
        super.onDestroy();
    }

    @Override
    public void updateAllFavouriteTemplateItem(TemplateListResponse item) {
        nPageCount = 1;
        mBinding.shimmerFrameLayout.stopShimmer();
        mBinding.shimmerFrameLayout.setVisibility(View.GONE);
        mBinding.templateRecycler.setVisibility(View.VISIBLE);
        if (mResponseList == null) {
            mResponseList = new ArrayList<>();
        }
        List<TemplateItem> responseList = new ArrayList<>();
        // Keeps only rows whose aspect ratio value contains "story"; a page of 10 rows with 3 such
        // rows puts 3 rows in the grid.
        for ( TemplateItem item1 : item.getData() ) {
            if ( item1.getAspectRatioValue().contains( "story" ) ) {
                responseList.add(item1);
            }
        }
        // Rows replace whatever is already held. The list is created only on the first
        // call.
        mResponseList.clear();
        mResponseList.addAll(responseList);
        // Saved here so that paging starts from the page numbers this response reports.
        mTemplateMeta = item.getMeta();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        if (mResponseList != null) {
           // With no story rows the grid is made INVISIBLE, which hides it but keeps its layout
           // space, and no adapter or scroll listener is made.
           if(mResponseList.size() == 0) {
               layoutParams.setMargins(ScreenUtils.dpToPx(48), ScreenUtils.dpToPx(23), 0, 0);
               mBinding.templateRecycler.setVisibility(View.INVISIBLE);
           }
           else {
               layoutParams.setMargins(ScreenUtils.dpToPx(32), ScreenUtils.dpToPx(23), 0, 0);
               mBinding.templateRecycler.setVisibility(View.VISIBLE);
               // Each full load builds a new adapter over mResponseList and gives it to a
               // two-column grid.
               mStoryAdapter = new StoryAdapter(mResponseList, this);
               GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
               mBinding.templateRecycler.setLayoutManager( layoutManager);
               mBinding.templateRecycler.setAdapter( mStoryAdapter);
               // The scroll listener passes its own page number, but loadNextPage chooses the page
               // from mTemplateMeta instead.
               endlessScrollListener = new EndlessRecyclerViewScrollListener( layoutManager) {
                   @Override
                   public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                       loadNextPage(page);
                   }
               };
               mBinding.templateRecycler.addOnScrollListener(endlessScrollListener);
           }
        } else {
            layoutParams.setMargins(ScreenUtils.dpToPx(48), ScreenUtils.dpToPx(23), 0, 0);
            mBinding.templateRecycler.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests the page after the current one only while pages remain; with current page 2 and
     * last page 3 it requests page 3, and at 3 of 3 it does nothing.
     */
    private void loadNextPage(int page) {
        if (mTemplateMeta.getCurrentPage() < mTemplateMeta.getLastPage() ){
            int currentPage = mTemplateMeta.getCurrentPage() + 1;
            mFavouriteViewModel.getAllFavouriteTemplateForPageItem( currentPage);
        }
    }


    @Override
    public void showNetworkError(String msg) {
        hideProgressDialogue();
    }


    @Override
    public void updateTemplateListForPage(TemplateListResponse item) {
        nPageCount++;
        // Clears the flag set by onLoadMore so the paginator may ask for another page.
        isLoading = false;
        // Replacing the meta moves the next loadNextPage request forward by one page.
        mTemplateMeta = item.getMeta();
        List<TemplateItem> responseList = new ArrayList<>();
        for ( TemplateItem item1 : item.getData() ) {
            if ( item1.getAspectRatioValue().contains( "story" ) ) {
                responseList.add(item1);
            }
        }
        Log.e("pageT", "page nPageCount"+nPageCount);
        mResponseList.addAll(responseList);
        // The filtered rows go both into mResponseList, which afterUnfavouriteItem later gives
        // back to the adapter, and into the adapter's page method.
        mStoryAdapter.addNewTemplatePageList(responseList);
        mStoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterUnfavouriteItem(TemplateMessageResponse item) {
        Log.d("StoryFragment", "afterUnfavouriteItem msg = " + item.getMessage());
        if (lastUnfavouriteId != -1) {
            // The iterator's remove is used so a row can be deleted during the loop without a
            // ConcurrentModificationException.
            Iterator<TemplateItem> itemIterator = mResponseList.iterator();
            while (itemIterator.hasNext()) {
                TemplateItem item2 = itemIterator.next();
                if (item2.getId() == lastUnfavouriteId) {
                    itemIterator.remove();
                    break;
                }
            }
            lastUnfavouriteId = -1;
            // If no row matched, the list is unchanged but is still given to the adapter, and the
            // message is still shown.
            mStoryAdapter.setTemplateList(mResponseList);
            mStoryAdapter.notifyDataSetChanged();
            showToast(item.getMessage());
        }

    }

    @Override
    public void openCanvasActivity(long projectId) {
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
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

    /**
     * Shows a short Snackbar anchored to the grid, with the text set to black Roboto at 16 sp,
     * before CustomSnackBar applies its own styling.
     */
    private void showToast(String msg) {
        Snackbar snackbar = Snackbar.make( mBinding.templateRecycler, msg, Snackbar.LENGTH_SHORT);
        View view = snackbar.getView();
        TextView txtv = (TextView) view.findViewById(R.id.snackbar_text);
        txtv.setTextColor(Color.BLACK);
        txtv.setTypeface( ResourcesCompat.getFont( getActivity(), R.font.roboto));
        txtv.setTextSize(16);
        CustomSnackBar.configSnackbar(getActivity(), snackbar );
        snackbar.show();
    }

    @Override
    public void onLoadMore() {
        isLoading = true;
        nPageCount++;
        mFavouriteViewModel.getAllFavouriteTemplateForPageItem( nPageCount);
    }



    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return mTemplateMeta.getCurrentPage().equals( mTemplateMeta.getLastPage() );
    }

    @Override
    public void navigateToTemplateEditingScreen(TemplateItem item) {
        // Stored before the branches so a reward earned later through the dialog builds this same
        // template.
        mCurrentItem = item;
        if (item.isPremium() && !mFavouriteViewModel.isPaidUser()) {
            Bundle bundle = new Bundle();
            // Tags the payment screen with the template's aspect ratio display and id, joined by a
            // colon.
            bundle.putString("payment_init", item.getAspectRatioDisplay() + ":" + item.getId());
            startActivity(PaymentActivity.newInent(getActivity(), bundle));
        } else if (item.isPremium() || mFavouriteViewModel.isPaidUser() ||
                mFavouriteViewModel.getFreeProjectReminding() > 0) {
            showDownloadProgress();
            if (item.isFixed()) {
                downloadAssetsCreateFixedProject(item, false);
            } else {
                downloadAssetsCreateDynamicProject(item, false);
            }
        } else {
            showPurchaseDialog();
        }
    }

    /**
     * Builds the dynamic project request on the calling thread, resolves local URIs for its canvas
     * items in the background, and then asks the view model to create the project on the UI
     * thread, passing the reward flag along.
     */
    private void downloadAssetsCreateDynamicProject(TemplateItem templateItem, final boolean isRewarded) {
        final ProjectCreateRequest projectCreateRequests =
                TemplateBuilderHelper.createDynamicProjectRequest(templateItem);
        final List<PanoCanvasModel> canvasModelList = projectCreateRequests.getCanvasItemList();
        // Resolve local image URIs for the canvas items off the UI thread, then create the project
        mUiInitHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each canvas model is updated in place, and mImageUri changes only when a lookup
                // returns a URI, so a failed lookup leaves the earlier value.
                for (int i = 0; i < canvasModelList.size(); i++) {

                    PanoCanvasModel mCurrentCanvasModel = canvasModelList.get(i);

                    // Checked on every item because the fragment can detach while the loop runs;
                    // once detached, the remaining items are skipped.
                    if(getActivity() != null) {
                        // Sticker items use the XML image lookup, preferring the sticker URL and
                        // falling back to the server URL.
                        if( mCurrentCanvasModel.mItemType.equals( "sticker" ) ) {
                            if (mCurrentCanvasModel.mStickerURL != null) {
                                String stikcerUrl =  mCurrentCanvasModel.mStickerURL;
                                Uri uri = QuariNiaImageUtils.returnImageXmlUri( getActivity(), stikcerUrl );
                                if( uri != null ) {
                                    mCurrentCanvasModel.mImageUri = uri.toString();
                                }
                            } else if( mCurrentCanvasModel.mServerUrl != null ) {
                                String url = mCurrentCanvasModel.mServerUrl;
                                Uri uri = QuariNiaImageUtils.returnImageXmlUri( getActivity(),  url);
                                if( uri != null ) {
                                    mCurrentCanvasModel.mImageUri = uri.toString();
                                }
                            }
                        } else if ( mCurrentCanvasModel.mItemType.equals( "sticker_png" ) ) {
                            if( mCurrentCanvasModel.mStickerURL != null ) {
                                String stikcerUrl =  mCurrentCanvasModel.mStickerURL;
                                Uri uri = QuariNiaImageUtils.returnImageUri( getActivity(), stikcerUrl );
                                if( uri != null ) {
                                    mCurrentCanvasModel.mImageUri = uri.toString();
                                }
                            } else if( mCurrentCanvasModel.mServerUrl != null ) {
                                String url = mCurrentCanvasModel.mServerUrl;
                                Uri uri = QuariNiaImageUtils.returnImageUri( getActivity(),  url);
                                if( uri != null ) {
                                    mCurrentCanvasModel.mImageUri = uri.toString();
                                }
                            }
                        } else if (mCurrentCanvasModel.mItemType.equals( "image" ) && mCurrentCanvasModel.mServerUrl != null) {
                            String url = mCurrentCanvasModel.mServerUrl;
                            Uri uri = QuariNiaImageUtils.returnImageUri( getActivity(), url );
                            if( uri != null ) {
                                mCurrentCanvasModel.mImageUri = uri.toString();
                            }
                        }
                    }
                }
                // If the fragment has detached, no project is created and the download dialog
                // stays as it was.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread; the source tag "Favourite" and the reward
                            // flag go to the view model together with the updated request.
                            mFavouriteViewModel.createProject(templateItem, projectCreateRequests, "Favourite", isRewarded);
                        }
                    });
                }

            }
        });
    }

    /**
     * Works like the dynamic version but builds the request from the template's JSON, which can
     * fail, and also resolves border and mask images.
     */
    private void downloadAssetsCreateFixedProject(TemplateItem item, final boolean isRewarded) {
        try {
            final ProjectCreateRequest projectCreateRequests =
                    TemplateBuilderHelper.returnProjectCreateRequestFromTemplate(item, getActivity());
            final List<PanoCanvasModel> canvasModelList = projectCreateRequests.getCanvasItemList();
            mUiInitHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < canvasModelList.size(); i++) {

                        PanoCanvasModel mCurrentCanvasModel = canvasModelList.get(i);

                        if(getActivity() != null) {
                            if( mCurrentCanvasModel.mItemType.equals( "sticker" ) ) {
                                if (mCurrentCanvasModel.mStickerURL != null) {
                                    String stikcerUrl =  mCurrentCanvasModel.mStickerURL;
                                    Uri uri = QuariNiaImageUtils.returnImageXmlUri( getActivity(), stikcerUrl );
                                    if( uri != null ) {
                                        mCurrentCanvasModel.mImageUri = uri.toString();
                                    }
                                } else if( mCurrentCanvasModel.mServerUrl != null ) {
                                    String url = mCurrentCanvasModel.mServerUrl;
                                    Uri uri = QuariNiaImageUtils.returnImageXmlUri( getActivity(),  url);
                                    if( uri != null ) {
                                        mCurrentCanvasModel.mImageUri = uri.toString();
                                    }
                                }
                            } else if ( mCurrentCanvasModel.mItemType.equals( "sticker_png" ) ) {
                                if( mCurrentCanvasModel.mStickerURL != null ) {
                                    String stikcerUrl =  mCurrentCanvasModel.mStickerURL;
                                    Uri uri = QuariNiaImageUtils.returnImageUri( getActivity(), stikcerUrl );
                                    if( uri != null ) {
                                        mCurrentCanvasModel.mImageUri = uri.toString();
                                    }
                                } else if( mCurrentCanvasModel.mServerUrl != null ) {
                                    String url = mCurrentCanvasModel.mServerUrl;
                                    Uri uri = QuariNiaImageUtils.returnImageUri( getActivity(),  url);
                                    if( uri != null ) {
                                        mCurrentCanvasModel.mImageUri = uri.toString();
                                    }
                                }
                            } else if ( mCurrentCanvasModel.mItemType.equals( "border_image" ) ) {
                                // Assumes border items carry border image data; only its source
                                // URL is looked up.
                                if (mCurrentCanvasModel.mBorderImageData.getSrc() != null) {
                                    String stikcerUrl =  mCurrentCanvasModel.mBorderImageData.getSrc();
                                    Uri uri = QuariNiaImageUtils.returnImageUri( getActivity(), stikcerUrl );
                                    if( uri != null ) {
                                        mCurrentCanvasModel.mImageUri = uri.toString();
                                    }
                                }
                            } else if ( mCurrentCanvasModel.mItemType.equals( "mask_image" ) ) {
                                // Mask items need two lookups: the image URL goes into mImageUri
                                // and the mask URL goes into the mask data's own URI, and either
                                // one may be missing.
                                if( mCurrentCanvasModel.mMaskImageData.getUrl() != null ) {
                                    String url = mCurrentCanvasModel.mMaskImageData.getUrl();
                                    Uri uri = QuariNiaImageUtils.returnImageUri( getActivity(),  url);
                                    if( uri != null ) {
                                        mCurrentCanvasModel.mImageUri = uri.toString();
                                    }
                                }
                                if( mCurrentCanvasModel.mMaskImageData.getMaskUrl() != null ) {
                                    String url = mCurrentCanvasModel.mMaskImageData.getMaskUrl();
                                    Uri uri = QuariNiaImageUtils.returnImageUri( getActivity(),  url);
                                    if( uri != null ) {
                                        mCurrentCanvasModel.mMaskImageData.setMaskUri(uri.toString());
                                    }
                                }
                            }
                        }
                    }
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mFavouriteViewModel.createFixedTemplateProject(item, projectCreateRequests, "Favourite", isRewarded);
                            }
                        });
                    }

                }
            });
        } catch (JSONException e) {
            // If parsing fails, no project is made, and the dialog opened by the caller is closed
            // so the user is not left waiting.
            e.printStackTrace();
            hideProgressDialogue();
        }
    }

    /**
     * Opens a new modal dialog each time it is called, with an indeterminate bar and no number or
     * percent text; it stays up until hideProgressDialogue runs.
     */
    private void showDownloadProgress() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle( getActivity().getString(R.string.please_wait));
        mProgressDialog.setMessage( getActivity().getString(R.string.downloading_template));
        mProgressDialog.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressNumberFormat(null);
        mProgressDialog.setProgressPercentFormat(null);
        mProgressDialog.show();
    }

    private void hideProgressDialogue() {
        // Can be called when no dialog was ever created or when it has already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    /**
     * Loading-row factory for the paginator; its two lookup fields are combined with the grid's
     * existing span lookup when a row is bound.
     */
    public class CustomLoadingListItemCreator implements LoadingListItemCreator {
        LoadingListItemSpanLookup loadingListItemSpanLookup;
        WrapperAdapter wrapperAdapter;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The loading row uses its own layout, wrapped in the view holder type from
            // PexelGalleryFragment.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_loading_list_item, parent, false);
            return new PexelGalleryFragment.VH(view);
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PexelGalleryFragment.VH vh = (PexelGalleryFragment.VH) holder;
            vh.tvLoading.setTextColor(Color.WHITE);
            // With a layout manager other than a grid, binding only sets the text colour.
            if (!(mBinding.templateRecycler.getLayoutManager() instanceof GridLayoutManager)) {
            } else {
                // Wraps whatever span lookup the grid currently has, so every bind adds another
                // layer around the previous one.
                WrapperSpanSizeLookup wrapperSpanSizeLookup = new WrapperSpanSizeLookup(((GridLayoutManager) mBinding.templateRecycler.getLayoutManager()).getSpanSizeLookup(), loadingListItemSpanLookup, wrapperAdapter);
                ((GridLayoutManager) mBinding.templateRecycler.getLayoutManager()).setSpanSizeLookup(wrapperSpanSizeLookup);
            }
        }
    }

    @Override
    public void goToPremium() {
        Bundle bundle = new Bundle();
        bundle.putString("payment_init", "template carousel");
        startActivity(PaymentActivity.newInent(getActivity(), bundle));
    }

    @Override
    public void toggleFavourite(long id, boolean isFavourite) {
        mFavouriteViewModel.removeTemplateAsFavouriteItem(id);
        lastUnfavouriteId = id;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem reward) {
        showDownloadProgress();
        if (mCurrentItem.isFixed()) {
            downloadAssetsCreateFixedProject(mCurrentItem, true);
        } else {
            downloadAssetsCreateDynamicProject(mCurrentItem, true);
        }
    }

    public void showRewardedVideo() {
        // Without a loaded ad this only requests one. The reward arrives through onUserEarnedReward.
        if (rewardedInterstitialAd == null) {
            loadAd();
            return;
        }
        // This fragment is passed as the reward listener; the ad object is dropped after showing
        // because each loaded ad is shown only once, and a new load begins.
        rewardedInterstitialAd.show(getActivity(), this);
        rewardedInterstitialAd = null;
        loadAd();
    }

    /**
     * Offers two choices: watching an ad, which leads to onUserEarnedReward, or going to payment
     * tagged "create Project"; each choice closes the dialog.
     */
    private void showPurchaseDialog() {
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
                bundle.putString("payment_init", "create Project");
                startActivity(PaymentActivity.newInent(getActivity(), bundle));
                purchaseDialogFragment.dismiss();
            }

        });
        // Shown with the tag "pay" through the fragment manager.
        purchaseDialogFragment.show(getFragmentManager(), "pay");

    }

}
