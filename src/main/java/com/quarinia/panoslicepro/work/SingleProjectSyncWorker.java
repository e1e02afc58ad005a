/*
 * Runs as a WorkManager job that blocks on each RxJava call in turn. It loads the saved entity,
 * parses its stored JSON into a request, and uploads the exported image when there is one. It then
 * sends the update and stores the server's data locally. Any exception ends the job as failed
 * before the local write, so the entity is left as it was.
 */
package com.quarinia.panoslicepro.work;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinia.obscura.utils.common.UriDeserializer;
import com.quarinia.panoslicepro.MvvMApp;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.converters.UriSerializer;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.ProjectDataResponse;
import com.quarinia.panoslicepro.data.model.db.ProjectEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends the locally saved project with id "projectId" to the server: the exported canvas image
 * the draft carries is uploaded first and becomes the project's draft source URL, then the
 * project is updated and the server's answer is stored back locally.
 */
public class SingleProjectSyncWorker extends Worker {

    public SingleProjectSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // A missing id reads as 0.
        long projectId = getInputData().getLong("projectId", 0);
        DataManager dataManager = ((MvvMApp) getApplicationContext()).getDataManager();
        // The one Gson instance carries both Uri adapters, so it can read the stored JSON and also
        // write the response's Uri fields back.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .registerTypeAdapter(Uri.class, new UriDeserializer())
                .create();
        try {
            // doWork runs on WorkManager's background executor, so blocking here does not hold up
            // the UI thread.
            ProjectEntity projectEntity = dataManager.returnProjectEntity(projectId).blockingFirst();
            ProjectCreateRequest request = gson.fromJson(projectEntity.getProjectResponse(), ProjectCreateRequest.class);
            // Without an exported path, the request keeps whatever draft source URL the stored
            // JSON held.
            if (projectEntity.getPath() != null && !projectEntity.getPath().isEmpty()) {
                request.setDraftSourceUrl(dataManager.uploadImage(dataManager.getAccessToken(), readImage(projectEntity.getPath())).blockingFirst().getUrl());
            }
            ProjectDataResponse response = dataManager.updateProject(projectId, dataManager.getAccessToken(), request).blockingFirst();
            // The new entity keeps the same id, path and type, and differs only in its stored
            // JSON, which becomes the server's data.
            dataManager.insert(new ProjectEntity(projectId, gson.toJson(response.getData()), projectEntity.getPath(), projectEntity.getProjectType())).blockingFirst();
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            // Returning failure rather than retry means WorkManager does not rerun the job on its
            // own.
            return Result.failure();
        }
    }

    /**
     * The path is a FileProvider URI, or a plain file path when the export fell back to the app
     * directory.
     */
    private MultipartBody.Part readImage(String path) throws IOException {
        Uri uri = Uri.parse(path);
        // A string with no scheme is a plain file path. Turning it into a file URI lets the
        // content resolver open both kinds the same way.
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(path));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream inputStream = getApplicationContext().getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            int read;
            // Reads the whole image into memory in 8 KB chunks.
            while ((read = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
        }
        // Sent under the form field "file", with the URI's last path segment as its file name.
        return MultipartBody.Part.createFormData("file", uri.getLastPathSegment(),
                RequestBody.create(MediaType.parse("image/*"), bytes.toByteArray()));
    }
}
