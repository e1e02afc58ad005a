/*
 * Style panel for a text item with one option area, containerOptionPanel, that each button handler
 * clears and refills with its own controls. Those controls are the size and spacing sliders (shown
 * first), a font list loaded from the host's data manager, a background palette, or the alignment
 * and style toggles. All of them edit the same mTextViewData and report through changed(), which
 * passes a redraw flag on. The callback must be set with setmOnTextChangedCallBackListener before
 * the user touches any control.
 */
package com.quarinia.panoslicepro.ui.canvas.textcontainer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.view.adapter.common.ColorAdapter;
import com.quarinia.panoslicepro.BR;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.databinding.AlignmentFontStyleLayoutBinding;
import com.quarinia.panoslicepro.databinding.FragmentNewTextBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The style panel of the selected text item: font, size and spacing, colour, alignment and
 * bold / italic / underline / strike. Every change is written into the item's text data (the
 * "texttData" argument) and reported through onTextContentChange.
 */
public class NewTextFragment extends Fragment {

    private FragmentNewTextBinding mBinding;
    private OnTextChangedCallBack mOnTextChangedCallBack;
    /**
     * The object read from "texttData", or a fresh one; every control mutates it and hands this
     * same object to the callback.
     */
    private TextViewData mTextViewData;
    /**
     * Font list load; disposed in onDestroyView so a late result does not touch the destroyed
     * panel.
     */
    private Disposable mFontDisposable;

    public NewTextFragment() {
    }

    public void setmOnTextChangedCallBackListener(OnTextChangedCallBack callBack) {
        this.mOnTextChangedCallBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentNewTextBinding.inflate(inflater, container, false);
        // Exposes this fragment to the layout as the sliderFragment variable;
        // executePendingBindings applies it at once.
        mBinding.setVariable(BR.sliderFragment, this);
        mBinding.executePendingBindings();
        // Must be read before onFontSizeButtonClick below, which sets the sliders from it.
        mTextViewData = getArguments() != null && getArguments().getParcelable("texttData") != null
                ? getArguments().getParcelable("texttData") : new TextViewData();
        mBinding.getRoot().findViewById(R.id.textPanelClose).setOnClickListener(v -> mOnTextChangedCallBack.closeBottomSheet());
        onFontSizeButtonClick();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (mFontDisposable != null) {
            mFontDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Callers pass true for size, spacing, font, alignment, bold and italic, and false for
     * background colour, underline and strike.
     */
    private void changed(boolean shouldRedraw) {
        mOnTextChangedCallBack.onTextContentChange(mTextViewData, shouldRedraw);
    }

    /**
     * The keyboard icon opens the text entry dialog for the item's content.
     */
    public void showKeyboard() {
        // Only asks the callback through closeFragment; opening the entry dialog is up to the
        // host.
        mOnTextChangedCallBack.closeFragment();
    }

    /**
     * Lists the downloaded fonts, each written in itself.
     */
    public void onFontButtonClick() {
        // Each panel starts by clearing the option area, so only one panel's controls show at a
        // time.
        mBinding.containerOptionPanel.removeAllViews();
        RecyclerView fontRecycler = new RecyclerView(requireContext());
        fontRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.containerOptionPanel.addView(fontRecycler);
        // Fonts come from the host activity's data manager, so the host must be a BaseActivity.
        BaseViewModel<?> hostViewModel = ((BaseActivity<?, ?>) requireActivity()).getViewModel();
        // The list arrives on the ui scheduler and fills this panel's recycler; a load error
        // leaves it empty.
        mFontDisposable = hostViewModel.getDataManager().getAllFonts()
                .subscribeOn(hostViewModel.getSchedulerProvider().io())
                .observeOn(hostViewModel.getSchedulerProvider().ui())
                .subscribe(fonts -> fontRecycler.setAdapter(new FontAdapter(fonts)), throwable -> {
                });
    }

    /**
     * Sliders for the font size and the letter and line spacing.
     */
    public void onFontSizeButtonClick() {
        mBinding.containerOptionPanel.removeAllViews();
        View panel = getLayoutInflater().inflate(R.layout.text_size_panel, mBinding.containerOptionPanel, false);
        mBinding.containerOptionPanel.addView(panel);
        SeekBar sizeBar = panel.findViewById(R.id.fontSizeSeekbar);
        TextView sizeText = panel.findViewById(R.id.fonstSizeTV);
        // Sliders start at the stored values cut to int; a size of 24.7 shows as 24.
        sizeBar.setProgress((int) mTextViewData.getFonstSize());
        sizeText.setText(String.valueOf((int) mTextViewData.getFonstSize()));
        sizeBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser skips programmatic progress changes, and progress 0 is ignored, so this
                // slider never sets a size below 1.
                if (fromUser && progress > 0) {
                    sizeText.setText(String.valueOf(progress));
                    mTextViewData.setFonstSize(progress);
                    changed(true);
                }
            }
        });
        SeekBar letterBar = panel.findViewById(R.id.letterSpacingSeekbar);
        letterBar.setProgress((int) mTextViewData.getFontSpace());
        letterBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Spacing sliders accept 0, unlike the size slider.
                if (fromUser) {
                    mTextViewData.setFontSpace(progress);
                    changed(true);
                }
            }
        });
        SeekBar lineBar = panel.findViewById(R.id.lineSpacingSeekbar);
        lineBar.setProgress((int) mTextViewData.getFontLineSpace());
        lineBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mTextViewData.setFontLineSpace(progress);
                    changed(true);
                }
            }
        });
    }

    public void onFontBgColorButtonClick() {
        mBinding.containerOptionPanel.removeAllViews();
        RecyclerView colorRecycler = new RecyclerView(requireContext());
        colorRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Background colours come from the "light" palette of ColorAdapter; a pick is reported
        // with no redraw.
        colorRecycler.setAdapter(new ColorAdapter(getActivity(), "light", color -> {
            mTextViewData.setBgColor(color);
            changed(false);
        }));
        mBinding.containerOptionPanel.addView(colorRecycler);
    }

    /**
     * Alignment and the bold, italic, underline and strike toggles.
     */
    public void onFontAllignmentButtonClick() {
        mBinding.containerOptionPanel.removeAllViews();
        // Inflated already attached to the option area (true), unlike the size panel, which is
        // added by hand.
        AlignmentFontStyleLayoutBinding styleBinding = AlignmentFontStyleLayoutBinding.inflate(getLayoutInflater(), mBinding.containerOptionPanel, true);
        // ALIGN_NORMAL and ALIGN_OPPOSITE mean left and right for left-to-right text.
        styleBinding.leftAllign.setOnClickListener(v -> align(Layout.Alignment.ALIGN_NORMAL));
        styleBinding.centerAllign.setOnClickListener(v -> align(Layout.Alignment.ALIGN_CENTER));
        styleBinding.rightAllign.setOnClickListener(v -> align(Layout.Alignment.ALIGN_OPPOSITE));
        styleBinding.bold.setOnClickListener(v -> {
            // Each style button toggles its flag, so a second tap undoes the first.
            mTextViewData.setBoldSelected(!mTextViewData.isBoldSelected());
            changed(true);
        });
        styleBinding.italic.setOnClickListener(v -> {
            mTextViewData.setItalicSelected(!mTextViewData.isItalicSelected());
            changed(true);
        });
        styleBinding.underline.setOnClickListener(v -> {
            mTextViewData.setUnderLneSelected(!mTextViewData.isUnderLneSelected());
            changed(false);
        });
        styleBinding.middleline.setOnClickListener(v -> {
            mTextViewData.setStrikeSelected(!mTextViewData.isStrikeSelected());
            changed(false);
        });
    }

    private void align(Layout.Alignment alignment) {
        mTextViewData.setFontAllignment(alignment);
        changed(true);
    }

    /**
     * Font rows are plain TextViews set in their own typeface; a tap stores the font's uri as both
     * the font path and the font type.
     */
    private class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<FontResponseData> mFonts;

        FontAdapter(List<FontResponseData> fonts) {
            mFonts = fonts;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView sample = new TextView(parent.getContext());
            // Text is 22 sp; the padding is in pixels.
            sample.setTextSize(22);
            sample.setTextColor(Color.BLACK);
            sample.setPadding(24, 12, 24, 12);
            return new RecyclerView.ViewHolder(sample) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FontResponseData font = mFonts.get(position);
            TextView sample = (TextView) holder.itemView;
            sample.setText(font.getName());
            // The typeface is built from the font's file path on every bind.
            sample.setTypeface(Typeface.createFromFile(font.getUri()));
            sample.setOnClickListener(v -> {
                mTextViewData.setFontPath(font.getUri());
                mTextViewData.setFontType(font.getUri());
                changed(true);
            });
        }

        @Override
        public int getItemCount() {
            return mFonts.size();
        }
    }

    /**
     * Empty start and stop callbacks, so each slider listener only overrides onProgressChanged.
     */
    private abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Implemented by the host; onTextContentChange gets the edited data and the redraw flag, and
     * the panel's close button calls closeBottomSheet.
     */
    public interface OnTextChangedCallBack {
        void onTextContentChange(TextViewData textViewData, boolean shouldRedraw);

        /**
         * Asks to edit the item's content.
         */
        void closeFragment();

        void closeBottomSheet();
    }
}
