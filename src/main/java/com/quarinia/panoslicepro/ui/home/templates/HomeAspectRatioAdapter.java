/*
 * Displays a list of aspect ratio choices as cards. Each card is sized from its item's width and
 * height in dp, converted to pixels, and shows the item's icon and two texts. Tapping a card
 * passes that item to the listener given through setListener.
 */
package com.quarinia.panoslicepro.ui.home.templates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ui.home.project.data.AspectRatioData;
import com.quarinia.panoslicepro.utils.ScreenUtils;

import java.util.List;

public class HomeAspectRatioAdapter extends RecyclerView.Adapter<HomeAspectRatioAdapter.HomeAspectRatioHolder> {

    /**
     * Kept by reference as passed to the constructor; a null list gives zero rows.
     */
    private List<AspectRatioData> mAspectRatioList;
    private IHomeAspectAdapterListener mListener;

    /**
     * Must be called before any card can be tapped, since the click handler calls the listener
     * directly.
     */
    public void setListener(IHomeAspectAdapterListener listener) {
        mListener = listener;
    }

    public HomeAspectRatioAdapter(List<AspectRatioData> aspectRatioList) {
        mAspectRatioList = aspectRatioList;
    }

    @NonNull
    @Override
    public HomeAspectRatioAdapter.HomeAspectRatioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_aspect_ratio_item_home, parent, false);
        return new HomeAspectRatioHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull HomeAspectRatioHolder holder, int position) {
        // A new click listener is set on every bind, capturing this position, so a recycled view
        // reports the item it currently shows.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.aspectRatioSelected(mAspectRatioList.get(position));
            }
        });
        holder.bind(mAspectRatioList.get(position));
    }

    @Override
    public int getItemCount() {
        // For example, a list of four ratios gives four cards, and a null list gives none.
        return mAspectRatioList != null ? mAspectRatioList.size() : 0;
    }

    public static class HomeAspectRatioHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ImageView mIconImage;
        public TextView mAspectTV;
        public TextView mAspectValueTV;
        public CardView mItemCard;

        /**
         * Each child view is looked up once here, so bind only sets values on cached views.
         */
        public HomeAspectRatioHolder(View view) {
            super(view);
            mView = view;
            mAspectTV = view.findViewById(R.id.aspectTitle);
            mIconImage = view.findViewById(R.id.itemIcon);
            mItemCard = view.findViewById(R.id.itemCard);
            mAspectValueTV = view.findViewById(R.id.itemRatio);
        }

        public void bind(AspectRatioData aspectRatioData) {
            // The card's width and height come from the data in dp, so each card's proportions
            // follow the item's own width and height values.
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ScreenUtils.dpToPx(aspectRatioData.getWidth()),
                            ScreenUtils.dpToPx(aspectRatioData.getHeight()));
            mItemCard.setLayoutParams(params);
            mIconImage.setImageResource(aspectRatioData.getDrawableIcon());
            // The title goes into the itemRatio view and the display text into the aspectTitle
            // view.
            mAspectValueTV.setText(aspectRatioData.getTitle());
            String aspectText = aspectRatioData.getDisplayText();
            mAspectTV.setText(aspectText);
        }

    }

    /**
     * Implemented by whoever must react when the user picks a ratio card.
     */
    public interface IHomeAspectAdapterListener {
        public void aspectRatioSelected(AspectRatioData aspectRatioData);
    }
}
