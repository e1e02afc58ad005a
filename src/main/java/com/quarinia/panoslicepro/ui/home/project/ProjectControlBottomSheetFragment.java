/*
 * Bottom sheet for one project passed in through its arguments; it lists options and either acts
 * at once or swaps in a sub-sheet. getInstance stores the project in a Bundle, onCreate reads it
 * back, and onCreateView binds the layout to this fragment so its views call the public show and
 * action methods. Choosing rename, delete or info hides the option menu and inflates the matching
 * layout into the sheet container. The final actions call the attached host's
 * IControlFrgamentListener with the project id and then dismiss; mListener is only set between
 * onAttach and onDetach.
 */
package com.quarinia.panoslicepro.ui.home.project;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.databinding.LayoutProjectControlBottomFragmentBinding;
import com.quarinia.panoslicepro.databinding.ProjectDeleteBottomSheetBinding;
import com.quarinia.panoslicepro.databinding.ProjectInfoBottomSheetBinding;
import com.quarinia.panoslicepro.databinding.ProjectRenameBottomSheetBinding;

/**
 * Options for one project: rename, duplicate, delete and info. Rename, delete and info replace
 * the option list with their own sheet; the host does the work.
 */
public class ProjectControlBottomSheetFragment extends BottomSheetDialogFragment {

    private LayoutProjectControlBottomFragmentBinding mBinding;
    private ProjectRenameBottomSheetBinding mRenameBinding;
    private ProjectCreateResponse mProject;
    private IControlFrgamentListener mListener;

    public interface IControlFrgamentListener {
        void renameProject(long id, ProjectCreateRequest projectCreateRequest);

        void duplicateProject(long projectId);

        void deleteProject(long id);
    }

    /**
     * Passing the project as an argument rather than a field lets it survive the fragment being
     * recreated by the system.
     */
    public static ProjectControlBottomSheetFragment getInstance(ProjectCreateResponse projectCreateResponse) {
        ProjectControlBottomSheetFragment fragment = new ProjectControlBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("project", projectCreateResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built with getInstance; otherwise getArguments() returns null
        // and this throws.
        mProject = getArguments().getParcelable("project");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = LayoutProjectControlBottomFragmentBinding.inflate(inflater, container, false);
        mBinding.setProjectControl(this);
        mBinding.title.setText(mProject.getProjectName());
        return mBinding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement IControlFrgamentListener; if it does not, this cast
        // throws ClassCastException on attach.
        mListener = (IControlFrgamentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void showRenameSheet() {
        mBinding.optionMenu.setVisibility(View.GONE);
        // Attached to the container at once; the binding is kept in a field because
        // submitProjectName reads the typed name from it, so that method only works after this one
        // has run.
        mRenameBinding = ProjectRenameBottomSheetBinding.inflate(getLayoutInflater(), mBinding.sheetContainer, true);
        mRenameBinding.setProjectControl(this);
        mRenameBinding.nameValue.setText(mProject.getProjectName());
        mRenameBinding.executePendingBindings();
    }

    public void showDeleteSheet() {
        mBinding.optionMenu.setVisibility(View.GONE);
        ProjectDeleteBottomSheetBinding binding = ProjectDeleteBottomSheetBinding.inflate(getLayoutInflater(), mBinding.sheetContainer, true);
        binding.setProjectControl(this);
        binding.executePendingBindings();
    }

    public void showInfoSheet() {
        mBinding.optionMenu.setVisibility(View.GONE);
        ProjectInfoBottomSheetBinding binding = ProjectInfoBottomSheetBinding.inflate(getLayoutInflater(), mBinding.sheetContainer, true);
        binding.setProjectControl(this);
        binding.nameValue.setText(mProject.getProjectName());
        binding.dateValue.setText(mProject.getCreated());
        // Converted with String.valueOf because setText with an int would look up a string
        // resource with that id.
        binding.pageValue.setText(String.valueOf(mProject.getTileCount()));
        binding.aspectValue.setText(mProject.getAspectRatio());
        binding.executePendingBindings();
    }

    /**
     * An empty or blank name is refused on the sheet, and nothing is sent.
     */
    public void submitProjectName() {
        // Trimming makes a name of only spaces count as empty: "  " becomes "" and is refused,
        // while "  Trip " is sent as "Trip".
        String name = mRenameBinding.nameValue.getText() == null ? "" : mRenameBinding.nameValue.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mRenameBinding.nameLayout.setError(getString(R.string.please_enter_a_project_name));
            return;
        }
        ProjectCreateRequest request = new ProjectCreateRequest();
        request.setProjectName(name);
        mListener.renameProject(mProject.getId(), request);
        dismiss();
    }

    public void duplicateProject() {
        mListener.duplicateProject(mProject.getId());
        dismiss();
    }

    public void deleteProject() {
        mListener.deleteProject(mProject.getId());
        dismiss();
    }

    public void clearOptionMenu() {
        dismiss();
    }
}
