/*
 * Shows the user's favourite templates of one aspect ratio as a vertical list and turns a tapped
 * template into a new project. The activity-scoped FavouriteViewModel fetches pages and reports
 * back through the navigator methods here: the first page builds the list, later pages are
 * filtered by ratio and appended, and an unfavourite response removes the recorded item. A tap
 * opens payment, offers a purchase dialog whose rewarded ad resumes the same template, or resolves
 * image assets on a background HandlerThread. After that, it asks the view model on the main
 * thread to create a fixed or dynamic project, whose id opens the matching canvas screen.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.view.custom.EndlessRecyclerViewScrollListener;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.data.model.api.TemplateLink;
import com.quarinia.panoslicepro.data.model.api.TemplateListResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateMessageResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateMeta;
import com.quarinia.panoslicepro.databinding.FragmentTemplateCarousalFavouriteBinding;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.quarinia.panoslicepro.ui.gallery.pexel.WrapperAdapter;
import com.quarinia.panoslicepro.ui.gallery.pexel.WrapperSpanSizeLookup;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.template.common.TemplatePurchaseDialogFragment;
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
 * Acts as the list adapter's listener, the view model's navigator, the pagination callbacks and
 * the rewarded ad's reward listener, so all of these flows meet in this one instance and share its
 * fields.
 */
public class CarouselFragment extends Fragment implements ITemplateFavouriteAdapterListener, Paginate.Callbacks, FavouriteNavigator, OnUserEarnedRewardListener {

  private FragmentTemplateCarousalFavouriteBinding mBinding;

  private FavouriteViewModel mFavouriteViewModel;
  private CarouselAdapter mCarouselAdapter;
  private List<TemplateItem> mResponseList;
  private String mSelectedRatio;
  private ProgressDialog mProgressDialog;

  /**
   * Id of the template whose removal was last requested; -1 means no removal is pending, and
   * afterUnfavouriteItem then does nothing.
   */
  private long lastUnfavouriteId = -1;
  /**
   * Set by onLoadMore and cleared when a page arrives, so it is true only while a request made
   * through the pagination callbacks is in flight.
   */
  private boolean isLoading;

  /**
   * Paging meta from the latest response; loadNextPage and hasLoadedAllItems read it, so both need
   * a page to have arrived first.
   */
  private TemplateMeta mTemplateMeta;
  private Paginate mPaginate;
  private TemplateLink mTempalteLink;
  /**
   * Page counter reset to 1 by the first page and increased by onLoadMore and again by each
   * arriving later page.
   */
  int nPageCount;

  /**
   * Template from the last tap, kept so that the reward callback can build the same project after
   * the ad.
   */
  private TemplateItem mCurrentItem;
  private String mCategorySlug;
  private String mPlatformType;
  private FavouriteActivity mListener;

  private List<String> mTemplateImageList;

  /**
   * Single background thread for asset resolution; its handler runs posted tasks one at a time, so
   * two quick taps queue rather than overlap.
   */
  private HandlerThread mUiInitThread;
  private Handler mUiInitHandler;
  private EndlessRecyclerViewScrollListener endlessScrollListener;

  /**
   * The ratio travels in the arguments bundle so that it is restored with the fragment; onCreate
   * reads it back under the same key.
   */
  public static CarouselFragment getInstance(String selectedRatio) {
    CarouselFragment fragment = new CarouselFragment();
    Bundle args = new Bundle();
    args.putString("selectedRatio", selectedRatio);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mSelectedRatio = getArguments().getString("selectedRatio");
    }
    // The thread must be started before getLooper is called, or the handler could not be built on
    // it.
    mUiInitThread = new HandlerThread("UiHandler");
    mUiInitThread.start();
    mUiInitHandler = new Handler(mUiInitThread.getLooper());
    // The rewarded ad is loaded at creation, so it may be ready by the time the purchase dialog
    // offers it.
    loadAd();
  }

  private RewardedInterstitialAd rewardedInterstitialAd;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflates with the container's context, so this relies on a non-null container.
    mBinding = FragmentTemplateCarousalFavouriteBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
    // Scoped to the activity, so the view model outlives this view; registering as navigator lets
    // its results come back to this fragment.
    mFavouriteViewModel = ViewModelProviders.of(requireActivity()).get(FavouriteViewModel.class);
    mFavouriteViewModel.setFavouriteNavigator(this);
    return mBinding.getRoot();
  }

  /**
   * Fills rewardedInterstitialAd asynchronously; until the load callback runs, the field stays
   * null and showRewardedVideo only starts another load.
   */
  public void loadAd() {
    RewardedInterstitialAd.load(getActivity(), getString(R.string.ad_unit_favourite_carousel_reward),
      new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
        @Override
        public void onRewardedInterstitialAdLoaded(@NonNull RewardedInterstitialAd rewardedAd) {
          // Stored only on success; the full-screen callbacks set below take no action.
          rewardedInterstitialAd = rewardedAd;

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

        // A failed load leaves the field null; no retry happens here, the next showRewardedVideo
        // call loads again.
        @Override
        public void onRewardedInterstitialAdFailedToLoad(int errorCode) {
          super.onRewardedInterstitialAdFailedToLoad(errorCode);
        }
      });
  }


  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Offline, no request is made and no shimmer is chosen, so the list stays empty until the
    // fragment's view is created again.
    if (NetworkUtils.isNetworkConnected(getActivity())) {
      switch(mSelectedRatio.toLowerCase()) {
        case "square":
          mBinding.landscapeShimmer.setVisibility(View.GONE);
          mBinding.portraitShimmer.setVisibility(View.GONE);
          mBinding.squareShimmer.setVisibility(View.VISIBLE);
          break;
        case "portrait":
          mBinding.landscapeShimmer.setVisibility(View.GONE);
          mBinding.portraitShimmer.setVisibility(View.VISIBLE);
          mBinding.squareShimmer.setVisibility(View.GONE);
          break;
        case "landscape":
          mBinding.landscapeShimmer.setVisibility(View.VISIBLE);
          mBinding.portraitShimmer.setVisibility(View.GONE);
          mBinding.squareShimmer.setVisibility(View.GONE);
          break;
      }
      mBinding.shimmerFrameLayout.startShimmer();
      // The first page is requested with the ratio in upper case, e.g. "square" becomes "SQUARE",
      // while later page requests pass the ratio unchanged.
      mFavouriteViewModel.getAllFavouriteTemplateItem(mSelectedRatio.toUpperCase());

    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The host must be a FavouriteActivity; any other context throws ClassCastException here.
    mListener = (FavouriteActivity) context;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // quitSafely lets tasks already due finish before the looper stops, and later posts are
    // dropped.
    mUiInitThread.quitSafely();
  }

  public void setTemplateItemList(List<TemplateItem> templateItems) {
    Log.e("carouse", "mSelectedRatio" + mSelectedRatio);
    // The first call for each view builds the adapter, layout manager and scroll listener. Later
    // calls only add to the existing adapter.
    if (mCarouselAdapter == null || mBinding.templateRecycler.getAdapter() == null) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
      // Screen width and ratio are given to the adapter; every later page is appended to this same
      // adapter instance.
      mCarouselAdapter = new CarouselAdapter(templateItems, this, ScreenUtils.getScreenWidth(getActivity()), mSelectedRatio
      );
      mBinding.templateRecycler.setLayoutManager(layoutManager);
      mBinding.templateRecycler.setAdapter(mCarouselAdapter);

      // The listener's page argument is not passed on; loadNextPage takes the next page number
      // from the stored meta instead.
      endlessScrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
        @Override
        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
          loadNextPage(page);
        }
      };

      mBinding.templateRecycler.addOnScrollListener(endlessScrollListener);
    } else {
      mCarouselAdapter.addTemplateList(templateItems);
    }
    mCarouselAdapter.notifyDataSetChanged();
  }

  /**
   * Asks for the page after the meta's current page only while pages remain; e.g. current 2 of
   * last 5 requests 3, current 5 of 5 requests nothing.
   */
  private void loadNextPage(int page) {
    if (mTemplateMeta.getCurrentPage() < mTemplateMeta.getLastPage()) {
      mFavouriteViewModel.getAllFavouriteTemplateForPageItem(mTemplateMeta.getCurrentPage() + 1, mSelectedRatio);
    }
  }

  @Override
  public void updateAllFavouriteTemplateItem(TemplateListResponse templateListResponse) {
    // A fresh first page restarts the page count and the list.
    nPageCount = 1;
    // The shimmer placeholder is swapped for the real list once the first page is in.
    mBinding.shimmerFrameLayout.stopShimmer();
    mBinding.shimmerFrameLayout.setVisibility(View.GONE);
    mBinding.templateRecycler.setVisibility(View.VISIBLE);

    mResponseList = new ArrayList<>();

    List<TemplateItem> tempList = new ArrayList<>();


    for (TemplateItem item : templateListResponse.getData()) {

      // Ratio names match in any letter case. An item is kept when its aspect ratio
      // value contains the lower-case name, so a page may add fewer items than the server sent,
      // even none.
      switch (mSelectedRatio.toLowerCase()) {
        case "square":
        case "Square":

          if (item.getAspectRatioValue().contains("square")) {
            tempList.add(item);
          }
          break;
        case "landscape":
        case "Landscape":
          if (item.getAspectRatioValue().contains("landscape")) {
            tempList.add(item);
          }
          break;
        case "portrait":
        case "Portrait":
          if (item.getAspectRatioValue().contains("portrait")) {
            tempList.add(item);
          }
          break;
      }

    }


    // Links and meta are replaced on each response, so paging always continues from the latest
    // page reported.
    mTempalteLink = templateListResponse.getLinks();

    this.mTemplateMeta = templateListResponse.getMeta();
    mResponseList.addAll(tempList);

    setTemplateItemList(mResponseList);
  }


  /**
   * Handles each later page: clears the loading flag, takes the new meta, applies the same ratio
   * filter as the first page and appends the kept items.
   */
  @Override
  public void updateTemplateListForPage(TemplateListResponse templateListResponse) {
    nPageCount++;

    isLoading = false;
    mTempalteLink = templateListResponse.getLinks();

    this.mTemplateMeta = templateListResponse.getMeta();
    List<TemplateItem> tempList = new ArrayList<>();

    for (TemplateItem item : templateListResponse.getData()) {

      switch (mSelectedRatio.toLowerCase()) {
        case "square":
        case "Square":
          if (item.getAspectRatioValue().contains("square")) {
            tempList.add(item);
          }
          break;
        case "landscape":
        case "Landscape":
          if (item.getAspectRatioValue().contains("landscape")) {
            tempList.add(item);
          }
          break;
        case "portrait":
        case "Portrait":
          if (item.getAspectRatioValue().contains("portrait")) {
            tempList.add(item);
          }
          break;
      }

    }


    // Items go both to mResponseList and to the adapter; mResponseList is the copy that
    // afterUnfavouriteItem edits and hands back to the adapter.
    mResponseList.addAll(tempList);
    mCarouselAdapter.addTemplateList(tempList);
    mCarouselAdapter.notifyDataSetChanged();
  }

  /**
   * Runs on the server's reply to a removal; it needs the id recorded by toggleFavourite, and
   * afterwards it resets that id to -1 so that a repeated reply changes nothing.
   */
  @Override
  public void afterUnfavouriteItem(TemplateMessageResponse templateMessageResponse) {
    if (lastUnfavouriteId != -1) {
      // Only the first item with a matching id is removed; the loop stops there, so duplicates
      // after it stay.
      Iterator<TemplateItem> it = mResponseList.iterator();
      while (it.hasNext()) {
        TemplateItem item = it.next();
        if (item.getId() == lastUnfavouriteId) {
          it.remove();
          break;
        }
      }
      lastUnfavouriteId = -1;
      // The whole list is handed back to the adapter rather than one row removed, then redrawn.
      mCarouselAdapter.setTemplateList(mResponseList);
      mCarouselAdapter.notifyDataSetChanged();
      showToast(templateMessageResponse.getMessage());
    }
  }


  /**
   * Opens the dynamic canvas for the new project; unlike the two-argument form, it does not hide
   * the progress dialog.
   */
  @Override
  public void openCanvasActivity(long projectId) {
    Bundle canvasBundle = new Bundle();
    canvasBundle.putLong("projectId", projectId);
    canvasBundle.putBoolean("isAutoSaveShown", true);
    startActivity(TemplateDyamicCanvasActivity.newIntent(getActivity(), canvasBundle));
  }

  /**
   * Hides the download dialog, then chooses the canvas screen by the project's fixed flag; both
   * screens get the same bundle keys.
   */
  @Override
  public void openCanvasActivity(long projectId, boolean hasFixedCanvas) {
    hideProgressDialogue();
    Bundle canvasBundle = new Bundle();
    canvasBundle.putLong("projectId", projectId);
    canvasBundle.putBoolean("isAutoSaveShown", true);
    if (hasFixedCanvas)
      startActivity(TemplateFixedCanvasActivity.newIntent(getActivity(), canvasBundle));
    else
      startActivity(TemplateDyamicCanvasActivity.newIntent(getActivity(), canvasBundle));
  }

  /**
   * Ends any download progress so that the user can act on the error message.
   */
  @Override
  public void showNetworkError(String message) {
    hideProgressDialogue();
    showToast(message);
  }

  /**
   * Snackbar anchored on the list and restyled to black 16sp Roboto text before CustomSnackBar
   * applies its own settings; it needs an attached activity for the font.
   */
  private void showToast(String message) {
    Snackbar snackbar = Snackbar.make(mBinding.templateRecycler, message, Snackbar.LENGTH_SHORT);
    TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
    textView.setTextColor(Color.BLACK);
    textView.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.roboto));
    textView.setTextSize(16f);
    CustomSnackBar.configSnackbar(getActivity(), snackbar);
    snackbar.show();
  }

  /**
   * Pagination callback: marks loading and asks for page nPageCount after incrementing it, e.g. 1
   * after the first page becomes a request for page 2.
   */
  @Override
  public void onLoadMore() {
    isLoading = true;
    nPageCount++;

    mFavouriteViewModel.getAllFavouriteTemplateForPageItem(nPageCount);

  }

  @Override
  public boolean isLoading() {
    return isLoading;
  }

  /**
   * True when the meta's current and last pages are equal, e.g. page 3 of 3; it reads
   * mTemplateMeta, so a page must have arrived first.
   */
  @Override
  public boolean hasLoadedAllItems() {
    return mTemplateMeta.getCurrentPage().equals(mTemplateMeta.getLastPage());
  }

  /**
   * Builds the row shown while a page loads, reusing the gallery's view holder class and its
   * loading text view.
   */
  public class CustomLoadingListItemCreator implements LoadingListItemCreator {
    WrapperAdapter wrapperAdapter;
    LoadingListItemSpanLookup loadingListItemSpanLookup;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).
        inflate(R.layout.custom_loading_list_item, parent, false);
      return new PexelGalleryFragment.VH(view);

    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ((PexelGalleryFragment.VH) viewHolder).tvLoading.setTextColor(Color.WHITE);

      // Only with a grid layout manager is the span lookup wrapped, so that the loading row is
      // sized through WrapperSpanSizeLookup.
      if (mBinding.templateRecycler.getLayoutManager() instanceof GridLayoutManager) {
        WrapperSpanSizeLookup wrapperSpanSizeLookup = new WrapperSpanSizeLookup(
          ((GridLayoutManager) mBinding.templateRecycler.getLayoutManager()).getSpanSizeLookup(),
          loadingListItemSpanLookup, wrapperAdapter);
        ((GridLayoutManager) mBinding.templateRecycler.getLayoutManager())
          .setSpanSizeLookup(wrapperSpanSizeLookup);
      }
    }
  }


  /**
   * Stores the tapped item, then picks one of three paths from its premium flag, the user's paid
   * state and the free project count left.
   */
  @Override
  public void navigateToTemplateEditingScreen(TemplateItem templateItem) {
    mCurrentItem = templateItem;
    // A premium template for an unpaid user goes to payment, tagged with the display ratio and id,
    // e.g. "Square:42".
    if (templateItem.isPremium() && !mFavouriteViewModel.isPaidUser()) {
      Bundle bundle = new Bundle();
      bundle.putString("payment_init", templateItem.getAspectRatioDisplay() + ":" + templateItem.getId());
      startActivity(PaymentActivity.newInent(getActivity(), bundle));
    } else if (!templateItem.isPremium() && !mFavouriteViewModel.isPaidUser() && mFavouriteViewModel.getFreeProjectReminding() <= 0) {
      // Reached for a free template when the user is unpaid and the free count is 0 or less; the
      // dialog lets them watch an ad or pay.
      showPurchaseDialog();
    } else {
      // Paid users, and unpaid users with free projects left, go straight to download with
      // isRewarded false.
      showDownloadProgress();
      if (templateItem.isFixed())
        downloadAssetsCreateFixedProject(templateItem, false);
      else
        downloadAssetsCreateDynamicProject(templateItem, false);
    }
  }

  /**
   * Builds the request on the calling thread, then resolves image URIs for sticker, sticker_png
   * and image items in the background. Items of other types, or whose lookup returns null, keep
   * their previous mImageUri.
   */
  private void downloadAssetsCreateDynamicProject(TemplateItem templateItem, boolean isRewarded) {
    ProjectCreateRequest projectCreateRequest = TemplateBuilderHelper.createDynamicProjectRequest(templateItem);
    List<PanoCanvasModel> canvasModelList = projectCreateRequest.getCanvasItemList();

    // Image lookups run on the background thread so that the main thread stays free; the same
    // request object is then passed to the view model.
    mUiInitHandler.post(new Runnable() {
      @Override
      public void run() {
        for (int i = 0; i < canvasModelList.size(); i++) {
          PanoCanvasModel panoCanvasModel = canvasModelList.get(i);
          // Checked per item: once detached, the remaining items are skipped and no project is
          // requested.
          if (getActivity() != null) {
            if (panoCanvasModel.mItemType.equals("sticker")) {
              if (panoCanvasModel.mStickerURL != null) {
                Uri imageUri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), panoCanvasModel.mStickerURL);
                if (imageUri != null)
                  panoCanvasModel.mImageUri = imageUri.toString();
              } else if (panoCanvasModel.mServerUrl != null) {
                Uri imageUri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), panoCanvasModel.mServerUrl);
                if (imageUri != null)
                  panoCanvasModel.mImageUri = imageUri.toString();
              }
            } else if (panoCanvasModel.mItemType.equals("sticker_png")) {
              if (panoCanvasModel.mStickerURL != null) {
                Uri imageUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mStickerURL);
                if (imageUri != null)
                  panoCanvasModel.mImageUri = imageUri.toString();
              } else if (panoCanvasModel.mServerUrl != null) {
                Uri imageUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mServerUrl);
                if (imageUri != null)
                  panoCanvasModel.mImageUri = imageUri.toString();
              }
            } else if (panoCanvasModel.mItemType.equals("image")) {
              if (panoCanvasModel.mServerUrl != null) {
                Uri imageUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mServerUrl);
                if (imageUri != null)
                  panoCanvasModel.mImageUri = imageUri.toString();
              }
            }
          }
        }

        // Project creation goes back to the main thread, tagged with the source "Favourite" and
        // the reward flag.
        if (getActivity() != null) {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              mFavouriteViewModel.createProject(templateItem, projectCreateRequest, "Favourite", isRewarded);
            }
          });
        }
      }
    });
  }


  /**
   * Same pattern as the dynamic path but with a request built from the template JSON, and it also
   * resolves border and mask images before asking for a fixed-template project.
   */
  private void downloadAssetsCreateFixedProject(TemplateItem templateItem, boolean isRewarded) {
    try {
      // Parsing happens on the calling thread; a JSONException skips all asset work, and the catch
      // below closes the dialog.
      ProjectCreateRequest finalProjectCreateRequest = TemplateBuilderHelper.returnProjectCreateRequestFromTemplate(templateItem, getActivity());
      List<PanoCanvasModel> canvasModelList = finalProjectCreateRequest.getCanvasItemList();
      mUiInitHandler.post(new Runnable() {
        @Override
        public void run() {
          for (int i = 0; i < canvasModelList.size(); i++) {
            PanoCanvasModel panoCanvasModel = canvasModelList.get(i);
            if (getActivity() != null) {
              if (panoCanvasModel.mItemType.equals("sticker")) {
                if (panoCanvasModel.mStickerURL != null) {
                  Uri imageUri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), panoCanvasModel.mStickerURL);
                  if (imageUri != null)
                    panoCanvasModel.mImageUri = imageUri.toString();
                } else if (panoCanvasModel.mServerUrl != null) {
                  Uri imageUri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), panoCanvasModel.mServerUrl);
                  if (imageUri != null)
                    panoCanvasModel.mImageUri = imageUri.toString();
                }
              } else if (panoCanvasModel.mItemType.equals("sticker_png")) {
                if (panoCanvasModel.mStickerURL != null) {
                  Uri imageUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mStickerURL);
                  if (imageUri != null)
                    panoCanvasModel.mImageUri = imageUri.toString();
                } else if (panoCanvasModel.mServerUrl != null) {
                  Uri imageUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mServerUrl);
                  if (imageUri != null)
                    panoCanvasModel.mImageUri = imageUri.toString();
                }
              } else if (panoCanvasModel.mItemType.equals("border_image")) {
                if (panoCanvasModel.mBorderImageData.getSrc() != null) {
                  Uri imageUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mBorderImageData.getSrc());
                  if (imageUri != null)
                    panoCanvasModel.mImageUri = imageUri.toString();
                }
              } else if (panoCanvasModel.mItemType.equals("mask_image")) {


                // A mask item needs two URIs: the image itself into mImageUri and its mask into
                // the mask data; each is set only when lookup succeeds.
                if (panoCanvasModel.mMaskImageData.getUrl() != null) {
                  Uri imageUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mMaskImageData.getUrl());
                  if (imageUri != null)
                    panoCanvasModel.mImageUri = imageUri.toString();
                }
                if (panoCanvasModel.mMaskImageData.getMaskUrl() != null) {
                  Uri maskUri = QuariNiaImageUtils.returnImageUri(getActivity(), panoCanvasModel.mMaskImageData.getMaskUrl());
                  if (maskUri != null)
                    panoCanvasModel.mMaskImageData.setMaskUri(maskUri.toString());
                }

              }
            }
          }
          if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                mFavouriteViewModel.createFixedTemplateProject(templateItem, finalProjectCreateRequest, "Favourite", isRewarded);
              }
            });
          }
        }
      });
    } catch (JSONException e) {
      // No project is created on this path, so the dialog opened before the call is closed here.
      e.printStackTrace();
      hideProgressDialogue();
    }
  }

  /**
   * Each call creates a new non-cancelable dialog and replaces the field, so hideProgressDialogue
   * only ever closes the latest one.
   */
  private void showDownloadProgress() {
    mProgressDialog = new ProgressDialog(getActivity());
    mProgressDialog.setTitle(getActivity().getString(R.string.please_wait));
    mProgressDialog.setMessage(getActivity().getString(R.string.downloading_template));
    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    mProgressDialog.setIndeterminate(true);
    mProgressDialog.setCancelable(false);
    // Clearing both formats hides the number and percent text, leaving only the indeterminate bar
    // and message.
    mProgressDialog.setProgressNumberFormat(null);
    mProgressDialog.setProgressPercentFormat(null);
    mProgressDialog.show();
  }

  /**
   * Does nothing when no dialog was ever created or it is already closed.
   */
  private void hideProgressDialogue() {
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }

  /**
   * Opens payment tagged "template carousel", unlike the "create Project" tag used by the purchase
   * dialog.
   */
  @Override
  public void goToPremium() {
    Bundle bundle = new Bundle();
    bundle.putString("payment_init", "template carousel");
    startActivity(PaymentActivity.newInent(getActivity(), bundle));

  }

  /**
   * Every call asks for removal, whatever val holds; the id is kept so afterUnfavouriteItem can
   * find the row once the server replies.
   */
  @Override
  public void toggleFavourite(long id, boolean val) {
    mFavouriteViewModel.removeTemplateAsFavouriteItem(id);
    lastUnfavouriteId = id;
  }

  /**
   * Resumes the template saved by the last tap with isRewarded true, showing the same progress
   * dialog as a normal download.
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

  public void showRewardedVideo() {
    // Without a loaded ad another load is started and nothing is shown. A shown ad is used up, so
    // the next one is loaded. This fragment receives the reward callback.
    if (rewardedInterstitialAd == null) {
      loadAd();
      return;
    }
    rewardedInterstitialAd.show(getActivity(), this);
    rewardedInterstitialAd = null;
    loadAd();
  }
  /*
      Show Purchase Dialog
   */
  private void showPurchaseDialog() {
    // Offers two ways past the free limit; each choice dismisses the dialog after starting its
    // action.
    TemplatePurchaseDialogFragment purchaseDialogFragment = new TemplatePurchaseDialogFragment();
    purchaseDialogFragment.setiPurchaseDialogInterface(new TemplatePurchaseDialogFragment.IPurchaseDialogInterface() {
      @Override
      public void watchAd() {
        // The reward, if earned, arrives later in onUserEarnedReward and continues with
        // mCurrentItem.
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
    purchaseDialogFragment.show(getFragmentManager(), "pay");
  }

}
