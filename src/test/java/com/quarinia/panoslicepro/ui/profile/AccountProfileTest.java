/*
 * Signs a user in against the shared test backend, opens the profile screen and waits for it to
 * show the name and email. The test then picks a picture through a faked content result, renames
 * the user and saves. It checks the success toast, the locally stored name and picture URL, and
 * the name the backend now returns for the access token.
 */
package com.quarinia.panoslicepro.ui.profile;

import static com.quarinia.panoslicepro.AccountTestSupport.dataManager;
import static com.quarinia.panoslicepro.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quarinia.panoslicepro.AccountTestSupport;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.databinding.ActivityProfileBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {

    @BeforeClass
    public static void backend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Test
    public void showsTheProfileThenSavesANewNameAndPicture() throws Exception {
        String email = AccountTestSupport.signedInUser("Fay", "Secret#123");
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ActivityProfileBinding form = screen.getViewDataBinding();
        waitUntil(() -> "Fay".contentEquals(form.etName.getText()));
        assertEquals(email, form.emailText.getText().toString());

        // A picture picked on the device is uploaded; its URL goes with the update.
        form.accountPicture.performClick();
        // Tapping the picture starts a content picker for a result; the test answers that request
        // itself with receiveResult.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves these bytes for the picked Uri, so the screen has something
        // to read and upload.
        shadowOf(screen.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream("picture bytes".getBytes(StandardCharsets.UTF_8)));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        form.etName.setText("Fay Lee");
        // Saving waits until the progress bar is no longer visible before the update is clicked.
        waitUntil(() -> form.progressBarProfile.getVisibility() != android.view.View.VISIBLE);
        form.btnUpdate.performClick();
        waitUntil(() -> screen.getString(R.string.profile_updated).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Fay Lee", dataManager().getCurrentUserName());
        String picture = dataManager().getCurrentUserProfilePicUrl();
        // The stored URL must contain "/uploads/", which shows that the uploaded picture's URL
        // went with the update.
        assertTrue(picture, picture != null && picture.contains("/uploads/"));
        // Reading the profile back from the backend shows the rename reached the server and not
        // only local storage.
        assertEquals("Fay Lee", dataManager().getProfile(dataManager().getAccessToken()).blockingFirst().getData().getName());
    }
}
