package com.quarinia.panoslicepro.data.model.api;

/**
 * The answer to creating or updating a project.
 */
public class ProjectDataResponse {

    private ProjectCreateResponse data;

    public ProjectCreateResponse getData() {
        return data;
    }
}
