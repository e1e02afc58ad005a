/*
 * Runs the result screen under Robolectric with native graphics and two shadows: the PDF shadow
 * from this package and a review factory that returns a FakeReviewManager. Each test opens the
 * screen through launch, which paints a width by 300 canvas in red, green and blue thirds. It
 * saves that canvas as a PNG in the cache and opens the screen on its FileProvider Uri, split into
 * three slides of project 7. Saves go through exportThroughDialog, and gallery writes land in
 * in-memory streams from galleryFiles, which the tests decode and check.
 */
package com.quarinia.panoslicepro.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.quarinia.obscura.utils.QuariNiaFileUtils;
import com.quarinia.panoslicepro.MvvMApp;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.ui.result.export.ExportDialogFragment;
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateFixedCanvasActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The result screen on an exported canvas of three 300 x 300 slides: slicing, saving to the
 * gallery and to PDF, sharing, going back and the review rule.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ResultPdfDocumentShadow.class, ResultScreenTest.ResultReviewManagerFactoryShadow.class})
public class ResultScreenTest {

    // The colors of the three thirds in slide order, read back from the slices.
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    private Context mContext;
    private DataManager mDataManager;

    /** The Play Store is not there under Robolectric; its own fake answers the review flow. */
    @Implements(ReviewManagerFactory.class)
    public static class ResultReviewManagerFactoryShadow {
        /**
         * Each review request under test gets a FakeReviewManager, so the review flow completes
         * without the store.
         */
        @Implementation
        public static ReviewManager create(Context context) {
            return new FakeReviewManager(context);
        }
    }

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        mDataManager = ((MvvMApp) RuntimeEnvironment.getApplication()).getDataManager();
        // AsyncTasks run at once on the calling thread, so work they start is finished by the time
        // the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps its roots in a static cache; each test has its own cache folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Test
    public void cutsTheCanvasIntoOneImagePerSlide() {
        ResultActivity activity = launch(1000, "normal_project");
        ViewPager pager = activity.findViewById(R.id.sliceContainer);

        // The three slides asked for in launch give three pages.
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            ImageView page = (ImageView) pager.getAdapter().instantiateItem(pager, i);
            Bitmap slice = ((BitmapDrawable) page.getDrawable()).getBitmap();
            // 1000 / 3: the leftover column on the right is dropped.
            assertEquals(333, slice.getWidth());
            assertEquals(300, slice.getHeight());
            // Pixel (10, 10) lies well inside each slice, so each slice shows its own third's
            // color.
            assertEquals(COLORS[i], slice.getPixel(10, 10));
        }
    }

    @Test
    public void savesTheSlicesIntoPicturesAsPngOrJpeg() {
        ResultActivity activity = launch(900, "normal_project");
        // Two exports of three slides each need six gallery rows.
        ByteArrayOutputStream[] files = galleryFiles(6);

        exportThroughDialog(activity, "deck", "PNG");
        exportThroughDialog(activity, "deck", "JPEG");

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(6, inserts.size());
        for (int i = 0; i < 6; i++) {
            // The PNG export runs first, so rows 0 to 2 are PNG and rows 3 to 5 JPEG.
            boolean png = i < 3;
            ContentValues values = inserts.get(i).getContentValues();
            assertEquals(png ? "image/png" : "image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
            assertEquals("Pictures/deck", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
            byte[] bytes = files[i].toByteArray();
            // The first byte tells the format: 0x89 opens the PNG signature and 0xFF the JPEG
            // start marker.
            assertEquals(png ? (byte) 0x89 : (byte) 0xFF, bytes[0]);
            Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // 900 / 3 leaves no remainder, so each saved slice is 300 by 300.
            assertEquals(300, image.getWidth());
            assertEquals(300, image.getHeight());
        }
        TextView saved = activity.findViewById(R.id.saveToastTV);
        assertEquals(View.VISIBLE, saved.getVisibility());
        // The notice ends with the top folder "Pictures", not the "deck" subfolder.
        assertEquals(mContext.getString(R.string.you_project_has_been_saved_at) + "Pictures", saved.getText().toString());
    }

    @Test
    public void savesOnePdfPagePerSlideAndANewPdfUnderANewName() throws Exception {
        ResultActivity activity = launch(900, "normal_project");

        // Two names must give two separate files, each with its own three pages.
        exportThroughDialog(activity, "deck", "PDF");
        exportThroughDialog(activity, "deck two", "PDF");

        assertPdfPages(QuariNiaFileUtils.returnOutPutPdfFileName("deck"));
        assertPdfPages(QuariNiaFileUtils.returnOutPutPdfFileName("deck two"));
        TextView saved = activity.findViewById(R.id.saveToastTV);
        // The notice names the folder of the latest save.
        assertTrue(saved.getText().toString().endsWith("Documents/deck two"));
    }

    @Test
    public void aPdfThatCannotBeWrittenShowsAnErrorNotTheSavedNotice() {
        ResultActivity activity = launch(900, "normal_project");
        // A folder where the PDF file should go: the file cannot be opened for writing.
        assertTrue(QuariNiaFileUtils.returnOutPutPdfFileName("blocked").mkdirs());

        exportThroughDialog(activity, "blocked", "PDF");

        // The saved notice stays hidden and the error toast shows instead.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.saveToastTV).getVisibility());
        assertEquals(mContext.getString(R.string.error_while_fetching_result), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSourceUrlThatIsNotAnImageShowsAnError() throws Exception {
        // Port 0 lets the system pick a free port; the server answers any path with a 200 and text
        // that does not decode as an image.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "not an image".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/result.png";
            // This newIntent takes a URL string and an extra flag instead of a content Uri.
            Intent intent = ResultActivity.newIntent(mContext, url, 3, 7L, true, "Instagram Square", "normal_project");
            Robolectric.buildActivity(ResultActivity.class, intent).setup();
            String error = mContext.getString(R.string.error_while_fetching_result);
            // The loop idles the main looper every 25 ms for up to 400 rounds, about ten seconds,
            // until the error toast appears.
            for (int i = 0; i < 400 && !error.equals(ShadowToast.getTextOfLatestToast()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertEquals(error, ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping the server in finally frees the port even when the assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void sharesTheSlicesAsJpegsThroughTheChooser() {
        ResultActivity activity = launch(900, "normal_project");
        // Sharing writes three images through the gallery, so their rows need streams.
        galleryFiles(3);

        // The share button only opens the panel; resultMore starts the share.
        activity.findViewById(R.id.share).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sharePanel).getVisibility());
        activity.findViewById(R.id.resultMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a single send that carries all three slides.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(3, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // Instagram is not installed: its website opens instead.
        activity.findViewById(R.id.resultInstagram).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent instagram = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals("http://www.instagram.com", instagram.getDataString());
    }

    @Test
    public void backOpensTheCanvasOfTheProjectType() {
        // The "template_fixed_project" type decides which canvas back returns to.
        ResultActivity activity = launch(900, "template_fixed_project");

        activity.onBackPressed();

        Intent canvas = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateFixedCanvasActivity.class.getName(), canvas.getComponent().getClassName());
        // Project id 7 comes from launch and goes back to the canvas with "RESULT" as the origin,
        // and the result screen finishes.
        assertEquals(7L, canvas.getLongExtra("projectId", 0));
        assertEquals("RESULT", canvas.getStringExtra("isFrom"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksPaidUsersForAReviewAtMostEveryFourteenDays() {
        // An unpaid user is not asked, so the last review time stays at 0.
        mDataManager.setIsPaidUser(false);
        launch(900, "normal_project");
        assertEquals(0, mDataManager.getLastReviewTimeShown());

        mDataManager.setIsPaidUser(true);
        // 86400000 ms is one day; ten days after the last review is too soon, so the stored time
        // stays as set.
        long tenDaysAgo = System.currentTimeMillis() - 10L * 86400000;
        mDataManager.setLastShownReview(tenDaysAgo);
        launch(900, "normal_project");
        assertEquals(tenDaysAgo, mDataManager.getLastReviewTimeShown());

        // Twenty days after the last review is long enough, so showing the review stores a newer
        // time.
        long twentyDaysAgo = System.currentTimeMillis() - 20L * 86400000;
        mDataManager.setLastShownReview(twentyDaysAgo);
        launch(900, "normal_project");
        assertTrue(mDataManager.getLastReviewTimeShown() > tenDaysAgo);
    }

    /**
     * An exported canvas width x 300, its thirds painted red, green and blue, shared as the
     * canvas does through the FileProvider.
     */
    private ResultActivity launch(int width, String projectType) {
        Bitmap canvas = Bitmap.createBitmap(width, 300, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        for (int i = 0; i < 3; i++) {
            paint.setColor(COLORS[i]);
            // Edges fall at i * width / 3 in floats; for a width of 1000 the thirds end at 333.3
            // and 666.7, so 333-pixel slices each stay inside one color.
            new Canvas(canvas).drawRect(i * width / 3f, 0, (i + 1) * width / 3f, 300, paint);
        }
        File folder = new File(mContext.getCacheDir(), "QuariNia");
        folder.mkdirs();
        File file = new File(folder, "quarinia_result.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            canvas.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // getUriForFile only accepts files under a root configured for this authority, so the file
        // must sit in that cache folder.
        Uri uri = FileProvider.getUriForFile(mContext, "com.quarinia.panoslicepro.fileprovider", file);
        // Three slides and project id 7, which the tests later assert.
        Intent intent = ResultActivity.newIntent(mContext, uri, 3, 7L, "Instagram Square", projectType);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // Idling runs the work the screen posted during setup before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The gallery's next rows, content://media/external/images/media/1 … n, kept in memory. */
    private ByteArrayOutputStream[] galleryFiles(int count) {
        ByteArrayOutputStream[] files = new ByteArrayOutputStream[count];
        for (int i = 0; i < count; i++) {
            files[i] = new ByteArrayOutputStream();
            // Robolectric's content resolver gives inserted rows ids counting up from 1, so the
            // i-th inserted image writes into files[i].
            Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + (i + 1));
            shadowOf(mContext.getContentResolver()).registerOutputStream(row, files[i]);
        }
        return files;
    }

    private void exportThroughDialog(ResultActivity activity, String name, String extension) {
        // Opens the save dialog and idles so that the "export" fragment is attached.
        activity.findViewById(R.id.resultSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExportDialogFragment dialog = (ExportDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("export");
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.folderName)).setText(name);
        view.findViewById(R.id.extentionText).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly for the item whose title matches; a title that
        // matches no item leaves the format unchanged.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals(extension)) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }
        // The click starts the export, and idling lets it finish, since AsyncTasks run inline.
        view.findViewById(R.id.saveimages).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertPdfPages(File pdf) throws Exception {
        String text = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
        // Matches each page object that ResultPdfDocumentShadow writes by its MediaBox; there must
        // be three pages, each 300 by 300.
        Matcher page = Pattern.compile("/Type /Page /Parent \\d+ 0 R /MediaBox \\[0 0 (\\d+) (\\d+)\\]").matcher(text);
        int pages = 0;
        while (page.find()) {
            pages++;
            assertEquals("300", page.group(1));
            assertEquals("300", page.group(2));
        }
        assertEquals(3, pages);
    }
}
