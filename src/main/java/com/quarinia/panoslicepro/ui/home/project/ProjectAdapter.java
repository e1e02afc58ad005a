/*
 * Feeds a RecyclerView with one fixed add card followed by the projects of a list it shares with
 * its caller, so the item count is always one more than the list size. Position 0 maps to the add
 * view type and every other position to a project card bound to list entry position - 1. Each
 * holder routes its taps to the single IProjectAdapterListener: the add card asks for a new
 * project, and project cards ask for the canvas, preview or more options of the project they last
 * bound.
 */
package com.quarinia.panoslicepro.ui.home.project;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.databinding.ListProjectAddItemBinding;
import com.quarinia.panoslicepro.databinding.ListProjectItemBinding;

import java.util.List;

/**
 * The projects grid: an "add project" card first, then one card per project. Row n > 0 shows
 * project n - 1.
 */
public class ProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ADD_ITEM = 0;
    private static final int PROJECT_ITEM = 1;

    private final List<ProjectCreateResponse> mProjectList;
    private final IProjectAdapterListener mListener;
    private final Context mContext;

    public interface IProjectAdapterListener {
        void showMoreOption(ProjectCreateResponse projectCreateResponse);

        void goToPreview(ProjectCreateResponse projectCreateResponse);

        void createNewProject();

        void goToCanvas(long projectId, String projectType);
    }

    public ProjectAdapter(List<ProjectCreateResponse> projectList, IProjectAdapterListener listener, Context context) {
        mProjectList = projectList;
        mListener = listener;
        mContext = context;
    }

    /**
     * The page's projects are appended to the same list the fragment holds.
     */
    public void addNewProjectPageList(List<ProjectCreateResponse> projectList) {
        mProjectList.addAll(projectList);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the add card; this type decides which holder class
        // onCreateViewHolder builds.
        return position == 0 ? ADD_ITEM : PROJECT_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ADD_ITEM) {
            return new AddItemViewHolder(ListProjectAddItemBinding.inflate(inflater, parent, false));
        }
        return new ProjectItemViewHolder(ListProjectItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add card has nothing to bind, so only project holders are filled. Example: with 3
        // projects the count is 4, and position 3 shows mProjectList.get(2).
        if (holder instanceof ProjectItemViewHolder) {
            ((ProjectItemViewHolder) holder).bind(mProjectList.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        return mProjectList.size() + 1;
    }

    public class ProjectItemViewHolder extends RecyclerView.ViewHolder {
        private final ListProjectItemBinding mBinding;
        private ProjectCreateResponse mResponse;

        ProjectItemViewHolder(ListProjectItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mBinding.setProjectHolder(this);
        }

        void bind(ProjectCreateResponse response) {
            // The bound project is kept so the click methods below act on whatever this recycled
            // holder currently shows.
            mResponse = response;
            mBinding.title.setText(response.getProjectName());
            if (response.getDraftSourceUrl() != null) {
                Glide.with(mContext).load(response.getDraftSourceUrl()).centerCrop().into(mBinding.thumbNail);
            } else {
                // Clearing the image matters for recycled holders: without it a project with no
                // draft URL would show the previous project's thumbnail.
                mBinding.thumbNail.setImageDrawable(null);
            }
            mBinding.executePendingBindings();
        }

        public void goToCanvas() {
            mListener.goToCanvas(mResponse.getId(), mResponse.getProjectType());
        }

        public void goToPreview() {
            mListener.goToPreview(mResponse);
        }

        public void showMoreOption() {
            mListener.showMoreOption(mResponse);
        }
    }

    public class AddItemViewHolder extends RecyclerView.ViewHolder {

        AddItemViewHolder(ListProjectAddItemBinding binding) {
            super(binding.getRoot());
            binding.setAddHolder(this);
            binding.executePendingBindings();
        }

        public void createProjectRequest() {
            mListener.createNewProject();
        }
    }
}
