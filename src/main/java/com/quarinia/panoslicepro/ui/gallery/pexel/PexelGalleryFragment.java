/*
 * Each request goes through the activity-scoped CanvasViewmodel, which answers through the
 * PexelNavigator methods set here. pexelResponse and loadNextPage both go to showPage, which
 * replaces or appends rows and records the page number and whether everything is loaded. Paginate
 * reads isLoading and hasLoadedAllItems, and calls onLoadMore as the grid nears its end. A search
 * or a retry restarts from page 1. A tapped photo's three URLs go to the host listener, which must
 * be set with setMonImageClickCanvas before any tap.
 */
package com.quarinia.panoslicepro.ui.gallery.pexel;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemCreator;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.PexelResponse;
import com.quarinia.panoslicepro.databinding.FragmentPexelGalleryBinding;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasViewmodel;

/**
 * The Pexels tab of the add-image sheet: curated photos, paged as the list scrolls, or the photos
 * matching a searched word. A picked photo's URLs (square, story and landscape sizes) go to the
 * canvas, which downloads the one its aspect needs.
 */
public class PexelGalleryFragment extends Fragment implements PexelNavigator, PexelAdapter.OnPexelImageClickListener, Paginate.Callbacks {

    /**
     * Page size sent with every request; it is also the step between the pages shown.
     */
    private static final int PER_PAGE = 20;

    private FragmentPexelGalleryBinding mBinding;
    private CanvasViewmodel mCanvasViewmodel;
    private PexelAdapter mAdapter;
    private Paginate mPaginate;
    private onImageClickCanvas mOnImageClickCanvas;
    /**
     * Passed unchanged with every picked photo; the no-argument constructor leaves it false.
     */
    private boolean isReplaceImage;
    private boolean isLoading;
    private boolean hasLoadedAllItems;
    /**
     * Number of the last page shown; onLoadMore asks for the page after it.
     */
    private int mPage;
    /**
     * Null means curated photos; otherwise the trimmed search word used for every page.
     */
    private String mQuery;

    public interface onImageClickCanvas {
        void onSubmitImageCanvas(String inst_sq_url, String inst_story_url, String landscape_url, boolean isPexelImageReplace);

        void onclose();
    }

    /**
     * Loading row of a paged list: a spinner with its text.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public TextView tvLoading;

        public VH(View itemView) {
            super(itemView);
            tvLoading = itemView.findViewById(R.id.tvLoading);
        }
    }

    public PexelGalleryFragment() {
    }

    public PexelGalleryFragment(boolean isReplaceImage) {
        this.isReplaceImage = isReplaceImage;
    }

    public void setMonImageClickCanvas(onImageClickCanvas mOnImageClickCanvas) {
        this.mOnImageClickCanvas = mOnImageClickCanvas;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentPexelGalleryBinding.inflate(inflater, container, false);
        mBinding.setPexelGallery(this);
        // The canvas and both template workspaces build this view model with the app's factory.
        mCanvasViewmodel = ViewModelProviders.of(requireActivity()).get(CanvasViewmodel.class);
        // The view model sends its Pexels answers to whichever gallery registered here last.
        mCanvasViewmodel.setPexelNavigator(this);
        mAdapter = new PexelAdapter(this);
        mBinding.pexelGalleryRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mBinding.pexelGalleryRecycler.setAdapter(mAdapter);
        // Set before Paginate is built, so Paginate does not call onLoadMore before page 1 has
        // arrived.
        isLoading = true;
        mPaginate = Paginate.with(mBinding.pexelGalleryRecycler, this)
                .setLoadingTriggerThreshold(4)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                .build();
        // This only attaches the search listener, so it has to run after the binding exists.
        getSearchResult();
        loadFirstPage();
        return mBinding.getRoot();
    }

    private void loadFirstPage() {
        mBinding.linearOffline.setVisibility(View.GONE);
        mBinding.pexelsBarProcessing.setVisibility(View.VISIBLE);
        isLoading = true;
        // Page 1 of the curated list or of the current search, depending on mQuery.
        if (mQuery == null) {
            mCanvasViewmodel.getPexelPhotos(1, PER_PAGE);
        } else {
            mCanvasViewmodel.getPexelSearchPhotos(mQuery, 1, PER_PAGE);
        }
    }

    /**
     * Searches for the typed word when the keyboard's search key is pressed; an empty box goes back
     * to the curated photos.
     */
    public void getSearchResult() {
        mBinding.searchView.setOnEditorActionListener((view, actionId, event) -> {
            String query = view.getText().toString().trim();
            // An empty or whitespace-only box sets mQuery to null, which switches back to curated
            // photos.
            mQuery = query.isEmpty() ? null : query;
            ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
            // The current rows stay until the new page 1 arrives; showPage then replaces them.
            loadFirstPage();
            return true;
        });
    }

    public void onRetry() {
        loadFirstPage();
    }

    @Override
    public void onLoadMore() {
        // Paginate will not call again until showPage or handleError clears this flag.
        isLoading = true;
        mBinding.pexelprobressBarProcessing.setVisibility(View.VISIBLE);
        if (mQuery == null) {
            // Curated later pages use getPexelMorePhotos. Search pages reuse the search call, and
            // pexelResponse appends them because their page number is above 1.
            mCanvasViewmodel.getPexelMorePhotos(mPage + 1, PER_PAGE);
        } else {
            mCanvasViewmodel.getPexelSearchPhotos(mQuery, mPage + 1, PER_PAGE);
        }
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return hasLoadedAllItems;
    }

    /**
     * A first page replaces the list; a search's later pages come here too and are added.
     */
    @Override
    public void pexelResponse(PexelResponse response) {
        // A page number of 1 or less counts as a first page, so the list is replaced; for example,
        // page 3 of a search is appended.
        showPage(response, response.getPage() <= 1);
    }

    @Override
    public void loadNextPage(PexelResponse response) {
        showPage(response, false);
    }

    private void showPage(PexelResponse response, boolean isFirstPage) {
        isLoading = false;
        mBinding.pexelsBarProcessing.setVisibility(View.GONE);
        mBinding.pexelprobressBarProcessing.setVisibility(View.GONE);
        // Both spinners are hidden, whether this was a first page or a later one.
        mPage = response.getPage();
        if (isFirstPage) {
            mAdapter.setPhotos(response.getPhotos());
        } else {
            mAdapter.addPhotos(response.getPhotos());
        }
        // Done once the rows reach the reported total. With 45 results in pages of 20, the rows go
        // 20, 40, 45, and the flag turns true after page 3.
        hasLoadedAllItems = mAdapter.getItemCount() >= response.getTotalResults();
        // Paginate stops showing the loading row and calling onLoadMore once this is false.
        mPaginate.setHasMoreDataToLoad(!hasLoadedAllItems);
    }

    @Override
    public void pexelSearchResponse(String query, PexelResponse response) {
        // Only a search's first page sends the grid back to the top; later pages keep the scroll
        // position.
        if (response.getPage() <= 1) {
            mBinding.pexelGalleryRecycler.scrollToPosition(0);
        }
    }

    @Override
    public void handleError(Throwable throwable) {
        // Clearing the flag lets Paginate or onRetry request again after a failure.
        isLoading = false;
        mBinding.pexelsBarProcessing.setVisibility(View.GONE);
        mBinding.pexelprobressBarProcessing.setVisibility(View.GONE);
        mBinding.linearOffline.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPexelImageClick(PexelResponse.PexelData photo) {
        // The large, portrait and landscape sources fill the square, story and landscape slots, in
        // that order. The listener is then told to close.
        mOnImageClickCanvas.onSubmitImageCanvas(photo.getSrc().getLarge(), photo.getSrc().getPortrait(),
                photo.getSrc().getLandscape(), isReplaceImage);
        mOnImageClickCanvas.onclose();
    }

    /**
     * The loading row shown under the photos while the next page is fetched.
     */
    private class CustomLoadingListItemCreator implements LoadingListItemCreator {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_loading_list_item, parent, false));
        }

        /**
         * The text is made white on every bind; the rest of the row comes from the custom layout.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((VH) holder).tvLoading.setTextColor(Color.WHITE);
        }
    }
}
