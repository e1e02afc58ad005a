/*
 * Bottom sheet that loads sticker categories and a category's stickers through its own
 * StickerViewModel and shows them in two recyclers. onCreate builds the view model and registers
 * the sheet as its navigator. onCreateView fetches all categories; that response fills the
 * category row and fetches the first category, and each category response replaces the sticker
 * grid's adapter. A sticker tap calls the listener and then dismisses the sheet.
 */
package com.quarinia.panoslicepro.ui.canvas.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.model.api.StickerCategoryData;
import com.quarinia.panoslicepro.data.model.api.StickerCategoryResponse;
import com.quarinia.panoslicepro.data.model.api.StickerResponse;
import com.quarinia.panoslicepro.data.model.db.StickerResponseData;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-sticker sheet: a row of categories above the chosen category's stickers. A tap on a
 * sticker hands its position, the category's sticker urls and premium flags and the tapped view
 * to the listener, then closes the sheet. Premium stickers carry a lock.
 */
public class StickerBottomFragment extends BottomSheetDialogFragment implements StickerNavigator {

    /**
     * Set only by newInstance; sticker taps call it directly, so create the sheet through
     * newInstance.
     */
    private OnFragmentListene mListener;
    private StickerViewModel mStickerViewModel;
    private RecyclerView mCategoryRecycler;
    private RecyclerView mStickerRecycler;

    public static StickerBottomFragment newInstance(OnFragmentListene listener) {
        StickerBottomFragment fragment = new StickerBottomFragment();
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sheet is not injected; it builds its view model from the host screen's data manager.
        BaseViewModel<?> hostViewModel = ((BaseActivity<?, ?>) requireActivity()).getViewModel();
        // Scoped to this fragment rather than the activity, so each sheet gets its own
        // StickerViewModel. The host must be a BaseActivity, or the cast above throws
        // ClassCastException.
        mStickerViewModel = ViewModelProviders.of(this, new ViewModelProviderFactory(hostViewModel.getDataManager(),
                hostViewModel.getSchedulerProvider())).get(StickerViewModel.class);
        // Registered before onCreateView starts the first fetch, so that fetch's result has a
        // navigator to reach.
        mStickerViewModel.setNavigator(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_bottom, container, false);
        mCategoryRecycler = view.findViewById(R.id.stickerCategoryRecycler);
        mCategoryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mStickerRecycler = view.findViewById(R.id.stickerRecycler);
        mStickerRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The fetch starts only after both recyclers have layout managers, because its results set
        // adapters on them.
        mStickerViewModel.fetchAllSticker();
        return view;
    }

    /**
     * This sheet ignores the recent-sticker list; only the two fetch results are shown.
     */
    @Override
    public void updateStickerRecentResponse(List<StickerResponseData> stickerList) {
    }

    /**
     * Lists the categories and opens the first one.
     */
    @Override
    public void updateStickerResposne(StickerResponse response) {
        List<String> categories = response.getData().getStickerCategory();
        mCategoryRecycler.setAdapter(new CategoryAdapter(categories));
        // With no categories, no category fetch runs and the sticker grid stays empty.
        if (!categories.isEmpty()) {
            mStickerViewModel.fetchCategorySticker(categories.get(0));
        }
    }

    @Override
    public void updateStickerSpecificResposne(StickerCategoryResponse response) {
        // Each category response swaps in a new adapter, so the grid shows the category whose
        // response arrived last.
        mStickerRecycler.setAdapter(new StickerAdapter(response.getCategoryData()));
    }

    private class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> mCategories;

        CategoryAdapter(List<String> categories) {
            mCategories = categories;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sticker_category_item, parent, false);
            // Empty anonymous subclass because RecyclerView.ViewHolder is abstract; child views
            // are found by id at bind time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String category = mCategories.get(position);
            ((TextView) holder.itemView.findViewById(R.id.stickerCategoryName)).setText(category);
            // A tap fetches that category again even if it is the one already shown; its response
            // replaces the grid.
            holder.itemView.setOnClickListener(v -> mStickerViewModel.fetchCategorySticker(category));
        }

        @Override
        public int getItemCount() {
            return mCategories.size();
        }
    }

    private class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<String> mUrls;
        private final ArrayList<String> mDisplayUrls;
        private final ArrayList<Boolean> mPremium;

        /**
         * Copies the three lists into ArrayLists, the type the listener takes. Position i of each
         * list describes the same sticker: its full url, its display url and its premium flag.
         */
        StickerAdapter(StickerCategoryData data) {
            mUrls = new ArrayList<>(data.getStickerUrlList());
            mDisplayUrls = new ArrayList<>(data.getStickerDisplayUrlList());
            mPremium = new ArrayList<>(data.getStickerPremiumList());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sticker_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = holder.itemView.findViewById(R.id.stickerImage);
            // The grid loads the display url; the full url in mUrls is what goes to the listener.
            Glide.with(image).load(mDisplayUrls.get(position)).into(image);
            // The lock shows only when the sticker's premium flag is true; recycled cells are
            // reset either way.
            holder.itemView.findViewById(R.id.stickerLock).setVisibility(mPremium.get(position) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // Passes the whole url and premium lists with the position, so the receiver
                // indexes them itself; the sheet closes right after the listener returns.
                mListener.messageFromFragment(holder.getAdapterPosition(), mUrls, mPremium, v);
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from mUrls, so the display and premium lists must be at least as
            // long.
            return mUrls.size();
        }
    }

    /**
     * Receives the picked sticker.
     */
    public interface OnFragmentListene {
        /**
         * itemCode is the tapped position in urlList and isPaidList; view is the tapped grid cell.
         */
        void messageFromFragment(int itemCode, ArrayList<String> urlList, ArrayList<Boolean> isPaidList, View view);
    }
}
