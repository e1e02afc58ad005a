/*
 * Runs the forgot-password screen against the in-process backend. A known email gets the reset
 * message and really loses its old password, an unknown one shows the server's own error, and the
 * email check puts its error on the field.
 */
package com.quarinia.panoslicepro.ui.forgotpassword;

import static com.quarinia.panoslicepro.AccountTestSupport.dataManager;
import static com.quarinia.panoslicepro.AccountTestSupport.shows;
import static com.quarinia.panoslicepro.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarinia.panoslicepro.AccountTestSupport;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.LoginRequest;
import com.quarinia.panoslicepro.databinding.ActivityForgotPasswordBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountForgotPasswordTest {

    /**
     * Starts the backend once for all tests in the class.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AccountTestSupport.startBackend();
    }

    @Test
    public void knownEmailGetsAResetAndUnknownOneTheServersAnswer() throws Exception {
        String email = AccountTestSupport.signedInUser("Dora", "Secret#123");
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ActivityForgotPasswordBinding form = screen.getViewDataBinding();
        form.forgotEmailText.setText(email);
        form.btnforgotpwd.performClick();
        // Waits for the success message to appear on screen.
        waitUntil(() -> shows(screen, screen.getString(R.string.we_have_emailed_your_password_reset_link)));
        // The backend resets the password: the old one no longer signs in.
        waitUntil(() -> {
            try {
                // blockingFirst rethrows a failed sign-in as a RuntimeException. Success means the
                // reset has not taken effect yet, so the wait goes on.
                dataManager().legacySignIn(new LoginRequest.LegacyLoginRequest(email, "Secret#123")).blockingFirst();
                return false;
            } catch (RuntimeException refused) {
                return true;
            }
        });

        // A prefix turns the registered address into one the backend does not know.
        form.forgotEmailText.setText("nobody-" + email);
        form.btnforgotpwd.performClick();
        waitUntil(() -> shows(screen, "We can't find a user with that email address."));
    }

    @Test
    public void emailIsCheckedBeforeSending() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ActivityForgotPasswordBinding form = screen.getViewDataBinding();
        // isEmailValid also sets the field's error as a side effect; the empty and malformed cases
        // give different messages.
        assertFalse(screen.isEmailValid(""));
        assertEquals("Enter Email Address", form.forgotEmailText.getError().toString());
        assertFalse(screen.isEmailValid("dora.example.org"));
        assertEquals("Please enter a valid email address", form.forgotEmailText.getError().toString());
        assertTrue(screen.isEmailValid("dora@example.org"));
    }

    @Test
    public void aMalformedEmailShowsTheFieldsErrorNotTheInput() throws Exception {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ActivityForgotPasswordBinding form = screen.getViewDataBinding();
        form.forgotEmailText.setText("dora.example.org");
        // The malformed address has to be refused with the field's message shown on screen.
        form.btnforgotpwd.performClick();
        waitUntil(() -> shows(screen, "Please enter a valid email address"));
    }
}
