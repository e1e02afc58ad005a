/*
 * Drives sign-up under Robolectric against a backend started once for the class, from the filled
 * form through the OTP screen (a wrong code, then the right one) and onboarding to home. Each
 * screen is built from the intent the previous one started, so the real chain of extras is
 * followed. The app's DataManager holds the state that links the steps: login mode, email, name
 * and the verified flag, checked as the flow goes on. Two smaller tests cover the form's
 * validation messages and an OTP refused on the device because cells are empty.
 */
package com.quarinia.panoslicepro.ui.signup;

import static com.quarinia.panoslicepro.AccountTestSupport.dataManager;
import static com.quarinia.panoslicepro.AccountTestSupport.nextStarted;
import static com.quarinia.panoslicepro.AccountTestSupport.shows;
import static com.quarinia.panoslicepro.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.quarinia.backend.BackendServer;
import com.quarinia.panoslicepro.AccountTestSupport;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.databinding.ActivityOtpBinding;
import com.quarinia.panoslicepro.databinding.ActivitySignUpBinding;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.onboard.OnboardActivity;
import com.quarinia.panoslicepro.ui.otp.OTPActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountSignUpTest {

    /**
     * Runs once before any test in the class; sign-up and OTP checks both send requests to this
     * backend.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AccountTestSupport.startBackend();
    }

    /**
     * Writes one character into each of the six cells in order, so the code must have at least six
     * characters or substring throws StringIndexOutOfBoundsException.
     */
    private static void typeCode(ActivityOtpBinding otp, String code) {
        EditText[] cells = {otp.otp1, otp.otp2, otp.otp3, otp.otp4, otp.otp5, otp.otp6};
        for (int i = 0; i < cells.length; i++) {
            cells[i].setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void signUpThenWrongAndRightCodeThenOnboardingThenHome() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ActivitySignUpBinding form = signUp.getViewDataBinding();
        // A fresh address on each run keeps the backend from seeing an account that already
        // exists.
        String email = AccountTestSupport.newEmail();
        form.etName.setText("Ann");
        form.etEmail.setText(email);
        form.etPassword.setText("Secret#123");
        form.btnSignUp.performClick();

        // This intent is used twice: to check the target here and to launch the OTP screen below,
        // so its extras reach that screen as in the app.
        Intent toOtp = nextStarted(signUp);
        assertEquals(OTPActivity.class.getName(), toOtp.getComponent().getClassName());
        assertTrue(signUp.isFinishing());
        DataManager dataManager = dataManager();
        // Sign-up alone already stores the server login mode, email and name, before the address
        // is verified.
        assertEquals(DataManager.LoggedInMode.LOGGED_IN_MODE_SERVER.getType(), dataManager.getCurrentUserLoggedInMode());
        assertEquals(email, dataManager.getCurrentUserEmail());
        assertEquals("Ann", dataManager.getCurrentUserName());

        // The OTP screen shows the email it got from sign-up's intent, so its text must end with
        // the address.
        OTPActivity otpScreen = Robolectric.buildActivity(OTPActivity.class, toOtp).setup().get();
        ActivityOtpBinding otp = otpScreen.getViewDataBinding();
        assertTrue(otp.emailText.getText().toString().endsWith(email));
        // The wrong code is chosen so it cannot equal the real one: a real code starting with "1"
        // gives "222222", any other gives "111111" (for example, "123456" gives "222222").
        String code = BackendServer.otpFor(email);
        typeCode(otp, code.startsWith("1") ? "222222" : "111111");
        otp.done.performClick();
        String failure = otpScreen.getString(R.string.otp_verfication_failed);
        // The failure message appears only after the backend answers, so the test polls for it
        // instead of checking at once.
        waitUntil(() -> shows(otpScreen, failure));
        assertFalse(dataManager.isUserVerified());
        // A refused code must leave the user unverified and start no screen.
        assertNull(shadowOf(otpScreen).getNextStartedActivity());

        // The same cells are overwritten with the real code, so the second click sends that code
        // from the same screen.
        typeCode(otp, code);
        otp.done.performClick();
        Intent toOnboard = nextStarted(otpScreen);
        assertEquals(OnboardActivity.class.getName(), toOnboard.getComponent().getClassName());
        // The verified flag changes only after the backend accepts the correct code.
        assertTrue(dataManager.isUserVerified());

        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class, toOnboard).setup().get();
        onboard.findViewById(R.id.getStarted).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(onboard).getComponent().getClassName());
    }

    @Test
    public void formChecksNameEmailAndPasswordBeforeSending() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ActivitySignUpBinding form = signUp.getViewDataBinding();
        // Each of these calls breaks one rule, and the error on the matching field is compared
        // with its string resource.
        assertFalse(signUp.isValid("", "ann@example.org", "Secret#123"));
        assertEquals(signUp.getString(R.string.enter_name), form.etName.getError().toString());
        assertFalse(signUp.isValid("Ann", "", "Secret#123"));
        assertEquals(signUp.getString(R.string.enter_email_address), form.etEmail.getError().toString());
        // The address has an @ but no dot after it, so it fails as a bad format rather than as
        // empty.
        assertFalse(signUp.isValid("Ann", "ann@example", "Secret#123"));
        assertEquals(signUp.getString(R.string.please_enter_a_valid_email_address), form.etEmail.getError().toString());
        // Five characters is under the eight that the message's resource refers to.
        assertFalse(signUp.isValid("Ann", "ann@example.org", "short"));
        assertEquals(signUp.getString(R.string.password_length_must_have_atleast_8_character), form.etPassword.getError().toString());
        assertTrue(signUp.isValid("Ann", "ann@example.org", "Secret#123"));

        // The form's own fields were never filled in this test, so the click must send nothing and
        // start no screen.
        form.btnSignUp.performClick();
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void shortOtpIsRefusedWithoutAsking() {
        // Built with no intent, so no email extra, and only two of the six cells get a digit.
        OTPActivity otpScreen = Robolectric.buildActivity(OTPActivity.class).setup().get();
        ActivityOtpBinding otp = otpScreen.getViewDataBinding();
        otp.otp1.setText("1");
        otp.otp2.setText("2");
        otp.done.performClick();
        // Runs the main-looper work posted by the click so the message is on screen before it is
        // checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(shows(otpScreen, otpScreen.getString(R.string.please_enter_otp_correctly)));
    }
}
