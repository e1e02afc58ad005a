/*
 * Runs a full export-and-sync round trip against the backend. The test builds a fixed-template
 * project with two slides and one bordered slot, creates it on the server, stores the server's
 * response locally under the returned id and opens TemplateFixedCanvasActivity on it. Once the
 * slot is laid out, the test clicks the crop button and waits until the server's copy has a draft
 * source URL. It then compares the downloaded bytes with the file the activity exported.
 * HomeTestSupport supplies the backend, the sign-in and the polling.
 */
package com.quarinia.panoslicepro.work;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.work.impl.WorkManagerImpl;

import com.google.gson.GsonBuilder;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.converters.UriSerializer;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.data.model.db.ProjectEntity;
import com.quarinia.panoslicepro.ui.home.HomeTestSupport;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedSliderFragment;
import com.quarinia.panoslicepro.utils.TemplateBuilderHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * Exporting a fixed-template project sends it to the backend: SingleProjectSyncWorker uploads the
 * exported canvas and the project on the server then points at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkspaceProjectSyncTest {

    /**
     * Two 300 x 300 slides with loopback textures, and one 200 x 150 border frame, 4 px wide,
     * placed 50 down and 40 in.
     */
    private static final String TEMPLATE = "{\"background\":["
            + "{\"layout_width\":300,\"layout_height\":300,\"src\":\"http://127.0.0.1:1/slide1.png\"},"
            + "{\"layout_width\":300,\"layout_height\":300,\"src\":\"http://127.0.0.1:1/slide2.png\"}],"
            + "\"BorderImageView\":[{\"layout_width\":200,\"layout_height\":150,\"layout_marginTop\":50,\"layout_marginStart\":40,"
            + "\"src\":\"http://127.0.0.1:1/frame.png\",\"border_width\":4,\"border_color\":\"#D10404\"}]}";

    @Test
    public void anExportedProjectIsUploadedToTheBackend() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Drops FileProvider's static per-authority cache so URIs are built for this test's
        // Application.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // WorkManager is a process-wide singleton; an earlier test's one belongs to an earlier app.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        // Both static instances are cleared so WorkManager initialises again for the current app.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        HomeTestSupport.startBackend();
        DataManager dataManager = HomeTestSupport.signIn();
        ProjectCreateRequest request = TemplateBuilderHelper.returnProjectCreateRequestFromTemplate(
                new TemplateItem(101, null, "Instagram Square", "Instagram Square", 2, true, false, false, TEMPLATE), context);
        request.setProjectName("Trip");
        request.setProjectType("template_fixed_project");
        request.setRewarded(true);
        // The project is created on the server first, so the id used locally and in the intent is
        // the server's.
        ProjectCreateResponse created = dataManager.createProject(dataManager.getAccessToken(), request).blockingFirst().getData();
        // Stored as the server's response, with Uri fields as strings and under the same id, so
        // the activity opens the synced project.
        String json = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(created);
        dataManager.insert(new ProjectEntity(created.getId(), json, "", "template_fixed_project")).subscribeOn(Schedulers.io()).blockingFirst();

        Intent intent = new Intent(context, TemplateFixedCanvasActivity.class).putExtra("projectId", created.getId());
        TemplateFixedCanvasActivity activity = Robolectric.buildActivity(TemplateFixedCanvasActivity.class, intent).setup().get();
        // Ready once the fragment's parent layout holds exactly one child, the single border slot
        // from the template.
        HomeTestSupport.waitUntil(() -> {
            TemplateFixedSliderFragment fragment = (TemplateFixedSliderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.imageContainer);
            return fragment != null && fragment.getView() != null
                    && ((RelativeLayout) fragment.getView().findViewById(R.id.parent)).getChildCount() == 1;
        });
        // The click starts the export; the sync runs in the background, so the test polls the
        // server copy until a draft source URL appears.
        activity.findViewById(R.id.cropButton).performClick();
        HomeTestSupport.waitUntil(() -> serverCopy(dataManager, created.getId()).getDraftSourceUrl() != null);

        // The exported file reaches the next started activity as its data URI.
        Uri exported = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getData();
        byte[] uploaded;
        try (InputStream in = new URL(serverCopy(dataManager, created.getId()).getDraftSourceUrl()).openStream()) {
            uploaded = in.readAllBytes();
        }
        byte[] local;
        try (InputStream in = context.getContentResolver().openInputStream(exported)) {
            local = in.readAllBytes();
        }
        // Non-empty and byte-for-byte identical, so the server holds exactly the exported file.
        assertTrue(uploaded.length > 0);
        assertArrayEquals(local, uploaded);
    }

    /**
     * Fetches the project from the server on the io scheduler and blocks; it is called repeatedly
     * while polling.
     */
    private static ProjectCreateResponse serverCopy(DataManager dataManager, long id) {
        return dataManager.getSingleProject(id, dataManager.getAccessToken()).subscribeOn(Schedulers.io()).blockingFirst();
    }
}
