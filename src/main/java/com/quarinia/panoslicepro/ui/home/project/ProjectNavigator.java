package com.quarinia.panoslicepro.ui.home.project;

import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectListResponse;

import java.util.List;

/**
 * Callbacks from HomeViewModel to the projects list: the first page, each later page, and a
 * failed load.
 */
public interface ProjectNavigator {

    void updateProjectList(List<ProjectCreateResponse> projectList, ProjectListResponse.Meta meta);

    void updateNewPageProjectList(List<ProjectCreateResponse> projectList, ProjectListResponse.Meta meta);

    void showNavigator(Throwable throwable);
}
