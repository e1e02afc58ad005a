/*
 * Shows a searchable, expandable list of question headings, each with child entries, and opens the
 * canvas screen when the view model asks for it. onCreate builds a fixed two-heading list,
 * attaches it through ContentAdapter and hooks a text watcher to the search field. Each keystroke
 * runs filter, which rebuilds the visible list from the full heading list.
 */
package com.quarinia.panoslicepro.ui.faq;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.databinding.ActivityFaqAcitivityBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FaqAcitivity extends BaseActivity<ActivityFaqAcitivityBinding, FaqViewModel> implements FaqNavigator {

    @Inject
    ViewModelProviderFactory factory;
    /**
     * Assigned by getViewModel. onCreate, onStart and onStop all dereference it, so it must be set
     * before onCreate reaches the navigator call.
     */
    private FaqViewModel mfaqViewModel;
    private ActivityFaqAcitivityBinding activitybinding;
    RecyclerView recyclerView;
    ContentAdapter adapter;
    /**
     * The full, unfiltered list. filter always reads from it, so narrowing a search and then
     * widening it brings headings back.
     */
    ArrayList<Heading> heading;
    EditText searchElement;

    @Override
    public FaqViewModel getViewModel() {
        mfaqViewModel = ViewModelProviders.of(this, factory).get(FaqViewModel.class);
        return mfaqViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mfaqViewModel.setmNavigator(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        heading = new ArrayList<>();

        List<Content> childList1 = new ArrayList<>();
        childList1.add(new Content("Google dragon","aksbdkjasdkjsankasnasklsas", R.drawable.temple));

        Heading heading1 = new Heading("Google",childList1);
        heading.add(heading1);

        List<Content> childList2 = new ArrayList<>();
        childList2.add(new Content("Micro dragon","ksdbsabjskndksjndkas", R.drawable.splashback));

        Heading heading2 = new Heading("Microsoft",childList2);
        heading.add(heading2);

        adapter = new ContentAdapter(heading);
        recyclerView.setAdapter(adapter);


        searchElement = (EditText) findViewById(R.id.editText);

        searchElement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, so typing "mi" filters twice: once for "m" and once for
                // "mi".
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Matches case-insensitively against heading titles only; child content text is never
     * searched. An empty query matches every title, since any string contains "", so clearing the
     * field restores the full list. Typing "GOO" keeps only headings whose lowercased title
     * contains "goo".
     */
    private void filter(String text){
        ArrayList<Heading> filteredlist = new ArrayList<>();

        for (Heading head  : heading){

            if (head.getTitle().toLowerCase().contains(text.toLowerCase())){
                filteredlist.add(head);
            }
        }
        adapter.filterList(filteredlist);
        adapter = new ContentAdapter(filteredlist);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onStart() {
        mfaqViewModel.statrt(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        mfaqViewModel.stop(this);
        super.onStop();
    }

    @Override
    public int getBindingVariable() {
        return 38;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq_acitivity;
    }


    @Override
    public void navigateToCanvas() {
        // finish removes the FAQ screen, so pressing back from the canvas does not return here.
        startActivity(new Intent(this, CanvasActivity.class));
        finish();
    }
}
