/*
 * Edits one TextViewData held for the dialog's lifetime: each control changes one field and then
 * calls updatePreview, which rebuilds the preview text's whole look from all fields. The data
 * comes from the fragment arguments, or is created with defaults when none was passed. Done hands
 * that same object to the listener given through setmListener.
 */
package com.quarinia.obscura.view.fragment.canvas;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.obscura.databinding.FragmentDialogueTextStickerBinding;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.view.adapter.common.ColorAdapter;

/**
 * Writes and styles the text of a text sticker (fragment_dialogue_text_sticker): bold, italic,
 * underline, strike-through, alignment, size and colour, shown live on a preview. Done hands the
 * text back to the listener.
 */
public class EditTextDialogueFragment extends DialogFragment {

    /**
     * Sizes the size button cycles through, smallest first.
     */
    private static final float[] FONT_SIZES = {18f, 24f, 32f, 48f};
    /**
     * Alignment cycle order; the index also picks the preview gravity: start, centre horizontal,
     * end.
     */
    private static final Layout.Alignment[] ALIGNMENTS = {Layout.Alignment.ALIGN_NORMAL,
            Layout.Alignment.ALIGN_CENTER, Layout.Alignment.ALIGN_OPPOSITE};

    private FragmentDialogueTextStickerBinding mBinding;
    private TextViewData mTextData;
    private OnTextEditListener mListener;

    public static EditTextDialogueFragment newInstance(TextViewData textData) {
        EditTextDialogueFragment fragment = new EditTextDialogueFragment();
        Bundle args = new Bundle();
        // This key must match the one onCreateView reads.
        args.putParcelable("texttData", textData);
        fragment.setArguments(args);
        return fragment;
    }

    public void setmListener(OnTextEditListener mListener) {
        this.mListener = mListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentDialogueTextStickerBinding.inflate(inflater, container, false);
        // Gives the layout's data binding this fragment as its textDialog variable.
        mBinding.setTextDialog(this);
        mTextData = getArguments() == null ? null : getArguments().getParcelable("texttData");
        if (mTextData == null) {
            mTextData = new TextViewData();
            // Defaults for a new sticker: size 24, centred, black.
            mTextData.setFonstSize(FONT_SIZES[1]);
            mTextData.setFontAllignment(ALIGNMENTS[1]);
            mTextData.setBgColor(Color.BLACK);
        }
        mBinding.stickerEditText.setText(mTextData.getmContent());
        mBinding.stickerEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the data in step with every edit, so Done needs no read of the edit field.
                mTextData.setmContent(s.toString());
                updatePreview();
            }
        });
        mBinding.bold.setOnClickListener(v -> {
            mTextData.setBoldSelected(!mTextData.isBoldSelected());
            updatePreview();
        });
        mBinding.italic.setOnClickListener(v -> {
            mTextData.setItalicSelected(!mTextData.isItalicSelected());
            updatePreview();
        });
        mBinding.underline.setOnClickListener(v -> {
            mTextData.setUnderLneSelected(!mTextData.isUnderLneSelected());
            updatePreview();
        });
        mBinding.middleline.setOnClickListener(v -> {
            mTextData.setStrikeSelected(!mTextData.isStrikeSelected());
            updatePreview();
        });
        mBinding.fontAllignment.setOnClickListener(v -> {
            // Steps to the next alignment and wraps: centre (1) goes to opposite (2), opposite to
            // normal (0); an alignment not in the list counts as index 0 and moves to centre.
            mTextData.setFontAllignment(ALIGNMENTS[(indexOf(ALIGNMENTS, mTextData.getFontAllignment()) + 1) % ALIGNMENTS.length]);
            updatePreview();
        });
        mBinding.fontSize.setOnClickListener(v -> {
            // Finds the first size larger than the current one and wraps past the end: 24 stops at
            // index 2 and gives 32, 48 runs to 4 and 4 % 4 gives 18, and 20, which is not in the
            // list, gives 24.
            int next = 0;
            while (next < FONT_SIZES.length && FONT_SIZES[next] <= mTextData.getFonstSize()) {
                next++;
            }
            mTextData.setFonstSize(FONT_SIZES[next % FONT_SIZES.length]);
            updatePreview();
        });
        // Each tap flips the style panel between shown and gone.
        mBinding.fontIcon.setOnClickListener(v -> mBinding.textStylePanel.setVisibility(
                mBinding.textStylePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        mBinding.fontBgColor.setOnClickListener(v -> showColorPanel());
        mBinding.backButton.setOnClickListener(v -> dismiss());
        mBinding.doneButton.setOnClickListener(v -> {
            mListener.onTextEdited(mTextData);
            dismiss();
        });
        updatePreview();
        return mBinding.getRoot();
    }

    private static int indexOf(Layout.Alignment[] alignments, Layout.Alignment alignment) {
        for (int i = 0; i < alignments.length; i++) {
            if (alignments[i] == alignment) {
                return i;
            }
        }
        return 0;
    }

    private void showColorPanel() {
        // Clearing first keeps repeated taps from stacking colour lists.
        mBinding.containerOptionPanel.removeAllViews();
        RecyclerView recycler = new RecyclerView(getContext());
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Each picked colour goes into bgColor, which updatePreview uses as the preview's text
        // colour.
        recycler.setAdapter(new ColorAdapter(getActivity(), "light", color -> {
            mTextData.setBgColor(color);
            updatePreview();
        }));
        mBinding.containerOptionPanel.addView(recycler);
    }

    private void updatePreview() {
        // Bold 1 and italic 2 combine by OR; both give 3, Typeface.BOLD_ITALIC.
        int style = (mTextData.isBoldSelected() ? Typeface.BOLD : 0) | (mTextData.isItalicSelected() ? Typeface.ITALIC : 0);
        mBinding.stickerText.setText(mTextData.getmContent());
        mBinding.stickerText.setTypeface(Typeface.DEFAULT, style);
        // TextView reads this number as scaled pixels.
        mBinding.stickerText.setTextSize(mTextData.getFonstSize());
        mBinding.stickerText.setTextColor(mTextData.getBgColor());
        // Flags are rebuilt from anti-alias alone each time, so turning underline or strike off
        // clears it.
        int flags = Paint.ANTI_ALIAS_FLAG;
        if (mTextData.isUnderLneSelected()) {
            flags |= Paint.UNDERLINE_TEXT_FLAG;
        }
        if (mTextData.isStrikeSelected()) {
            flags |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        mBinding.stickerText.setPaintFlags(flags);
        int alignment = indexOf(ALIGNMENTS, mTextData.getFontAllignment());
        mBinding.stickerText.setGravity(alignment == 0 ? Gravity.START : alignment == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.END);
        // The toggle buttons' selected state follows the data, so they show which styles are on.
        mBinding.bold.setSelected(mTextData.isBoldSelected());
        mBinding.italic.setSelected(mTextData.isItalicSelected());
        mBinding.underline.setSelected(mTextData.isUnderLneSelected());
        mBinding.middleline.setSelected(mTextData.isStrikeSelected());
    }

    public interface OnTextEditListener {
        void onTextEdited(TextViewData textData);
    }
}
